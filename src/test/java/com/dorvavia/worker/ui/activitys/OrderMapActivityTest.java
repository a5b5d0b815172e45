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
import com.amap.api.maps2d.model.Marker;
import com.dorvavia.worker.model.resp.GradOrderBean;
import com.dorvavia.worker.ui.fragment.ServiceFragment;

/** J29: today's / tomorrow's open orders on the map, from Main tab 2 (地图). */
@RunWith(RobolectricTestRunner.class)
public class OrderMapActivityTest {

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
    private Activity openMap() throws Exception {
        Activity main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.run(1500);
        main.findViewById(R.id.tab2).performClick();
        AppDriver.run(1000);
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) f.getView().findViewById(R.id.ll_map).performClick();
        }
        Activity screen = AppDriver.next();
        AppDriver.run(1500);
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static List<Marker> markers(Activity map) throws Exception {
        java.lang.reflect.Field f = OrderMapActivity.class.getDeclaredField("mMarkers");
        f.setAccessible(true);
        return (List<Marker>) f.get(map);
    }

    private static String orderOf(Marker m) {
        return ((GradOrderBean) m.getObject()).getOrder_id();
    }

    @Test
    public void markersFollowTheDayAndOpenTheDetail() throws Exception {
        worker("13660000701");
        String today = myOrder(0, true);
        String tomorrow = myOrder(1, false);
        myOrder(3, true);
        Activity map = openMap();

        assertEquals(1, markers(map).size());
        assertEquals(today, orderOf(markers(map).get(0)));

        map.findViewById(R.id.ll_tomorrow).performClick();
        AppDriver.run(1500);
        assertEquals(1, markers(map).size());
        Marker m = markers(map).get(0);
        assertEquals(tomorrow, orderOf(m));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((OrderMapActivity) map).onMarkerClick(m);
        Activity detail = AppDriver.next();
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals(tomorrow, detail.getIntent().getStringExtra("order_id"));
    }
}
