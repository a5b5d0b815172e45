/*
 * Starts MainActivity against the test backend and checks its start-up work: the give-up reason
 * and guide lists loaded into Constants, the auto-start question and certification dialog on first
 * start, the unread badge, the version check and download, the timed check-in and the double-Back
 * exit. setUp keeps a copy of the seeded Android version entry under key "1". tearDown writes that
 * copy back and clears DownloadApplicationService.mService, because publish overwrites the entry
 * and one test sets the service. main() launches and runs 1500 before returning.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvavia.backend.State;
import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.StatusBean;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.services.DownloadApplicationService;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.CertificationDialog;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shell start, update check at start, background check-in, double Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private JsonObject seedVersion;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        // deepCopy keeps later changes to the live entry out of the saved copy.
        seedVersion = AppDriver.versions().getAsJsonObject("1").deepCopy();
    }

    @After
    public void tearDown() {
        // The entry is put back under the same state lock that publish uses.
        synchronized (AppDriver.server().state()) {
            AppDriver.versions().add("1", seedVersion);
        }
        DownloadApplicationService.mService = null;
    }

    /** Publishes an Android version whose package the server serves; returns its app_url. */
    private static String publish(String versionNo, String force) {
        State state = AppDriver.server().state();
        synchronized (state) {
            // putFile returns the path that the download intent must carry after the
            // worker.baseurl property, as newerVersionOffersDownloadOnce checks.
            String url = state.putFile("apk/worker-" + versionNo + ".apk", "application/vnd.android.package-archive", new byte[]{'P', 'K', 3, 4});
            JsonObject v = new JsonObject();
            v.addProperty("version_no", versionNo);
            v.addProperty("update_time", "2026-01-01 00:00:00");
            v.addProperty("app_url", url);
            v.addProperty("update_desc", "修复若干问题");
            v.addProperty("is_force", force);
            // JsonObject.add replaces the member under "1", so the last published version is the
            // one listed.
            AppDriver.versions().add("1", v);
            return url;
        }
    }

    private static Activity main() throws Exception {
        Activity main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.run(1500);
        return main;
    }

    /**
     * Keeps the code names in list order so they compare directly with serverNames.
     */
    private static List<String> names(List<StatusBean> list) {
        List<String> names = new ArrayList<>();
        for (StatusBean bean : list) {
            names.add(bean.getCode_name());
        }
        return names;
    }

    /**
     * Fetches the give-up reasons of one type straight from the backend, in the backend's order.
     */
    private static List<String> serverNames(UserBean user, String type) throws Exception {
        JSONArray result = AppDriver.post("getServiceGiveupReason", new JSONObject().put("user_id", user.getUser_id())
                .put("token", user.getToken()).put("type", type)).getJSONArray("result");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < result.length(); i++) {
            names.add(result.getJSONObject(i).getString("code_name"));
        }
        return names;
    }

    @Test
    public void startLoadsDictionariesAsksForAutoStartAndShowsBadge() throws Exception {
        UserBean user = AppDriver.worker("13620000011");
        // Starting from empty lists makes the start-up load visible: afterwards each list must be
        // filled from the server.
        Constants.serviceGiveupReasonList = new ArrayList<>();
        Constants.serviceGiveupReasonAssignList = new ArrayList<>();
        Constants.instructionList = new ArrayList<>();
        State state = AppDriver.server().state();
        State.User worker = state.userByMobile("13620000011");
        // One unread message, so the badge has something to show on start.
        state.message(worker, "系统消息", "通知", "欢迎加入");

        // Built with a controller instead of AppDriver.launch so the test can pause and resume it
        // later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        AppDriver.run(1500);
        MainActivity main = controller.get();

        // On first start, both the auto-start question (the system_set string) and the
        // certification dialog appear.
        assertEquals(main.getString(R.string.system_set), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(ShadowDialog.getLatestDialog() instanceof CertificationDialog);
        TextView badge = main.findViewById(R.id.ll_tab).findViewById(R.id.tv_msg);
        assertEquals(View.VISIBLE, badge.getVisibility());
        int unread = AppDriver.post("getNoReadMessageCount", new JSONObject().put("user_id", user.getUser_id())
                .put("token", user.getToken())).getInt("count");
        assertTrue(unread > 0);
        // The badge must show the exact backend unread count while it is small.
        assertEquals(String.valueOf(unread), badge.getText().toString());
        assertEquals(serverNames(user, "1"), names(Constants.serviceGiveupReasonList));
        assertEquals(serverNames(user, "2"), names(Constants.serviceGiveupReasonAssignList));
        assertEquals(3, Constants.instructionList.size());

        // 100 more messages push the count to at least 101, which the badge shows as 99+.
        for (int i = 0; i < 100; i++) {
            state.message(worker, "订单消息", "通知", "第" + i + "条");
        }
        // A pause and resume makes the screen read the unread count again.
        controller.pause().resume();
        AppDriver.run(1000);
        assertEquals("99+", badge.getText().toString());

        // The auto-start question comes only on the first start.
        ShadowAlertDialog.reset();
        main();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerVersionOffersDownloadOnce() throws Exception {
        AppDriver.worker("13620000012");
        // Set before start so that the latest alert dialog is the update dialog and not the
        // first-start question.
        SharedPreferencesUtils.getInstance().put("isStartInterface", "FALSE");
        // is_force "1": the dialog must not show a visible cancel button.
        String url = publish("9.9", "1");

        main();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
        assertEquals("修复若干问题", shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.run(100);
        // Accepting starts DownloadApplicationService with the app name and the base URL joined to
        // the published path.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadApplicationService.class.getName(), download.getComponent().getClassName());
        assertEquals("蓝骏马安装", download.getStringExtra("name"));
        assertEquals(System.getProperty("worker.baseurl") + url, download.getStringExtra("download_url"));

        // Optional update while a download runs: a cancel button, and no second download.
        publish("9.9", "0");
        // A non-null mService stands for a download in progress, so accepting only toasts and
        // queues no new service start.
        DownloadApplicationService.mService = Robolectric.buildService(DownloadApplicationService.class).get();
        main();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.run(100);
        assertEquals("升级包正在下载中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void twoDigitMinorNumberIsANewerVersion() throws Exception {
        AppDriver.worker("13620000015");
        SharedPreferencesUtils.getInstance().put("isStartInterface", "FALSE");
        // 1.10 must count as newer than 1.9 because its minor part 10 exceeds 9, even though 1.10
        // sorts before 1.9 both as a decimal and as a string.
        Constants.versionName = "1.9";
        publish("1.10", "1");

        main();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void checksInFiveSecondsAfterStart() throws Exception {
        UserBean user = AppDriver.worker("13620000013");
        // Gives the device a location before the screen starts.
        AppDriver.locatedAt(39.92, 116.46);
        JSONObject month = new JSONObject().put("user_id", user.getUser_id()).put("token", user.getToken())
                .put("month", new SimpleDateFormat("yyyyMM").format(new Date()));

        AppDriver.launch(MainActivity.class, new Intent());
        // After 3000 there is no check-in yet. After another 3000, past the five seconds in the
        // test name, there is exactly one, dated today and marked as a sign-in.
        AppDriver.run(3000);
        assertEquals(0, AppDriver.post("getMonthAttendance", month).getJSONArray("result").length());
        AppDriver.run(3000);

        JSONArray days = AppDriver.post("getMonthAttendance", month).getJSONArray("result");
        assertEquals(1, days.length());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), days.getJSONObject(0).getString("time"));
        assertEquals("签到", days.getJSONObject(0).getString("attendance"));
    }

    private static void back(Activity screen) {
        // Calls onKeyDown directly with a Back key-down event rather than going through a
        // dispatcher.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void secondBackExitsAndNotesTheDay() throws Exception {
        AppDriver.worker("13620000014");
        Activity main = main();

        // The first Back only toasts. The second finishes the screen and stores a non-empty
        // LastTipTime.
        back(main);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
        String first = SharedPreferencesUtils.getInstance().get("LastTipTime");
        assertFalse(first.isEmpty());
    }
}
