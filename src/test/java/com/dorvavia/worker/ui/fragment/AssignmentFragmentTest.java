/*
 * Exercises the assignment list on MainActivity's first tab against the fake backend's State.
 * Pushed orders are listed with a count badge on the order tab. Accepting needs a confirmation and
 * sets status 3. Declining with a reason removes the row and stores status 10 with that reason's
 * text. Tapping a product photo starts a full-screen viewer. Most tests seed the pool with
 * stockPool before creating a certified worker, then read that worker's assigned orders through
 * getOrderList to compare screen and server. The user field is set by each test and read by the
 * helpers, so it must be assigned before they run.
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

import com.dorvavia.backend.State;
import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.activitys.MainActivity;
import com.dorvavia.worker.ui.components.Grad3Dialog;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pushed orders, accept, decline, photo viewer from Main tab 1. */
@RunWith(RobolectricTestRunner.class)
public class AssignmentFragmentTest {

    private UserBean user;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        // Start permissions are granted so MainActivity opens without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
    }

    /** Two fresh pool orders in the worker's district, so dispatch never runs dry. */
    private void stockPool() {
        State st = AppDriver.server().state();
        // Changes are made while holding the State's lock, so they do not interleave with other
        // code that synchronizes on it.
        synchronized (st) {
            for (int i = 0; i < 2; i++) {
                JsonObject o = null;
                // Copies the seeded order with this id, so the seed data must contain it or o
                // stays null below.
                for (JsonObject c : st.orders) {
                    if ("D20240002".equals(c.get("order_id").getAsString())) o = c.deepCopy();
                }
                // Removes the fields that tie the copy to a worker or a time, so the copy reads as
                // unassigned.
                for (String k : new String[]{"worker_id", "assign_time", "time", "reason", "receive_time"}) o.remove(k);
                // A nanoTime-based id keeps the two copies distinct from each other and from
                // seeded ids. Status 2 and insertion at index 0 put them at the head of the pool.
                o.addProperty("order_id", "T" + System.nanoTime());
                o.addProperty("order_status", "2");
                st.orders.add(0, o);
            }
        }
    }

    private JSONArray serverAssigned() throws Exception {
        JSONObject r = AppDriver.post("getOrderList", new JSONObject().put("user_id", user.getUser_id())
                .put("token", user.getToken()).put("order_status", "0").put("page", 1).put("limit", 10));
        // A missing result array means no orders and comes back as an empty array, so callers can
        // use length() directly.
        return r.optJSONArray("result") == null ? new JSONArray() : r.getJSONArray("result");
    }

    private JSONObject detail(String orderId) throws Exception {
        return AppDriver.call(user, "getOrderDetailById", new JSONObject().put("order_id", orderId));
    }

    private Activity openMain() throws Exception {
        Activity main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.run(2000);
        return main;
    }

    private View row(Activity main, int i) {
        return AppDriver.item((RecyclerView) main.findViewById(R.id.recycler_assignment_list), i);
    }

    /**
     * Returns the order tab's tv_msg text when it is visible, an empty string when it is hidden,
     * and null if no OrderFragment is attached. Two assigned orders give 2.
     */
    private String badge(Activity main) {
        for (android.support.v4.app.Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                android.widget.TextView tv = f.getView().findViewById(R.id.tv_msg);
                return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "";
            }
        }
        return null;
    }

    @Test
    public void pushedOrdersAreListedWithBadge() throws Exception {
        stockPool();
        user = AppDriver.certifiedWorker("13630000001");
        Activity main = openMain();

        JSONArray assigned = serverAssigned();
        // Both stocked orders end up assigned to the new worker, so the server count and the badge
        // must both be 2.
        assertEquals(2, assigned.length());
        assertTrue(AppDriver.texts(main).contains(assigned.getJSONObject(0).getString("order_id")));
        assertEquals("2", badge(main));
    }

    @Test
    public void listShownAgainReloadsFromFirstPage() throws Exception {
        user = AppDriver.certifiedWorker("13630000007");
        State st = AppDriver.server().state();
        synchronized (st) {
            for (int i = 0; i < 12; i++) {
                // Each poolOrder call appends an order at the end of the list. That last entry is
                // then bound to this worker as a pushed order with status 0 and the current assign
                // time.
                AppDriver.poolOrder(1, null, null);
                JsonObject o = st.orders.get(st.orders.size() - 1);
                o.addProperty("worker_id", user.getUser_id());
                o.addProperty("order_status", "0");
                o.addProperty("assign_time", State.now());
            }
        }
        Activity main = openMain();
        RecyclerView list = main.findViewById(R.id.recycler_assignment_list);
        AppDriver.item(list, 0);
        AppDriver.run(1000);
        // Once the list settles it must hold all 12 ids, more than the page of 10 that
        // serverAssigned asks for.
        assertEquals(12, AppDriver.ids(list).size());

        // Leaving for tab 4 and coming back shows the list again. A reload that appended to the
        // old rows would repeat ids, and the set-size check catches that.
        main.findViewById(R.id.tab4).performClick();
        AppDriver.run(1000);
        main.findViewById(R.id.tab1).performClick();
        AppDriver.run(1000);

        List<String> ids = AppDriver.ids(list);
        assertEquals(ids.size(), new HashSet<>(ids).size());
    }

    @Test
    public void noPushedOrdersShowsEmptyListAndNoBadge() throws Exception {
        stockPool();
        user = AppDriver.certifiedWorker("13630000002");
        JSONArray assigned = serverAssigned();
        // Every order pushed to this worker is given up with reason 1 before the screen opens, so
        // the list shows its empty text and the badge is hidden.
        for (int i = 0; i < assigned.length(); i++) {
            AppDriver.post("giveupOrder", new JSONObject().put("user_id", user.getUser_id()).put("token", user.getToken())
                    .put("order_id", assigned.getJSONObject(i).getString("order_id")).put("reason", "1"));
        }

        Activity main = openMain();

        assertTrue(AppDriver.texts(main).contains("还没有推送单哦~"));
        assertEquals("", badge(main));
    }

    @Test
    public void acceptConfirmedMakesOrderAccepted() throws Exception {
        stockPool();
        user = AppDriver.certifiedWorker("13630000003");
        Activity main = openMain();
        String id = serverAssigned().getJSONObject(0).getString("order_id");

        row(main, 0).findViewById(R.id.btn_task).performClick();
        AppDriver.run(1000);
        // The accept button only opens a confirmation dialog; the request is sent by its positive
        // button.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否接单？", ((android.widget.TextView) ask.findViewById(R.id.message)).getText().toString());
        ask.findViewById(R.id.positiveButton).performClick();
        AppDriver.run(1500);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Status 3 marks the order accepted, and the worker's assigned list drops from 2 to 1.
        assertEquals("3", detail(id).getJSONObject("result").getString("order_status"));
        assertEquals(1, serverAssigned().length());
    }

    @Test
    public void acceptRefusedWhenInactiveOnLeaveOrExpired() throws Exception {
        stockPool();
        user = AppDriver.certifiedWorker("13630000004");
        Activity main = openMain();
        JSONObject first = serverAssigned().getJSONObject(0);
        String id = first.getString("order_id");

        user.setIs_active("0");
        // The inactive refusal appears at once, with no run() and no dialog before the toast.
        row(main, 0).findViewById(R.id.btn_task).performClick();
        assertEquals("该账号尚未激活", ShadowToast.getTextOfLatestToast());
        user.setIs_active("1");

        synchronized (AppDriver.server().state()) {
            for (JsonObject o : AppDriver.server().state().orders) {
                // Only the assigned copy of this order, the one carrying a worker_id, gets an
                // assign time far in the past. The server then rejects the accept as too late.
                if (id.equals(o.has("order_id") ? o.get("order_id").getAsString() : "") && o.has("worker_id")) {
                    o.addProperty("assign_time", "2000-01-01 00:00:00");
                }
            }
        }
        row(main, 0).findViewById(R.id.btn_task).performClick();
        AppDriver.run(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        AppDriver.run(1500);
        assertEquals("操作失败：接单时间已过！", ShadowToast.getTextOfLatestToast());

        // The reservation date, the part before the space, has its year and month markers turned
        // into dashes and its day marker dropped. This gives the dash-separated date the signin
        // call takes.
        String day = first.getString("reservation_time").split(" ")[0].replace("年", "-").replace("月", "-").replace("日", "");
        // Signing in with type 2 for the reservation day marks that day for the worker. After
        // that, accept opens Grad3Dialog instead of the plain confirmation.
        AppDriver.post("signin", new JSONObject().put("user_id", user.getUser_id()).put("token", user.getToken())
                .put("type", "2").put("time", day));
        row(main, 0).findViewById(R.id.btn_task).performClick();
        AppDriver.run(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof Grad3Dialog);
    }

    @Test
    public void declineWithReasonRemovesRowAndReturnsOrderToPool() throws Exception {
        stockPool();
        user = AppDriver.certifiedWorker("13630000005");
        Activity main = openMain();
        String id = serverAssigned().getJSONObject(0).getString("order_id");

        row(main, 0).findViewById(R.id.btn_abandon).performClick();
        AppDriver.run(500);
        Dialog reasons = ShadowDialog.getLatestDialog();
        RecyclerView list = reasons.findViewById(R.id.recycler_list);
        // The reasons dialog's list is measured and laid out by hand so its rows exist. Position 1
        // is then ticked, and its text is the reason stored on the server.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.img_check).performClick();
        reasons.findViewById(R.id.btn_sure).performClick();
        AppDriver.run(1500);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.texts(main).contains(id));
        JSONObject mine = detail(id).getJSONObject("result");
        // Status 10 and the chosen reason text are stored on the order, and its id has left the
        // screen.
        assertEquals("10", mine.getString("order_status"));
        assertEquals("不在服务区域", mine.getString("reason"));
    }

    @Test
    public void productPhotoOpensFullScreen() throws Exception {
        stockPool();
        user = AppDriver.certifiedWorker("13630000006");
        synchronized (AppDriver.server().state()) {
            // Giving the first order a product_pic URL puts a picture in that order's row.
            AppDriver.server().state().orders.get(0).addProperty("product_pic", "http://127.0.0.1/p.png");
        }
        Activity main = openMain();

        // ll_arw expands the row so the images in hsv_pic are inflated and can be tapped.
        row(main, 0).findViewById(R.id.ll_arw).performClick();
        AppDriver.run(500);
        android.view.ViewGroup pics = row(main, 0).findViewById(R.id.hsv_pic);
        pics.getChildAt(0).findViewById(R.id.img).performClick();

        // The viewer is checked by its started intent: its target class and a path extra carrying
        // the picture URL.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dorvavia.worker.ui.activitys.GlideNoThumActivity", next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/p.png", next.getStringExtra("path"));
    }
}
