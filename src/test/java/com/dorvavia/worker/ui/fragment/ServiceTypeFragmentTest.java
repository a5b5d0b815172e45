/*
 * Robolectric tests of the orders tab: MainActivity's second tab holds a ServiceFragment whose
 * child ServiceTypeFragment pages each list orders for one status. openService launches
 * MainActivity and stores it in main, so it must run before serviceFragment, service, shown or
 * tab. shown finds the list of the page on screen, and tab switches status inside the
 * ServiceFragment. The tests cover listing by status, reloading when the tab is shown again, and
 * the call, book and give-up row actions, and check that give-up is blocked for an overdue order.
 */
package com.dorvavia.worker.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;

import java.util.Arrays;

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

/** My orders by status (Main tab 2) with the row actions reached from it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTypeFragmentTest {

    /**
     * Assigned at the start of each test.
     */
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        // Permissions are granted to the application before any activity is launched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
    }

    /**
     * Null until openService runs; every helper below reads it.
     */
    private Activity main;

    /** Main, tab 2. */
    private void openService() throws Exception {
        main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.run(1500);
        main.findViewById(R.id.tab2).performClick();
        AppDriver.run(1500);
    }

    /**
     * Null if tab 2 was never opened, and service() then throws.
     */
    private Fragment serviceFragment() {
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) return f;
        }
        return null;
    }

    private View service() {
        return serviceFragment().getView();
    }

    /** The list of the page shown. */
    private RecyclerView shown() {
        // Neighbouring pages can also have views, so the user-visible hint decides which list is
        // on screen; null when no page qualifies.
        for (Fragment f : serviceFragment().getChildFragmentManager().getFragments()) {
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
        user = AppDriver.certifiedWorker("13660000501");
        // Three orders are made with different myOrder arguments; the third reaches the visit tab
        // only after visitDoor is called for it.
        String accepted = AppDriver.myOrder(user, 2, false, null, null);
        String booked = AppDriver.myOrder(user, 1, true, null, null);
        String visited = AppDriver.myOrder(user, 0, true, null, null);
        AppDriver.call(user, "visitDoor", new JSONObject().put("order_id", visited).put("address", "x").put("location", "116.4,39.9"));
        openService();

        // The first page shown lists only the first order, and each status tab then shows just its
        // own order; complete is empty and shows its placeholder, and all shows the three.
        assertEquals(Arrays.asList(accepted), AppDriver.ids(shown()));
        tab(R.id.tv_mark);
        assertEquals(Arrays.asList(booked), AppDriver.ids(shown()));
        tab(R.id.tv_visit);
        assertEquals(Arrays.asList(visited), AppDriver.ids(shown()));
        tab(R.id.tv_complete);
        assertEquals(0, AppDriver.ids(shown()).size());
        assertTrue(AppDriver.texts(main).contains("还没有订单哦~"));
        tab(R.id.tv_all);
        assertEquals(3, AppDriver.ids(shown()).size());

        // Back on the first tab its only row is the first order, and tapping it passes that id to
        // OrderDetailActivity.
        tab(R.id.tv_order);
        AppDriver.item(shown(), 0).findViewById(R.id.ll_root).performClick();
        Activity detail = AppDriver.next();
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals(accepted, detail.getIntent().getStringExtra("order_id"));
    }

    @Test
    public void listReloadsWhenTabShownAgain() throws Exception {
        user = AppDriver.certifiedWorker("13660000502");
        openService();
        // An order created while the tab is showing appears only after switching to tab 1 and
        // back, which makes the list load again.
        assertEquals(0, AppDriver.ids(shown()).size());
        String accepted = AppDriver.myOrder(user, 2, false, null, null);
        main.findViewById(R.id.tab1).performClick();
        AppDriver.run(1000);
        main.findViewById(R.id.tab2).performClick();
        AppDriver.run(1500);
        assertEquals(Arrays.asList(accepted), AppDriver.ids(shown()));
    }

    @Test
    public void rowActionsBookGiveUpAndCall() throws Exception {
        user = AppDriver.certifiedWorker("13660000503");
        String a = AppDriver.myOrder(user, 2, false, null, null);
        String b = AppDriver.myOrder(user, 3, false, null, null);
        openService();
        // Earlier launches are cleared so that the next started activity read below is the dial
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        RecyclerView list = shown();
        // Rows are found by order id rather than by position, since the test does not fix the
        // order of a and b in the list.
        AppDriver.item(list, AppDriver.ids(list).indexOf(a)).findViewById(R.id.btn_photo).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        AppDriver.item(list, AppDriver.ids(list).indexOf(a)).findViewById(R.id.btn_make_time).performClick();
        AppDriver.run(1000);
        TextView submit = main.findViewById(R.id.tv_Submit);
        submit.performClick();
        submit.performClick();
        AppDriver.run(1500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Booking moves the order to status "12" and out of this list.
        assertEquals("12", AppDriver.status(user, a));
        assertFalse(AppDriver.ids(shown()).contains(a));

        // b is the only row left, so abandoning it with reason 1 (status "10") empties the list.
        AppDriver.item(list, AppDriver.ids(list).indexOf(b)).findViewById(R.id.btn_abandon).performClick();
        AppDriver.run(500);
        AppDriver.pickReason(1);
        AppDriver.run(1500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10", AppDriver.status(user, b));
        assertEquals(0, AppDriver.ids(shown()).size());
    }

    @Test
    public void overdueRowActionsAreBlocked() throws Exception {
        user = AppDriver.certifiedWorker("13660000504");
        String late = AppDriver.myOrder(user, -1, false, null, null);
        openService();

        AppDriver.item(shown(), 0).findViewById(R.id.btn_abandon).performClick();
        AppDriver.run(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof OrderOverTimeDialog);
        // The status is still "3" after the tap, not the "10" that an abandon gives in the test
        // above.
        assertEquals("3", AppDriver.status(user, late));
    }
}
