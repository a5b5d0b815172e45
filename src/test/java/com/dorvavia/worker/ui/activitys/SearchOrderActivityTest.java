package com.dorvavia.worker.ui.activitys;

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
import com.dorvavia.worker.ui.fragment.ServiceFragment;

/** J28: searching my orders from Main tab 2 (搜索). */
@RunWith(RobolectricTestRunner.class)
public class SearchOrderActivityTest {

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

    private Activity openSearch() throws Exception {
        Activity main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.run(1500);
        main.findViewById(R.id.tab2).performClick();
        AppDriver.run(1000);
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) f.getView().findViewById(R.id.img_service_search).performClick();
        }
        Activity screen = AppDriver.next();
        AppDriver.run(500);
        return screen;
    }

    @Test
    public void keywordFindsMyOrdersAndEmptyKeywordSendsNothing() throws Exception {
        worker("13660000601");
        String a = myOrder(2, false);
        String b = myOrder(1, true);
        Activity s = openSearch();
        RecyclerView list = s.findViewById(R.id.recycler_search_list);

        s.findViewById(R.id.img_search).performClick();
        AppDriver.run(1000);
        assertEquals(0, ids(list).size());

        ((TextView) s.findViewById(R.id.et_service)).setText("阜通东大街");
        AppDriver.run(300);
        s.findViewById(R.id.img_search).performClick();
        AppDriver.run(1500);
        assertEquals(2, ids(list).size());
        assertTrue(ids(list).containsAll(Arrays.asList(a, b)));

        ((TextView) s.findViewById(R.id.et_service)).setText(b);
        AppDriver.run(300);
        s.findViewById(R.id.img_search).performClick();
        AppDriver.run(1500);
        assertEquals(Arrays.asList(b), ids(list));
        assertTrue(AppDriver.texts(s).contains("改约时间"));

        item(list, 0).findViewById(R.id.ll_root).performClick();
        Activity detail = AppDriver.next();
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals(b, detail.getIntent().getStringExtra("order_id"));
    }

    @Test
    public void rowGiveUpFromResults() throws Exception {
        worker("13660000602");
        String a = myOrder(2, false);
        Activity s = openSearch();
        RecyclerView list = s.findViewById(R.id.recycler_search_list);
        ((TextView) s.findViewById(R.id.et_service)).setText(a);
        s.findViewById(R.id.img_search).performClick();
        AppDriver.run(1500);

        item(list, 0).findViewById(R.id.btn_abandon).performClick();
        AppDriver.run(500);
        pickReason(1);
        AppDriver.run(1500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10", status(a));
        assertTrue(AppDriver.texts(s).contains("已放弃"));
    }
}
