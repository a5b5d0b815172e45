/*
 * Tests the password reset reached from the login screen's forget link. submit types the code and
 * password, clears earlier toasts, taps OK and waits for a toast, so each call returns the message
 * of that tap. login posts straight to the backend and returns its status: "0" when the pair is
 * accepted and "1" when it is refused, as the assertions use it. The refusal test walks the local
 * checks first and then the checks that need a sent code.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Resetting a forgotten password, reached from the login screen, the code filled in from the SMS. */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    private String submit(Activity forget, String code, String pwd) throws Exception {
        AppDriver.type(forget, R.id.et_code, code);
        AppDriver.type(forget, R.id.et_pass, pwd);
        // Clearing first keeps a toast from an earlier submit from being returned as this one.
        ShadowToast.reset();
        AppDriver.tap(forget.findViewById(R.id.btn_ok));
        return AppDriver.waitForToast();
    }

    private String login(String mobile, String pwd) throws Exception {
        return AppDriver.post("login", new JSONObject().put("mobile", mobile).put("user_pwd", pwd)).getString("status");
    }

    @Test
    public void resetPasswordWithSmsCode() throws Exception {
        AppDriver.register("13610000301", "abc123");
        Activity forget = AppDriver.openFrom(LoginUserActivity.class, R.id.tv_forget);
        assertEquals(ForgetActivity.class, forget.getClass());

        AppDriver.type(forget, R.id.et_phone, "13610000301");
        AppDriver.tap(forget.findViewById(R.id.tv_code));
        AppDriver.run(1000);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        String code = AppDriver.server().lastSmsCode("13610000301");
        // Delivers an SMS that carries the server's code; the screen copies it into et_code, as
        // the next assertion checks.
        AppDriver.sms("【蓝骏马安装】您的验证码为" + code);
        assertEquals(code, AppDriver.text(forget, R.id.et_code));
        assertEquals("密码重置成功", submit(forget, code, "new456"));
        assertTrue(forget.isFinishing());
        // The new password logs in and the old one is refused.
        assertEquals("0", login("13610000301", "new456"));
        assertEquals("1", login("13610000301", "abc123"));
    }

    @Test
    public void refusalsWrongCodeAndUnknownPhone() throws Exception {
        AppDriver.register("13610000302", "abc123");
        Activity forget = AppDriver.openFrom(LoginUserActivity.class, R.id.tv_forget);

        AppDriver.type(forget, R.id.et_phone, "1361000");
        AppDriver.tap(forget.findViewById(R.id.tv_code));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        // The 7-digit phone is refused both when a code is requested and on submit.
        assertEquals("请输入正确手机号码", submit(forget, "123456", "new456"));
        AppDriver.type(forget, R.id.et_phone, "13610000302");
        assertEquals("请输入验证码", submit(forget, "", "new456"));
        // The phone is valid but no code has been requested yet, so any code is refused.
        assertEquals("请重新发送验证码", submit(forget, "123456", "new456"));

        AppDriver.tap(forget.findViewById(R.id.tv_code));
        AppDriver.run(1000);
        // After a code is sent, the send button stays disabled.
        assertEquals(false, forget.findViewById(R.id.tv_code).isEnabled());
        String code = AppDriver.server().lastSmsCode("13610000302");
        assertEquals("请输入新密码", submit(forget, code, ""));
        assertEquals("密码长度必须6-12位", submit(forget, code, "12345"));
        assertEquals("密码长度必须6-12位", submit(forget, code, "1234567890123"));
        // Picks a six-digit code that is certain to differ from the real one.
        assertEquals("短信验证码错误", submit(forget, code.equals("000000") ? "111111" : "000000", "new456"));
        // None of the refused submits changed the password.
        assertEquals("0", login("13610000302", "abc123"));

        AppDriver.type(forget, R.id.et_phone, "13610000303");
        AppDriver.tap(forget.findViewById(R.id.tv_code));
        AppDriver.run(1000);
        // A phone with no account still receives a code, but the reset is refused.
        assertEquals("该手机号未注册", submit(forget, AppDriver.server().lastSmsCode("13610000303"), "new456"));
    }
}
