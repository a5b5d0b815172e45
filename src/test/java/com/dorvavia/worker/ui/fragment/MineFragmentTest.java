/*
 * Robolectric tests of the My page (the fourth tab of MainActivity), opened by mineTab in the same
 * way as the messages tab. The first test recharges 100 and withdraws 30, then checks the name
 * line, order count, cash and certification label. It also checks that the label follows a
 * CertificationEvent posted after Constants.userBean changes, and that the tasks row opens
 * CalendroidActivity. The second test marks the account inactive and expects the share row to
 * answer with a toast.
 */
package com.dorvavia.worker.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.events.CertificationEvent;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.activitys.CalendroidActivity;
import com.dorvavia.worker.ui.activitys.MainActivity;
import com.dorvavia.worker.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My page summary, on the fourth tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        AppDriver.enableClicks();
    }

    private Activity mineTab() throws Exception {
        SharedPreferencesUtils.getInstance().put("isStartInterface", "FALSE");
        Activity main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.run(1000);
        main.findViewById(R.id.tab4).performClick();
        AppDriver.run(1000);
        return main;
    }

    @Test
    public void showsWorkerWalletAndCertification() throws Exception {
        UserBean u = AppDriver.worker("13640000201");
        // Each request body is a fresh copy of this object, because put changes the object it is
        // called on and the recharge fields would otherwise end up in the toCash request.
        JSONObject auth = new JSONObject().put("user_id", u.getUser_id()).put("token", u.getToken());
        AppDriver.post("recharge", new JSONObject(auth.toString()).put("money", "100").put("type", "1").put("remark", ""));
        AppDriver.paid(u);
        AppDriver.post("toCash", new JSONObject(auth.toString()).put("cash", "30").put("pay_type", "1").put("card_number", "a@b.cn"));

        Activity main = mineTab();

        // The name and the workman number are joined by exactly three spaces.
        assertEquals(u.getUser_name() + "   " + u.getWorkman_no(), AppDriver.text(main, R.id.tv_name));
        assertEquals("0单", AppDriver.text(main, R.id.tv_receipt));
        // The figure matches the 30 withdrawn rather than the 100 recharged, and it is shown with
        // two decimals.
        assertEquals("30.00元", AppDriver.text(main, R.id.tv_cash));
        assertEquals("未认证", AppDriver.text(main, R.id.tv_certification));

        // No time is advanced between the post and the check, so the fragment must re-read
        // Constants.userBean while the event is being posted.
        Constants.userBean.setAuth_status("1");
        EventBus.getDefault().post(new CertificationEvent());
        assertEquals("实名认证", AppDriver.text(main, R.id.tv_certification));

        main.findViewById(R.id.rl_tasks).performClick();
        assertTrue(AppDriver.next() instanceof CalendroidActivity);
    }

    @Test
    public void inactiveAccountCannotShare() throws Exception {
        AppDriver.worker("13640000202");
        // Set after worker() but before the tab opens, so the fragment already sees "0" when share
        // is tapped.
        Constants.userBean.setIs_active("0");
        Activity main = mineTab();

        main.findViewById(R.id.rl_share).performClick();

        assertEquals("该账号尚未激活", ShadowToast.getTextOfLatestToast());
    }
}
