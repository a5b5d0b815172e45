package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.events.AreaEvent;
import com.dorvavia.worker.events.ProductEvent;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.sys.Constants;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J43 (edit service profile), reached from UserInfoSet's rl_fu; the picks come back as the child screens post them. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoServiceActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        enableClicks();
    }

    /** ButterKnife ignores clicks until a posted runnable re-enables them; an earlier test may have left it pending. */
    private static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private Activity open() throws Exception {
        Activity set = AppDriver.launch(UserInfoSetActivity.class, new Intent());
        set.findViewById(R.id.rl_fu).performClick();
        Activity service = AppDriver.next();
        assertTrue(service instanceof UserInfoServiceActivity);
        AppDriver.run(1000);
        return service;
    }

    private static JSONObject serverUser(UserBean u) throws Exception {
        return AppDriver.post("getUserInfoByToken", new JSONObject().put("token", u.getToken())).getJSONObject("result");
    }

    @Test
    public void mainProductAndAreaAreSaved() throws Exception {
        UserBean u = AppDriver.worker("13640000501");
        Activity service = open();

        service.findViewById(R.id.img_back).performClick();
        assertEquals("请选择主服务", ShadowToast.getTextOfLatestToast());

        // as ServiceMainActivity posts it on tv_ok
        EventBus.getDefault().post(new ProductEvent("11#1101,1102", "2", "", "", "灯具", ""));
        AppDriver.run(1000);
        JSONObject user = serverUser(u);
        assertEquals("11", user.getString("product_type"));
        assertEquals("1101,1102", user.getString("third_product_type"));
        assertEquals("2", user.getString("year"));
        assertEquals("11", Constants.userBean.getProduct_type());

        // as ServiceAddressAtivity posts it
        EventBus.getDefault().post(new AreaEvent("110105,110108@310104", "北京市-北京市,上海市-上海市"));
        AppDriver.run(1000);
        assertEquals("110105,110108@310104", serverUser(u).getString("area"));
        assertEquals("110105,110108@310104", Constants.userBean.getArea());
        assertEquals("11", serverUser(u).getString("product_type"));

        ShadowToast.reset();
        AppDriver.run(100);
        service.findViewById(R.id.img_back).performClick();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productNeedsAServiceKind() throws Exception {
        AppDriver.worker("13640000502");
        Constants.userBean.setService_type("");
        Activity service = open();

        service.findViewById(R.id.tv_service_main).performClick();
        assertEquals("请选择服务种类", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        AppDriver.run(100);
        service.findViewById(R.id.tv_service_second).performClick();
        assertEquals("请选择服务种类", ShadowToast.getTextOfLatestToast());
    }
}
