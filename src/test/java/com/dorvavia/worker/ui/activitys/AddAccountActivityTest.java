/*
 * Drives the add-account screen under Robolectric and checks, after each save, the toast the
 * screen shows. Each test gets a worker from AppDriver.worker, fills the form step by step, and
 * then reads the stored accounts back over AppDriver.post, so the assertions reflect what the
 * backend kept rather than what the screen displays. The Alipay test submits the same account a
 * second time, to check that a duplicate is refused and that the list still holds a single entry.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding an Alipay or a WeChat withdrawal account. */
@RunWith(RobolectricTestRunner.class)
public class AddAccountActivityTest {

    @Before
    public void setUp() throws Exception {
        // Both tests read accounts(user).getJSONObject(0), so they rely on this reset leaving the
        // new worker with an empty account list.
        AppDriver.reset();
    }

    /**
     * Fetches the user's stored accounts straight from the backend with the user's id and token
     * and returns the result array. Index 0 is the only account each test has added.
     */
    private static JSONArray accounts(UserBean user) throws Exception {
        return AppDriver.post("getAccountList", new JSONObject().put("user_id", user.getUser_id())
                .put("token", user.getToken())).getJSONArray("result");
    }

    @Test
    public void addsAlipayAccountOnceWithChecks() throws Exception {
        UserBean user = AppDriver.worker("13650000031");
        Activity add = AppDriver.launch(AddAccountActivity.class, new Intent());
        AppDriver.click(add.findViewById(R.id.img_alipay));

        // Saving with every field empty shows the account-number toast first, before the name or
        // phone checks.
        AppDriver.click(add.findViewById(R.id.btn_save));
        assertEquals("请输入账号/卡号", ShadowToast.getTextOfLatestToast());
        // Each field is filled only after its own toast has been seen, which pins the validation
        // order: account, then name, then phone.
        AppDriver.type(add, R.id.et_account, "pay@example.com");
        AppDriver.click(add.findViewById(R.id.btn_save));
        assertEquals("请输入账户姓名", ShadowToast.getTextOfLatestToast());
        AppDriver.type(add, R.id.et_account_name, "钱七");
        AppDriver.click(add.findViewById(R.id.btn_save));
        assertEquals("请输入账户手机号", ShadowToast.getTextOfLatestToast());
        AppDriver.type(add, R.id.et_account_photo, "13650007777");

        AppDriver.click(add.findViewById(R.id.btn_save));
        // Lets the asynchronous save request finish before the toast and the finishing state are
        // read.
        AppDriver.run(1000);
        assertEquals("添加账户成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        JSONObject account = accounts(user).getJSONObject(0);
        assertEquals("支付宝", account.getString("account_type"));
        assertEquals("钱七", account.getString("account_name"));

        // A second screen with identical details: the backend must reject it as an existing
        // account, and the stored list must keep exactly one entry.
        Activity again = AppDriver.launch(AddAccountActivity.class, new Intent());
        AppDriver.click(again.findViewById(R.id.img_alipay));
        AppDriver.type(again, R.id.et_account, "pay@example.com");
        AppDriver.type(again, R.id.et_account_name, "钱七");
        AppDriver.type(again, R.id.et_account_photo, "13650007777");
        AppDriver.click(again.findViewById(R.id.btn_save));
        AppDriver.run(1000);
        assertEquals("添加账户失败:此用户已经存在了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, accounts(user).length());
    }

    @Test
    public void addsWechatAccountAfterAuthorising() throws Exception {
        UserBean user = AppDriver.worker("13650000032");
        Activity add = AppDriver.launch(AddAccountActivity.class, new Intent());

        // No payment option is tapped before this save, yet the screen asks for WeChat
        // authorisation first.
        AppDriver.click(add.findViewById(R.id.btn_save));
        assertEquals("请先授权微信", ShadowToast.getTextOfLatestToast());

        // Tapping the WeChat description starts authorisation, and after 200 ms the label reads as
        // authorised.
        AppDriver.click(add.findViewById(R.id.tvWeixinDesx));
        AppDriver.run(200);
        assertEquals("已授权", ((android.widget.TextView) add.findViewById(R.id.tvWeixinDesx)).getText().toString());
        AppDriver.click(add.findViewById(R.id.btn_save));
        AppDriver.run(1000);

        assertEquals("添加账户成功", ShadowToast.getTextOfLatestToast());
        JSONObject account = accounts(user).getJSONObject(0);
        assertEquals("微信", account.getString("account_type"));
        // The stored name is compared with whatever the screen wrote into et_account after
        // authorising, not with a fixed value.
        assertEquals(((EditText) add.findViewById(R.id.et_account)).getText().toString(), account.getString("account_name"));
    }
}
