package com.dorvavia.worker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.dorvavia.backend.BackendServer;
import com.dorvavia.backend.State;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.activitys.MainActivity;
import com.dorvavia.worker.ui.activitys.OrderDetailActivity;
import com.dorvavia.worker.ui.activitys.RegisterDeatilActivity;
import com.dorvavia.worker.ui.components.pickerView.MyWheelView;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app under Robolectric against the stubs/ backend: starts the server once, opens the
 * screens the app starts, lets the clock and the network run, and reads what a screen shows.
 */
public final class AppDriver {
    /** What WelcomeActivity asks for before anything else. */
    public static final String[] START_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.READ_SMS};

    private static BackendServer server;
    /** Work the app has handed to RxJava (its backend calls and their answers) not yet done. */
    private static AtomicInteger calls = new AtomicInteger();

    /** The backend, started once on a free port (or -Dworker.port); the app is pointed at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(Integer.getInteger("worker.port", 0));
            System.setProperty("worker.baseurl", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** Posts one call to the backend as the app would and returns its answer. */
    public static JSONObject post(String name, JSONObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("worker.baseurl")
                + "bsmjm/rest/" + name + ".do").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** Registers a worker on the backend with an SMS code it issued; returns the user answer. */
    public static JSONObject register(String mobile, String password) throws Exception {
        JSONObject sms = post("sendSMS", new JSONObject().put("mobile", mobile).put("type", "1"));
        return post("register", new JSONObject().put("mobile", mobile).put("user_pwd", password)
                .put("user_name", "王师傅").put("verify_no", sms.getString("verify_no"))
                .put("code", server().lastSmsCode(mobile)).put("service_type", "1")
                .put("service_area", "110105,110108").put("present_place", "110105").put("address", "1号"));
    }

    /**
     * A worker registered on the backend (service areas 朝阳区 and 海淀区 of Beijing) and logged in
     * on the device as LoginUserActivity leaves it: the user in memory and in the preferences.
     */
    public static UserBean worker(String mobile) throws Exception {
        UserBean user = new UserBean(register(mobile, "abc123"));
        Constants.userBean = user;
        SharedPreferencesUtils.getInstance().put("UserInfo", new Gson().toJson(user));
        SharedPreferencesUtils.getInstance().put("isFirstIn", "FALSE");
        return user;
    }

    /** A fresh start: a new backend, no panels from an earlier run, no user in memory. */
    public static void reset() throws Exception {
        if (server != null) {
            // a backend with its seed data only, on the port the app was pointed at
            int port = server.port();
            server.stop();
            server = BackendServer.start(port);
        }
        server();
        Field panels = PanelManage.class.getDeclaredField("panelmgr");
        panels.setAccessible(true);
        panels.set(null, null);
        Constants.userBean = null;
        // a counter of this test's own: work left over from an earlier test counts on the old one
        final AtomicInteger counter = new AtomicInteger();
        calls = counter;
        RxJavaPlugins.setScheduleHandler(new Function<Runnable, Runnable>() {
            @Override
            public Runnable apply(final Runnable work) {
                counter.incrementAndGet();
                return new Runnable() {
                    @Override
                    public void run() {
                        try {
                            work.run();
                        } finally {
                            counter.decrementAndGet();
                        }
                    }
                };
            }
        });
        // screens of an earlier test stay subscribed to the process-wide EventBus
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife takes clicks again only once the main looper has run after the last one
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    public static Activity launch(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen the app started last, as the system would, or null if it started none. */
    public static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    /**
     * Lets ms of app time pass, then lets the main looper run until the app's calls to the
     * backend have all answered and been handled (five seconds of real time at the most).
     */
    public static void run(long ms) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(Duration.ofMillis(ms));
        long end = System.currentTimeMillis() + 5000;
        while ((calls.get() > 0 || !looper.isIdle()) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            looper.idle();
        }
    }

    /** The texts of the shown text views (labels, buttons, fields) of a screen, in order. */
    public static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add(hint.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    // ---- helpers shared by the tests ----

    /** A certified worker (real name and hand-held photo checked) logged in on the device. */
    public static UserBean certifiedWorker(String mobile) throws Exception {
        UserBean user = worker(mobile);
        synchronized (server().state()) {
            State.User u = server().state().users.get(user.getUser_id());
            u.auth_status = "1";
            u.hand_status = "1";
        }
        user.setAuth_status("1");
        user.setHand_status("1");
        return user;
    }

    /** A request body holding only the user's id and token. */
    public static JSONObject auth(UserBean user) throws Exception {
        return new JSONObject().put("user_id", user.getUser_id()).put("token", user.getToken());
    }

    /** Posts a call to the backend as that user (his id and token added to the body). */
    public static JSONObject call(UserBean user, String name, JSONObject body) throws Exception {
        return post(name, body.put("user_id", user.getUser_id()).put("token", user.getToken()));
    }

    /** The order's status on the backend, read through getOrderDetailById as that user. */
    public static String status(UserBean user, String orderId) throws Exception {
        return call(user, "getOrderDetailById", new JSONObject().put("order_id", orderId)).getJSONObject("result").getString("order_status");
    }

    /** The user as the backend holds him (getUserInfoByToken). */
    public static JSONObject serverUser(UserBean user) throws Exception {
        return post("getUserInfoByToken", new JSONObject().put("token", user.getToken())).getJSONObject("result");
    }

    /** Pays, here among the tests, the user's recharges awaiting payment (the backend takes none). */
    public static void paid(UserBean user) {
        synchronized (server().state()) {
            for (JsonObject r : server().state().users.get(user.getUser_id()).recharges) r.addProperty("status", "已支付");
        }
    }

    /** The app versions the backend publishes (its seed). */
    public static JsonObject versions() {
        return server().state().seed.getAsJsonObject("app_versions");
    }

    /**
     * A fresh pool order like D20240002 (Beijing 朝阳区), booked days from today, with that sms
     * flag and order_user_type (null keeps D20240002's); its id.
     */
    public static String poolOrder(int days, String sms, String userType) {
        State st = server().state();
        synchronized (st) {
            JsonObject o = null;
            for (JsonObject c : st.orders) {
                if ("D20240002".equals(c.get("order_id").getAsString())) o = c.deepCopy();
            }
            for (String k : new String[]{"worker_id", "assign_time", "time", "reason", "receive_time"}) o.remove(k);
            String id = "T" + System.nanoTime();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, days);
            o.addProperty("order_id", id);
            o.addProperty("order_status", "2");
            if (sms != null) o.addProperty("sms", sms);
            if (userType != null) o.addProperty("order_user_type", userType);
            o.addProperty("reservation_time", new SimpleDateFormat("yyyy年MM月dd日 ").format(c.getTime()) + "14:00-16:00");
            st.orders.add(o);
            return id;
        }
    }

    /**
     * A pool order (as poolOrder) grabbed by the user (status 3), booked days from today;
     * booked (12) for that day too when book.
     */
    public static String myOrder(UserBean user, int days, boolean book, String sms, String userType) throws Exception {
        String id = poolOrder(days, sms, userType);
        call(user, "robOrder", new JSONObject().put("order_id", id));
        if (book) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, days);
            call(user, "updateServiceInfo", new JSONObject().put("order_id", id).put("reason", "1")
                    .put("time", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 14:00~16:00"));
        }
        return id;
    }

    /** A settlement record of a completed order of that month, as completeOrder files one. */
    public static JsonObject record(String workerId, String orderId, Calendar month, String money,
                                    String otherCost, String bugStatus) {
        State st = server().state();
        synchronized (st) {
            JsonObject rec = new JsonObject();
            rec.addProperty("id", String.valueOf(st.records.size() + 1));
            rec.addProperty("order_id", orderId);
            rec.addProperty("worker_id", workerId);
            rec.addProperty("title", "空调安装");
            rec.addProperty("money", money);
            rec.addProperty("name", "李女士");
            rec.addProperty("address", "北京市朝阳区1号");
            rec.addProperty("complete_time", String.format("%tF 10:00:00", month));
            rec.addProperty("other_cost", otherCost);
            rec.addProperty("bug_status", bugStatus);
            rec.addProperty("month", String.format("%tY%<tm", month));
            st.records.add(rec);
            return rec;
        }
    }

    /** The 15th of the month n months ago. */
    public static Calendar monthsAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 15);
        c.add(Calendar.MONTH, -n);
        return c;
    }

    /** A device that may locate and whose GPS last found it at that place, now. */
    public static void locatedAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Main first (it loads the reason lists), then the order's detail as the order lists open it. */
    public static Activity orderDetail(String orderId) throws Exception {
        launch(MainActivity.class, new Intent());
        run(1500);
        Activity detail = launch(OrderDetailActivity.class, new Intent().putExtra("order_id", orderId));
        run(1500);
        return detail;
    }

    /** Opens the caller screen, taps the view of that id on it and opens the screen it started. */
    public static Activity openFrom(Class<? extends Activity> caller, int id) throws Exception {
        Activity screen = launch(caller, new Intent());
        tap(screen.findViewById(id));
        return next();
    }

    /** The class name of the screen the app started last, or null if it started none. */
    public static String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** ButterKnife ignores clicks until a posted runnable re-enables them; an earlier click may have left it pending. */
    public static void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks a view; ButterKnife's once-per-frame guard is opened first, as a new frame would. */
    public static void click(View view) throws Exception {
        enableClicks();
        view.performClick();
    }

    /** Clicks, then lets the main looper run what the click posted (ButterKnife re-enables clicks so). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the first text view under root showing exactly text; false if there is none. */
    public static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks a view, lets the network answer and returns the toast it left (null if none). */
    public static String toastAfter(View view) throws Exception {
        ShadowToast.reset();
        view.performClick();
        run(500);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the app run (five seconds at the most) until a toast is shown; the latest toast. */
    public static String waitForToast() throws Exception {
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            run(50);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the screen's 确定 (tv_ok) and returns the latest toast. */
    public static String ok(Activity screen) {
        tap(screen.findViewById(R.id.tv_ok));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types text into the field of that id. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The text of the text view of that id on a screen. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the text view of that id under a view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Confirms the bottom picker (product, year, province, city) on its current row. */
    public static void submitPicker(Activity screen) {
        tap(screen.findViewById(R.id.tv_Submit));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a row's picker from the view of that id, turns the wheel to item and confirms. */
    public static void pick(Activity screen, View row, int id, int item) {
        tap(row.findViewById(id));
        ((MyWheelView) screen.findViewById(R.id.wv_city)).setCurrentItem(item);
        tap(screen.findViewById(R.id.tv_Submit));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** RegisterDeatilActivity for that mobile once its lists have loaded, with a service kind chosen. */
    public static Activity detailWithKind(String mobile) throws Exception {
        Activity detail = launch(RegisterDeatilActivity.class, new Intent()
                .putExtra("mobile", mobile).putExtra("user_pwd", "abc123"));
        for (int i = 0; i < 100 && (Constants.productTypeList.isEmpty() || Constants.myWorkYearBeanList.isEmpty()); i++) {
            run(50);
        }
        tap(detail.findViewById(R.id.tv_service_type));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick();
        return detail;
    }

    /** Lays a list out tall enough for all its rows and returns the row at position i (null if none). */
    public static View item(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** Lays a list out on a 1080×1920 screen so its shown rows exist; the list. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The order ids shown in a list, in order. */
    public static List<String> ids(RecyclerView list) {
        List<String> out = new ArrayList<>();
        item(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.tv_number);
            if (number != null) out.add(number.getText().toString());
        }
        return out;
    }

    /** The order rows shown (not the empty or load-more views). */
    public static int rows(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.rl_rootView) != null) {
                n++;
            }
        }
        return n;
    }

    /** A reason picked in the AbandonReasonDialog shown last, then confirmed. */
    public static void pickReason(int i) {
        Dialog reasons = ShadowDialog.getLatestDialog();
        item((RecyclerView) reasons.findViewById(R.id.recycler_list), i).findViewById(R.id.img_check).performClick();
        reasons.findViewById(R.id.btn_sure).performClick();
    }

    /** An SMS-DELIVER PDU from 10690000000 with the body in UCS-2. */
    private static byte[] pdu(String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = {0x00, 0x04, 0x0B, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, (byte) 0xF0,
                0x00, 0x08, 0x62, 0x10, 0x10, 0x21, 0x43, 0x00, 0x20};
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        out.write(head, 0, head.length);
        out.write(text.length);
        out.write(text, 0, text.length);
        return out.toByteArray();
    }

    /** Delivers an SMS with that body to the app as the system broadcasts one. */
    public static void sms(String body) throws Exception {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{pdu(body)});
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        run(100);
    }
}
