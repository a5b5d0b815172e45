/*
 * Covers withdrawing from the wallet. The flow is: choosing an account from the account list in
 * pick mode, entering the pay password in six single-digit boxes, confirming on the result screen,
 * and the limits on the cash field. richWorker builds the backend state through AppDriver calls: a
 * recharge of 300 marked as paid, one Alipay account, and a pay password set with an SMS code.
 * setUp clears Constants.myAccountList and the stored AccountBean preference, which are shared
 * between tests, so the test that expects no chosen account starts without one. Outcomes are read
 * from the backend, as the withdrawal list and the wallet balance.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.SharedPreferencesUtils;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing to an account (confirmed on CashResult) and the account list's pick mode, from CashActivity. */
@RunWith(RobolectricTestRunner.class)
public class CashActivityTest {

    /**
     * The worker of the running test, set by richWorker or directly, and used for the backend
     * checks.
     */
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        Constants.myAccountList = new ArrayList<>();
        SharedPreferencesUtils.getInstance().put("AccountBean", "");
    }

    /** A worker with 300 in the wallet, an Alipay account and the pay password 123456. */
    private void richWorker(String mobile) throws Exception {
        user = AppDriver.worker(mobile);
        // Recharges 300 and marks it paid through AppDriver, which gives the 300.00 balance the
        // tests start from.
        AppDriver.call(user, "recharge", new JSONObject().put("money", "300").put("type", "1").put("remark", ""));
        AppDriver.paid(user);
        AppDriver.call(user, "addAccount", new JSONObject().put("account_num", "ali@example.com").put("account_type", "1")
                .put("account_name", "王五").put("account_tel", "13650009999"));
        // The pay password needs an SMS code of type 14. Its verify_no is sent together with the
        // code the test server last sent to this number.
        JSONObject sms = AppDriver.post("sendSMS", new JSONObject().put("mobile", mobile).put("type", "14"));
        AppDriver.call(user, "setPassword", new JSONObject().put("pay_password", "123456").put("verify_no", sms.getString("verify_no"))
                .put("code", AppDriver.server().lastSmsCode(mobile)));
    }

    /** The cash screen as the wallet opens it, with the wallet beneath it. */
    private Activity cashScreen() throws Exception {
        Activity wallet = AppDriver.launch(WalletActivity.class, new Intent());
        // Lets the wallet load before tv_to_cash is tapped, and leaves the wallet under the cash
        // screen.
        AppDriver.run(1000);
        AppDriver.click(wallet.findViewById(R.id.tv_to_cash));
        return AppDriver.next();
    }

    private static void typePassword(Dialog dialog, String password) throws Exception {
        // Puts one character in each box, so the password can be at most six characters long. A
        // shorter one leaves the remaining boxes empty, and the dialog rejects that when
        // positiveButton is pressed.
        int[] boxes = {R.id.et_code1, R.id.et_code2, R.id.et_code3, R.id.et_code4, R.id.et_code5, R.id.et_code6};
        for (int i = 0; i < password.length(); i++) {
            ((EditText) dialog.findViewById(boxes[i])).setText(password.substring(i, i + 1));
        }
        AppDriver.click(dialog.findViewById(R.id.positiveButton));
    }

    private static void clickRow(Activity screen, int index) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycler_account_list);
        // Without measure and layout the list has no children, and getChildAt would find no row to
        // click.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        AppDriver.click(list.getChildAt(index).findViewById(R.id.rl_rootView));
    }

    @Test
    public void withdrawsToPickedAccount() throws Exception {
        richWorker("13650000011");
        Activity cash = cashScreen();
        ((EditText) cash.findViewById(R.id.et_cash)).setText("50");

        // Opened from the cash screen, the account list is in pick mode: tapping a row hands the
        // account back and finishes the list.
        AppDriver.click(cash.findViewById(R.id.ll_cash_accunt));
        Activity accounts = AppDriver.next();
        AppDriver.run(1000);
        clickRow(accounts, 0);
        assertTrue(accounts.isFinishing());
        assertEquals("王五", ((TextView) cash.findViewById(R.id.tv_account_name)).getText().toString());

        AppDriver.click(cash.findViewById(R.id.btn_cash));
        // A correct password in the dialog is confirmed by a toast, and then the result screen
        // opens.
        typePassword(ShadowDialog.getLatestDialog(), "123456");
        AppDriver.run(1000);
        assertEquals("提现密码验证成功", ShadowToast.getTextOfLatestToast());
        Activity result = AppDriver.next();
        assertTrue(result instanceof CashResultActivity);
        // The result screen's button asks for the transfer to be confirmed, and the withdrawal
        // shows on the backend only after it is tapped.
        assertEquals("确认转出", AppDriver.text(result, R.id.btn_exit));

        AppDriver.click(result.findViewById(R.id.btn_exit));
        AppDriver.run(1000);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        // Confirming closes both the result screen and the cash screen beneath it.
        assertTrue(cash.isFinishing());
        JSONObject withdrawal = AppDriver.call(user, "getToCashList", new JSONObject().put("page", 1).put("limit", 20))
                .getJSONArray("result").getJSONObject(0);
        assertEquals("50.00", withdrawal.getString("money"));
        assertEquals("支付宝提现", withdrawal.getString("type"));
        // 300 minus the 50 withdrawn leaves 250.00.
        assertEquals("250.00", AppDriver.call(user, "getWalletMoney", new JSONObject()).getJSONObject("result").getString("balance"));
    }

    @Test
    public void doubleTapOnConfirmWithdrawsOnce() throws Exception {
        richWorker("13650000014");
        Activity cash = cashScreen();
        ((EditText) cash.findViewById(R.id.et_cash)).setText("50");
        AppDriver.click(cash.findViewById(R.id.ll_cash_accunt));
        Activity accounts = AppDriver.next();
        AppDriver.run(1000);
        clickRow(accounts, 0);
        AppDriver.click(cash.findViewById(R.id.btn_cash));
        typePassword(ShadowDialog.getLatestDialog(), "123456");
        AppDriver.run(1000);
        Activity result = AppDriver.next();

        // Two taps in a row must still lead to a single withdrawal, so the balance drops by 50
        // only once.
        AppDriver.click(result.findViewById(R.id.btn_exit));
        AppDriver.click(result.findViewById(R.id.btn_exit));
        AppDriver.run(1000);

        assertEquals("250.00", AppDriver.call(user, "getWalletMoney", new JSONObject()).getJSONObject("result").getString("balance"));
    }

    @Test
    public void checksAmountAccountAndPassword() throws Exception {
        richWorker("13650000012");
        Activity cash = cashScreen();
        EditText amount = cash.findViewById(R.id.et_cash);

        AppDriver.click(cash.findViewById(R.id.btn_cash));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        // tvCashAll fills in the whole balance, 300.00.
        AppDriver.click(cash.findViewById(R.id.tvCashAll));
        assertEquals("300.00", amount.getText().toString());
        AppDriver.click(cash.findViewById(R.id.btn_cash));
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());

        AppDriver.click(cash.findViewById(R.id.ll_cash_accunt));
        Activity accounts = AppDriver.next();
        AppDriver.run(1000);
        clickRow(accounts, 0);
        AppDriver.click(cash.findViewById(R.id.btn_cash));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Three digits fill only three of the six boxes, so the dialog asks for the password
        // again.
        typePassword(dialog, "123");
        assertEquals("请输入提现密码", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The dialog is dismissed, so the next tap on btn_cash opens a fresh one for the
        // wrong-password attempt.
        dialog.dismiss();
        AppDriver.click(cash.findViewById(R.id.btn_cash));
        typePassword(ShadowDialog.getLatestDialog(), "654321");
        AppDriver.run(1000);
        assertEquals("提现密码验证失败", ShadowToast.getTextOfLatestToast());
        // A wrong password starts no further screen.
        assertEquals(null, AppDriver.next());
    }

    @Test
    public void overFiveThousandShowsTheLimitDialog() throws Exception {
        user = AppDriver.worker("13650000013");
        // Launched directly with 8000.00 in the cash extra, which is above the limit for a single
        // withdrawal.
        Activity cash = AppDriver.launch(CashActivity.class, new Intent().putExtra("cash", "8000.00"));

        AppDriver.click(cash.findViewById(R.id.tvCashAll));

        // Cash-all caps the amount at 5000 and shows the limit dialog instead of filling in 8000.
        assertEquals("5000", ((EditText) cash.findViewById(R.id.et_cash)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void digitTypedBeforeTheAmountStaysWithinTheBalance() throws Exception {
        user = AppDriver.worker("13650000014");
        Activity cash = AppDriver.launch(CashActivity.class, new Intent().putExtra("cash", "300.00"));
        EditText amount = (EditText) cash.findViewById(R.id.et_cash);
        amount.setText("29");

        // Inserting 9 at the front would give 929, which is more than the 300 balance, so the
        // field keeps 29.
        amount.getText().insert(0, "9");

        assertEquals("29", amount.getText().toString());
    }
}
