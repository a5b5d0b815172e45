/*
 * Tests the SMS-code login screen opened from LoginUserActivity's quick-login button. sendCode and
 * submit fill one field, tap, and run 1000 ms. The valid code is read back from the server's
 * lastSmsCode for the phone. The tests cover a successful login to StatisticsActivity, each input
 * refusal, a wrong code, and an unregistered phone, which is sent to RegAgreementActivity.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.sys.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Quick login with an SMS code, reached from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SpeedLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /**
     * Enters the phone and taps the code button, then waits for the server's answer.
     */
    private void sendCode(Activity speed, String phone) throws Exception {
        ((EditText) speed.findViewById(R.id.et_phone)).setText(phone);
        AppDriver.tap(speed.findViewById(R.id.tv_code));
        AppDriver.run(1000);
    }

    /**
     * Enters the code and taps confirm, then waits for the login response.
     */
    private void submit(Activity speed, String code) throws Exception {
        ((EditText) speed.findViewById(R.id.et_pass)).setText(code);
        AppDriver.tap(speed.findViewById(R.id.btn_ok));
        AppDriver.run(1000);
    }

    @Test
    public void codeLoginOpensDashboard() throws Exception {
        // The account exists with a password, but only the SMS code is used to log in.
        AppDriver.register("13610000201", "abc123");
        Activity speed = AppDriver.openFrom(LoginUserActivity.class, R.id.btn_speed_login);
        assertEquals(SpeedLoginActivity.class, speed.getClass());

        sendCode(speed, "13610000201");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        submit(speed, AppDriver.server().lastSmsCode("13610000201"));

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13610000201", Constants.userBean.getMobile());
        assertEquals(StatisticsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusalsWrongCodeAndUnknownPhone() throws Exception {
        AppDriver.register("13610000202", "abc123");
        Activity speed = AppDriver.openFrom(LoginUserActivity.class, R.id.btn_speed_login);

        // With the phone empty, the refusal toast appears at once, with no run needed.
        AppDriver.tap(speed.findViewById(R.id.tv_code));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        // Submitting without a phone gives the same phone toast before the code is looked at.
        submit(speed, "123456");
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        sendCode(speed, "13610000202");
        // Once a code has been sent, the code button is disabled.
        assertEquals(false, speed.findViewById(R.id.tv_code).isEnabled());
        submit(speed, "");
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        String code = AppDriver.server().lastSmsCode("13610000202");
        // Picks a code sure to differ from the one sent: "111111" if the real code is "000000",
        // otherwise "000000".
        submit(speed, code.equals("000000") ? "111111" : "000000");
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Constants.userBean);

        // A phone nobody registered: the right code answers without a user.
        speed = AppDriver.openFrom(LoginUserActivity.class, R.id.btn_speed_login);
        // The phone has no account, so the right code leads to registration and sets no user.
        sendCode(speed, "13610000203");
        submit(speed, AppDriver.server().lastSmsCode("13610000203"));
        assertEquals(RegAgreementActivity.class, AppDriver.next().getClass());
        assertNull(Constants.userBean);
    }
}
