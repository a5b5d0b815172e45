// Stand-in for the app's own backend (bsmjm): my orders, the grab pool, leave and attendance calendar, messages.
package com.dorvavia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dorvavia.backend.BackendServer.ok;
import static com.dorvavia.backend.BackendServer.paged;
import static com.dorvavia.backend.BackendServer.status;
import static com.dorvavia.backend.BackendServer.str;

/**
 * Sections B, C and D of ref/api.md. A worker's order is an entry of {@link State#orders} with his
 * "worker_id"; pool orders have status "2" and no worker_id. Giving an order up (or taking leave on
 * its day) leaves the worker's entry at status "10" and puts a fresh copy with the same order_id
 * back into the pool. Orders reach a worker by grabbing them (robOrder) or by dispatch: the first
 * time a worker who has no order at all asks for his assigned list (getOrderList), the server
 * assigns him up to two pool orders in his service area (districts of "area", then other districts
 * of the same cities), skipping his leave days; they wait there with status "0" for 24 hours.
 */
final class OrderApi {

    /** A worker's orders that are not finished: assigned, accepted, confirmed, booked, visited, on hold. */
    static final List<String> UNFINISHED = Arrays.asList("0", "1", "3", "11", "12", "4", "9");
    /** Accepted and not finished. */
    static final List<String> OPEN = Arrays.asList("1", "3", "11", "12", "4", "9");
    /** Keys a worker's copy gets that a pool copy does not carry. */
    private static final List<String> WORKER_KEYS = Arrays.asList("worker_id", "assign_time", "time", "reason",
            "sign_time", "location", "remark", "secondary", "reschedule_count", "complete_pic", "complate_time", "receive_time",
            "assist_ids", "assist_price", "assist");
    private static final String[] MESSAGE_TYPES = {"系统消息", "订单消息", "异常消息"};
    private static final String ORDER_MSG = "订单消息";

    private OrderApi() {
    }

