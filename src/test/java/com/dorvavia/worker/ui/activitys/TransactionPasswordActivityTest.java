/*
 * Drives the withdrawal password screen, whose mode comes from the "from" extra. From 0 it sets a
 * password with an SMS code, and from 1 it checks the old password before opening a set screen.
 * When a password already exists, the wallet opens a protection screen that leads to a reset.
 * Digits are typed one per EditText inside act_zhifubao_IPLayout. Each result is confirmed on the
 * backend through judgePayPassword, where these tests expect status "0" for the new password.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Setting the withdrawal password with an SMS code, resetting it through the protection page, checking the old one. */
@RunWith(RobolectricTestRunner.class)
public class TransactionPasswordActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    private static void typePassword(Activity screen, String password) {
        // Each character goes into the box at its own index. A shorter string leaves the later
        // boxes untouched, which is how "246" gives an incomplete entry.
        ViewGroup boxes = screen.findViewById(R.id.act_zhifubao_IPLayout);
        for (int i = 0; i < password.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(password.substring(i, i + 1));
        }
    }

    private static String judge(UserBean user, String password) throws Exception {
        // Posts straight to the backend with the user's id and token, bypassing the UI, and
        // returns the raw status string.
        return AppDriver.post("judgePayPassword", new JSONObject().put("user_id", user.getUser_id())
                .put("token", user.getToken()).put("pay_password", password)).getString("status");
    }

    @Test
    public void setsPasswordWithSmsCode() throws Exception {
        UserBean user = AppDriver.worker("13650000041");
        Activity screen = AppDriver.launch(TransactionPasswordActivity.class, new Intent().putExtra("from", 0));
        AppDriver.click(screen.findViewById(R.id.btn_transaction));
        // On submit, a missing code is reported first, then an incomplete password. Only a full
        // entry reaches the backend, which then rejects the deliberately wrong code.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        AppDriver.click(screen.findViewById(R.id.tv_code));
        AppDriver.run(500);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        String code = AppDriver.server().lastSmsCode("13650000041");
        ((EditText) screen.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        typePassword(screen, "246");
        AppDriver.click(screen.findViewById(R.id.btn_transaction));
        assertEquals("请设置提现密码", ShadowToast.getTextOfLatestToast());
        typePassword(screen, "246810");
        AppDriver.click(screen.findViewById(R.id.btn_transaction));
        AppDriver.run(500);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        AppDriver.click(screen.findViewById(R.id.btn_transaction));
        AppDriver.run(500);
        assertEquals("设置提现密码成功", ShadowToast.getTextOfLatestToast());
        // On success the screen finishes, and the backend must accept 246810.
        assertTrue(screen.isFinishing());
        assertEquals("0", judge(user, "246810"));
    }

    /** A worker whose withdrawal password 135790 is set on the backend. */
    private static UserBean withPassword(String mobile) throws Exception {
        UserBean user = AppDriver.worker(mobile);
        JSONObject sms = AppDriver.post("sendSMS", new JSONObject().put("mobile", mobile).put("type", "14"));
        // The verify_no returned by sendSMS and the code the backend logged for the mobile are
        // passed together, so the password is set without any screen.
        AppDriver.post("setPassword", new JSONObject().put("user_id", user.getUser_id()).put("token", user.getToken())
                .put("pay_password", "135790").put("verify_no", sms.getString("verify_no"))
                .put("code", AppDriver.server().lastSmsCode(mobile)));
        return user;
    }

    @Test
    public void walletOpensProtectionOnceSetAndResetsThroughIt() throws Exception {
        UserBean user = withPassword("13650000043");
        Activity wallet = AppDriver.launch(WalletActivity.class, new Intent());
        AppDriver.tap(wallet.findViewById(R.id.tv_pay_password));
        AppDriver.run(500);
        Activity protection = AppDriver.next();
        // With a password set, the wallet's pay-password entry must open a screen titled 提现密码保护,
        // whose button leads to the reset screen.
        assertEquals("提现密码保护", AppDriver.text(protection, R.id.tv_title));

        AppDriver.click(protection.findViewById(R.id.btn_transaction));
        Activity reset = AppDriver.next();
        assertEquals("请设置新提现密码", AppDriver.text(reset, R.id.tv_code_title));
        AppDriver.click(reset.findViewById(R.id.tv_code));
        AppDriver.run(500);
        AppDriver.type(reset, R.id.et_code, AppDriver.server().lastSmsCode("13650000043"));
        typePassword(reset, "975310");
        AppDriver.click(reset.findViewById(R.id.btn_transaction));
        AppDriver.run(500);
        assertEquals("设置提现密码成功", ShadowToast.getTextOfLatestToast());
        // The reset uses the real sent code, and the backend must then accept 975310.
        assertEquals("0", judge(user, "975310"));
    }

    @Test
    public void verifiesOldPasswordBeforeSettingNew() throws Exception {
        withPassword("13650000042");
        AppDriver.launch(WalletActivity.class, new Intent());
        // The wallet is launched first, and this screen with from=1 is launched directly after it.
        Activity screen = AppDriver.launch(TransactionPasswordActivity.class, new Intent().putExtra("from", 1));

        typePassword(screen, "111111");
        AppDriver.click(screen.findViewById(R.id.btn_transaction));
        // Polls up to 50 times at 200 each, stopping at the first toast, rather than waiting a
        // single fixed time.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppDriver.run(200);
        }
        assertEquals("提现密码验证失败", ShadowToast.getTextOfLatestToast());

        typePassword(screen, "135790");
        AppDriver.click(screen.findViewById(R.id.btn_transaction));
        AppDriver.run(500);
        Activity next = AppDriver.next();
        // A correct old password finishes this screen and opens another
        // TransactionPasswordActivity titled for a new password.
        assertTrue(next instanceof TransactionPasswordActivity);
        assertEquals("请设置新提现密码", ((TextView) next.findViewById(R.id.tv_code_title)).getText().toString());
        assertTrue(screen.isFinishing());
    }
}
