/*
 * Tests the trade records screen, which holds an income page (AccountInfoListFragment) and a
 * withdrawal page (CashListFragment) that ll_cash switches to. Each test seeds the backend through
 * AppDriver calls: recharges, marking them paid, and where needed an account and a withdrawal. It
 * then opens the screen and reads rows through the list helper, which finds the fragment and lays
 * its RecyclerView out. The last two tests cover paging: 25 recharges span a first page of 20 rows
 * and a second of 5, and a failed second page must leave a retry row that reloads it.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvavia.backend.BackendServer;
import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.ui.fragment.AccountInfoListFragment;
import com.dorvavia.worker.ui.fragment.CashListFragment;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/** Income and withdrawal records, and a withdrawal's detail (BalanceDetailActivity). */
@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest {

    /**
     * Assigned afresh at the start of each test after the reset.
     */
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** The list of the page fragment of that class, laid out so its rows exist. */
    private static RecyclerView list(Activity screen, Class<? extends Fragment> page) {
        // The manager may hold other fragments, so the page is matched by class. Calling the
        // helper again after a scroll or load lays the list out anew, so rows for newly reached
        // positions exist.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return AppDriver.laidOut((RecyclerView) f.getView().findViewById(R.id.recycler_list));
            }
        }
        // A missing page fails the test with the fragment's name rather than a null pointer.
        throw new AssertionError("no " + page.getSimpleName());
    }

    @Test
    public void listsIncomeAndWithdrawalsAndOpensWithdrawalDetail() throws Exception {
        user = AppDriver.worker("13670000001");
        AppDriver.call(user, "recharge", new JSONObject().put("money", "300").put("type", "1").put("remark", ""));
        AppDriver.paid(user);
        // This account supplies the holder name and account number that the withdrawal detail
        // shows later.
        AppDriver.call(user, "addAccount", new JSONObject().put("account_num", "ali@example.com").put("account_type", "1")
                .put("account_name", "王五").put("account_tel", "13670009999"));
        // pay_type "1" paired with the added account is the channel whose row and detail read
        // 支付宝提现.
        AppDriver.call(user, "toCash", new JSONObject().put("cash", "50").put("pay_type", "1").put("card_number", "ali@example.com"));

        Activity wallet = AppDriver.launch(WalletActivity.class, new Intent());
        AppDriver.run(500);
        AppDriver.click(wallet.findViewById(R.id.tv_trade));
        Activity trade = AppDriver.next();
        AppDriver.run(1000);

        View income = list(trade, AccountInfoListFragment.class).getChildAt(0);
        // Amounts are shown with two decimals and a currency sign, so a recharge of "300" reads
        // ¥300.00.
        assertEquals("¥300.00", AppDriver.text(income, R.id.tv_money));
        assertEquals("充值", AppDriver.text(income, R.id.tv_type));

        AppDriver.click(trade.findViewById(R.id.ll_cash));
        // Switching to the withdrawal tab swaps the indicators: view_cash becomes visible and
        // view_enter gone.
        assertEquals(View.VISIBLE, trade.findViewById(R.id.view_cash).getVisibility());
        assertEquals(View.GONE, trade.findViewById(R.id.view_enter).getVisibility());
        RecyclerView cash = list(trade, CashListFragment.class);
        assertEquals(1, cash.getAdapter().getItemCount());
        View withdrawal = cash.getChildAt(0);
        assertEquals("¥50.00", AppDriver.text(withdrawal, R.id.tv_money));
        assertEquals("支付宝提现", AppDriver.text(withdrawal, R.id.tv_type));
        assertEquals("提现审核中", AppDriver.text(withdrawal, R.id.tv_state));

        AppDriver.click(withdrawal.findViewById(R.id.rl_rootView));
        Activity detail = AppDriver.next();
        // The detail must show amount, channel, holder and account from the withdrawal, with
        // llStatus visible while its state reads 提现审核中.
        assertTrue(detail instanceof BalanceDetailActivity);
        AppDriver.run(1000);
        assertEquals("¥50.00", ((TextView) detail.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("支付宝提现", ((TextView) detail.findViewById(R.id.tvType)).getText().toString());
        assertEquals("王五", ((TextView) detail.findViewById(R.id.tvAccountName2)).getText().toString());
        assertEquals("ali@example.com", ((TextView) detail.findViewById(R.id.tvAccount2)).getText().toString());
        assertEquals("提现审核中", ((TextView) detail.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llStatus).getVisibility());
    }

    @Test
    public void withdrawalOfAnotherChannelOpensNoDetail() throws Exception {
        user = AppDriver.worker("13670000002");
        AppDriver.call(user, "recharge", new JSONObject().put("money", "100").put("type", "1").put("remark", ""));
        AppDriver.paid(user);
        // pay_type "3" gives a row labelled only 提现, and clicking that row must start no activity.
        AppDriver.call(user, "toCash", new JSONObject().put("cash", "20").put("pay_type", "3").put("card_number", "6222"));

        Activity trade = AppDriver.launch(TradeActivity.class, new Intent());
        AppDriver.run(1000);
        AppDriver.click(trade.findViewById(R.id.ll_cash));
        View withdrawal = list(trade, CashListFragment.class).getChildAt(0);
        assertEquals("提现", AppDriver.text(withdrawal, R.id.tv_type));

        AppDriver.click(withdrawal.findViewById(R.id.rl_rootView));
        assertNull(AppDriver.next());
    }

    @Test
    public void incomeListLoadsTheNextPageAtItsEnd() throws Exception {
        user = AppDriver.worker("13670000003");
        // Amounts 1 to 25 make each row identifiable. The list is newest first, so row 0 reads
        // ¥25.00 and, once both pages load, position 24 reads ¥1.00.
        for (int i = 1; i <= 25; i++) {
            AppDriver.call(user, "recharge", new JSONObject().put("money", String.valueOf(i)).put("type", "1").put("remark", ""));
        }
        AppDriver.paid(user);
        Activity trade = AppDriver.launch(TradeActivity.class, new Intent());
        AppDriver.run(1000);
        RecyclerView income = list(trade, AccountInfoListFragment.class);
        assertEquals("¥25.00", AppDriver.text(income.getChildAt(0), R.id.tv_money));

        // scrolling to the end of the first 20 asks for the next page
        income.scrollToPosition(20);
        // Laying out again binds the rows near position 20. Running afterwards lets the second
        // page arrive before the scroll to position 24.
        income = list(trade, AccountInfoListFragment.class);
        AppDriver.run(1000);
        income.scrollToPosition(24);
        income = list(trade, AccountInfoListFragment.class);
        View last = income.getLayoutManager().findViewByPosition(24);
        assertEquals("¥1.00", AppDriver.text(last, R.id.tv_money));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void incomeListKeepsItsRowsWhenTheNextPageFails() throws Exception {
        user = AppDriver.worker("13670000004");
        for (int i = 1; i <= 25; i++) {
            AppDriver.call(user, "recharge", new JSONObject().put("money", String.valueOf(i)).put("type", "1").put("remark", ""));
        }
        AppDriver.paid(user);
        // The stock getAccountInfoList handler is pulled from BackendServer's private routes map
        // by reflection, so the replacement can delegate to it.
        Field routes = BackendServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        final BackendServer.Handler trades = ((Map<String, BackendServer.Handler>) routes.get(AppDriver.server())).get("getAccountInfoList");
        // A one-element array acts as a flag that the anonymous handler reads and the test flips
        // later, since a captured local cannot be reassigned.
        final boolean[] down = {true};
        AppDriver.server().route("getAccountInfoList", new BackendServer.Handler() {
            @Override
            public JsonObject handle(BackendServer.Req req) throws Exception {
                // While the flag is set, any request for page 2 or later gets status "2", and page
                // 1 still reaches the stock handler.
                return down[0] && req.num("page", 1) > 1 ? BackendServer.status("2") : trades.handle(req);
            }
        });
        Activity trade = AppDriver.launch(TradeActivity.class, new Intent());
        AppDriver.run(1000);
        RecyclerView income = list(trade, AccountInfoListFragment.class);

        income.scrollToPosition(20);
        income = list(trade, AccountInfoListFragment.class);
        AppDriver.run(1000);
        income = list(trade, AccountInfoListFragment.class);
        // the first 20 rows and the load-more row
        assertEquals(21, income.getAdapter().getItemCount());
        View more = income.getLayoutManager().findViewByPosition(20);
        assertEquals(View.VISIBLE, more.findViewById(R.id.load_more_load_fail_view).getVisibility());
        // Newest first, position 19 is the 20th row of 25 recharges, so its amount is 25 - 19 = 6,
        // shown as ¥6.00.
        assertEquals("¥6.00", AppDriver.text(income.getLayoutManager().findViewByPosition(19), R.id.tv_money));

        down[0] = false;
        // With the flag cleared, clicking the failure row retries the second page. After the
        // reload, position 24 must hold ¥1.00 as in the plain paging test.
        more.performClick();
        list(trade, AccountInfoListFragment.class);
        AppDriver.run(1000);
        income.scrollToPosition(24);
        income = list(trade, AccountInfoListFragment.class);
        assertEquals("¥1.00", AppDriver.text(income.getLayoutManager().findViewByPosition(24), R.id.tv_money));
    }
}
