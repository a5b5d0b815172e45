/*
 * Tests the grab-order page on MainActivity's first tab. The page opens in map mode, and the
 * ll_change_btn toggle switches it to a list. The list's rows are matched to order ids by reading
 * the adapter's data. A worker grabs an order through GradDialog, after which the server reports
 * status 3 for it. When another account grabs the same order first through robOrder, the grab ends
 * with the already-taken toast. Each test creates its pool order before the certified worker, so
 * the order exists when the page first loads.
 */
package com.dorvavia.worker.ui.fragment;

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
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.sys.Constants;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dorvavia.worker.ui.activitys.MainActivity;
import com.dorvavia.worker.ui.components.Grad2Dialog;
import com.dorvavia.worker.ui.components.GradDialog;

/** Grab pool list/map and grab from Main tab 1, page 抢单. */
@RunWith(RobolectricTestRunner.class)
public class GradFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        // Start permissions are granted so MainActivity opens without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
    }

    private UserBean user;

    /** Main, page 抢单, switched to the list. */
    private Activity openPool() throws Exception {
        Activity main = AppDriver.launch(MainActivity.class, new Intent());
        // Each 1500 ms run lets the tab, and then the grab page, load before the next click.
        AppDriver.run(1500);
        main.findViewById(R.id.ll_grad).performClick();
        AppDriver.run(1500);
        main.findViewById(R.id.ll_change_btn).performClick();
        return main;
    }

    /**
     * Walks every adapter position, fetching each row through AppDriver.item. It returns the first
     * row that has a grab button and an address and whose backing order has the given id, or null
     * if none does. The id is taken from the adapter's data, not from text on the row.
     */
    private View row(Activity main, String orderId) throws Exception {
        RecyclerView list = main.findViewById(R.id.recycler_grad_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = AppDriver.item(list, i);
            if (v != null && AppDriver.texts(main).size() > 0 && v.findViewById(R.id.btn_grad) != null) {
                android.widget.TextView addr = v.findViewById(R.id.tv_address);
                if (addr != null && orderId.equals(orderIdAt(list, i))) {
                    return v;
                }
            }
        }
        return null;
    }

    private static String orderIdAt(RecyclerView list, int i) throws Exception {
        // Reads BaseQuickAdapter's private mData list by reflection and casts entry i to
        // GradOrderBean. This relies on that field name and on the adapter holding those beans.
        java.lang.reflect.Field data = com.chad.library.adapter.base.BaseQuickAdapter.class.getDeclaredField("mData");
        data.setAccessible(true);
        return ((com.dorvavia.worker.model.resp.GradOrderBean) ((java.util.List<?>) data.get(list.getAdapter())).get(i)).getOrder_id();
    }

    @Test
    public void grabConfirmedMakesOrderMine() throws Exception {
        String id = AppDriver.poolOrder(2, "1", "");
        user = AppDriver.certifiedWorker("13630000102");
        Activity main = openPool();

        // The row's button only opens GradDialog; the grab itself is sent by the dialog's own
        // btn_grad.
        row(main, id).findViewById(R.id.btn_grad).performClick();
        AppDriver.run(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GradDialog);
        dialog.findViewById(R.id.btn_grad).performClick();
        AppDriver.run(1500);

        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        // The server's status for the order is read back; 3 means it now belongs to this worker.
        assertEquals("3", AppDriver.status(user, id));
    }

    @Test
    public void poolOpensOnTheMapThenListsItsOrders() throws Exception {
        String id = AppDriver.poolOrder(2, "1", "");
        user = AppDriver.certifiedWorker("13630000103");
        Activity main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.run(1500);
        main.findViewById(R.id.ll_grad).performClick();
        AppDriver.run(1500);
        TextView mode = main.findViewById(R.id.tv_change_btn);
        // Before the toggle, the button offers the list view and rl_open is visible. After it, the
        // label offers the map and the order's row is present.
        assertEquals("列表抢单", mode.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_open).getVisibility());

        main.findViewById(R.id.ll_change_btn).performClick();
        AppDriver.run(500);

        assertEquals("地图抢单", mode.getText().toString());
        assertNotNull(row(main, id));
    }

    @Test
    public void orderTakenMeanwhileIsReported() throws Exception {
        String id = AppDriver.poolOrder(2, "1", "");
        user = AppDriver.certifiedWorker("13630000104");
        Activity main = openPool();
        AppDriver.run(500);
        // The row is captured before another account grabs the order, so the screen still shows it
        // as open.
        View row = row(main, id);
        // A second registered account takes the order on the server through robOrder, which the
        // screen does not learn of.
        UserBean other = new UserBean(AppDriver.register("13630000105", "abc123"));
        AppDriver.post("robOrder", new JSONObject().put("user_id", other.getUser_id()).put("token", other.getToken())
                .put("order_id", id).put("assist_ids", "").put("assist_price", ""));

        row.findViewById(R.id.btn_grad).performClick();
        AppDriver.run(1500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_grad).performClick();
        AppDriver.run(1500);

        // The grab through the stale row is refused by the server with the already-taken toast.
        assertEquals("订单已被抢", ShadowToast.getTextOfLatestToast());
    }
}
