/*
 * Drives the phone binding step of third-party login, launched with an openid as "account" and
 * type "2". One test walks the input checks in order, phone first and then code, and then submits
 * a wrong SMS code. That code must toast a failure and start no activity. The other test binds a
 * phone that has no account, which must lead to RegAgreementActivity.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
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

/** The phone binding screen of third-party login, opened as LoginUserActivity opens it for an unbound QQ account. */
@RunWith(RobolectricTestRunner.class)
public class ThirdBingActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    private Activity bind(String openid) {
        return AppDriver.launch(ThirdBingActivity.class,
                new Intent().putExtra("account", openid).putExtra("type", "2"));
    }

    @Test
    public void refusalsAndWrongCode() throws Exception {
        AppDriver.register("13610000101", "abc123");
        Activity bind = bind("qq-t1bind01");

        // With an empty phone, both the code button and confirm reject first. With a phone but no
        // code, confirm asks for the code.
        AppDriver.tap(bind.findViewById(R.id.tv_code));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(bind.findViewById(R.id.btn_ok));
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        AppDriver.type(bind, R.id.et_phone, "13610000101");
        AppDriver.tap(bind.findViewById(R.id.btn_ok));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        AppDriver.tap(bind.findViewById(R.id.tv_code));
        AppDriver.run(1000);
        // The code button must be disabled after a send. The code itself is read from what the
        // backend logged for that mobile.
        assertEquals(false, bind.findViewById(R.id.tv_code).isEnabled());
        String code = AppDriver.server().lastSmsCode("13610000101");
        // Typing whichever of two fixed codes differs from the sent one guarantees a mismatch
        // without depending on the sent value.
        AppDriver.type(bind, R.id.et_pass, code.equals("000000") ? "111111" : "000000");
        AppDriver.tap(bind.findViewById(R.id.btn_ok));
        AppDriver.run(1000);

        assertEquals("绑定失败", ShadowToast.getTextOfLatestToast());
        // A null next started activity shows that the failed bind navigates nowhere.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void unregisteredPhoneOpensAgreement() throws Exception {
        Activity bind = bind("qq-t1bind02");
        AppDriver.type(bind, R.id.et_phone, "13610000102");
        AppDriver.tap(bind.findViewById(R.id.tv_code));
        AppDriver.run(1000);
        AppDriver.type(bind, R.id.et_pass, AppDriver.server().lastSmsCode("13610000102"));

        AppDriver.tap(bind.findViewById(R.id.btn_ok));
        AppDriver.run(1000);

        assertEquals(RegAgreementActivity.class, AppDriver.next().getClass());
    }
}
