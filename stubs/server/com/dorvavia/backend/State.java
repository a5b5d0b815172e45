// Stand-in for the app's own backend (bsmjm): its data in memory, seeded from seed.json.
package com.dorvavia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Everything the server knows. Callers hold the lock on this object (BackendServer does it for
 * every API call). URLs are stored relative ("bsmjm/uploadfiles/..."); responses turn every string
 * starting with "bsmjm/" into an absolute URL on the address the client used.
 */
public class State {

    public static class User {
        public String user_id, token = "", mobile, user_pwd = "", user_name = "", user_sex = "";
        public String card_type = "", card_id = "", real_name = "", passport_img = "", email = "";
        public String native_place = "", present_place = "", address = "";
        public String service_type = "", product_type = "", third_product_type = "", year = "", area = "";
        public String is_valid, is_active, auth_status = "0", hand_status = "0";
        public String network_node_desc = "", invite_code, inviter_id = "", workman_no, registration_id = "";
        public String create_time;
        /** Days on leave, "yyyy-MM-dd". */
        public final Set<String> leaveDays = new TreeSet<>();
        /** Attendance: day "yyyy-MM-dd" -> time of the first sign-in that day. */
        public final Map<String, String> attendance = new TreeMap<>();
        /** Recharges awaiting payment, as the transactions they become: status "待支付", "已支付" once paid. */
        public final List<JsonObject> recharges = new ArrayList<>();
    }

    public static class Sms {
        public String verify_no, mobile, type, code;
        public boolean used;
    }

    public static class StoredFile {
        public final String contentType;
        public final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final JsonObject seed;
    /** Provinces, their cities and districts ({id, name, cityList}): the citypicker stand-in's data file. */
    private final JsonArray regions = load("/com/lljjcoder/citywheel/china_city_data.json").getAsJsonArray();
    public final Map<String, User> users = new LinkedHashMap<>();
    /** "type:openid" of a third-party sign-in -> user_id. */
    public final Map<String, String> thirdBindings = new HashMap<>();
    public final Map<String, Sms> sms = new HashMap<>();
    /** Every order: pool orders (order_status "2", no "worker_id") and workers' orders. */
    public final List<JsonObject> orders = new ArrayList<>();
    /** Recent receive/grab events, newest last: {name, address, type, state}. */
    public final List<JsonObject> grabEvents = new ArrayList<>();
    /** Settlement records, one per completed order: {id, order_id, worker_id, title, money, name, address, complete_time, other_cost, bug_status, month}. */
    public final List<JsonObject> records = new ArrayList<>();
    /** Messages to workers: {message_id, user_id, message_name, message_content, time, type (系统消息/订单消息/异常消息), isread (已读/未读), isdel}. */
    public final List<JsonObject> messages = new ArrayList<>();
    /** Uploaded pictures: {id, user_id, order_id ("" for ID-card photos), img_type, url}. */
    public final List<JsonObject> pictures = new ArrayList<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;

