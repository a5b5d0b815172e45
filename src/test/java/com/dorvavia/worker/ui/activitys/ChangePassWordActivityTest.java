/*
 * Tests changing the login password from the settings screen. An SMS code is requested and typed
 * in along with the new password twice, and the change is confirmed by logging in with the new
 * password on the backend. A second test walks the checks in the order the screen applies them and
 * shows that a wrong code is refused. The last test feeds incoming SMS texts through AppDriver.sms
 * and checks which of them fill the code field.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change login password with an SMS code and the code filled in from an SMS. */
@RunWith(RobolectricTestRunner.class)
public class ChangePassWordActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    private static Activity fromSettings() throws Exception {
        Activity set = AppDriver.launch(SetActivity.class, new Intent());
        set.findViewById(R.id.rl_pass_change).performClick();
        Activity screen = AppDriver.next();
        assertTrue(screen instanceof ChangePassWordActivity);
        return screen;
    }

    @Test
    public void newPasswordSetWithCode() throws Exception {
        AppDriver.worker("13620000051");
        Activity screen = fromSettings();
        // The phone number is shown with its middle four digits masked.
        assertEquals("136****0051", ((TextView) screen.findViewById(R.id.et_phone)).getText().toString());

        // Requesting a code disables tv_code, and the test server keeps the code it sent, which
        // lastSmsCode reads back.
        screen.findViewById(R.id.tv_code).performClick();
        AppDriver.run(500);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.tv_code).isEnabled());
        AppDriver.type(screen, R.id.et_pass, AppDriver.server().lastSmsCode("13620000051"));
        // et_old_pass and et_new_pass take the new password and its repeat, and the two must
        // match.
        AppDriver.type(screen, R.id.et_old_pass, "new456");
        AppDriver.type(screen, R.id.et_new_pass, "new456");

        assertEquals("密码设置成功", AppDriver.toastAfter(screen.findViewById(R.id.btn_ok)));
        assertTrue(screen.isFinishing());
        // A login status of 0 with the new password shows the change reached the backend.
        assertEquals("0", AppDriver.post("login", new JSONObject().put("mobile", "13620000051").put("user_pwd", "new456")).getString("status"));
    }

    @Test
    public void checksInOrderAndRefusesWrongCode() throws Exception {
        AppDriver.worker("13620000052");
        Activity screen = fromSettings();

        // Checks run in this order: the code, then the new password, then its repeat (with the
        // same message), then that both entries match, then a length of 6 to 12.
        assertEquals("请输入验证码", AppDriver.toastAfter(screen.findViewById(R.id.btn_ok)));
        AppDriver.type(screen, R.id.et_pass, "000000");
        assertEquals("请输入新密码", AppDriver.toastAfter(screen.findViewById(R.id.btn_ok)));
        AppDriver.type(screen, R.id.et_old_pass, "abc1234");
        assertEquals("请输入新密码", AppDriver.toastAfter(screen.findViewById(R.id.btn_ok)));
        AppDriver.type(screen, R.id.et_new_pass, "abc1235");
        assertEquals("请确认两次输入密码是否一致", AppDriver.toastAfter(screen.findViewById(R.id.btn_ok)));
        AppDriver.type(screen, R.id.et_old_pass, "abc12");
        AppDriver.type(screen, R.id.et_new_pass, "abc12");
        // Five characters is below the range and thirteen is above it, and both give the same
        // length message.
        assertEquals("密码长度必须6-12位", AppDriver.toastAfter(screen.findViewById(R.id.btn_ok)));
        AppDriver.type(screen, R.id.et_old_pass, "abc1234567890");
        AppDriver.type(screen, R.id.et_new_pass, "abc1234567890");
        assertEquals("密码长度必须6-12位", AppDriver.toastAfter(screen.findViewById(R.id.btn_ok)));

        screen.findViewById(R.id.tv_code).performClick();
        AppDriver.run(500);
        String code = AppDriver.server().lastSmsCode("13620000052");
        // Chooses a code certain to differ from the one sent, so the backend rejects it.
        AppDriver.type(screen, R.id.et_pass, code.equals("111111") ? "222222" : "111111");
        AppDriver.type(screen, R.id.et_old_pass, "abc123456");
        AppDriver.type(screen, R.id.et_new_pass, "abc123456");
        assertEquals("密码设置失败", AppDriver.toastAfter(screen.findViewById(R.id.btn_ok)));
        // A rejected code leaves the screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void smsCodeFillsTheCodeField() throws Exception {
        AppDriver.worker("13620000053");
        Activity screen = fromSettings();
        EditText code = screen.findViewById(R.id.et_pass);

        // A text with the app's own signature fills the field with the six-digit code. The longer
        // order number later in the same text is not taken.
        AppDriver.sms("【蓝骏马安装】验证码123456，订单20240101，请勿泄露");
        assertEquals("123456", code.getText().toString());
        // A four-digit code is also accepted, and it replaces the earlier one.
        AppDriver.sms("【蓝骏马安装】您的验证码为4321。");
        assertEquals("4321", code.getText().toString());
        // A text signed by another app is ignored, so the field keeps 4321.
        AppDriver.sms("【其他应用】验证码654321");
        assertEquals("4321", code.getText().toString());
    }
}
