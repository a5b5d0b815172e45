/*
 * Reaches the order search screen through the second tab of MainActivity and the search icon of
 * ServiceFragment. It then types into et_service and checks which of the worker's orders the
 * result list shows. The tests also cover a row click that opens OrderDetailActivity and a give-up
 * from a result row. Orders are seeded through AppDriver.myOrder, and results are read back as
 * order ids from the RecyclerView.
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
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.dorvavia.worker.ui.fragment.ServiceFragment;

/** Searching my orders from Main tab 2 (搜索). */
@RunWith(RobolectricTestRunner.class)
public class SearchOrderActivityTest {

    /**
     * Each test assigns its own worker, and the seeding and status calls act for that worker.
     */
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
    }
    /**
     * Launches main, switches to tab2, then clicks the search icon on whichever fragment is a
     * ServiceFragment. The 1000 ms run gives that fragment time to be attached before the
     * fragments are scanned.
     */
    private Activity openSearch() throws Exception {
        Activity main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.run(1500);
        main.findViewById(R.id.tab2).performClick();
        AppDriver.run(1000);
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) f.getView().findViewById(R.id.img_service_search).performClick();
        }
        // next() returns the activity started by the icon click.
        Activity screen = AppDriver.next();
        AppDriver.run(500);
        return screen;
    }

    @Test
    public void keywordFindsMyOrdersAndEmptyKeywordSendsNothing() throws Exception {
        user = AppDriver.certifiedWorker("13660000601");
        String a = AppDriver.myOrder(user, 2, false, null, null);
        String b = AppDriver.myOrder(user, 1, true, null, null);
        Activity s = openSearch();
        RecyclerView list = s.findViewById(R.id.recycler_search_list);

        // Searching with et_service still empty leaves the list at zero rows, even though the
        // worker has two orders.
        s.findViewById(R.id.img_search).performClick();
        AppDriver.run(1000);
        assertEquals(0, AppDriver.ids(list).size());

        ((TextView) s.findViewById(R.id.et_service)).setText("阜通东大街");
        // The street keyword matches both seeded orders, so the list returns a and b.
        AppDriver.run(300);
        s.findViewById(R.id.img_search).performClick();
        AppDriver.run(1500);
        assertEquals(2, AppDriver.ids(list).size());
        assertTrue(AppDriver.ids(list).containsAll(Arrays.asList(a, b)));

        ((TextView) s.findViewById(R.id.et_service)).setText(b);
        // Searching by b's order id narrows the results to b alone. b was seeded with true, and
        // its row offers the reschedule text.
        AppDriver.run(300);
        s.findViewById(R.id.img_search).performClick();
        AppDriver.run(1500);
        assertEquals(Arrays.asList(b), AppDriver.ids(list));
        assertTrue(AppDriver.texts(s).contains("改约时间"));

        // A click on the row root starts OrderDetailActivity and passes the row's id in the
        // "order_id" extra.
        AppDriver.item(list, 0).findViewById(R.id.ll_root).performClick();
        Activity detail = AppDriver.next();
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals(b, detail.getIntent().getStringExtra("order_id"));
    }

    @Test
    public void rowGiveUpFromResults() throws Exception {
        user = AppDriver.certifiedWorker("13660000602");
        String a = AppDriver.myOrder(user, 2, false, null, null);
        Activity s = openSearch();
        RecyclerView list = s.findViewById(R.id.recycler_search_list);
        ((TextView) s.findViewById(R.id.et_service)).setText(a);
        s.findViewById(R.id.img_search).performClick();
        AppDriver.run(1500);

        // The row is found by searching for a's id first, so it is the only result at index 0.
        AppDriver.item(list, 0).findViewById(R.id.btn_abandon).performClick();
        AppDriver.run(500);
        AppDriver.pickReason(1);
        AppDriver.run(1500);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // After the give-up the backend reports "10", and the row stays in the results showing the
        // given-up label.
        assertEquals("10", AppDriver.status(user, a));
        assertTrue(AppDriver.texts(s).contains("已放弃"));
    }
}
