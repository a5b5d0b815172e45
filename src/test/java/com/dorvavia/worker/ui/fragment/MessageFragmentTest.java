/*
 * Robolectric tests of the messages tab (the third tab of MainActivity), run against server state
 * that each test first builds with AppDriver requests. setUp resets AppDriver before each test;
 * messagesTab then writes the start preference, launches MainActivity and clicks tab3, advancing
 * time after each step. text returns a view's text only while it is visible, so a hidden badge
 * reads as null. One test makes two withdrawals and expects the system row to show the newest with
 * a badge of 2; the other marks order messages read and expects the order row without a badge.
 */
package com.dorvavia.worker.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.activitys.MainActivity;
import com.dorvavia.worker.ui.activitys.MessageListActivity;
import com.dorvavia.worker.utils.SharedPreferencesUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Messages overview and unread badges, on the third tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    /**
     * Every test begins from AppDriver.reset, and clicks are enabled before any performClick in
     * the tests runs.
     */
    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        AppDriver.enableClicks();
    }

    private Activity messagesTab() throws Exception {
        // Written before the launch so that MainActivity already sees "FALSE" when it starts.
        SharedPreferencesUtils.getInstance().put("isStartInterface", "FALSE");
        Activity main = AppDriver.launch(MainActivity.class, new Intent());
        // The waits after the launch and after the tab click give each step's work time to finish
        // before the caller asserts.
        AppDriver.run(1000);
        main.findViewById(R.id.tab3).performClick();
        AppDriver.run(1000);
        return main;
    }

    /**
     * A GONE or INVISIBLE view gives null instead of its text, which is how a missing badge is
     * asserted; the id must belong to a TextView.
     */
    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void showsNewestMessageAndUnreadCountPerCategory() throws Exception {
        UserBean u = AppDriver.worker("13640000101");
        // Two rounds withdraw 10 and then 20, so the 20 is the newest system message and the badge
        // counts 2.
        for (String cash : new String[]{"10", "20"}) {
            AppDriver.post("recharge", AppDriver.auth(u).put("money", "100").put("type", "1").put("remark", ""));
            // Each withdrawal follows a recharge of 100 that AppDriver.paid settles first, so the
            // wallet holds money for it.
            AppDriver.paid(u);
            AppDriver.post("toCash", AppDriver.auth(u).put("cash", cash).put("pay_type", "1").put("card_number", "a@b.cn"));
        }

        Activity main = messagesTab();

        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_sys_message).getVisibility());
        assertEquals("您申请支付宝提现20.00元，正在审核中。", text(main, R.id.tv_sys_info));
        assertEquals("2", text(main, R.id.tv_sys_count));
        // This new worker has no order or error messages, so both of those rows stay hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rl_order_message).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_error_message).getVisibility());
        // The global unread total equals the system badge because the other categories are empty.
        assertEquals(2, Constants.unReadCount);

        main.findViewById(R.id.rl_sys_message).performClick();
        Activity list = AppDriver.next();
        assertTrue(list instanceof MessageListActivity);
        assertEquals("系统消息", list.getIntent().getStringExtra("type"));
    }

    @Test
    public void readCategoryLosesItsBadge() throws Exception {
        UserBean u = AppDriver.worker("13640000102");
        // At most 10 orders come back from page 1; giving up each one creates the order messages
        // checked below.
        JSONArray orders = AppDriver.post("getOrderList", AppDriver.auth(u).put("order_status", "0").put("page", 1).put("limit", 10))
                .getJSONArray("result");
        for (int i = 0; i < orders.length(); i++) {
            AppDriver.post("giveupOrder", AppDriver.auth(u).put("order_id", orders.getJSONObject(i).getString("order_id")).put("reason", "1"));
        }
        // After this, the order row still shows its newest text but no badge, and the overall
        // unread total is 0.
        AppDriver.post("updateAllMessageStatus", AppDriver.auth(u).put("type", "2"));

        Activity main = messagesTab();

        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_order_message).getVisibility());
        // Only the prefix is fixed; the rest of the text depends on the order given up.
        assertTrue(text(main, R.id.tv_order_info).startsWith("您已放弃订单"));
        assertEquals(null, text(main, R.id.tv_order_count));
        assertEquals(0, Constants.unReadCount);
    }
}
