/*
 * Drives the login screen through four paths. Password sign-in leads to the dashboard, and each
 * refusal is checked. The push-origin variant lands on MainActivity instead. A WeChat login first
 * binds a phone with an SMS code on ThirdBingActivity and, on a second try, logs in directly. The
 * assertions read shared state: Constants.userBean, the saved UserInfo preference and
 * AppDriver.nextScreen().
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.SharedPreferencesUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Phone + password and WeChat/QQ/Weibo (binding a phone on ThirdBing), from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginUserActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        // Screens of earlier tests are never destroyed and would still answer the events posted here.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // defaultInstance is private, so it is opened by reflection and set to null; the next
        // EventBus.getDefault() then builds a new bus with no old subscribers.
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private Activity login(Intent intent) {
        return AppDriver.launch(LoginUserActivity.class, intent);
    }

    /**
     * Fills both fields, taps login and runs 1000 so the reply toast is present when the caller
     * reads it.
     */
    private void signIn(Activity login, String phone, String pwd) throws Exception {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pass)).setText(pwd);
        AppDriver.tap(login.findViewById(R.id.btn_login));
        AppDriver.run(1000);
    }

    @Test
    public void passwordLoginSavesUserAndOpensDashboard() throws Exception {
        AppDriver.register("13610000001", "abc123");
        Activity login = login(new Intent());

        signIn(login, "13610000001", "abc123");

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13610000001", Constants.userBean.getMobile());
        // The saved UserInfo string must contain the logged-in user's token.
        assertEquals(true, SharedPreferencesUtils.getInstance().get("UserInfo").contains(Constants.userBean.getToken()));
        assertEquals(StatisticsActivity.class.getName(), AppDriver.nextScreen());
    }

    @Test
    public void loginFromPushOpensMain() throws Exception {
        AppDriver.register("13610000002", "abc123");
        // The extra from=push changes the screen opened after login.
        Activity login = login(new Intent().putExtra("from", "push"));

        signIn(login, "13610000002", "abc123");

        assertEquals(MainActivity.class.getName(), AppDriver.nextScreen());
    }

    @Test
    public void passwordLoginRefusals() throws Exception {
        AppDriver.register("13610000003", "abc123");
        Activity login = login(new Intent());

        // Refusals in order: a 7-digit phone, an empty password, an unregistered phone and a wrong
        // password.
        signIn(login, "1361000", "abc123");
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        signIn(login, "13610000003", "");
        assertEquals("请输入有效密码", ShadowToast.getTextOfLatestToast());
        signIn(login, "13610000004", "abc123");
        assertEquals("该手机号未注册，请先注册", ShadowToast.getTextOfLatestToast());
        signIn(login, "13610000003", "abc124");
        assertEquals("手机号或者密码不正确", ShadowToast.getTextOfLatestToast());
        // No refusal set a user or opened another screen.
        assertNull(Constants.userBean);
        assertNull(AppDriver.nextScreen());
    }

    @Test
    public void weChatLoginBindsPhoneOnceThenLogsIn() throws Exception {
        // Fixing ANDROID_ID fixes the third-party account handed to the bind screen; the assertion
        // below expects it after a wx- prefix.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "t1wechat01");
        AppDriver.register("13610000005", "abc123");
        Activity login = login(new Intent());

        AppDriver.tap(login.findViewById(R.id.tv_chat));
        AppDriver.run(1000);
        Activity bind = AppDriver.next();
        assertEquals(ThirdBingActivity.class, bind.getClass());
        assertEquals("wx-t1wechat01", bind.getIntent().getStringExtra("account"));
        // The WeChat path passes type "1" to the bind screen.
        assertEquals("1", bind.getIntent().getStringExtra("type"));

        ((EditText) bind.findViewById(R.id.et_phone)).setText("13610000005");
        AppDriver.tap(bind.findViewById(R.id.tv_code));
        AppDriver.run(1000);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_pass)).setText(AppDriver.server().lastSmsCode("13610000005"));
        AppDriver.tap(bind.findViewById(R.id.btn_ok));
        AppDriver.run(1000);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13610000005", Constants.userBean.getMobile());
        assertEquals(StatisticsActivity.class.getName(), AppDriver.nextScreen());

        // Clearing the user starts over. The same ANDROID_ID now leads straight to a login of the
        // bound phone, with the dashboard next and no bind screen.
        Constants.userBean = null;
        login = login(new Intent());
        AppDriver.tap(login.findViewById(R.id.tv_chat));
        AppDriver.run(1000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13610000005", Constants.userBean.getMobile());
        assertEquals(StatisticsActivity.class.getName(), AppDriver.nextScreen());
    }
}
