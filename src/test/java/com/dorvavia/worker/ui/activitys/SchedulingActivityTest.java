/*
 * Drives the scheduling screen under Robolectric and checks the screen and the backend together.
 * Each test creates a certified worker, seeds orders for it through AppDriver, and reaches the
 * screen from the order tab of MainActivity. It then taps buttons on single rows and on the
 * selection, and checks the latest toast, the order status read back from the backend, and the ids
 * left in the list. AppDriver.run follows each tap so that queued UI work and backend replies
 * finish before anything is asserted.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import com.dorvavia.worker.ui.fragment.OrderFragment;

/** Scheduling accepted orders, one row or the selection, from Main tab 1 (我的订单 → 排期). */
@RunWith(RobolectricTestRunner.class)
public class SchedulingActivityTest {

    /**
     * Each test sets this to its own worker before seeding orders; the AppDriver seeding and
     * status calls act as that worker.
     */
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        // Clears whatever AppDriver kept from an earlier test before anything is launched or
        // granted.
        AppDriver.reset();
        // Grants the start permissions on the shadow application, so launching MainActivity does
        // not depend on a runtime permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
    }

    /** Main, then 排期 on the order tab. */
    private Activity openScheduling() throws Exception {
        // The 1500 ms run lets the main screen and its first tab load before the fragments are
        // searched.
        Activity main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.run(1500);
        // The order tab is found by its type among all attached fragments, not by index or tag.
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) f.getView().findViewById(R.id.ll_signed).performClick();
        }
        // next() returns the activity that the ll_signed click started; the run that follows lets
        // its list request complete.
        Activity screen = AppDriver.next();
        AppDriver.run(1500);
        return screen;
    }

    @Test
    public void rowAndSelectionAreScheduled() throws Exception {
        // The boolean passed to myOrder decides which orders can be scheduled. The assertions
        // below show that the three orders seeded with false are listed and the one seeded with
        // true is not.
        user = AppDriver.certifiedWorker("13660000401");
        String a = AppDriver.myOrder(user, 2, false, null, null);
        String b = AppDriver.myOrder(user, 3, false, null, null);
        String c = AppDriver.myOrder(user, 4, false, null, null);
        String booked = AppDriver.myOrder(user, 1, true, null, null);
        Activity s = openScheduling();
        RecyclerView list = s.findViewById(R.id.recycler_service_list);
        // ids() reads the order ids out of the list's adapter. A size of 3 together with
        // containsAll proves the list holds exactly a, b and c.
        assertEquals(3, AppDriver.ids(list).size());
        assertTrue(AppDriver.ids(list).containsAll(Arrays.asList(a, b, c)));
        assertFalse(AppDriver.ids(list).contains(booked));

        // The row is looked up by order id because the test does not rely on list order.
        // Scheduling it should change a's status to "11" and drop a from the list.
        AppDriver.item(list, AppDriver.ids(list).indexOf(a)).findViewById(R.id.btn_photo).performClick();
        AppDriver.run(1500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("11", AppDriver.status(user, a));
        assertFalse(AppDriver.ids(list).contains(a));

        // ll_edit switches on selection mode. Tapping ll_ass with nothing selected only shows the
        // "please select a service" toast.
        s.findViewById(R.id.ll_edit).performClick();
        AppDriver.run(300);
        s.findViewById(R.id.ll_ass).performClick();
        assertEquals("请选择服务", ShadowToast.getTextOfLatestToast());
        AppDriver.run(300);
        // The assertions below show what these taps do together: ll_add selects every remaining
        // row, and tapping b's check box deselects b, so only c is scheduled.
        s.findViewById(R.id.ll_add).performClick();
        AppDriver.run(300);
        AppDriver.item(list, AppDriver.ids(list).indexOf(b)).findViewById(R.id.img_check).performClick();
        AppDriver.run(300);
        s.findViewById(R.id.ll_ass).performClick();
        AppDriver.run(1500);
        // b keeps "3", c moves to "11", and the list is left holding only b.
        assertEquals("3", AppDriver.status(user, b));
        assertEquals("11", AppDriver.status(user, c));
        assertEquals(Arrays.asList(b), AppDriver.ids(list));
    }

    @Test
    public void rowAndSelectionAreGivenUp() throws Exception {
        user = AppDriver.certifiedWorker("13660000402");
        String a = AppDriver.myOrder(user, 2, false, null, null);
        String b = AppDriver.myOrder(user, 3, false, null, null);
        String c = AppDriver.myOrder(user, 4, false, null, null);
        Activity s = openScheduling();
        RecyclerView list = s.findViewById(R.id.recycler_service_list);

        // btn_abandon opens a reason picker. The 500 ms run lets it appear before pickReason
        // chooses the option at index 1.
        AppDriver.item(list, AppDriver.ids(list).indexOf(a)).findViewById(R.id.btn_abandon).performClick();
        AppDriver.run(500);
        AppDriver.pickReason(1);
        AppDriver.run(1500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("10", AppDriver.status(user, a));

        // In selection mode, ll_ban with nothing selected gives the same toast as ll_ass. Here
        // only b is checked, with no select-all step first.
        s.findViewById(R.id.ll_edit).performClick();
        AppDriver.run(300);
        s.findViewById(R.id.ll_ban).performClick();
        assertEquals("请选择服务", ShadowToast.getTextOfLatestToast());
        AppDriver.item(list, AppDriver.ids(list).indexOf(b)).findViewById(R.id.img_check).performClick();
        AppDriver.run(300);
        s.findViewById(R.id.ll_ban).performClick();
        AppDriver.run(500);
        AppDriver.pickReason(0);
        AppDriver.run(1500);
        assertEquals("10", AppDriver.status(user, b));
        assertEquals("3", AppDriver.status(user, c));
        // Only c is left in the list, so a row is removed after a successful give-up, whether from
        // the row or from the selection.
        assertEquals(Arrays.asList(c), AppDriver.ids(list));
    }

    @Test
    public void refusedGiveUpKeepsTheRow() throws Exception {
        user = AppDriver.certifiedWorker("13660000403");
        String a = AppDriver.myOrder(user, 2, false, null, null);
        Activity s = openScheduling();
        RecyclerView list = s.findViewById(R.id.recycler_service_list);
        // given up elsewhere after the list was loaded, so the backend answers status 1
        AppDriver.call(user, "giveupOrder", new JSONObject().put("order_id", a).put("reason", "1"));

        // The list still shows a because it was loaded before the backend call above. The tap
        // therefore reaches a backend that refuses it.
        AppDriver.item(list, AppDriver.ids(list).indexOf(a)).findViewById(R.id.btn_abandon).performClick();
        AppDriver.run(500);
        AppDriver.pickReason(1);
        AppDriver.run(1500);
        // After a refusal the screen shows the failure toast and keeps the row in the list.
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.ids(list).contains(a));
    }
}
