/*
 * Walks the phone-change flow, in which UserVerifyActivity is opened twice from SetActivity's
 * rl_bing. The first instance confirms the current number with an SMS code and then finishes. A
 * second instance then binds the new number. Codes are read back from the fake server with
 * lastSmsCode. The happy path checks that the new number logs in with password abc123, shows
 * masked on the password-change screen and is stored in the saved UserInfo. The failure path
 * covers an empty code, a wrong code, an empty number and a number already registered to another
 * account.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change the bound phone: verify the current number, then bind the new one. */
@RunWith(RobolectricTestRunner.class)
public class UserVerifyActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** Settings → 43 {form=Verify_bing}, code sent to the current number and entered. */
    private static Activity verified(String mobile) throws Exception {
        Activity set = AppDriver.launch(SetActivity.class, new Intent());
        set.findViewById(R.id.rl_bing).performClick();
        Activity verify = AppDriver.next();
        assertTrue(verify instanceof UserVerifyActivity);
        assertEquals("身份验证", AppDriver.text(verify, R.id.tv_title));
        // The current number is shown masked: the first three digits, four stars, then everything
        // from index 7. An 11-digit number thus keeps its first three and last four digits.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), AppDriver.text(verify, R.id.et_phone));
        assertEquals("验证码已发送", AppDriver.toastAfter(verify.findViewById(R.id.tv_code)));
        // The code is looked up on the fake server for this number, so tv_code must have sent one
        // just before.
        AppDriver.type(verify, R.id.et_pass, AppDriver.server().lastSmsCode(mobile));
        // The toast after confirming is not checked. Only the verify screen finishing and a second
        // UserVerifyActivity opening in bind mode matter here.
        AppDriver.toastAfter(verify.findViewById(R.id.btn_ok));
        assertTrue(verify.isFinishing());
        Activity bind = AppDriver.next();
        assertTrue(bind instanceof UserVerifyActivity);
        assertEquals("绑定账号", AppDriver.text(bind, R.id.tv_title));
        assertEquals("完成绑定", AppDriver.text(bind, R.id.btn_ok));
        return bind;
    }

    @Test
    public void newNumberBoundAfterVerifyingOld() throws Exception {
        AppDriver.worker("13620000061");
        Activity bind = verified("13620000061");

        AppDriver.type(bind, R.id.et_phone, "13620000062");
        assertEquals("验证码已发送", AppDriver.toastAfter(bind.findViewById(R.id.tv_code)));
        AppDriver.type(bind, R.id.et_pass, AppDriver.server().lastSmsCode("13620000062"));

        assertEquals("账户绑定手机号成功", AppDriver.toastAfter(bind.findViewById(R.id.btn_ok)));
        assertTrue(bind.isFinishing());
        // Status 0 from a login with the new number and the account's password abc123 shows that
        // the existing account was rebound.
        assertEquals("0", AppDriver.post("login", new JSONObject().put("mobile", "13620000062").put("user_pwd", "abc123")).getString("status"));
        Activity change = AppDriver.openFrom(SetActivity.class, R.id.rl_pass_change);
        assertEquals("136****0062", AppDriver.text(change, R.id.et_phone));
        // The saved UserInfo JSON must carry the new number, so the change is kept in local
        // storage too.
        assertTrue(SharedPreferencesUtils.getInstance().get("UserInfo").contains("13620000062"));
    }

    @Test
    public void wrongCodeOrTakenNumberRefused() throws Exception {
        AppDriver.worker("13620000063");
        Activity set = AppDriver.launch(SetActivity.class, new Intent());
        set.findViewById(R.id.rl_bing).performClick();
        Activity verify = AppDriver.next();
        // With no code typed, confirming is refused with the enter-code toast.
        assertEquals("请输入验证码", AppDriver.toastAfter(verify.findViewById(R.id.btn_ok)));
        AppDriver.toastAfter(verify.findViewById(R.id.tv_code));
        String code = AppDriver.server().lastSmsCode("13620000063");
        // Picks a six-digit code that cannot match the one sent: 222222 if the sent code happens
        // to be 111111, otherwise 111111.
        AppDriver.type(verify, R.id.et_pass, code.equals("111111") ? "222222" : "111111");
        assertEquals("验证失败", AppDriver.toastAfter(verify.findViewById(R.id.btn_ok)));
        // A failed check keeps the screen open; it is finished by hand so the second half starts
        // without it.
        assertFalse(verify.isFinishing());
        verify.finish();

        // After a reset, one worker owns the account being changed, and a separately registered
        // number serves as one already taken.
        AppDriver.reset();
        AppDriver.worker("13620000065");
        AppDriver.register("13620000064", "abc123");
        Activity bind = verified("13620000065");
        // With the phone field still empty, both sending a code and confirming ask for a valid
        // number.
        assertEquals("请输入正确手机号码", AppDriver.toastAfter(bind.findViewById(R.id.tv_code)));
        assertEquals("请输入正确手机号码", AppDriver.toastAfter(bind.findViewById(R.id.btn_ok)));
        AppDriver.type(bind, R.id.et_phone, "13620000064");
        AppDriver.toastAfter(bind.findViewById(R.id.tv_code));
        AppDriver.type(bind, R.id.et_pass, AppDriver.server().lastSmsCode("13620000064"));
        // The code for the taken number is genuine, so the refusal comes only from that number
        // belonging to another account. No further screen opens after it.
        assertEquals("当前手机号已经绑定到其他账户上，请重新输入手机号", AppDriver.toastAfter(bind.findViewById(R.id.btn_ok)));
        assertFalse(bind.isFinishing());
        assertNull(AppDriver.next());
    }
}
