/*
 * Exercises the monthly bill screen AcountActivity with orders recorded in the stub backend
 * relative to the current month. The tests cover the totals shown for one month and the banner
 * that counts unconfirmed bills and jumps to one. They also cover picking a month on the wheel
 * dialog, switching to the other tab, and confirming a bill. Results are read from shown texts,
 * view visibility, toasts and the backend's getBillInformation and getWalletMoney replies. Each
 * test registers its own worker number, so its bills are counted apart from those of the other
 * tests.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.ui.components.datePicker.DatePickerView;
import com.dorvavia.worker.ui.components.datePicker.wheelview.WheelView;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A month's bill with its orders, the unconfirmed-bill banner, picking a month, confirming. */
@RunWith(RobolectricTestRunner.class)
public class AcountActivityTest {

    private UserBean user;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /**
     * Calendar.MONTH is zero-based, so a Calendar at MONTH 0 of year Y gives "Y年1月", the header
     * the screen shows.
     */
    private static String label(Calendar c) {
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
    }

    private static RecyclerView list(Activity screen) {
        return AppDriver.laidOut((RecyclerView) screen.findViewById(R.id.recycler_account_list));
    }

    @Test
    public void showsLastMonthsBillAndConfirmsIt() throws Exception {
        user = AppDriver.worker("13670000011");
        AppDriver.record(user.getUser_id(), "D1001", AppDriver.monthsAgo(1), "120.00", "10.00", "0");
        AppDriver.record(user.getUser_id(), "D1002", AppDriver.monthsAgo(1), "80.50", "0.00", "0");

        // Entering through the wallet's tv_acount makes the bill screen the next activity, and it
        // opens on last month.
        Activity wallet = AppDriver.launch(WalletActivity.class, new Intent());
        AppDriver.run(500);
        AppDriver.click(wallet.findViewById(R.id.tv_acount));
        Activity bill = AppDriver.next();
        AppDriver.run(1000);

        assertEquals(label(AppDriver.monthsAgo(1)), AppDriver.text(bill, R.id.tvdata));
        assertEquals("2单", AppDriver.text(bill, R.id.tv_account_count));
        // Totals from the two records: install 120.00 + 80.50 gives +200.50元, other 10.00 + 0.00
        // gives +10.00元, tax stays 0元, and 200.50 + 10.00 gives 210.50元 in all.
        assertEquals("+200.50元", AppDriver.text(bill, R.id.tv_install_count));
        assertEquals("+10.00元", AppDriver.text(bill, R.id.tv_other_count));
        assertEquals("0元", AppDriver.text(bill, R.id.tv_tax_count));
        assertEquals("210.50元", AppDriver.text(bill, R.id.tv_all_count));
        assertEquals("温馨提示:本月账单于次月5日生成，请耐心等待。", AppDriver.text(bill, R.id.tv_desc));
        // Only last month has a bill, so one bill is left to confirm.
        assertEquals("1个未结算账单", AppDriver.text(bill, R.id.tv_settle));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.tvSettle).getVisibility());
        RecyclerView orders = list(bill);
        assertEquals(2, AppDriver.rows(orders));

        // Tapping the first order row must start OrderDetailActivity carrying that order's id.
        AppDriver.click(orders.getChildAt(0).findViewById(R.id.rl_rootView));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D1001", detail.getStringExtra("order_id"));

        AppDriver.click(bill.findViewById(R.id.tvSettle));
        // tvSettle opens the confirmation dialog; btnConfirm sends the confirmation to the
        // backend.
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        AppDriver.run(1000);
        assertEquals("订单确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, bill.findViewById(R.id.tvSettle).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.rl_settle).getVisibility());
        // the bill's settled mark stays in sight once no bill is left to confirm
        assertTrue(bill.findViewById(R.id.imgSettle).isShown());
        // After confirming, the wallet balance equals the month's total, 210.50.
        JSONObject money = AppDriver.post("getWalletMoney", new JSONObject().put("user_id", user.getUser_id())
                .put("token", user.getToken())).getJSONObject("result");
        assertEquals("210.50", money.getString("balance"));
    }

    @Test
    public void bannerOpensUnconfirmedMonthAndAFailedConfirmIsShown() throws Exception {
        user = AppDriver.worker("13670000012");
        AppDriver.record(user.getUser_id(), "D2001", AppDriver.monthsAgo(2), "60.00", "0.00", "0");
        Activity bill = AppDriver.launch(AcountActivity.class, new Intent());
        AppDriver.run(1000);
        // last month has no bill
        assertEquals(View.GONE, bill.findViewById(R.id.tvSettle).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.bottom_sheet).getVisibility());
        assertEquals("1个未结算账单", AppDriver.text(bill, R.id.tv_settle));

        // The banner jumps to the unconfirmed month, two months back, where the confirm button
        // shows.
        AppDriver.click(bill.findViewById(R.id.rl_settle));
        AppDriver.run(1000);
        assertEquals(label(AppDriver.monthsAgo(2)), AppDriver.text(bill, R.id.tvdata));
        assertEquals("1单", AppDriver.text(bill, R.id.tv_account_count));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.tvSettle).getVisibility());

        // confirmed meanwhile elsewhere
        JSONObject info = AppDriver.post("getBillInformation", new JSONObject().put("user_id", user.getUser_id())
                .put("token", user.getToken()).put("month", String.format("%tY%<tm", AppDriver.monthsAgo(2))));
        AppDriver.post("confirmBillInformation", new JSONObject().put("user_id", user.getUser_id())
                .put("token", user.getToken()).put("id", info.getJSONObject("result").getString("id")));
        AppDriver.click(bill.findViewById(R.id.tvSettle));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        AppDriver.run(1000);
        assertEquals("订单确认失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picksAMonthAndTheOtherTabListsNothing() throws Exception {
        user = AppDriver.worker("13670000013");
        AppDriver.record(user.getUser_id(), "D3001", AppDriver.monthsAgo(2), "60.00", "0.00", "0");
        Activity bill = AppDriver.launch(AcountActivity.class, new Intent());
        AppDriver.run(1000);

        AppDriver.click(bill.findViewById(R.id.lldate));
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePickerView picker = dialog.findViewById(R.id.datePickerView);
        WheelView years = (WheelView) picker.getChildAt(0);
        WheelView months = (WheelView) picker.getChildAt(1);
        // no month after the current one
        years.setCurrentItem(years.getCurrentItem() + Calendar.getInstance().get(Calendar.YEAR) - AppDriver.monthsAgo(1).get(Calendar.YEAR));
        // Asking for December, index 11, must leave the month wheel clamped at the current month's
        // index.
        months.setCurrentItem(11);
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), months.getCurrentItem());
        // Back to the year of two months ago, then its month, and tvOK applies the choice.
        years.setCurrentItem(years.getCurrentItem() - Calendar.getInstance().get(Calendar.YEAR) + AppDriver.monthsAgo(2).get(Calendar.YEAR));
        months.setCurrentItem(AppDriver.monthsAgo(2).get(Calendar.MONTH));
        dialog.findViewById(R.id.tvOK).performClick();
        AppDriver.run(1000);
        assertEquals(label(AppDriver.monthsAgo(2)), AppDriver.text(bill, R.id.tvdata));
        assertEquals("1单", AppDriver.text(bill, R.id.tv_account_count));
        assertEquals(1, AppDriver.rows(list(bill)));

        // The other tab lists no orders, yet the count still reads 1单, since it covers the month
        // and not the tab.
        AppDriver.click(bill.findViewById(R.id.rlOther));
        AppDriver.run(1000);
        assertEquals(View.VISIBLE, bill.findViewById(R.id.otherView).getVisibility());
        assertEquals(View.GONE, bill.findViewById(R.id.bottom_sheet).getVisibility());
        assertEquals(0, AppDriver.rows(list(bill)));
        assertEquals("1单", AppDriver.text(bill, R.id.tv_account_count));
    }

    @Test
    public void confirmingTheShownBillConfirmsThatMonthOnly() throws Exception {
        user = AppDriver.worker("13670000014");
        AppDriver.record(user.getUser_id(), "D7001", AppDriver.monthsAgo(2), "60.00", "0.00", "0");
        AppDriver.record(user.getUser_id(), "D7002", AppDriver.monthsAgo(1), "90.00", "0.00", "0");
        Activity bill = AppDriver.launch(AcountActivity.class, new Intent());
        AppDriver.run(1000);
        // One unconfirmed bill for each of the two months.
        assertEquals("2个未结算账单", AppDriver.text(bill, R.id.tv_settle));

        // The screen opens on last month, so this confirm must touch last month's bill only.
        AppDriver.click(bill.findViewById(R.id.tvSettle));
        AppDriver.run(1000);
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        AppDriver.run(1000);

        assertEquals("订单确认成功", ShadowToast.getTextOfLatestToast());
        assertEquals(label(AppDriver.monthsAgo(1)), AppDriver.text(bill, R.id.tvdata));
        assertEquals("1个未结算账单", AppDriver.text(bill, R.id.tv_settle));
        for (int ago = 1; ago <= 2; ago++) {
            JSONObject info = AppDriver.post("getBillInformation", new JSONObject().put("user_id", user.getUser_id())
                    .put("token", user.getToken()).put("month", String.format("%tY%<tm", AppDriver.monthsAgo(ago))));
            // confirm_status is "1" for last month and "0" for two months back, showing the
            // earlier bill stayed unconfirmed.
            assertEquals(ago == 1 ? "1" : "0", info.getJSONObject("result").getString("confirm_status"));
        }
    }
}