    State() {
        seed = load("seed.json").getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.has("reservation_days")) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, o.remove("reservation_days").getAsInt());
                o.addProperty("reservation_time",
                        new SimpleDateFormat("yyyy年MM月dd日 ").format(c.getTime()) + o.remove("reservation_hours").getAsString());
            }
            if (!o.has("create_time")) o.addProperty("create_time", now());
            orders.add(o);
        }
        placeholderImages(seed);
    }

    /** A JSON file on the class path, by a name relative to State.class. */
    private static JsonElement load(String name) {
        InputStream in = State.class.getResourceAsStream(name);
        if (in == null) throw new IllegalStateException(name + " not on the class path");
        try {
            return JsonParser.parseString(new String(BackendServer.readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---- dictionaries ----

    /** A seed array (deep copy), empty when the seed lacks it. */
    public JsonArray dict(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    /** productvalue -> productname over the whole product tree. */
    public Map<String, String> productNames() {
        Map<String, String> m = new HashMap<>();
        for (JsonElement s : seed.getAsJsonArray("product_types")) {
            for (JsonElement p : s.getAsJsonObject().getAsJsonArray("second")) {
                m.put(BackendServer.str(p.getAsJsonObject(), "productvalue"), BackendServer.str(p.getAsJsonObject(), "productname"));
            }
        }
        return m;
    }

    public String serviceName(String serviceValues) {
        Map<String, String> m = new HashMap<>();
        for (JsonElement s : seed.getAsJsonArray("product_types")) {
            m.put(BackendServer.str(s.getAsJsonObject(), "servicevalue"), BackendServer.str(s.getAsJsonObject(), "servicename"));
        }
        return namesOf(serviceValues, m);
    }

    static String namesOf(String values, Map<String, String> names) {
        StringBuilder sb = new StringBuilder();
        for (String v : values.split(",")) {
            if (v.isEmpty()) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(names.containsKey(v) ? names.get(v) : v);
        }
        return sb.toString();
    }

    /** A district id as the app shows it: province, city and district names joined; the id if unknown. */
    String placeName(String districtId) {
        for (JsonElement p : regions) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cityList")) {
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("cityList")) {
                    if (districtId.equals(BackendServer.str(d.getAsJsonObject(), "id"))) {
                        return BackendServer.str(p.getAsJsonObject(), "name") + BackendServer.str(c.getAsJsonObject(), "name")
                                + BackendServer.str(d.getAsJsonObject(), "name");
                    }
                }
            }
        }
        return districtId;
    }

    // ---- users ----

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    public User userByToken(String token) {
        if (token.isEmpty()) return null;
        for (User u : users.values()) {
            if (token.equals(u.token)) return u;
        }
        return null;
    }

    public User userByInviteCode(String code) {
        for (User u : users.values()) {
            if (u.invite_code.equalsIgnoreCase(code)) return u;
        }
        return null;
    }

    /** The user whose id and current token are in the body, or null (the caller answers status "3"). */
    public User auth(JsonObject body) {
        User u = users.get(BackendServer.str(body, "user_id"));
        String token = BackendServer.str(body, "token");
        return u != null && !token.isEmpty() && token.equals(u.token) ? u : null;
    }

    public User newUser(String mobile) {
        User u = new User();
        u.user_id = String.valueOf(nextUserId++);
        u.mobile = mobile;
        u.workman_no = "GR" + u.user_id;
        do {
            u.invite_code = randomCode("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (userByInviteCode(u.invite_code) != null);
        u.create_time = now();
        users.put(u.user_id, u);
        return u;
    }

    /** A new token; the previous one stops working (single session). */
    public String rotateToken(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        return u.token;
    }

    /** The User shape UserBean reads from "result". */
    public JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.user_id);
        o.addProperty("token", u.token);
        o.addProperty("mobile", u.mobile);
        o.addProperty("user_name", u.user_name);
        o.addProperty("user_sex", u.user_sex);
        o.addProperty("card_type", u.card_type);
        o.addProperty("card_id", u.card_id);
        o.addProperty("real_name", u.real_name);
        o.addProperty("passport_img", u.passport_img);
        o.addProperty("email", u.email);
        o.addProperty("native_place", u.native_place);
        o.addProperty("present_place", placeName(u.present_place));
        o.addProperty("address", u.address);
        o.addProperty("service_type", u.service_type);
        o.addProperty("service_name", serviceName(u.service_type));
        o.addProperty("product_type", u.product_type);
        o.addProperty("product_name", namesOf(u.product_type, productNames()));
        o.addProperty("third_product_type", u.third_product_type);
        o.addProperty("year", u.year);
        o.addProperty("area", u.area);
        o.addProperty("is_valid", u.is_valid);
        o.addProperty("is_active", u.is_active);
        o.addProperty("auth_status", u.auth_status);
        o.addProperty("hand_status", u.hand_status);
        o.addProperty("network_node_desc", u.network_node_desc);
        o.addProperty("invite_code", u.invite_code);
        o.addProperty("workman_no", u.workman_no);
        return o;
    }

    // ---- SMS ----

    public Sms sendSms(String mobile, String type) {
        Sms s = new Sms();
        s.verify_no = UUID.randomUUID().toString().replace("-", "");
        s.mobile = mobile;
        s.type = type;
        s.code = randomCode("0123456789", 6);
        sms.put(s.verify_no, s);
        lastCodes.put(mobile, s.code);
        System.out.println("[sms] mobile=" + mobile + " type=" + type + " verify_no=" + s.verify_no + " code=" + s.code);
        return s;
    }

    public String lastSmsCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** The unused SMS with this verify_no and code, sent to mobile (any mobile when null), or null. */
    public Sms checkSms(String verifyNo, String code, String mobile) {
        Sms s = sms.get(verifyNo);
        if (s == null || s.used || code.isEmpty() || !s.code.equals(code)) return null;
        return mobile == null || s.mobile.equals(mobile) ? s : null;
    }

    // ---- orders and events ----

    /** Records a receive/grab event for the home ticker: "宋师傅", client area, order title, state. */
    public void addGrabEvent(User worker, JsonObject order, String stateText) {
        JsonObject e = new JsonObject();
        String n = worker.real_name.isEmpty() ? worker.user_name : worker.real_name;
        e.addProperty("name", (n.isEmpty() ? "" : n.substring(0, 1)) + "师傅");
        e.addProperty("address", BackendServer.str(order, "client_area"));
        e.addProperty("type", BackendServer.str(order, "worktask"));
        e.addProperty("state", stateText);
        grabEvents.add(e);
    }

    // ---- files ----

    public StoredFile file(String relPath) {
        return files.get(relPath);
    }

    /** Stores a file under bsmjm/uploadfiles/relPath and returns that relative URL. */
    public String putFile(String relPath, String contentType, byte[] data) {
        files.put(relPath, new StoredFile(contentType, data));
        return "bsmjm/uploadfiles/" + relPath;
    }

    /** A plain one-colour PNG (placeholder art for seed pictures). */
    public static byte[] png(int w, int h, Color color) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Every seed string naming a .png under bsmjm/uploadfiles/ gets a placeholder picture. */
    private void placeholderImages(JsonElement e) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) placeholderImages(en.getValue());
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) placeholderImages(c);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("bsmjm/uploadfiles/") && s.endsWith(".png")) {
                String rel = s.substring("bsmjm/uploadfiles/".length());
                files.put(rel, new StoredFile("image/png", png(320, 128, new Color(0x336699 ^ (rel.hashCode() & 0x7f7f7f)))));
            }
        }
    }

    /** A copy of e with every string starting with "bsmjm/" prefixed by base ("http://host:port/"). */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), absolute(en.getValue(), base));
            return o;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement c : e.getAsJsonArray()) a.add(absolute(c, base));
            return a;
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("bsmjm/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    // ---- share page ----

    String sharePage(String inviteCode) {
        User inviter = inviteCode.isEmpty() ? null : userByInviteCode(inviteCode);
        String who = inviter == null ? "" : esc(inviter.real_name.isEmpty() ? inviter.user_name : inviter.real_name) + " ";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>师傅注册邀请</title></head><body>"
                + "<h2>" + who + "邀请您成为服务师傅</h2>"
                + (inviteCode.isEmpty() ? "<p>请在APP中注册。</p>"
                : "<p>在APP中注册时填写邀请码：<b id=\"invite_code\">" + esc(inviteCode) + "</b></p>")
                + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- misc ----

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String randomCode(String alphabet, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    /** Leaves a message for a worker; type is 系统消息, 订单消息 or 异常消息. */
    public synchronized JsonObject message(User worker, String type, String name, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("message_id", String.valueOf(messages.size() + 1));
        m.addProperty("user_id", worker.user_id);
        m.addProperty("message_name", name);
        m.addProperty("message_content", content);
        m.addProperty("time", now());
        m.addProperty("type", type);
        m.addProperty("isread", "未读");
        m.addProperty("isdel", "0");
        messages.add(m);
        return m;
    }
}
