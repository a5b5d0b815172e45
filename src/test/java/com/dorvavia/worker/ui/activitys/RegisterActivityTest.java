/*
 * Covers RegisterActivity's first step, opened from the login screen's tv_register. One path
 * requests a code, lets an incoming SMS fill it in, sets a password, ticks the agreement and hands
 * off to RegisterDeatilActivity. The intent carries mobile, user_pwd, code and a 32-character
 * verify_no from the code request. The other path checks the order in which submit refuses
 * incomplete input, and that asking for a code for a registered phone is refused.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registering, first step: phone, SMS code, password and the agreement box, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /**
     * Returns the latest toast without resetting first, so if the tap shows none the previous
     * toast comes back.
     */
    private String submit(Activity register) {
        AppDriver.tap(register.findViewById(R.id.tv_ok));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void codeAndPasswordLeadToDetails() throws Exception {
        Activity register = AppDriver.openFrom(LoginUserActivity.class, R.id.tv_register);
        assertEquals(RegisterActivity.class, register.getClass());
        AppDriver.type(register, R.id.et_phone, "13610000401");
        AppDriver.tap(register.findViewById(R.id.tv_code_re));
        AppDriver.run(1000);
        assertEquals("验证码已经发送", ShadowToast.getTextOfLatestToast());
        // After a code is sent, tv_code_re is disabled; the refused case below shows it enabled
        // again.
        assertEquals(false, register.findViewById(R.id.tv_code_re).isEnabled());

        String code = AppDriver.server().lastSmsCode("13610000401");
        // The simulated SMS starts with the app name in 【】 and ends with the code; the screen
        // extracts the code from it and fills et_code itself.
        AppDriver.sms("【" + register.getString(R.string.app_name) + "】您的验证码为" + code);
        assertEquals(code, AppDriver.text(register, R.id.et_code));
        AppDriver.type(register, R.id.et_pass, "abc123");
        AppDriver.tap(register.findViewById(R.id.img_agree));
        AppDriver.tap(register.findViewById(R.id.tv_ok));

        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterDeatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("13610000401", detail.getStringExtra("mobile"));
        assertEquals("abc123", detail.getStringExtra("user_pwd"));
        assertEquals(code, detail.getStringExtra("code"));
        assertEquals(32, detail.getStringExtra("verify_no").length());
    }

    @Test
    public void refusalsInOrderAndRegisteredPhone() throws Exception {
        // Registering this phone first makes the server refuse a code request for it later in the
        // test.
        AppDriver.register("13610000402", "abc123");
        Activity register = AppDriver.openFrom(LoginUserActivity.class, R.id.tv_register);

        // The code button checks only the phone. Submit checks the agreement box before the phone,
        // so the first submit asks for the agreement even though the phone is empty.
        AppDriver.tap(register.findViewById(R.id.tv_code_re));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("请确认云帆服务注册协议", submit(register));
        AppDriver.tap(register.findViewById(R.id.img_agree));
        assertEquals("请输入手机号", submit(register));
        AppDriver.type(register, R.id.et_phone, "13610000402");
        assertEquals("请输入验证码", submit(register));
        AppDriver.type(register, R.id.et_code, "123456");
        // A typed code with no code requested is refused with 请重新发送验证码 rather than being sent to
        // the server.
        assertEquals("请重新发送验证码", submit(register));

        AppDriver.tap(register.findViewById(R.id.tv_code_re));
        AppDriver.run(1000);
        assertEquals("手机号已注册", ShadowToast.getTextOfLatestToast());
        // After the registered-phone refusal, tv_code_re is enabled again so the user can retry.
        assertEquals(true, register.findViewById(R.id.tv_code_re).isEnabled());

        AppDriver.type(register, R.id.et_phone, "13610000403");
        AppDriver.tap(register.findViewById(R.id.tv_code_re));
        AppDriver.run(1000);
        assertEquals("请输入密码", submit(register));
        AppDriver.type(register, R.id.et_pass, "abc12");
        // 5 characters and 13 characters are both refused, while the 6-character "abc123" passes
        // in the other test.
        assertEquals("请设置6位以上,小于12位的密码", submit(register));
        AppDriver.type(register, R.id.et_pass, "abcdefghi1234");
        assertEquals("请设置6位以上,小于12位的密码", submit(register));
        // No screen was started by any of the refused submits.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
