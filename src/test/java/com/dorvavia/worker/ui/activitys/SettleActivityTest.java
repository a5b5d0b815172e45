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

import com.dorvavia.backend.State;
import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.ui.components.datePicker.DatePickerView;
import com.dorvavia.worker.ui.components.datePicker.wheelview.WheelView;
import com.dorvavia.worker.ui.fragment.BalanceFragment;
import com.dorvavia.worker.ui.fragment.QualityFragment;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J56: this month's records awaiting settlement (QualityFragment) and bills under review (BalanceFragment). */
@RunWith(RobolectricTestRunner.class)
public class SettleActivityTest {

    private UserBean user;

    /** Clicks a view; ButterKnife's once-per-frame guard is opened first, as a new frame would. */
    private static void click(View view) throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    private static Calendar monthsAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 15);
        c.add(Calendar.MONTH, -n);
        return c;
    }

    /** A settlement record of a completed order of that month, as completeOrder files one. */
    private String record(String orderId, Calendar month, String bugStatus) {
        State st = AppDriver.server().state();
        synchronized (st) {
            JsonObject rec = new JsonObject();
            rec.addProperty("id", String.valueOf(st.records.size() + 1));
            rec.addProperty("order_id", orderId);
            rec.addProperty("worker_id", user.getUser_id());
            rec.addProperty("title", "空调安装");
            rec.addProperty("money", "100.00");
            rec.addProperty("name", "李女士");
            rec.addProperty("address", "北京市朝阳区1号");
            rec.addProperty("complete_time", String.format("%tF 10:00:00", month));
            rec.addProperty("other_cost", "0.00");
            rec.addProperty("bug_status", bugStatus);
            rec.addProperty("month", String.format("%tY%<tm", month));
            st.records.add(rec);
            return rec.get("id").getAsString();
        }
    }

    private static View page(Activity screen, Class<? extends Fragment> page) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The order rows shown (not the empty or load-more views). */
    private static int rows(RecyclerView list) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.rl_rootView) != null) {
                n++;
            }
        }
        return n;
    }

    private static RecyclerView list(View page, int id) {
        RecyclerView list = (RecyclerView) page.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }



    /** The shown row of that order. */
    private static View row(RecyclerView list, String orderId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView id = (TextView) list.getChildAt(i).findViewById(R.id.tv_id);
            if (id != null && id.getText().toString().equals("订单编号：" + orderId)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + orderId);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void qualityListsThisMonthByAnomalyStateAndOpensTheReportScreens() throws Exception {
        user = AppDriver.worker("13670000031");
        String plain = record("D4001", monthsAgo(0), "0");
        record("D4002", monthsAgo(0), "1");
        record("D4003", monthsAgo(0), "2");
        record("D4004", monthsAgo(1), "0");

        Activity wallet = AppDriver.launch(WalletActivity.class, new Intent());
        AppDriver.run(500);
        click(wallet.findViewById(R.id.tv_settle));
        Activity settle = AppDriver.next();
        AppDriver.run(1000);
        View quality = page(settle, QualityFragment.class);
        assertEquals("(3)", text(quality, R.id.tvAllCount));
        assertEquals("(1)", text(quality, R.id.tvReportCount));
        assertEquals("(1)", text(quality, R.id.tvReportReCount));
        assertTrue(text(quality, R.id.tv_desc).contains("每月5号生成上月账单"));
        RecyclerView list = list(quality, R.id.recycler_quality_list);
        assertEquals(3, rows(list));
        assertEquals("异常申报", text(row(list, "D4001"), R.id.tv_order_status));
        assertEquals("异常申报中...", text(row(list, "D4002"), R.id.tv_order_status));
        assertEquals("查看申报结果", text(row(list, "D4003"), R.id.tv_order_status));

        click(row(list, "D4001").findViewById(R.id.tv_order_status));
        Intent report = started();
        assertEquals(ErrorActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(plain, report.getStringExtra("id"));

        click(row(list, "D4002").findViewById(R.id.tv_order_status));
        Activity declared = AppDriver.next();
        assertTrue(declared instanceof ErrorReportActivity);
        assertEquals("异常申报中...", text(declared, R.id.tv_status));
        assertEquals("订单编号：D4002", text(declared, R.id.tv_id));
        click(row(list, "D4003").findViewById(R.id.tv_order_status));
        assertEquals("异常申报已有结果", text(AppDriver.next(), R.id.tv_status));

        click(row(list, "D4001").findViewById(R.id.rl_rootView));
        Intent order = started();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("D4001", order.getStringExtra("order_id"));

        click(quality.findViewById(R.id.ll_Report));
        AppDriver.run(1000);
        list = list(quality, R.id.recycler_quality_list);
        assertEquals(1, rows(list));
        row(list, "D4002");
        click(quality.findViewById(R.id.ll_ReportRe));
        AppDriver.run(1000);
        list = list(quality, R.id.recycler_quality_list);
        assertEquals(1, rows(list));
        row(list, "D4003");
    }

    @Test
    public void balanceListsTheBillOfAPickedMonthUnderReview() throws Exception {
        user = AppDriver.worker("13670000032");
        record("D5001", monthsAgo(1), "0");
        Activity settle = AppDriver.launch(SettleActivity.class, new Intent());
        AppDriver.run(1000);

        click(settle.findViewById(R.id.ll_balance));
        AppDriver.run(1000);
        assertEquals(View.VISIBLE, settle.findViewById(R.id.view_balance).getVisibility());
        View balance = page(settle, BalanceFragment.class);
        // this month has no bill yet
        assertEquals(0, rows(list(balance, R.id.recycler_balance_list)));

        click(balance.findViewById(R.id.lldate));
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePickerView picker = (DatePickerView) dialog.findViewById(R.id.datePickerView);
        WheelView years = (WheelView) picker.getChildAt(0);
        years.setCurrentItem(years.getCurrentItem() - monthsAgo(0).get(Calendar.YEAR) + monthsAgo(1).get(Calendar.YEAR));
        ((WheelView) picker.getChildAt(1)).setCurrentItem(monthsAgo(1).get(Calendar.MONTH));
        dialog.findViewById(R.id.tvOK).performClick();
        AppDriver.run(1000);

        RecyclerView list = list(balance, R.id.recycler_balance_list);
        assertEquals(1, rows(list));
        assertEquals("审核中...", text(row(list, "D5001"), R.id.tv_order_status));
        assertEquals(monthsAgo(1).get(Calendar.YEAR) + "年" + (monthsAgo(1).get(Calendar.MONTH) + 1) + "月",
                text(balance, R.id.tvdata));
    }
}