    static void register(BackendServer s) {
        final State st = s.state();

        // ---- B. my orders ----

        // {user_id, token, order_status ("0"), page, limit}: paged [Order] assigned to me with that
        // status, newest assignment first; 3 token.
        s.route("getOrderList", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            dispatch(st, u);
            String want = r.str("order_status").isEmpty() ? "0" : r.str("order_status");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : mine(st, u)) {
                if (want.equals(str(o, "order_status"))) all.add(o);
            }
            sortDesc(all, "assign_time");
            return paged(json(all, r.baseUrl), r.num("page", 1), r.num("limit", 10));
        });

        // {user_id, order_id, order_status ("3"), reason, token, assist_ids, assist_price}: an
        // assigned order (status 0) becomes accepted (3). 0 ok; 4 more than 24 h after assign_time;
        // 1 no such assigned order; 3 token.
        s.route("receiveOrder", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject o = mine(st, u, r.str("order_id"));
            if (o == null || !"0".equals(str(o, "order_status"))) return status("1");
            if (expired(o)) return status("4");
            o.addProperty("order_status", "3");
            o.addProperty("time", State.now());
            taken(o, r);
            st.addGrabEvent(u, o, "成功接单");
            st.message(u, ORDER_MSG, "接单成功", "您已接单：" + title(o) + "，请及时与客户预约上门时间。");
            return status("0");
        });

        // {user_id, order_id, reason (code), token}: my order (assigned or accepted) is given up:
        // status 10 with the reason text, and the order goes back to the pool. 0 ok; 4 an assigned
        // order whose 24 h are over; 1 no such open order; 3 token.
        s.route("giveupOrder", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject o = mine(st, u, r.str("order_id"));
            if (o == null || !UNFINISHED.contains(str(o, "order_status"))) return status("1");
            boolean assigned = "0".equals(str(o, "order_status"));
            if (assigned && expired(o)) return status("4");
            release(st, u, o, codeName(st, assigned ? "giveup_assign_reasons" : "giveup_reasons", r.str("reason")));
            return status("0");
        });

        // {user_id, token, keyword, order_status, type, page, limit}: paged [Service] of my orders
        // (not those still awaiting acceptance), latest change first. order_status "" all, "3"
        // accepted and not booked (1/3/11/9), else that status; keyword in order_id, client name,
        // tel or address; type 3 = every order awaiting scheduling (status 3) on one page. 3 token.
        s.route("getServiceList", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            String want = r.str("order_status");
            String kw = r.str("keyword").trim();
            boolean scheduling = r.num("type", 0) == 3;
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : mine(st, u)) {
                String os = str(o, "order_status");
                if ("0".equals(os)) continue;
                if (scheduling && !"3".equals(os)) continue;
                if (!scheduling && !want.isEmpty() && !("3".equals(want) ? Arrays.asList("1", "3", "11", "9").contains(os) : want.equals(os))) continue;
                if (!kw.isEmpty() && !(str(o, "order_id").contains(kw) || str(o, "client_name").contains(kw)
                        || str(o, "client_tel").contains(kw) || str(o, "client_addr").contains(kw))) continue;
                all.add(o);
            }
            sortDesc(all, "time");
            int limit = scheduling ? Math.max(all.size(), 1) : r.num("limit", 10);
            return paged(json(all, r.baseUrl), scheduling ? 1 : r.num("page", 1), limit);
        });

        // {order_id, user_id, token}: result Order (my latest copy of it); 1 not mine; 3 token.
        s.route("getOrderDetailById", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject o = mine(st, u, r.str("order_id"));
            return o == null ? status("1") : ok(orderJson(o, r.baseUrl));
        });

        // {user_id, order_id, reason (code), time "yyyy-MM-dd HH:00~HH:00", token}: sets the
        // appointment; 1/3/11/9 -> 12 (booked); 12/4 keep their status (a reschedule, counted).
        // 0 ok; 1 bad time or no such open order; 3 token.
        s.route("updateServiceInfo", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject o = mine(st, u, r.str("order_id"));
            if (o == null || !OPEN.contains(str(o, "order_status"))) return status("1");
            String[] t = r.str("time").trim().split("\\s+", 2);
            String day = day(t[0]);
            if (day.isEmpty() || t.length < 2) return status("1");
            o.addProperty("reservation_time", day.substring(0, 4) + "年" + day.substring(5, 7) + "月" + day.substring(8) + "日 "
                    + t[1].replace('~', '-'));
            String os = str(o, "order_status");
            if ("12".equals(os) || "4".equals(os)) {
                int n = str(o, "reschedule_count").isEmpty() ? 0 : Integer.parseInt(str(o, "reschedule_count"));
                o.addProperty("reschedule_count", String.valueOf(n + 1));
            } else {
                o.addProperty("order_status", "12");
            }
            o.addProperty("reason", codeName(st, "change_reasons", r.str("reason")));
            return status("0");
        });

        // {user_id, order_id, address, location "lng,lat", token}: check-in at the customer;
        // 1/3/11/12/9 -> 4 with time/sign_time now. 0 ok; 1 no such order; 3 token.
        s.route("visitDoor", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject o = mine(st, u, r.str("order_id"));
            if (o == null || !OPEN.contains(str(o, "order_status")) || "4".equals(str(o, "order_status"))) return status("1");
            o.addProperty("order_status", "4");
            o.addProperty("time", State.now());
            o.addProperty("sign_time", State.now());
            o.addProperty("location", r.str("location"));
            o.remove("secondary");
            st.message(u, ORDER_MSG, "上门签到", "订单" + title(o) + "已上门签到。");
            return status("0");
        });

        // {user_id, order_id, reason (code), token, remark, secondary "1"|"0"}: an open order is put
        // on hold (9) with the reason text and remark. 0 ok; 1 no such order; 3 token.
        s.route("hangupOrder", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject o = mine(st, u, r.str("order_id"));
            if (o == null || !OPEN.contains(str(o, "order_status"))) return status("1");
            o.addProperty("order_status", "9");
            o.addProperty("time", State.now());
            o.addProperty("reason", codeName(st, "hangup_reasons", r.str("reason")));
            o.addProperty("remark", r.str("remark"));
            return status("0");
        });

        // {user_id, order_id, remark, token}: an order on hold is marked as needing a second visit
        // (stays 9 with secondary "1" until the next check-in). 0 ok; 1 not on hold; 3 token.
        s.route("secondaryVisitDoor", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject o = mine(st, u, r.str("order_id"));
            if (o == null || !"9".equals(str(o, "order_status"))) return status("1");
            o.addProperty("secondary", "1");
            if (!r.str("remark").isEmpty()) o.addProperty("remark", r.str("remark"));
            return status("0");
        });

        // {user_id, order_id, token}: an accepted order is scheduled: 3 -> 11 (已确定). 0 ok; 1 not
        // awaiting scheduling; 3 token.
        s.route("scheduling", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject o = mine(st, u, r.str("order_id"));
            if (o == null || !"3".equals(str(o, "order_status"))) return status("1");
            o.addProperty("order_status", "11");
            return status("0");
        });

        // multipart/form-data {user_id, token, order_id, img_type, file}: stores the picture and
        // answers {status, url, id}. With order_id: a picture of my open order (1 finished work,
        // 2 receipt, 3 my photo); without: my ID-card photo of that img_type (replaces the last
        // one). 1 no file or not my order; 3 token.
        s.route("uploadCompletePic", r -> {
            Map<String, Part> parts = parts(r);
            JsonObject fields = new JsonObject();
            for (Part p : parts.values()) {
                if (p.filename == null) fields.addProperty(p.name, new String(p.data, StandardCharsets.UTF_8));
            }
            State.User u = st.auth(fields);
            if (u == null) return status("3");
            Part file = parts.get("file");
            String orderId = str(fields, "order_id");
            String type = str(fields, "img_type");
            if (file == null || file.data.length == 0 || type.isEmpty()) return status("1");
            if (!orderId.isEmpty()) {
                JsonObject o = mine(st, u, orderId);
                if (o == null || !OPEN.contains(str(o, "order_status"))) return status("1");
            } else {
                for (Iterator<JsonObject> it = st.pictures.iterator(); it.hasNext(); ) {
                    JsonObject p = it.next();
                    if (u.user_id.equals(str(p, "user_id")) && str(p, "order_id").isEmpty() && type.equals(str(p, "img_type"))) it.remove();
                }
            }
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String ext = file.filename != null && file.filename.lastIndexOf('.') > 0
                    ? file.filename.substring(file.filename.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
            String url = st.putFile((orderId.isEmpty() ? "card/" + u.user_id : "order/" + orderId) + "/" + id + ext,
                    file.contentType == null ? "image/jpeg" : file.contentType, file.data);
            JsonObject pic = new JsonObject();
            pic.addProperty("id", id);
            pic.addProperty("user_id", u.user_id);
            pic.addProperty("order_id", orderId);
            pic.addProperty("img_type", type);
            pic.addProperty("url", url);
            st.pictures.add(pic);
            JsonObject resp = status("0");
            resp.addProperty("url", url);
            resp.addProperty("id", id);
            return resp;
        });

        // {img_type, user_id, token, id}: deletes my uploaded picture; answers {status, id}. 1 no
        // such picture; 3 token.
        s.route("delPic", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            for (Iterator<JsonObject> it = st.pictures.iterator(); it.hasNext(); ) {
                JsonObject p = it.next();
                if (str(p, "id").equals(r.str("id")) && u.user_id.equals(str(p, "user_id"))) {
                    it.remove();
                    JsonObject resp = status("0");
                    resp.addProperty("id", r.str("id"));
                    return resp;
                }
            }
            return status("1");
        });

        // {user_id, order_id, token, verify_no, verify_code}: needs pictures of types 1, 2 and 3 on
        // the order and, unless the order's sms is "0", the code sent to the client's phone. The
        // order becomes 5 (complete_pic = the type-1 pictures), a settlement record is created,
        // the customer-evaluation PNG is written to multual/orderWxacode/<order_id>.png.
        // 0 ok; 4 wrong code; 2 pictures missing; 1 no such open order; 3 token.
        s.route("completeOrder", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject o = mine(st, u, r.str("order_id"));
            if (o == null || !OPEN.contains(str(o, "order_status"))) return status("1");
            StringBuilder work = new StringBuilder();
            boolean[] has = new boolean[4];
            for (JsonObject p : st.pictures) {
                if (!u.user_id.equals(str(p, "user_id")) || !str(o, "order_id").equals(str(p, "order_id"))) continue;
                int t = "1".equals(str(p, "img_type")) ? 1 : "2".equals(str(p, "img_type")) ? 2 : "3".equals(str(p, "img_type")) ? 3 : 0;
                has[t] = true;
                if (t == 1) work.append(work.length() > 0 ? "," : "").append(str(p, "url"));
            }
            if (!has[1] || !has[2] || !has[3]) return status("2");
            if (!"0".equals(str(o, "sms"))) {
                State.Sms sms = st.checkSms(r.str("verify_no"), r.str("verify_code"), str(o, "client_tel"));
                if (sms == null) return status("4");
                sms.used = true;
            }
            String now = State.now();
            o.addProperty("order_status", "5");
            o.addProperty("time", now);
            o.addProperty("complate_time", now);
            o.addProperty("complete_pic", work.toString());
            JsonObject rec = new JsonObject();
            rec.addProperty("id", String.valueOf(st.records.size() + 1));
            rec.addProperty("order_id", str(o, "order_id"));
            rec.addProperty("worker_id", u.user_id);
            rec.addProperty("title", str(o, "worktask"));
            rec.addProperty("money", str(o, "order_pirce"));
            rec.addProperty("name", str(o, "client_name"));
            rec.addProperty("address", str(o, "client_area") + str(o, "client_addr"));
            rec.addProperty("complete_time", now);
            rec.addProperty("other_cost", "0.00");
            rec.addProperty("bug_status", "0");
            rec.addProperty("month", now.substring(0, 4) + now.substring(5, 7));
            st.records.add(rec);
            st.putFile("multual/orderWxacode/" + str(o, "order_id") + ".png", "image/png", State.png(258, 258, new Color(0x2b7a3d)));
            st.message(u, ORDER_MSG, "订单完成", "订单" + title(o) + "已完成，服务费" + str(o, "order_pirce") + "元待结算。");
            return status("0");
        });

        // {user_id, token, order_id}: result {door_price (order price not covered by the product
        // rows), order_pirce, product_model, product_num, unit_pirce (parallel comma lists)};
        // 1 not mine; 3 token.
        s.route("getPriceDetail", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject o = mine(st, u, r.str("order_id"));
            if (o == null) return status("1");
            StringBuilder model = new StringBuilder(), num = new StringBuilder(), price = new StringBuilder();
            double rows = 0;
            if (o.has("product_parameter_price")) {
                for (JsonElement e : o.getAsJsonArray("product_parameter_price")) {
                    JsonObject p = e.getAsJsonObject();
                    String sep = model.length() > 0 ? "," : "";
                    model.append(sep).append(str(p, "property_value").isEmpty() ? str(p, "product") : str(p, "property_value"));
                    num.append(sep).append(str(p, "product_number"));
                    price.append(sep).append(str(p, "price"));
                    rows += money(str(p, "price")) * money(str(p, "product_number"));
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("door_price", String.format(Locale.ROOT, "%.2f", Math.max(0, money(str(o, "order_pirce")) - rows)));
            res.addProperty("order_pirce", str(o, "order_pirce"));
            res.addProperty("product_model", model.toString());
            res.addProperty("product_num", num.toString());
            res.addProperty("unit_pirce", price.toString());
            return ok(res);
        });

        // {user_id, token, date "yyyy-MM-dd"}: result [Grab] of my unfinished orders booked that day; 3 token.
        s.route("getNoCompleteList", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            String d = day(r.str("date"));
            JsonArray out = new JsonArray();
            for (JsonObject o : mine(st, u)) {
                if (UNFINISHED.contains(str(o, "order_status")) && d.equals(resDay(o))) out.add(grabJson(o));
            }
            return ok(out);
        });

        // {user_id, token}: result [{client_name, order_comment, score_level}] of my completed orders
        // the customer evaluated; 3 token.
        s.route("getServiceCustomer", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonArray out = new JsonArray();
            for (JsonObject o : mine(st, u)) {
                if (!"5".equals(str(o, "order_status")) || (str(o, "order_comment").isEmpty() && str(o, "score_level").isEmpty())) continue;
                JsonObject c = new JsonObject();
                c.addProperty("client_name", str(o, "client_name"));
                c.addProperty("order_comment", str(o, "order_comment"));
                c.addProperty("score_level", str(o, "score_level"));
                out.add(c);
            }
            return ok(out);
        });

        // ---- C. grab pool, leave and attendance ----

        // {user_id, token}: result {is_open "1"|"0"}: open for an activated worker; 3 token.
        s.route("getGrabOrderStatus", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject o = new JsonObject();
            o.addProperty("is_open", "1".equals(u.is_active) ? "1" : "0");
            return ok(o);
        });

        // {user_id, token, date "yyyy-MM-dd"}: 0 not on leave that day; 1 on leave; 3 token.
        s.route("isLeave", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            return status(u.leaveDays.contains(day(r.str("date"))) ? "1" : "0");
        });

        // {user_id, token}: result [Grab] of the pool, without orders booked on my leave days; 3 token.
        s.route("getGetOrderList", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonArray out = new JsonArray();
            for (JsonObject o : st.orders) {
                if (isPool(o) && !u.leaveDays.contains(resDay(o))) out.add(grabJson(o));
            }
            return ok(out);
        });

        // {user_id, token}: {status, order_count} (top level): my unfinished orders; 3 token.
        s.route("getNoCompleteOrderCount", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject o = status("0");
            o.addProperty("order_count", unfinished(st, u));
            return o;
        });

        // {user_id, order_id, assist_ids, assist_price, token}: takes a pool order: status 3, mine.
        // 0 ok; 4 already taken; 2 not activated, on leave that day or 15 unfinished orders; 1 no
        // such order; 3 token.
        s.route("robOrder", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonObject o = null;
            boolean known = false;
            for (JsonObject c : st.orders) {
                if (!str(c, "order_id").equals(r.str("order_id"))) continue;
                known = true;
                if (isPool(c)) o = c;
            }
            if (o == null) return status(known ? "4" : "1");
            if (!"1".equals(u.is_active) || u.leaveDays.contains(resDay(o)) || unfinished(st, u) >= 15) return status("2");
            String now = State.now();
            o.addProperty("worker_id", u.user_id);
            o.addProperty("order_status", "3");
            o.addProperty("assign_time", now);
            o.addProperty("time", now);
            taken(o, r);
            st.addGrabEvent(u, o, "成功抢单");
            st.message(u, ORDER_MSG, "抢单成功", "您已抢到订单" + title(o) + "，请及时与客户预约上门时间。");
            return status("0");
        });

        // {user_id, token, type, time, lng, lat}: type 1 attendance at time "yyyy-MM-dd HH:mm:ss"
        // (first sign-in of the day kept); 2 leave on day "yyyy-MM-dd" (not past): my unfinished
        // orders booked that day go back to the pool; 3 cancel that leave. 0 ok; 1 bad day, past,
        // or not on leave (3); 3 token.
        s.route("signin", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            String d = day(r.str("time").trim().split("\\s+")[0]);
            if (d.isEmpty()) return status("1");
            switch (r.str("type")) {
                case "1":
                    if (!u.attendance.containsKey(d)) u.attendance.put(d, r.str("time").trim());
                    return status("0");
                case "2":
                    if (d.compareTo(today()) < 0) return status("1");
                    u.leaveDays.add(d);
                    for (JsonObject o : mine(st, u)) {
                        if (UNFINISHED.contains(str(o, "order_status")) && d.equals(resDay(o))) release(st, u, o, "师傅请假");
                    }
                    return status("0");
                case "3":
                    return status(u.leaveDays.remove(d) ? "0" : "1");
                default:
                    return status("1");
            }
        });

        // {user_id, token, month "yyyyMM"}: result [{time "yyyy-MM-dd", task ("待完成服务" while any is
        // unfinished, else "已完成服务"), nocomplete, complete}] per day with my orders booked; 3 token.
        s.route("getMonthTask", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            String prefix = monthPrefix(r.str("month"));
            Map<String, int[]> days = new HashMap<>();
            List<String> order = new ArrayList<>();
            for (JsonObject o : mine(st, u)) {
                String d = resDay(o);
                boolean open = UNFINISHED.contains(str(o, "order_status"));
                if (prefix.isEmpty() || !d.startsWith(prefix) || !(open || "5".equals(str(o, "order_status")))) continue;
                if (!days.containsKey(d)) {
                    days.put(d, new int[2]);
                    order.add(d);
                }
                days.get(d)[open ? 0 : 1]++;
            }
            Collections.sort(order);
            JsonArray out = new JsonArray();
            for (String d : order) {
                int[] n = days.get(d);
                JsonObject e = new JsonObject();
                e.addProperty("time", d);
                e.addProperty("task", n[0] > 0 ? "待完成服务" : "已完成服务");
                e.addProperty("nocomplete", String.valueOf(n[0]));
                e.addProperty("complete", String.valueOf(n[1]));
                out.add(e);
            }
            return ok(out);
        });

        // {user_id, token, month "yyyyMM"}: result [{time "yyyy-MM-dd", attendance "签到"|"请假"}]; 3 token.
        s.route("getMonthAttendance", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            String prefix = monthPrefix(r.str("month"));
            List<String> ds = new ArrayList<>();
            for (String d : u.leaveDays) if (!prefix.isEmpty() && d.startsWith(prefix)) ds.add(d);
            for (String d : u.attendance.keySet()) if (!prefix.isEmpty() && d.startsWith(prefix) && !ds.contains(d)) ds.add(d);
            Collections.sort(ds);
            JsonArray out = new JsonArray();
            for (String d : ds) {
                JsonObject e = new JsonObject();
                e.addProperty("time", d);
                e.addProperty("attendance", u.leaveDays.contains(d) ? "请假" : "签到");
                out.add(e);
            }
            return ok(out);
        });

        // {user_id, token, time "yyyyMM"}: result {overdue, nocomplete, complete} over my orders
        // booked in that month; 3 token.
        s.route("getMonthWorkload", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            return workload(st, u, monthPrefix(r.str("time")));
        });

        // {user_id, token, time "yyyyMMdd"}: the same for one day; 3 token.
        s.route("getDayWorkload", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            String t = r.str("time").trim();
            return workload(st, u, t.matches("\\d{8}") ? t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6) : "");
        });

        // ---- D. messages ----

        // {user_id, token}: result [Message]: my latest message of each type; 3 token.
        s.route("getFirstMessage", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonArray out = new JsonArray();
            for (String type : MESSAGE_TYPES) {
                for (int i = st.messages.size() - 1; i >= 0; i--) {
                    JsonObject m = st.messages.get(i);
                    if (visible(m, u) && type.equals(str(m, "type"))) {
                        out.add(messageJson(m));
                        break;
                    }
                }
            }
            return ok(out);
        });

        // {user_id, token}: {status, count (total), result [{type, mcount}]} for types with unread
        // messages; 3 token.
        s.route("getNoReadMessageCount", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            JsonArray out = new JsonArray();
            int total = 0;
            for (String type : MESSAGE_TYPES) {
                int n = 0;
                for (JsonObject m : st.messages) {
                    if (visible(m, u) && type.equals(str(m, "type")) && "未读".equals(str(m, "isread"))) n++;
                }
                if (n == 0) continue;
                JsonObject c = new JsonObject();
                c.addProperty("type", type);
                c.addProperty("mcount", n);
                out.add(c);
                total += n;
            }
            JsonObject o = ok(out);
            o.addProperty("count", total);
            return o;
        });

        // {user_id, token, type ""|"1"|"2"|"4", page, limit}: paged [Message] newest first, plus
        // nocount (unread of that type); 3 token.
        s.route("getMessageList", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            String type = typeName(r.str("type"));
            List<JsonObject> all = new ArrayList<>();
            int unread = 0;
            for (int i = st.messages.size() - 1; i >= 0; i--) {
                JsonObject m = st.messages.get(i);
                if (!visible(m, u) || (type != null && !type.equals(str(m, "type")))) continue;
                all.add(messageJson(m));
                if ("未读".equals(str(m, "isread"))) unread++;
            }
            JsonObject o = paged(all, r.num("page", 1), r.num("limit", 10));
            o.addProperty("nocount", unread);
            return o;
        });

        // {user_id, message_id "a,b,c", isread "1"?, isdel "1"?, token}: marks my messages read
        // and/or deleted. 0 ok; 3 token.
        s.route("updateMessageStatus", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            List<String> ids = Arrays.asList(r.str("message_id").split(","));
            for (JsonObject m : st.messages) {
                if (!u.user_id.equals(str(m, "user_id")) || !ids.contains(str(m, "message_id"))) continue;
                if ("1".equals(r.str("isread"))) m.addProperty("isread", "已读");
                if ("1".equals(r.str("isdel"))) m.addProperty("isdel", "1");
            }
            return status("0");
        });

        // {user_id, token, type "1"|"2"|"4" ("" all)}: marks all my messages of that type read. 0 ok; 3 token.
        s.route("updateAllMessageStatus", r -> {
            State.User u = st.auth(r.body);
            if (u == null) return status("3");
            String type = typeName(r.str("type"));
            for (JsonObject m : st.messages) {
                if (visible(m, u) && (type == null || type.equals(str(m, "type")))) m.addProperty("isread", "已读");
            }
            return status("0");
        });
    }

    // ---- orders ----

    static boolean isPool(JsonObject o) {
        return !o.has("worker_id") && "2".equals(str(o, "order_status"));
    }

    /** My orders, in list order. */
    static List<JsonObject> mine(State st, State.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.orders) {
            if (u.user_id.equals(str(o, "worker_id"))) out.add(o);
        }
        return out;
    }

    /** My latest copy of the order, or null. */
    static JsonObject mine(State st, State.User u, String orderId) {
        for (int i = st.orders.size() - 1; i >= 0; i--) {
            JsonObject o = st.orders.get(i);
            if (u.user_id.equals(str(o, "worker_id")) && str(o, "order_id").equals(orderId)) return o;
        }
        return null;
    }

    private static int unfinished(State st, State.User u) {
        int n = 0;
        for (JsonObject o : mine(st, u)) {
            if (UNFINISHED.contains(str(o, "order_status"))) n++;
        }
        return n;
    }

    /** Up to two pool orders in the worker's service area, for a worker who never had an order. */
    private static void dispatch(State st, State.User u) {
        if (!mine(st, u).isEmpty() || u.area.isEmpty()) return;
        List<String> districts = new ArrayList<>(), cities = new ArrayList<>();
        for (String d : u.area.split("[,@]")) {
            if (d.length() < 4) continue;
            districts.add(d);
            cities.add(d.substring(0, 4));
        }
        List<JsonObject> picked = new ArrayList<>();
        for (int pass = 0; pass < 2; pass++) {
            for (JsonObject o : st.orders) {
                if (picked.size() >= 2) break;
                String d = str(o, "district");
                if (!isPool(o) || picked.contains(o) || u.leaveDays.contains(resDay(o)) || d.length() < 4) continue;
                if (pass == 0 ? districts.contains(d) : cities.contains(d.substring(0, 4))) picked.add(o);
            }
        }
        for (JsonObject o : picked) {
            o.addProperty("worker_id", u.user_id);
            o.addProperty("order_status", "0");
            o.addProperty("assign_time", State.now());
        }
    }

    /** My copy becomes given up (10) with the reason; a fresh copy goes back to the pool. */
    private static void release(State st, State.User u, JsonObject o, String reason) {
        JsonObject pool = o.deepCopy();
        for (String k : WORKER_KEYS) pool.remove(k);
        pool.addProperty("order_status", "2");
        st.orders.add(pool);
        o.addProperty("order_status", "10");
        o.addProperty("reason", reason);
        o.addProperty("time", State.now());
        st.message(u, ORDER_MSG, "订单已放弃", "您已放弃订单" + title(o) + "，原因：" + reason + "，订单已退回平台。");
    }

    /** Marks the order taken now (receive_time), with the helpers asked for, if any (assist_ids, assist_price). */
    private static void taken(JsonObject o, BackendServer.Req r) {
        o.addProperty("receive_time", State.now());
        if (!r.str("assist_ids").isEmpty()) {
            o.addProperty("assist_ids", r.str("assist_ids"));
            o.addProperty("assist_price", r.str("assist_price"));
        }
    }

    /** More than 24 hours since the order was assigned. */
    private static boolean expired(JsonObject o) {
        try {
            Date at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(o, "assign_time"));
            return System.currentTimeMillis() - at.getTime() > 24L * 3600 * 1000;
        } catch (ParseException e) {
            return false;
        }
    }

    private static String title(JsonObject o) {
        return str(o, "order_id") + "（" + str(o, "worktask") + "，" + str(o, "client_area") + "）";
    }

    private static String codeName(State st, String dict, String code) {
        for (JsonElement e : st.dict(dict)) {
            if (code.equals(str(e.getAsJsonObject(), "code_value"))) return str(e.getAsJsonObject(), "code_name");
        }
        return code;
    }

    private static void sortDesc(List<JsonObject> list, final String key) {
        Collections.sort(list, (a, b) -> str(b, key).compareTo(str(a, key)));
    }

    private static List<JsonObject> json(List<JsonObject> orders, String base) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) out.add(orderJson(o, base));
        return out;
    }

    /** The Order / Service shape: every key the beans read, comma lists of URLs made absolute. */
    static JsonObject orderJson(JsonObject o, String base) {
        JsonObject j = o.deepCopy();
        for (String k : new String[]{"create_time", "first_time_door", "client_sex", "reservation_time", "product_brands",
                "product_class", "product_desc", "product_type", "complate_time", "client_addr", "worktask", "client_tel",
                "client_area", "client_name", "order_pirce", "sail_no", "product_pic", "product_parameter", "time", "reason",
                "additional", "order_comment", "score_level", "assign_time", "order_detail", "sms", "order_user_type",
                "complete_pic", "sign_time"}) {
            if (!j.has(k)) j.addProperty(k, "");
        }
        if (!j.has("is_get")) j.addProperty("is_get", "0");
        if (!j.has("is_contact_client")) j.addProperty("is_contact_client", "0");
        if (!j.has("assist")) j.addProperty("assist", "0");
        if (!j.has("tailmoney")) j.addProperty("tailmoney", "0.00");
        if (!j.has("is_tail")) j.addProperty("is_tail", "0");
        if (!j.has("product_format")) j.addProperty("product_format", str(j, "product_parameter"));
        for (String k : new String[]{"product_parameter_price", "price_plan", "eval"}) {
            if (!j.has(k) || !j.get(k).isJsonArray()) j.add(k, new JsonArray());
        }
        for (String k : new String[]{"product_pic", "complete_pic"}) {
            StringBuilder sb = new StringBuilder();
            for (String url : str(j, k).split(",")) {
                if (url.isEmpty()) continue;
                sb.append(sb.length() > 0 ? "," : "").append(url.startsWith("bsmjm/") ? base + url : url);
            }
            j.addProperty(k, sb.toString());
        }
        return j;
    }

    /** The Grab shape (GradOrderBean). */
    static JsonObject grabJson(JsonObject o) {
        JsonObject g = new JsonObject();
        g.addProperty("order_id", str(o, "order_id"));
        g.addProperty("name", str(o, "worktask"));
        g.addProperty("one_class", str(o, "one_class"));
        g.addProperty("two_class", str(o, "two_class"));
        g.addProperty("num", str(o, "num"));
        g.addProperty("client_name", str(o, "client_name"));
        g.addProperty("client_addr", str(o, "client_addr"));
        g.addProperty("client_area", str(o, "client_area"));
        g.addProperty("lat", str(o, "lat"));
        g.addProperty("lng", str(o, "lng"));
        g.addProperty("order_price", str(o, "order_pirce"));
        g.addProperty("reservation_time", str(o, "reservation_time"));
        g.addProperty("comment", str(o, "comment"));
        g.addProperty("product_detail_id", str(o, "product_detail_id"));
        return g;
    }

    private static JsonObject workload(State st, State.User u, String prefix) {
        int overdue = 0, open = 0, done = 0;
        String today = today();
        for (JsonObject o : mine(st, u)) {
            String d = resDay(o);
            if (prefix.isEmpty() || !d.startsWith(prefix)) continue;
            if (UNFINISHED.contains(str(o, "order_status"))) {
                open++;
                if (d.compareTo(today) < 0) overdue++;
            } else if ("5".equals(str(o, "order_status"))) {
                done++;
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("overdue", overdue);
        w.addProperty("nocomplete", open);
        w.addProperty("complete", done);
        return ok(w);
    }

    // ---- dates ----

    /** "yyyy-M-d" (any padding) as "yyyy-MM-dd", or "". */
    static String day(String s) {
        String[] p = s.trim().split("-");
        try {
            if (p.length != 3) return "";
            return String.format(Locale.ROOT, "%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** The booked day of an order ("yyyy年MM月dd日 HH:mm-HH:mm") as "yyyy-MM-dd", or "". */
    static String resDay(JsonObject o) {
        String t = str(o, "reservation_time").trim();
        if (t.isEmpty()) return "";
        return day(t.split("\\s+")[0].replace("年", "-").replace("月", "-").replace("日", ""));
    }

    /** "yyyyMM" as the prefix "yyyy-MM-", or "". */
    private static String monthPrefix(String m) {
        m = m.trim();
        return m.matches("\\d{6}") ? m.substring(0, 4) + "-" + m.substring(4) + "-" : "";
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    }

    private static double money(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- messages ----

    private static boolean visible(JsonObject m, State.User u) {
        return u.user_id.equals(str(m, "user_id")) && !"1".equals(str(m, "isdel"));
    }

    /** Request type code ("1", "2", "4") to the stored type name; null for "" (all). */
    private static String typeName(String code) {
        switch (code) {
            case "1":
                return "系统消息";
            case "2":
                return "订单消息";
            case "4":
                return "异常消息";
            default:
                return code.isEmpty() ? null : code;
        }
    }

    private static JsonObject messageJson(JsonObject m) {
        JsonObject j = m.deepCopy();
        j.remove("user_id");
        j.remove("isdel");
        return j;
    }

    // ---- multipart/form-data ----

    private static final class Part {
        String name, filename, contentType;
        byte[] data;
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, Part> parts(BackendServer.Req r) {
        Map<String, Part> out = new HashMap<>();
        String ct = r.contentType == null ? "" : r.contentType;
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!ct.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || !bm.find()) return out;
        String delim = "--" + bm.group(1);
        String all = new String(r.raw, StandardCharsets.ISO_8859_1);
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int end = all.indexOf("\r\n" + delim, start);
            if (end < 0) break;
            String part = all.substring(start, end);
            int h = part.indexOf("\r\n\r\n");
            if (h >= 0) {
                Part p = new Part();
                for (String line : part.substring(0, h).split("\r\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        p.name = param(line, "name");
                        p.filename = param(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        p.contentType = line.substring("content-type:".length()).trim();
                    }
                }
                p.data = part.substring(h + 4).getBytes(StandardCharsets.ISO_8859_1);
                if (p.name != null) out.put(p.name, p);
            }
            pos = end + 2;
        }
        return out;
    }

    private static String param(String header, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }
}
