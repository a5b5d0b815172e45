package com.dorvavia.worker.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvavia.backend.State;
import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dorvavia.worker.ui.activitys.MainActivity;
import com.dorvavia.worker.ui.activitys.OrderDetailActivity;
import com.dorvavia.worker.ui.components.OrderOverTimeDialog;

/** J27 (my orders by status, Main tab 2) with the row actions J31–J33 reached from it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTypeFragmentTest {

    private UserBean user;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
    }

    /** A certified worker logged in on the device. */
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

    private JSONObject call(String name, JSONObject body) throws Exception {
        return AppDriver.post(name, body.put("user_id", user.getUser_id()).put("token", user.getToken()));
    }

    private String status(String orderId) throws Exception {
        return call("getOrderDetailById", new JSONObject().put("order_id", orderId)).getJSONObject("result").getString("order_status");
    }

    /** A pool order like D20240002 grabbed by the worker (status 3), booked days from today; booked (12) too when book. */
    private String myOrder(int days, boolean book) throws Exception {
        String id = "T" + System.nanoTime();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        State st = AppDriver.server().state();
        synchronized (st) {
            JsonObject o = null;
            for (JsonObject k : st.orders) {
                if ("D20240002".equals(k.get("order_id").getAsString())) o = k.deepCopy();
            }
            for (String k : new String[]{"worker_id", "assign_time", "time", "reason", "receive_time"}) o.remove(k);
            o.addProperty("order_id", id);
            o.addProperty("order_status", "2");
            o.addProperty("reservation_time", new java.text.SimpleDateFormat("yyyy年MM月dd日 ").format(c.getTime()) + "14:00-16:00");
            st.orders.add(o);
        }
        call("robOrder", new JSONObject().put("order_id", id));
        if (book) {
            call("updateServiceInfo", new JSONObject().put("order_id", id).put("reason", "1")
                    .put("time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 14:00~16:00"));
        }
        return id;
    }

    private static View item(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** The order ids shown in a list, in order. */
    private static List<String> ids(RecyclerView list) {
        List<String> out = new ArrayList<>();
        item(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.tv_number);
            if (number != null) out.add(number.getText().toString());
        }
        return out;
    }

    /** A reason picked in the AbandonReasonDialog shown last, then confirmed. */
    private static void pickReason(int i) {
        Dialog reasons = ShadowDialog.getLatestDialog();
        item((RecyclerView) reasons.findViewById(R.id.recycler_list), i).findViewById(R.id.img_check).performClick();
        reasons.findViewById(R.id.btn_sure).performClick();
    }

    private Activity main;

    /** Main, tab 2. */
    private void openService() throws Exception {
        main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.run(1500);
        main.findViewById(R.id.tab2).performClick();
        AppDriver.run(1500);
    }

    private View service() {
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) return f.getView();
        }
        return null;
    }

    /** The list of the page shown. */
    private RecyclerView shown() {
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceTypeFragment && f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_service_list);
            }
        }
        return null;
    }

    private void tab(int id) throws Exception {
        service().findViewById(id).performClick();
        AppDriver.run(1500);
    }

    @Test
    public void ordersAreListedByStatus() throws Exception {
        worker("13660000501");
        String accepted = myOrder(2, false);
        String booked = myOrder(1, true);
        String visited = myOrder(0, true);
        call("visitDoor", new JSONObject().put("order_id", visited).put("address", "x").put("location", "116.4,39.9"));
        openService();

        assertEquals(Arrays.asList(accepted), ids(shown()));
        tab(R.id.tv_mark);
        assertEquals(Arrays.asList(booked), ids(shown()));
        tab(R.id.tv_visit);
        assertEquals(Arrays.asList(visited), ids(shown()));
        tab(R.id.tv_complete);
        assertEquals(0, ids(shown()).size());
        assertTrue(AppDriver.texts(main).contains("还没有订单哦~"));
        tab(R.id.tv_all);
        assertEquals(3, ids(shown()).size());

        tab(R.id.tv_order);
        item(shown(), 0).findViewById(R.id.ll_root).performClick();
        Activity detail = AppDriver.next();
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals(accepted, detail.getIntent().getStringExtra("order_id"));
    }

    @Test
    public void listReloadsWhenTabShownAgain() throws Exception {
        worker("13660000502");
        openService();
        assertEquals(0, ids(shown()).size());
        String accepted = myOrder(2, false);
        main.findViewById(R.id.tab1).performClick();
        AppDriver.run(1000);
        main.findViewById(R.id.tab2).performClick();
        AppDriver.run(1500);
        assertEquals(Arrays.asList(accepted), ids(shown()));
    }

    @Test
    public void rowActionsBookGiveUpAndCall() throws Exception {
        worker("13660000503");
        String a = myOrder(2, false);
        String b = myOrder(3, false);
        openService();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        RecyclerView list = shown();
        item(list, ids(list).indexOf(a)).findViewById(R.id.btn_photo).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        item(list, ids(list).indexOf(a)).findViewById(R.id.btn_make_time).performClick();
        AppDriver.run(1000);
        TextView submit = main.findViewById(R.id.tv_Submit);
        submit.performClick();
        submit.performClick();
        AppDriver.run(1500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("12", status(a));
        assertFalse(ids(shown()).contains(a));

        item(list, ids(list).indexOf(b)).findViewById(R.id.btn_abandon).performClick();
        AppDriver.run(500);
        pickReason(1);
        AppDriver.run(1500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10", status(b));
        assertEquals(0, ids(shown()).size());
    }

    @Test
    public void overdueRowActionsAreBlocked() throws Exception {
        worker("13660000504");
        String late = myOrder(-1, false);
        openService();

        item(shown(), 0).findViewById(R.id.btn_abandon).performClick();
        AppDriver.run(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof OrderOverTimeDialog);
        assertEquals("3", status(late));
    }
}
