package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvavia.backend.State;
import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.ui.components.datePicker.DatePickerView;
import com.dorvavia.worker.ui.components.datePicker.wheelview.WheelView;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J55: a month's bill with its orders, the unconfirmed-bill banner, picking a month, confirming. */
@RunWith(RobolectricTestRunner.class)
public class AcountActivityTest {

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

    private static String label(Calendar c) {
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
    }

    /** A settlement record of a completed order of that month, as completeOrder files one. */
    private void record(String orderId, Calendar month, String money, String otherCost) {
        State st = AppDriver.server().state();
        synchronized (st) {
            JsonObject rec = new JsonObject();
            rec.addProperty("id", String.valueOf(st.records.size() + 1));
            rec.addProperty("order_id", orderId);
            rec.addProperty("worker_id", user.getUser_id());
            rec.addProperty("title", "空调安装");
            rec.addProperty("money", money);
            rec.addProperty("name", "李女士");
            rec.addProperty("address", "北京市朝阳区1号");
            rec.addProperty("complete_time", String.format("%tF 10:00:00", month));
            rec.addProperty("other_cost", otherCost);
            rec.addProperty("bug_status", "0");
            rec.addProperty("month", String.format("%tY%<tm", month));
            st.records.add(rec);
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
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

    private static RecyclerView list(Activity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_account_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void showsLastMonthsBillAndConfirmsIt() throws Exception {
        user = AppDriver.worker("13670000011");
        record("D1001", monthsAgo(1), "120.00", "10.00");
        record("D1002", monthsAgo(1), "80.50", "0.00");

        Activity wallet = AppDriver.launch(WalletActivity.class, new Intent());
        AppDriver.run(500);
        click(wallet.findViewById(R.id.tv_acount));
        Activity bill = AppDriver.next();
        AppDriver.run(1000);

        assertEquals(label(monthsAgo(1)), text(bill, R.id.tvdata));
        assertEquals("2单", text(bill, R.id.tv_account_count));
        assertEquals("+200.50元", text(bill, R.id.tv_install_count));
        assertEquals("+10.00元", text(bill, R.id.tv_other_count));
        assertEquals("0元", text(bill, R.id.tv_tax_count));
        assertEquals("210.50元", text(bill, R.id.tv_all_count));
        assertEquals("温馨提示:本月账单于次月5日生成，请耐心等待。", text(bill, R.id.tv_desc));
        assertEquals("1个未结算账单", text(bill, R.id.tv_settle));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.tvSettle).getVisibility());
        RecyclerView orders = list(bill);
        assertEquals(2, rows(orders));

        click(orders.getChildAt(0).findViewById(R.id.rl_rootView));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D1001", detail.getStringExtra("order_id"));

        click(bill.findViewById(R.id.tvSettle));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        AppDriver.run(1000);
        assertEquals("订单确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, bill.findViewById(R.id.tvSettle).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.rl_settle).getVisibility());
        // the bill's settled mark stays in sight once no bill is left to confirm
        assertTrue(bill.findViewById(R.id.imgSettle).isShown());
        JSONObject money = AppDriver.post("getWalletMoney", new JSONObject().put("user_id", user.getUser_id())
                .put("token", user.getToken())).getJSONObject("result");
        assertEquals("210.50", money.getString("balance"));
    }

    @Test
    public void bannerOpensUnconfirmedMonthAndAFailedConfirmIsShown() throws Exception {
        user = AppDriver.worker("13670000012");
        record("D2001", monthsAgo(2), "60.00", "0.00");
        Activity bill = AppDriver.launch(AcountActivity.class, new Intent());
        AppDriver.run(1000);
        // last month has no bill
        assertEquals(View.GONE, bill.findViewById(R.id.tvSettle).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.bottom_sheet).getVisibility());
        assertEquals("1个未结算账单", text(bill, R.id.tv_settle));

        click(bill.findViewById(R.id.rl_settle));
        AppDriver.run(1000);
        assertEquals(label(monthsAgo(2)), text(bill, R.id.tvdata));
        assertEquals("1单", text(bill, R.id.tv_account_count));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.tvSettle).getVisibility());

        // confirmed meanwhile elsewhere
        JSONObject info = AppDriver.post("getBillInformation", new JSONObject().put("user_id", user.getUser_id())
                .put("token", user.getToken()).put("month", String.format("%tY%<tm", monthsAgo(2))));
        AppDriver.post("confirmBillInformation", new JSONObject().put("user_id", user.getUser_id())
                .put("token", user.getToken()).put("id", info.getJSONObject("result").getString("id")));
        click(bill.findViewById(R.id.tvSettle));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        AppDriver.run(1000);
        assertEquals("订单确认失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picksAMonthAndTheOtherTabListsNothing() throws Exception {
        user = AppDriver.worker("13670000013");
        record("D3001", monthsAgo(2), "60.00", "0.00");
        Activity bill = AppDriver.launch(AcountActivity.class, new Intent());
        AppDriver.run(1000);

        click(bill.findViewById(R.id.lldate));
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePickerView picker = (DatePickerView) dialog.findViewById(R.id.datePickerView);
        WheelView years = (WheelView) picker.getChildAt(0);
        WheelView months = (WheelView) picker.getChildAt(1);
        // no month after the current one
        years.setCurrentItem(years.getCurrentItem() + Calendar.getInstance().get(Calendar.YEAR) - monthsAgo(1).get(Calendar.YEAR));
        months.setCurrentItem(11);
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), months.getCurrentItem());
        years.setCurrentItem(years.getCurrentItem() - Calendar.getInstance().get(Calendar.YEAR) + monthsAgo(2).get(Calendar.YEAR));
        months.setCurrentItem(monthsAgo(2).get(Calendar.MONTH));
        dialog.findViewById(R.id.tvOK).performClick();
        AppDriver.run(1000);
        assertEquals(label(monthsAgo(2)), text(bill, R.id.tvdata));
        assertEquals("1单", text(bill, R.id.tv_account_count));
        assertEquals(1, rows(list(bill)));

        click(bill.findViewById(R.id.rlOther));
        AppDriver.run(1000);
        assertEquals(View.VISIBLE, bill.findViewById(R.id.otherView).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.bottom_sheet).getVisibility());
        assertEquals(0, rows(list(bill)));
        assertEquals("1单", text(bill, R.id.tv_account_count));
    }

    @Test
    public void confirmingTheShownBillConfirmsThatMonthOnly() throws Exception {
        user = AppDriver.worker("13670000014");
        record("D7001", monthsAgo(2), "60.00", "0.00");
        record("D7002", monthsAgo(1), "90.00", "0.00");
        Activity bill = AppDriver.launch(AcountActivity.class, new Intent());
        AppDriver.run(1000);
        assertEquals("2个未结算账单", text(bill, R.id.tv_settle));

        click(bill.findViewById(R.id.tvSettle));
        AppDriver.run(1000);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        AppDriver.run(1000);

        assertEquals("订单确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals(label(monthsAgo(1)), text(bill, R.id.tvdata));
        assertEquals("1个未结算账单", text(bill, R.id.tv_settle));
        for (int ago = 1; ago <= 2; ago++) {
            JSONObject info = AppDriver.post("getBillInformation", new JSONObject().put("user_id", user.getUser_id())
                    .put("token", user.getToken()).put("month", String.format("%tY%<tm", monthsAgo(ago))));
            assertEquals(ago == 1 ? "1" : "0", info.getJSONObject("result").getString("confirm_status"));
        }
    }
}
