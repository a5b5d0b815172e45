/*
 * One test covers the invite screen end to end. First a second worker registers through server
 * posts using the first worker's invite code. ShareActivity must then show that code and build the
 * link from the worker.baseurl property. The link page is fetched and must contain the code.
 * WeChat sharing is tried with no package and then with a package named com.tencent.mm. Finally
 * the statistics screen must count and list the invited worker.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;

import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The invite link and its sharing, and the workers who signed up with my code. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void sharesInviteLinkAndListsInvitedWorkers() throws Exception {
        UserBean user = AppDriver.worker("13670000101");
        String code = user.getInvite_code();
        // sendSMS answers with verify_no. register needs it, together with the code the server
        // recorded for that phone.
        JSONObject sms = AppDriver.post("sendSMS", new JSONObject().put("mobile", "13670000102").put("type", "1"));
        AppDriver.post("register", new JSONObject().put("mobile", "13670000102").put("user_pwd", "abc123")
                .put("user_name", "李师傅").put("verify_no", sms.getString("verify_no"))
                .put("code", AppDriver.server().lastSmsCode("13670000102")).put("service_type", "1")
                .put("service_area", "110105").put("present_place", "110105").put("address", "2号")
                .put("invite_code", code));

        ShareActivity share = (ShareActivity) AppDriver.launch(ShareActivity.class, new Intent());
        assertEquals(code, ((TextView) share.findViewById(R.id.textview_code)).getText().toString());
        assertEquals(System.getProperty("worker.baseurl") + "bsmjm/share/index.html?invitcode=" + code, share.url);
        // Opens the real URL, so a server must answer at worker.baseurl. The "\A" delimiter makes
        // next() return the whole page.
        try (Scanner page = new Scanner(new URL(share.url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains(code));
        }
        AppDriver.click(share.findViewById(R.id.ll_weixin));
        // With no WeChat package installed, sharing only shows this toast; the leading space is
        // part of its text.
        assertEquals(" 没有安装应用微信", ShadowToast.getTextOfLatestToast());
        // a package named as WeChat: the OpenSDK hands it the link and each button's scene
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering the package in the shadow package manager is what lets the share go ahead.
        shadowOf(share.getPackageManager()).installPackage(wechat);
        // The scene starts at 0 for ll_weixin and is 1 for ll_pengyouquan. Each click consumes one
        // started intent, and its extras carry the link and the scene.
        int scene = 0;
        for (int button : new int[]{R.id.ll_weixin, R.id.ll_pengyouquan}) {
            AppDriver.click(share.findViewById(button));
            Bundle sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getExtras();
            assertEquals(share.url, sent.getString("_wxwebpageobject_webpageUrl"));
            assertEquals(scene++, sent.getInt("_wxapi_sendmessagetowx_req_scene"));
        }

        AppDriver.click(share.findViewById(R.id.img_set));
        Activity statistic = AppDriver.next();
        assertTrue(statistic instanceof ShareStatisticActivity);
        AppDriver.run(1000);
        // The count is "1", the single worker registered with this code above.
        assertEquals("1", ((TextView) statistic.findViewById(R.id.textview_count)).getText().toString());
        RecyclerView list = statistic.findViewById(R.id.recycler_share_list);
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its rows. Without
        // this, getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("李师傅", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13670000102", ((TextView) row.findViewById(R.id.tv_photo)).getText().toString());
    }
}
