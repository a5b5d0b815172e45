/*
 * Tests the message list screen for one category, passed by name in the type extra. Messages are
 * made through backend actions: giving up each order leaves one order message, and a recharge
 * followed by a withdrawal leaves one system message. unread and listed read counts straight from
 * the backend so they can be compared with what the screen did. rows lays the RecyclerView out at
 * 480x1600 so rows exist before they are clicked. The assertions treat type "1" as system messages
 * and "2" as order messages.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.sys.Constants;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Read the messages of a category and mark all read / delete, from MessageFragment's extras. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        AppDriver.enableClicks();
    }

    /**
     * Gives up the orders the backend assigns (they go back to the pool): leaves one order message
     * each; returns how many.
     */
    static int orderMessages(UserBean u) throws Exception {
        // Takes the first page of orders with status 0, at most 10 because of the limit, and gives
        // up each one with reason "1".
        JSONArray orders = AppDriver.post("getOrderList", AppDriver.auth(u).put("order_status", "0").put("page", 1).put("limit", 10))
                .getJSONArray("result");
        for (int i = 0; i < orders.length(); i++) {
            AppDriver.post("giveupOrder", AppDriver.auth(u).put("order_id", orders.getJSONObject(i).getString("order_id")).put("reason", "1"));
        }
        // Fails the test if the backend assigned no orders, because callers count on at least one
        // order message.
        assertTrue(orders.length() > 0);
        return orders.length();
    }

    /** Withdraws money: leaves a system message. */
    static void systemMessage(UserBean u, String cash) throws Exception {
        // Recharges 100 and marks it paid so the withdrawal has funds. The cash amount shows in
        // the message text with two decimals, for example 20 as 20.00.
        AppDriver.post("recharge", AppDriver.auth(u).put("money", "100").put("type", "1").put("remark", ""));
        AppDriver.paid(u);
        AppDriver.post("toCash", AppDriver.auth(u).put("cash", cash).put("pay_type", "1").put("card_number", "a@b.cn"));
    }

    static int unread(UserBean u) throws Exception {
        return AppDriver.post("getNoReadMessageCount", AppDriver.auth(u)).getInt("count");
    }

    static int listed(UserBean u, String type) throws Exception {
        // Returns the count field of the list response for one category type.
        return AppDriver.post("getMessageList", AppDriver.auth(u).put("type", type).put("page", 1).put("limit", 10)).getInt("count");
    }

    private Activity open(String type) throws Exception {
        Activity list = AppDriver.launch(MessageListActivity.class, new Intent().putExtra("type", type));
        AppDriver.run(1500);
        return list;
    }

    private static RecyclerView rows(Activity list) {
        RecyclerView recycler = list.findViewById(R.id.recycler_message_list);
        // An exact measure and layout pass, so the adapter's rows are attached as children.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 1600);
        return recycler;
    }

    private static View row(Activity list, int i) {
        // Returns the ll_root view inside the i-th laid-out row, which is the view the tests
        // click.
        return rows(list).getChildAt(i).findViewById(R.id.ll_root);
    }

    @Test
    public void systemMessageOpensDetailAndIsMarkedRead() throws Exception {
        UserBean u = AppDriver.worker("13640000001");
        systemMessage(u, "10");
        systemMessage(u, "20");
        int n = orderMessages(u);

        Activity list = open("系统消息");

        // Only the two withdrawal messages are listed here; the order messages stay out of this
        // category.
        assertEquals(2, rows(list).getAdapter().getItemCount());
        assertTrue(AppDriver.texts(list).contains("【提现申请】"));
        // Row 0 is the 20 withdrawal, the later of the two, as the detail text shows.
        row(list, 0).performClick();
        AppDriver.run(500);
        Activity detail = AppDriver.next();
        assertTrue(detail instanceof MessageDetailActivity);
        assertTrue(AppDriver.texts(detail).contains("系统消息"));
        assertTrue(AppDriver.texts(detail).contains("您申请支付宝提现20.00元，正在审核中。"));
        // Opening the detail marks one system message read, so the unread count falls from n+2 to
        // n+1.
        assertEquals(n + 1, unread(u));
    }

    @Test
    public void orderMessageIsMarkedReadWithoutDetail() throws Exception {
        UserBean u = AppDriver.worker("13640000002");
        int n = orderMessages(u);
        Activity list = open("订单消息");

        row(list, 0).performClick();
        AppDriver.run(500);

        // An order message opens no detail screen but is still marked read, so the count falls
        // from n to n-1.
        assertNull(AppDriver.next());
        assertEquals(n - 1, unread(u));
    }

    @Test
    public void tappingAMessageTwiceLowersTheBadgeOnce() throws Exception {
        UserBean u = AppDriver.worker("13640000007");
        int n = orderMessages(u);
        // Seeding the shared badge count lets the test see how many times the screen lowers it.
        Constants.unReadCount = n;
        Activity list = open("订单消息");

        row(list, 0).performClick();
        AppDriver.run(500);
        row(list, 0).performClick();
        AppDriver.run(500);

        // Two taps on the same row lower the count only once: n becomes n-1, not n-2.
        assertEquals(n - 1, Constants.unReadCount);
    }

    @Test
    public void emptyCategoryShowsEmptyView() throws Exception {
        UserBean u = AppDriver.worker("13640000003");
        orderMessages(u);
        // Order messages exist, but this category has none; the empty text and the category title
        // both show.
        Activity list = open("异常消息");

        assertTrue(AppDriver.texts(list).contains("暂无数据"));
        assertTrue(AppDriver.texts(list).contains("异常消息"));
    }

    /**
     * Opens the edit menu, then looks the chosen option up from the window's decor view rather
     * than the activity content, and clicks it.
     */
    private static void edit(Activity list, int choice) throws Exception {
        list.findViewById(R.id.img_edit).performClick();
        AppDriver.run(300);
        list.getWindow().getDecorView().findViewById(choice).performClick();
        AppDriver.run(800);
    }

    @Test
    public void markAllReadTouchesOnlyThisCategory() throws Exception {
        UserBean u = AppDriver.worker("13640000004");
        systemMessage(u, "10");
        systemMessage(u, "20");
        int n = orderMessages(u);
        Activity list = open("系统消息");

        // tv_camera acts here as mark-all-read for this category: unread falls from n+2 to n, and
        // both system messages remain listed.
        edit(list, R.id.tv_camera);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(n, unread(u));
        assertEquals(2, listed(u, "1"));
    }

    @Test
    public void deleteAllRemovesLoadedMessages() throws Exception {
        UserBean u = AppDriver.worker("13640000005");
        systemMessage(u, "10");
        systemMessage(u, "20");
        int n = orderMessages(u);
        Activity list = open("系统消息");

        // tv_picture acts here as delete-all: system messages drop to 0, order messages stay at n,
        // and the screen shows its empty text.
        edit(list, R.id.tv_picture);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, listed(u, "1"));
        assertEquals(n, listed(u, "2"));
        assertTrue(AppDriver.texts(list).contains("暂无数据"));
    }

    @Test
    public void longPressDeletesOneMessage() throws Exception {
        UserBean u = AppDriver.worker("13640000006");
        systemMessage(u, "10");
        systemMessage(u, "20");
        // Starting the badge at the backend count lets the final comparison show that the screen
        // lowered it along with the delete.
        Constants.unReadCount = unread(u);
        Activity list = open("系统消息");

        // A long press opens a confirm dialog. Its OK deletes row 0, the 20 withdrawal, and leaves
        // the 10 one as the only row.
        row(list, 0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
        AppDriver.run(1000);

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, listed(u, "1"));
        assertEquals(unread(u), Constants.unReadCount);
        assertEquals(1, rows(list).getAdapter().getItemCount());
        assertTrue(AppDriver.texts(list).contains("您申请支付宝提现10.00元，正在审核中。"));
    }
}
