package com.dorvavia.worker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.dorvavia.backend.BackendServer;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
    private static final AtomicInteger CALLS = new AtomicInteger();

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
        CALLS.set(0);
        RxJavaPlugins.setScheduleHandler(new Function<Runnable, Runnable>() {
            @Override
            public Runnable apply(final Runnable work) {
                CALLS.incrementAndGet();
                return new Runnable() {
                    @Override
                    public void run() {
                        try {
                            work.run();
                        } finally {
                            CALLS.decrementAndGet();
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
        while ((CALLS.get() > 0 || !looper.isIdle()) && System.currentTimeMillis() < end) {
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
}
