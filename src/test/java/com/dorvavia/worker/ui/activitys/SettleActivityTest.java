/*
 * Tests the settlement screen's two pages. QualityFragment lists this month's records counted by
 * anomaly state and opens the report and order screens. BalanceFragment lists the bill of a month
 * picked in a date dialog. Records are seeded through AppDriver.record with a month offset and a
 * state flag. The helpers find a fragment's view by class, lay out a RecyclerView, and find a
 * shown row by its order-number text. Screens that are opened but not launched are read as intents
 * from the application's started-activity queue.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.ui.components.datePicker.DatePickerView;
import com.dorvavia.worker.ui.components.datePicker.wheelview.WheelView;
import com.dorvavia.worker.ui.fragment.BalanceFragment;
import com.dorvavia.worker.ui.fragment.QualityFragment;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** This month's records awaiting settlement (QualityFragment) and bills under review (BalanceFragment). */
@RunWith(RobolectricTestRunner.class)
public class SettleActivityTest {

    /**
     * Set by each test to the worker it creates.
     */
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /**
     * Returns the view of the first fragment in the support fragment manager that is an instance
     * of the given class. If none matches, it throws an AssertionError naming the class, so a
     * missing page fails with a clear message.
     */
    private static View page(Activity screen, Class<? extends Fragment> page) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /**
     * Casts the found view and passes it through AppDriver.laidOut, so its rows exist before they
     * are counted.
     */
    private static RecyclerView list(View page, int id) {
        return AppDriver.laidOut((RecyclerView) page.findViewById(id));
    }

    /** The shown row of that order. */
    private static View row(RecyclerView list, String orderId) {
        // Lays the list out again because a filter click may have replaced its rows. Only children
        // that are currently shown are searched. A row matches when its tv_id text is exactly
        // "订单编号：" followed by the order id.
        AppDriver.laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView id = list.getChildAt(i).findViewById(R.id.tv_id);
            if (id != null && id.getText().toString().equals("订单编号：" + orderId)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + orderId);
    }

