/*
 * Walks RechargeActivity's refusals in order: no amount, an amount below 5, and no payment method
 * chosen. It also checks that the button label follows a typed or preset amount. After Alipay is
 * chosen and the button tapped, no toast appears and the wallet stays at 0.00 until AppDriver.paid
 * credits the user, which shows that only a payment changes the balance.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recharging the wallet with a preset or typed amount. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void presetAmountAwaitsPaymentAfterChecks() throws Exception {
        UserBean user = AppDriver.worker("13650000051");
        Activity screen = AppDriver.launch(RechargeActivity.class, new Intent().putExtra("balance", "0.00"));

        AppDriver.click(screen.findViewById(R.id.tv_recharge));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        EditText custom = screen.findViewById(R.id.et_custom);
        // Types "12.5" as real key events from the virtual keyboard map, so the field's text
        // listeners run as they would for typing; the button then reads 充值12.5元.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("12.5".toCharArray())) {
            custom.dispatchKeyEvent(key);
        }
        assertEquals("充值12.5元", ((TextView) screen.findViewById(R.id.tv_recharge)).getText().toString());
        // 3 is below the minimum of 5, so the tap is refused with the minimum-amount toast.
        custom.setText("3");
        AppDriver.click(screen.findViewById(R.id.tv_recharge));
        assertEquals("输入金额必须大于等于5", ShadowToast.getTextOfLatestToast());
        // The preset tv_money1 sets the amount to 500, overriding the typed value, as the label
        // shows.
        AppDriver.click(screen.findViewById(R.id.tv_money1));
        assertEquals("充值500元", ((TextView) screen.findViewById(R.id.tv_recharge)).getText().toString());
        AppDriver.click(screen.findViewById(R.id.tv_recharge));
        assertEquals("请选择充值方式", ShadowToast.getTextOfLatestToast());

        AppDriver.click(screen.findViewById(R.id.rl_alipay));
        // Resetting toasts lets assertNull prove that the recharge tap itself raises no toast.
        ShadowToast.reset();
        AppDriver.click(screen.findViewById(R.id.tv_recharge));
        AppDriver.run(500);

        // no payment is made: nothing is credited until a payment is (here by the test)
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", balance(user));
        AppDriver.paid(user);
        assertEquals("500.00", balance(user));
    }

    /**
     * Reads the wallet balance from the server's getWalletMoney answer, sent with the user's auth,
     * as the string shown with two decimals.
     */
    private static String balance(UserBean user) throws Exception {
        return AppDriver.post("getWalletMoney", AppDriver.auth(user)).getJSONObject("result").getString("balance");
    }
}
