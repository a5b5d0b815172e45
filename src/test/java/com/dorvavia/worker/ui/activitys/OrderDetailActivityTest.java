package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvavia.backend.State;
import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.LeaveOrderDialog;
import com.dorvavia.worker.ui.components.MakeTimeDialog;
import com.dorvavia.worker.ui.components.OrderOverTimeDialog;
import com.dorvavia.worker.utils.Tools;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J30 (detail by status), J31 (call), J33 (give up), J34 (copy address), J35 (check in), J36 (to completion) on OrderDetail. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
    }

    private UserBean user;

    /** A certified worker (real name and hand-held photo checked) logged in on the device. */
    private void worker(String mobile) throws Exception {
        user = AppDriver.worker(mobile);
        synchronized (AppDriver.server().state()) {
            State.User u = AppDriver.server().state().users.get(user.getUser_id());
            u.auth_status = "1";
            u.hand_status = "1";
        }
        user.setAuth_status("1");
        user.setHand_status("1");
    }

    /** A fresh pool order like D20240002 (Beijing 朝阳区), booked days from today; its id. */
    private String poolOrder(int days, String sms, String userType) {
        State st = AppDriver.server().state();
        synchronized (st) {
            JsonObject o = null;
            for (JsonObject c : st.orders) {
                if ("D20240002".equals(c.get("order_id").getAsString())) o = c.deepCopy();
            }
            for (String k : new String[]{"worker_id", "assign_time", "time", "reason", "receive_time"}) o.remove(k);
            String id = "T" + System.nanoTime();
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.add(java.util.Calendar.DAY_OF_MONTH, days);
            o.addProperty("order_id", id);
            o.addProperty("order_status", "2");
            o.addProperty("sms", sms);
            o.addProperty("order_user_type", userType);
            o.addProperty("reservation_time", new java.text.SimpleDateFormat("yyyy年MM月dd日 ").format(c.getTime()) + "14:00-16:00");
            st.orders.add(o);
            return id;
        }
    }

    private JSONObject call(String name, JSONObject body) throws Exception {
        return AppDriver.post(name, body.put("user_id", user.getUser_id()).put("token", user.getToken()));
    }

    private String status(String orderId) throws Exception {
        return call("getOrderDetailById", new JSONObject().put("order_id", orderId)).getJSONObject("result").getString("order_status");
    }

    private static View item(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** An order the worker grabbed, booked for days from today (or only accepted when days is null). */
    private String myOrder(Integer days) throws Exception {
        String id = poolOrder(days == null ? 2 : days, "0", "");
        call("robOrder", new JSONObject().put("order_id", id));
        if (days != null) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.add(java.util.Calendar.DAY_OF_MONTH, days);
            call("updateServiceInfo", new JSONObject().put("order_id", id).put("reason", "1")
                    .put("time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 14:00~16:00"));
        }
        return id;
    }

    /** Main first (it loads the reason lists), then the detail as the order lists open it. */
    private Activity open(String orderId) throws Exception {
        AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.run(1500);
        Activity detail = AppDriver.launch(OrderDetailActivity.class, new Intent().putExtra("order_id", orderId));
        AppDriver.run(1500);
        return detail;
    }

    @Test
    public void layoutFollowsStatus() throws Exception {
        worker("13630000201");
        String accepted = myOrder(null);
        String booked = myOrder(1);

        Activity a = open(accepted);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_jiedan).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_mark).getVisibility());
        assertTrue(AppDriver.texts(a).contains("望京街道阜通东大街6号"));

        Activity b = open(booked);
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_mark).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.ll_jiedan).getVisibility());

        open("NOPE");
        assertEquals("订单详情数据获取失败", ShadowToast.getTextOfLatestToast());
    }

    /** A reason picked in the AbandonReasonDialog shown last, then confirmed. */
    private static void pickReason(int i) {
        Dialog reasons = ShadowDialog.getLatestDialog();
        item((RecyclerView) reasons.findViewById(R.id.recycler_list), i).findViewById(R.id.img_check).performClick();
        reasons.findViewById(R.id.btn_sure).performClick();
    }

    private void setOrder(String orderId, String key, String value) {
        synchronized (AppDriver.server().state()) {
            for (JsonObject o : AppDriver.server().state().orders) {
                if (orderId.equals(o.get("order_id").getAsString())) o.addProperty(key, value);
            }
        }
    }

    private String field(String orderId, String key) throws Exception {
        return call("getOrderDetailById", new JSONObject().put("order_id", orderId)).getJSONObject("result").getString(key);
    }

    @Test
    public void callCustomerDialsNumberOrSaysItIsMissing() throws Exception {
        worker("13660000201");
        String id = myOrder(null);
        Activity a = open(id);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        a.findViewById(R.id.tv_photo).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
        assertTrue(AppDriver.texts(a).contains("138****0002"));

        setOrder(id, "client_tel", "");
        Activity b = open(id);
        b.findViewById(R.id.tv_photo).performClick();
        assertEquals("客户电话不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appointmentPickedInPickerBooksTheOrder() throws Exception {
        worker("13660000202");
        String id = myOrder(null);
        Activity a = open(id);

        a.findViewById(R.id.tv_mark).performClick();
        AppDriver.run(1000);
        android.widget.TextView submit = a.findViewById(R.id.tv_Submit);
        assertEquals("下一步", submit.getText().toString());
        submit.performClick();
        assertEquals("确定", submit.getText().toString());
        submit.performClick();
        AppDriver.run(1500);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("12", status(id));
        assertEquals(1, Tools.checkReservationCount(id));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_mark).getVisibility());
        assertTrue(AppDriver.texts(a).contains("已预约"));
    }

    @Test
    public void appointmentRefusedOnLeaveDayOrAfterThreeChanges() throws Exception {
        worker("13660000203");
        String id = myOrder(1);
        Activity a = open(id);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        synchronized (AppDriver.server().state()) {
            AppDriver.server().state().users.get(user.getUser_id()).leaveDays
                    .add(new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
        }
        a.findViewById(R.id.tv_mark_modify).performClick();
        AppDriver.run(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LeaveOrderDialog);
        assertEquals(null, a.findViewById(R.id.tv_Submit));

        synchronized (AppDriver.server().state()) {
            AppDriver.server().state().users.get(user.getUser_id()).leaveDays.clear();
        }
        for (int i = 0; i < 4; i++) Tools.addReservationCount(id);
        a.findViewById(R.id.tv_mark_modify).performClick();
        AppDriver.run(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MakeTimeDialog);
        assertEquals(null, a.findViewById(R.id.tv_Submit));
    }

    @Test
    public void giveUpWithReasonAbandonsTheOrder() throws Exception {
        worker("13660000204");
        String id = myOrder(1);
        Activity a = open(id);

        a.findViewById(R.id.tv_mark_abandon).performClick();
        AppDriver.run(500);
        pickReason(1);
        AppDriver.run(1500);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10", status(id));
        assertTrue(AppDriver.texts(a).contains("已放弃订单"));
    }

    @Test
    public void overdueOrderBlocksActions() throws Exception {
        worker("13660000205");
        String id = myOrder(-1);
        Activity a = open(id);

        a.findViewById(R.id.tv_mark_abandon).performClick();
        AppDriver.run(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof OrderOverTimeDialog);
        a.findViewById(R.id.tv_mark_call).performClick();
        AppDriver.run(1000);
        assertEquals("12", status(id));
    }

    @Test
    public void addressIsCopiedAndMapNeedsAPosition() throws Exception {
        worker("13660000206");
        Activity a = open(myOrder(null));

        a.findViewById(R.id.tv_address_copy).performClick();
        assertEquals("地址已复制到系统剪贴板", ShadowToast.getTextOfLatestToast());
        android.content.ClipboardManager clip = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("望京街道阜通东大街6号", clip.getPrimaryClip().getItemAt(0).getText().toString());

        AppDriver.run(500);
        a.findViewById(R.id.ll_map).performClick();
        a.findViewById(R.id.tv_camera).performClick();
        AppDriver.run(1000);
        assertEquals("雇主位置信息获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkInOnReservationDayWithPosition() throws Exception {
        worker("13660000207");
        String today = myOrder(0);
        String tomorrow = myOrder(1);
        Constants.Longitude = 0;
        Constants.Latitude = 0;

        Activity other = open(tomorrow);
        other.findViewById(R.id.tv_mark_call).performClick();
        assertEquals("当前操作时间和订单预约时间不一致", ShadowToast.getTextOfLatestToast());

        Activity a = open(today);
        a.findViewById(R.id.tv_mark_call).performClick();
        AppDriver.run(1000);
        assertEquals("12", status(today));

        Constants.Longitude = 116.47;
        Constants.Latitude = 39.99;
        a.findViewById(R.id.tv_mark_call).performClick();
        AppDriver.run(1500);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4", status(today));
        assertEquals("116.47,39.99", field(today, "location"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_call).getVisibility());
        Constants.Longitude = 0;
        Constants.Latitude = 0;
    }

    @Test
    public void completeOpensVerificationWithTheOrder() throws Exception {
        worker("13660000208");
        String id = myOrder(0);
        Activity a = open(id);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        a.findViewById(R.id.tv_mark_complete).performClick();
        Activity next = AppDriver.next();
        assertTrue(next instanceof ServiceVerificationActivity);
        assertEquals(id, ((com.dorvavia.worker.model.resp.OrderBean) next.getIntent().getSerializableExtra("data")).getOrder_id());
    }

}