    /**
     * getNextStartedActivity removes the intent it returns. Each call therefore consumes one
     * start, and the calls must follow the order of the clicks.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void qualityListsThisMonthByAnomalyStateAndOpensTheReportScreens() throws Exception {
        user = AppDriver.worker("13670000031");
        // Keeps the server id of the state-"0" record, which the report intent must carry as its
        // "id" extra.
        String plain = AppDriver.record(user.getUser_id(), "D4001", AppDriver.monthsAgo(0), "100.00", "0.00", "0").get("id").getAsString();
        // States "1" and "2" are this month. D4004 is one month back and must not be counted. That
        // gives all (3), declaring (1), with result (1).
        AppDriver.record(user.getUser_id(), "D4002", AppDriver.monthsAgo(0), "100.00", "0.00", "1");
        AppDriver.record(user.getUser_id(), "D4003", AppDriver.monthsAgo(0), "100.00", "0.00", "2");
        AppDriver.record(user.getUser_id(), "D4004", AppDriver.monthsAgo(1), "100.00", "0.00", "0");

        Activity wallet = AppDriver.launch(WalletActivity.class, new Intent());
        AppDriver.run(500);
        // The settlement screen is reached through the wallet's settle entry, not launched
        // directly.
        AppDriver.click(wallet.findViewById(R.id.tv_settle));
        Activity settle = AppDriver.next();
        AppDriver.run(1000);
        View quality = page(settle, QualityFragment.class);
        assertEquals("(3)", AppDriver.text(quality, R.id.tvAllCount));
        assertEquals("(1)", AppDriver.text(quality, R.id.tvReportCount));
        assertEquals("(1)", AppDriver.text(quality, R.id.tvReportReCount));
        // The description must mention that last month's bill is generated on the 5th of each
        // month.
        assertTrue(AppDriver.text(quality, R.id.tv_desc).contains("每月5号生成上月账单"));
        RecyclerView list = list(quality, R.id.recycler_quality_list);
        assertEquals(3, AppDriver.rows(list));
        // Each state has its own status label: "0" offers a declaration, "1" shows it is in
        // progress, and "2" offers the result.
        assertEquals("异常申报", AppDriver.text(row(list, "D4001"), R.id.tv_order_status));
        assertEquals("异常申报中...", AppDriver.text(row(list, "D4002"), R.id.tv_order_status));
        assertEquals("查看申报结果", AppDriver.text(row(list, "D4003"), R.id.tv_order_status));

        // The status of a state-"0" row opens ErrorActivity. Only its intent is checked, and the
        // activity is not launched.
        AppDriver.click(row(list, "D4001").findViewById(R.id.tv_order_status));
        Intent report = started();
        assertEquals(ErrorActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(plain, report.getStringExtra("id"));

        AppDriver.click(row(list, "D4002").findViewById(R.id.tv_order_status));
        // A state-"1" row opens ErrorReportActivity directly. It shows the in-progress status and
        // the order number.
        Activity declared = AppDriver.next();
        assertTrue(declared instanceof ErrorReportActivity);
        assertEquals("异常申报中...", AppDriver.text(declared, R.id.tv_status));
        assertEquals("订单编号：D4002", AppDriver.text(declared, R.id.tv_id));
        AppDriver.click(row(list, "D4003").findViewById(R.id.tv_order_status));
        assertEquals("异常申报已有结果", AppDriver.text(AppDriver.next(), R.id.tv_status));

        // Tapping the row itself, rather than its status, opens the order detail with the order
        // id.
        AppDriver.click(row(list, "D4001").findViewById(R.id.rl_rootView));
        Intent order = started();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("D4001", order.getStringExtra("order_id"));

        // Each filter tab reloads the list to one row. The row() call on its own acts as the
        // assertion that the expected order is shown.
        AppDriver.click(quality.findViewById(R.id.ll_Report));
        AppDriver.run(1000);
        list = list(quality, R.id.recycler_quality_list);
        assertEquals(1, AppDriver.rows(list));
        row(list, "D4002");
        AppDriver.click(quality.findViewById(R.id.ll_ReportRe));
        AppDriver.run(1000);
        list = list(quality, R.id.recycler_quality_list);
        assertEquals(1, AppDriver.rows(list));
        row(list, "D4003");
    }

    @Test
    public void balanceListsTheBillOfAPickedMonthUnderReview() throws Exception {
        user = AppDriver.worker("13670000032");
        // The only record is a month back, so the current month's bill list starts empty.
        AppDriver.record(user.getUser_id(), "D5001", AppDriver.monthsAgo(1), "100.00", "0.00", "0");
        Activity settle = AppDriver.launch(SettleActivity.class, new Intent());
        AppDriver.run(1000);

        AppDriver.click(settle.findViewById(R.id.ll_balance));
        AppDriver.run(1000);
        assertEquals(View.VISIBLE, settle.findViewById(R.id.view_balance).getVisibility());
        View balance = page(settle, BalanceFragment.class);
        // this month has no bill yet
        assertEquals(0, AppDriver.rows(list(balance, R.id.recycler_balance_list)));

        AppDriver.click(balance.findViewById(R.id.lldate));
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePickerView picker = dialog.findViewById(R.id.datePickerView);
        WheelView years = (WheelView) picker.getChildAt(0);
        // Moves the year wheel by last month's year minus this year. In January that is back one;
        // in any other month it does not move.
        years.setCurrentItem(years.getCurrentItem() - AppDriver.monthsAgo(0).get(Calendar.YEAR) + AppDriver.monthsAgo(1).get(Calendar.YEAR));
        ((WheelView) picker.getChildAt(1)).setCurrentItem(AppDriver.monthsAgo(1).get(Calendar.MONTH));
        // Calendar.MONTH is zero-based and is used directly as the month wheel's index.
        dialog.findViewById(R.id.tvOK).performClick();
        AppDriver.run(1000);

        RecyclerView list = list(balance, R.id.recycler_balance_list);
        assertEquals(1, AppDriver.rows(list));
        assertEquals("审核中...", AppDriver.text(row(list, "D5001"), R.id.tv_order_status));
        // The header shows the month number plus one, as in "2024年1月" for index 0.
        assertEquals(AppDriver.monthsAgo(1).get(Calendar.YEAR) + "年" + (AppDriver.monthsAgo(1).get(Calendar.MONTH) + 1) + "月",
                AppDriver.text(balance, R.id.tvdata));
    }
}
