/*
 * Drives OrderDetailActivity under Robolectric against AppDriver's in-process server, checking
 * that the screen's layout follows the order's state and that each action (call, book, change,
 * give up, copy address, map, check in, complete) ends in the expected toast, dialog, started
 * activity or server status. Each test registers a certified worker with its own phone number,
 * creates orders through AppDriver.myOrder and opens them with AppDriver.orderDetail. setOrder and
 * the synchronized blocks edit the server's order and user state in place, so a screen opened
 * afterwards loads the changed data. Position values in Constants are static, so the check-in test
 * sets them before use and zeroes them again at its end.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.LeaveOrderDialog;
import com.dorvavia.worker.ui.components.MakeTimeDialog;
import com.dorvavia.worker.ui.components.OrderOverTimeDialog;
import com.dorvavia.worker.utils.Tools;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Detail by status, call, give up, copy address, check in, to completion on OrderDetail. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // The reset runs before every test, so orders and users from earlier tests are cleared
        // first. The grant gives the shadow application AppDriver.START_PERMISSIONS, so permission
        // checks the screen makes pass.
        AppDriver.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
    }

    /**
     * Assigned by each test before anything else; field() calls the server as this user, so it
     * must not run before the assignment.
     */
    private UserBean user;

    @Test
    public void layoutFollowsStatus() throws Exception {
        user = AppDriver.certifiedWorker("13630000201");
        // In these tests an order made with false shows the accepted row ll_jiedan, and one made
        // with true shows the booked row ll_mark.
        String accepted = AppDriver.myOrder(user, 2, false, "0", "");
        String booked = AppDriver.myOrder(user, 1, true, "0", "");

        Activity a = AppDriver.orderDetail(accepted);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_jiedan).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_mark).getVisibility());
        // The order's address is shown as text on the detail screen.
        assertTrue(AppDriver.texts(a).contains("望京街道阜通东大街6号"));

        Activity b = AppDriver.orderDetail(booked);
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_mark).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.ll_jiedan).getVisibility());

        // An id the server does not know gives the detail-load failure toast instead of a crash.
        AppDriver.orderDetail("NOPE");
        assertEquals("订单详情数据获取失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets key to value as a string property on every order in the server state whose order_id
     * equals orderId; an unknown id changes nothing. The lock is the state object itself, the same
     * one the tests' other edits synchronize on.
     */
    private void setOrder(String orderId, String key, String value) {
        synchronized (AppDriver.server().state()) {
            for (JsonObject o : AppDriver.server().state().orders) {
                if (orderId.equals(o.get("order_id").getAsString())) o.addProperty(key, value);
            }
        }
    }

    /**
     * Reads one field of the order as the server returns it, via getOrderDetailById sent as user.
     * getString throws JSONException if the key is missing from result.
     */
    private String field(String orderId, String key) throws Exception {
        return AppDriver.call(user, "getOrderDetailById", new JSONObject().put("order_id", orderId)).getJSONObject("result").getString(key);
    }

    @Test
    public void callCustomerDialsNumberOrSaysItIsMissing() throws Exception {
        user = AppDriver.certifiedWorker("13660000201");
        String id = AppDriver.myOrder(user, 2, false, "0", "");
        Activity a = AppDriver.orderDetail(id);
        // Clearing the started-activity queue means the intent read below can only come from the
        // phone tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        a.findViewById(R.id.tv_photo).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The full number is dialled, while the screen shows it with the middle four digits
        // masked, as the next check shows.
        assertEquals("tel:13800000002", dial.getDataString());
        assertTrue(AppDriver.texts(a).contains("138****0002"));

        // With client_tel emptied, a fresh screen is opened so the edited order is fetched again;
        // the tap then gives the missing-phone toast and dials nothing.
        setOrder(id, "client_tel", "");
        Activity b = AppDriver.orderDetail(id);
        b.findViewById(R.id.tv_photo).performClick();
        assertEquals("客户电话不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneTapWithoutADetailDoesNothing() throws Exception {
        user = AppDriver.certifiedWorker("13660000209");
        Activity a = AppDriver.orderDetail("NOPE");
        assertEquals("订单详情数据获取失败", ShadowToast.getTextOfLatestToast());
        // With no detail loaded, tapping the phone must start no activity at all, so the queue is
        // cleared first and must still be empty after the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        a.findViewById(R.id.tv_photo).performClick();

        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void appointmentPickedInPickerBooksTheOrder() throws Exception {
        user = AppDriver.certifiedWorker("13660000202");
        String id = AppDriver.myOrder(user, 2, false, "0", "");
        Activity a = AppDriver.orderDetail(id);

        // The picker is a two-step dialog sharing one tv_Submit button: its label reads 下一步 on the
        // first step and 确定 on the second, so the button is tapped twice.
        a.findViewById(R.id.tv_mark).performClick();
        AppDriver.run(1000);
        android.widget.TextView submit = a.findViewById(R.id.tv_Submit);
        assertEquals("下一步", submit.getText().toString());
        submit.performClick();
        assertEquals("确定", submit.getText().toString());
        submit.performClick();
        // Gives the booking request time to reach the server and the screen time to reload before
        // the checks.
        AppDriver.run(1500);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // A completed booking leaves the order in status 12, counts one change in Tools'
        // reservation count for this id, and shows the booked row with 已预约.
        assertEquals("12", AppDriver.status(user, id));
        assertEquals(1, Tools.checkReservationCount(id));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_mark).getVisibility());
        assertTrue(AppDriver.texts(a).contains("已预约"));
    }

    @Test
    public void appointmentRefusedOnLeaveDayOrAfterThreeChanges() throws Exception {
        user = AppDriver.certifiedWorker("13660000203");
        String id = AppDriver.myOrder(user, 1, true, "0", "");
        Activity a = AppDriver.orderDetail(id);
        // Calendar.add rolls over month and year ends, so the string is always a valid yyyy-MM-dd
        // date for the day after the test runs.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        synchronized (AppDriver.server().state()) {
            AppDriver.server().state().users.get(user.getUser_id()).leaveDays
                    .add(new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
        }
        a.findViewById(R.id.tv_mark_modify).performClick();
        AppDriver.run(1000);
        // On a leave day the change tap shows LeaveOrderDialog and never opens the picker, so
        // tv_Submit is absent.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LeaveOrderDialog);
        assertEquals(null, a.findViewById(R.id.tv_Submit));

        synchronized (AppDriver.server().state()) {
            AppDriver.server().state().users.get(user.getUser_id()).leaveDays.clear();
        }
        // Four increments put this order's count at four or more, above the three changes the test
        // name allows; the tap then shows MakeTimeDialog, still with no picker.
        for (int i = 0; i < 4; i++) Tools.addReservationCount(id);
        a.findViewById(R.id.tv_mark_modify).performClick();
        AppDriver.run(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MakeTimeDialog);
        assertEquals(null, a.findViewById(R.id.tv_Submit));
    }

    @Test
    public void giveUpWithReasonAbandonsTheOrder() throws Exception {
        user = AppDriver.certifiedWorker("13660000204");
        String id = AppDriver.myOrder(user, 1, true, "0", "");
        Activity a = AppDriver.orderDetail(id);

        // Giving up runs in two steps: the tap opens a reason list, and pickReason(1) chooses a
        // reason from it, which sends the request.
        a.findViewById(R.id.tv_mark_abandon).performClick();
        AppDriver.run(500);
        AppDriver.pickReason(1);
        AppDriver.run(1500);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // A given-up order reads status 10, and the screen shows the 已放弃订单 text.
        assertEquals("10", AppDriver.status(user, id));
        assertTrue(AppDriver.texts(a).contains("已放弃订单"));
    }

    @Test
    public void overdueOrderBlocksActions() throws Exception {
        user = AppDriver.certifiedWorker("13660000205");
        // An order made with -1 is treated as overdue: giving up shows OrderOverTimeDialog, and a
        // check-in tap leaves the status at 12, the value booked orders read before check-in in
        // these tests.
        String id = AppDriver.myOrder(user, -1, true, "0", "");
        Activity a = AppDriver.orderDetail(id);

        a.findViewById(R.id.tv_mark_abandon).performClick();
        AppDriver.run(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof OrderOverTimeDialog);
        a.findViewById(R.id.tv_mark_call).performClick();
        AppDriver.run(1000);
        assertEquals("12", AppDriver.status(user, id));
    }

    @Test
    public void addressIsCopiedAndMapNeedsAPosition() throws Exception {
        user = AppDriver.certifiedWorker("13660000206");
        Activity a = AppDriver.orderDetail(AppDriver.myOrder(user, 2, false, "0", ""));

        // Copying puts only the address string on the system clipboard and confirms it with a
        // toast.
        a.findViewById(R.id.tv_address_copy).performClick();
        assertEquals("地址已复制到系统剪贴板", ShadowToast.getTextOfLatestToast());
        android.content.ClipboardManager clip = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("望京街道阜通东大街6号", clip.getPrimaryClip().getItemAt(0).getText().toString());

        AppDriver.run(500);
        a.findViewById(R.id.ll_map).performClick();
        // Toasts are reset so the loop below waits for a toast raised by the camera tap, not the
        // earlier copy toast.
        ShadowToast.reset();
        // The tap time is kept to prove the tap returns well before the geocoder's 15 s give-up.
        long tapped = System.currentTimeMillis();
        a.findViewById(R.id.tv_camera).performClick();
        AppDriver.run(1000);
        // Robolectric's geocoder never answers and gives up after 15 s: the screen stays free meanwhile
        assertTrue(System.currentTimeMillis() - tapped < 10000);
        // Polls up to 200 times at 100 ms, about 20 s, which outlasts the 15 s give-up; it stops
        // as soon as any toast appears, and run(0) runs the tasks posted meanwhile.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(100);
            AppDriver.run(0);
        }
        assertEquals("雇主位置信息获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkInOnReservationDayWithPosition() throws Exception {
        user = AppDriver.certifiedWorker("13660000207");
        String today = AppDriver.myOrder(user, 0, true, "0", "");
        String tomorrow = AppDriver.myOrder(user, 1, true, "0", "");

        // Checking in on an order booked for another day is refused with the time-mismatch toast,
        // before any position check.
        Activity other = AppDriver.orderDetail(tomorrow);
        other.findViewById(R.id.tv_mark_call).performClick();
        assertEquals("当前操作时间和订单预约时间不一致", ShadowToast.getTextOfLatestToast());

        Activity a = AppDriver.orderDetail(today);
        // no position yet (set here: a lookup left over from an earlier test may still report one)
        Constants.Longitude = 0;
        Constants.Latitude = 0;
        // With both coordinates at 0, the check-in tap does not change the status.
        a.findViewById(R.id.tv_mark_call).performClick();
        AppDriver.run(1000);
        assertEquals("12", AppDriver.status(user, today));

        // Once a position is set, check-in succeeds: the status becomes 4 and the server stores
        // the location as "longitude,latitude", here "116.47,39.99".
        Constants.Longitude = 116.47;
        Constants.Latitude = 39.99;
        a.findViewById(R.id.tv_mark_call).performClick();
        AppDriver.run(1500);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4", AppDriver.status(user, today));
        assertEquals("116.47,39.99", field(today, "location"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_call).getVisibility());
        // Zeroing the static position afterwards keeps later tests from inheriting this test's
        // coordinates.
        Constants.Longitude = 0;
        Constants.Latitude = 0;
    }

    @Test
    public void completeOpensVerificationWithTheOrder() throws Exception {
        user = AppDriver.certifiedWorker("13660000208");
        String id = AppDriver.myOrder(user, 0, true, "0", "");
        Activity a = AppDriver.orderDetail(id);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The complete tap starts ServiceVerificationActivity, passing the whole OrderBean as the
        // serializable extra "data"; its order_id must equal this order's id.
        a.findViewById(R.id.tv_mark_complete).performClick();
        Activity next = AppDriver.next();
        assertTrue(next instanceof ServiceVerificationActivity);
        assertEquals(id, ((com.dorvavia.worker.model.resp.OrderBean) next.getIntent().getSerializableExtra("data")).getOrder_id());
    }

    @Test
    public void completedOrderShowsTheCustomersComment() throws Exception {
        user = AppDriver.certifiedWorker("13660000209");
        String id = AppDriver.myOrder(user, 0, true, "0", "");
        // Status 5 together with a one-item eval array makes the server return a finished order
        // that carries a customer comment.
        setOrder(id, "order_status", "5");
        JsonObject eval = new JsonObject();
        eval.addProperty("name", "李女士");
        eval.addProperty("product_number", "MX420");
        eval.addProperty("eval_content", "安装很专业");
        eval.addProperty("eval_time", "2024-05-01 10:00:00");
        eval.addProperty("eval_level", "5");
        // eval is replaced with a new single-element array on the matching order, under the same
        // lock setOrder takes.
        synchronized (AppDriver.server().state()) {
            for (JsonObject o : AppDriver.server().state().orders) {
                if (id.equals(o.get("order_id").getAsString())) {
                    JsonArray evals = new JsonArray();
                    evals.add(eval);
                    o.add("eval", evals);
                }
            }
        }

        Activity a = AppDriver.orderDetail(id);

        // tv_comment is looked up inside ll_comment. The check uses startsWith, so the comment
        // content must come first, and any further text after it is allowed.
        TextView comment = a.findViewById(R.id.ll_comment).findViewById(R.id.tv_comment);
        assertTrue(comment.getText().toString().startsWith("安装很专业"));
    }

}
