/*
 * Drives UserInfoServiceActivity in Robolectric through AppDriver. The screen is opened from
 * UserInfoSetActivity's rl_fu row. A ProductEvent posted on the default EventBus stands in for the
 * product screen's pick, and the area screen is confirmed unchanged. After each step the fake
 * server's user record and Constants.userBean are compared. Each test starts from
 * AppDriver.reset(), and the second test blanks the service type before the screen opens.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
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

/** Edit service profile, reached from UserInfoSet's rl_fu; the picks come back as the child screens post them. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoServiceActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        AppDriver.enableClicks();
    }

    /**
     * Opens the service screen from the rl_fu row and fails unless that click lands on
     * UserInfoServiceActivity. It then runs 1000 ms of posted work so the screen has settled
     * before a test clicks it.
     */
    private Activity open() throws Exception {
        Activity service = AppDriver.openFrom(UserInfoSetActivity.class, R.id.rl_fu);
        assertTrue(service instanceof UserInfoServiceActivity);
        AppDriver.run(1000);
        return service;
    }

    @Test
    public void mainProductAndAreaAreSaved() throws Exception {
        UserBean u = AppDriver.worker("13640000501");
        Activity service = open();

        // Going back before any main service is picked is refused with the choose-main-service
        // toast.
        service.findViewById(R.id.img_back).performClick();
        assertEquals("请选择主服务", ShadowToast.getTextOfLatestToast());

        // as ServiceMainActivity posts it on tv_ok
        EventBus.getDefault().post(new ProductEvent("11#1101,1102", "2", "", "", "灯具", ""));
        // The event's first field packs the main type before '#' and the comma-joined sub-types
        // after it. So "11#1101,1102" is saved as product_type 11 and third_product_type
        // 1101,1102, and year takes the second field, 2.
        AppDriver.run(1000);
        JSONObject user = AppDriver.serverUser(u);
        assertEquals("11", user.getString("product_type"));
        assertEquals("1101,1102", user.getString("third_product_type"));
        assertEquals("2", user.getString("year"));
        assertEquals("11", Constants.userBean.getProduct_type());

        // the worker's areas, 朝阳区 and 海淀区, confirmed as they are on the area screen
        AppDriver.tap(service.findViewById(R.id.tv_service_address));
        // The area screen opens with the worker's stored areas, so confirming it unchanged saves
        // them as one comma-joined code string on the server and in Constants.userBean.
        Activity area = AppDriver.next();
        AppDriver.ok(area);
        assertTrue(area.isFinishing());
        AppDriver.run(1000);
        assertEquals("110105,110108", AppDriver.serverUser(u).getString("area"));
        assertEquals("110105,110108", Constants.userBean.getArea());
        // Saving the area must leave the product type saved by the event untouched.
        assertEquals("11", AppDriver.serverUser(u).getString("product_type"));

        // The toast record is cleared and 100 ms run first, so the earlier refusal cannot satisfy
        // the null check; with a main service now set, going back raises no toast.
        ShadowToast.reset();
        AppDriver.run(100);
        service.findViewById(R.id.img_back).performClick();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productNeedsAServiceKind() throws Exception {
        AppDriver.worker("13640000502");
        // With the service type blank, both the main and the second product pickers must refuse
        // with the same choose-a-service-kind toast.
        Constants.userBean.setService_type("");
        Activity service = open();

        service.findViewById(R.id.tv_service_main).performClick();
        assertEquals("请选择服务种类", ShadowToast.getTextOfLatestToast());
        // Cleared between the two clicks so the second assertion sees only the second click's
        // toast.
        ShadowToast.reset();
        AppDriver.run(100);
        service.findViewById(R.id.tv_service_second).performClick();
        assertEquals("请选择服务种类", ShadowToast.getTextOfLatestToast());
    }
}
