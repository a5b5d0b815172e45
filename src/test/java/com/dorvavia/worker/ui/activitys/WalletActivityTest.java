/*
 * Checks that WalletActivity shows the balance of a worker who has a paid recharge and passes that
 * amount on to the recharge and cash screens. It also checks that each of the wallet's other
 * entries opens its screen. Every child screen is started from the same wallet instance, and
 * AppDriver.next() returns the screen each click started.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet overview and the screens it opens with their amounts. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void showsBalanceAndPassesItOnToRechargeAndCash() throws Exception {
        UserBean user = AppDriver.worker("13650000001");
        // A recharge of 120 is posted and then marked paid, so the server balance is 120 before
        // the wallet loads. Amounts are shown with two decimals, so 120 becomes 120.00.
        AppDriver.post("recharge", new JSONObject().put("user_id", user.getUser_id()).put("token", user.getToken())
                .put("money", "120").put("type", "1").put("remark", ""));
        AppDriver.paid(user);

        Activity wallet = AppDriver.launch(WalletActivity.class, new Intent());
        AppDriver.run(1000);
        assertEquals("120.00", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        // The recharged money shows only in tv_balance; the wallet's tv_cash stays 0.00.
        assertEquals("0.00", ((TextView) wallet.findViewById(R.id.tv_cash)).getText().toString());

        wallet.findViewById(R.id.tv_recharge).performClick();
        Activity recharge = AppDriver.next();
        assertTrue(recharge instanceof RechargeActivity);
        assertEquals("120.00", ((TextView) recharge.findViewById(R.id.tv_balance)).getText().toString());

        wallet.findViewById(R.id.tv_to_cash).performClick();
        Activity cash = AppDriver.next();
        assertTrue(cash instanceof CashActivity);
        // On the cash screen the label quotes the wallet balance, 120.00, as the amount that can
        // be withdrawn.
        assertEquals("提现金额（可提金额¥120.00)", ((TextView) cash.findViewById(R.id.tv_cash)).getText().toString());

        wallet.findViewById(R.id.tv_pay_password).performClick();
        AppDriver.run(500);
        Activity password = AppDriver.next();
        // For this fresh worker the pay-password entry opens titled for setting a withdrawal
        // password.
        assertEquals("设置提现密码", ((TextView) password.findViewById(R.id.tv_title)).getText().toString());

        wallet.findViewById(R.id.tv_account).performClick();
        Activity accounts = AppDriver.next();
        assertEquals("账户管理", ((TextView) accounts.findViewById(R.id.tv_title)).getText().toString());

        // The last three entries are checked by screen class only.
        wallet.findViewById(R.id.tv_trade).performClick();
        assertTrue(AppDriver.next() instanceof TradeActivity);
        wallet.findViewById(R.id.tv_acount).performClick();
        assertTrue(AppDriver.next() instanceof AcountActivity);
        wallet.findViewById(R.id.tv_settle).performClick();
        assertTrue(AppDriver.next() instanceof SettleActivity);
    }
}
