package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.content.Intent;
import android.widget.EditText;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J05's binding screen, opened as LoginUserActivity opens it for an unbound QQ account. */
@RunWith(RobolectricTestRunner.class)
public class ThirdBingActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** Clicks, then lets the main looper run what the click posted (ButterKnife re-enables clicks so). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity bind(String openid) {
        return AppDriver.launch(ThirdBingActivity.class,
                new Intent().putExtra("account", openid).putExtra("type", "2"));
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void refusalsAndWrongCode() throws Exception {
        AppDriver.register("13610000101", "abc123");
        Activity bind = bind("qq-t1bind01");

        tap(bind.findViewById(R.id.tv_code));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        tap(bind.findViewById(R.id.btn_ok));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_phone, "13610000101");
        tap(bind.findViewById(R.id.btn_ok));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        tap(bind.findViewById(R.id.tv_code));
        AppDriver.run(1000);
        assertEquals(false, bind.findViewById(R.id.tv_code).isEnabled());
        String code = AppDriver.server().lastSmsCode("13610000101");
        type(bind, R.id.et_pass, code.equals("000000") ? "111111" : "000000");
        tap(bind.findViewById(R.id.btn_ok));
        AppDriver.run(1000);

        assertEquals("绑定失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unregisteredPhoneOpensAgreement() throws Exception {
        Activity bind = bind("qq-t1bind02");
        type(bind, R.id.et_phone, "13610000102");
        tap(bind.findViewById(R.id.tv_code));
        AppDriver.run(1000);
        type(bind, R.id.et_pass, AppDriver.server().lastSmsCode("13610000102"));

        tap(bind.findViewById(R.id.btn_ok));
        AppDriver.run(1000);

        assertEquals(RegAgreementActivity.class, AppDriver.next().getClass());
    }
}
