/*
 * Opens the order map through MainActivity's second tab and ServiceFragment's map row, then reads
 * OrderMapActivity's private mMarkers list by reflection. The test checks that markers follow the
 * today/tomorrow switch and that a marker tap opens OrderDetailActivity for that marker's order.
 * Each marker carries its GradOrderBean as its object, and orderOf reads the order id back from
 * it.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;

import java.util.Arrays;
import java.util.List;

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

/** Today's / tomorrow's open orders on the map, from Main tab 2 (地图). */
@RunWith(RobolectricTestRunner.class)
public class OrderMapActivityTest {

    private UserBean user;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
    }
    /**
     * Follows the user's path: start MainActivity, tap tab2, then click ll_map in each
     * ServiceFragment found among MainActivity's support fragments. The map screen is then read
     * with AppDriver.next() and given time to load its markers.
     */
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

    /**
     * Reads the field again on each call, so a check after the day switch sees whatever mMarkers
     * holds then, whether the list was refilled or replaced.
     */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(Activity map) throws Exception {
        java.lang.reflect.Field f = OrderMapActivity.class.getDeclaredField("mMarkers");
        f.setAccessible(true);
        return (List<Marker>) f.get(map);
    }

    /**
     * Throws ClassCastException if a marker's object is not a GradOrderBean.
     */
    private static String orderOf(Marker m) {
        return ((GradOrderBean) m.getObject()).getOrder_id();
    }

    @Test
    public void markersFollowTheDayAndOpenTheDetail() throws Exception {
        user = AppDriver.certifiedWorker("13660000701");
        String today = AppDriver.myOrder(user, 0, true, null, null);
        String tomorrow = AppDriver.myOrder(user, 1, false, null, null);
        // A third order, made with 3, must appear on neither day, so each day shows exactly one
        // marker.
        AppDriver.myOrder(user, 3, true, null, null);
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
