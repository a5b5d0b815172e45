/*
 * Opens screens directly by class to check that each builds and shows some text, and covers two
 * cases of ServiceDetailActivity. setUp grants AppDriver.START_PERMISSIONS after the reset, before
 * any screen starts. The two extra tests edit or set backend and location state first, then check
 * the order id on screen and the marker count on the map.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.maps2d.AMap;
import com.dorvavia.backend.State;
import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.model.resp.UserBean;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Screens of the first commit that no reachable code opens: each opens for a logged-in worker,
 * shows its layout and talks to the backend without a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
    }

    @Test
    public void eachOpensWithoutCrash() throws Exception {
        // Only a logged-in worker is set up. Every screen gets an empty intent, so any extras it
        // reads are absent.
        AppDriver.worker("13660000001");
        Class<?>[] screens = {ServiceDetailActivity.class, CalendroidProActivity.class, PassWordActivity.class,
                RegisterResultActivity.class, UserInfoActivity.class, UserInfoEditActivity.class, ProductActivity.class,
                UserInfoCertificationActivity.class, ServiceMapActivity.class, TeanPushMessageActivity.class,
                NewDetailActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity shown = AppDriver.launch((Class<? extends Activity>) screen, new Intent());
            AppDriver.run(1000);
            // The simple class name is the assertion message, so a failure names the screen that
            // showed no text.
            assertFalse(screen.getSimpleName(), AppDriver.texts(shown).isEmpty());
        }
    }

    @Test
    public void activeOrderWithoutAddressOpensItsServiceDetail() throws Exception {
        UserBean user = AppDriver.certifiedWorker("13660000002");
        String id = AppDriver.myOrder(user, 0, false, null, null);
        State st = AppDriver.server().state();
        // The edit is made while holding st's monitor, so it cannot interleave with other code
        // that synchronizes on the same state.
        synchronized (st) {
            for (JsonObject o : st.orders) {
                // Replacing client_addr with JSON null gives an active order without an address.
                // The screen must still open and show the order id.
                if (id.equals(o.get("order_id").getAsString())) o.add("client_addr", JsonNull.INSTANCE);
            }
        }

        Activity shown = AppDriver.launch(ServiceDetailActivity.class, new Intent().putExtra("order_id", id));
        AppDriver.run(1000);

        assertTrue(AppDriver.texts(shown).contains(id));
    }

    @Test
    public void resumedServiceDetailKeepsOneWorkerMarker() throws Exception {
        UserBean user = AppDriver.certifiedWorker("13660000003");
        String id = AppDriver.myOrder(user, 0, false, null, null);
        // A fixed location is set before setup, which takes the activity through create, start and
        // resume.
        AppDriver.locatedAt(39.92, 116.46);
        ActivityController<ServiceDetailActivity> detail = Robolectric.buildActivity(ServiceDetailActivity.class,
                new Intent().putExtra("order_id", id)).setup();
        AppDriver.run(1000);
        // aMap is private, so it is read by reflection to count the markers on screen.
        Field map = ServiceDetailActivity.class.getDeclaredField("aMap");
        map.setAccessible(true);

        // each resume fetches the order and locates again
        detail.pause().resume();
        AppDriver.run(1000);

        // After a pause and resume that fetch and locate again, the map must still hold exactly
        // one marker.
        assertEquals(1, ((AMap) map.get(detail.get())).getMapScreenMarkers().size());
    }
}
