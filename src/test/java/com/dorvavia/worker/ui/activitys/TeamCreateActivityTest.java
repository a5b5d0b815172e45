/*
 * Tests team creation from the hub. Create is tapped with fields missing to check each refusal
 * toast in order: service, product, captain, summary. Service and product are picked in popup
 * wheels, and the team is then sent and checked on the server and in the hub. A second test shows
 * that changing the service drops the chosen product. Popups are read from Robolectric's latest
 * popup window, and the product wheel is tapped at its centre with synthetic touch events.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Creating a team from the team hub, with the checks before it is sent. */
@RunWith(RobolectricTestRunner.class)
public class TeamCreateActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /**
     * Returns the content of the most recent popup window, which is the one the last click opened.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the row in the middle of the picker's wheel. */
    private static void tapWheelCentre(View wheel) {
        wheel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 1080, wheel.getMeasuredHeight());
        long t = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 540, y, 0));
    }

    /**
     * Taps create and checks the latest toast without a run, so the refusal must appear
     * synchronously.
     */
    private static void expect(Activity screen, String toast) throws Exception {
        AppDriver.click(screen.findViewById(R.id.tv_create));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createsTeamAfterChecksAndTheHubShowsIt() throws Exception {
        UserBean user = AppDriver.worker("13670000061");
        Activity hub = AppDriver.launch(TeamActivity.class, new Intent());
        AppDriver.run(500);
        hub.findViewById(R.id.tv_create).performClick();
        Activity create = AppDriver.next();
        AppDriver.run(1000);

        // With nothing filled in, the first refusal is about the service type.
        expect(create, "请选择服务种类");
        // The product picker also refuses until a service is chosen.
        AppDriver.click(create.findViewById(R.id.rl_goods_type));
        assertEquals("请选择服务种类", ShadowToast.getTextOfLatestToast());
        AppDriver.click(create.findViewById(R.id.rl_service_type));
        // Confirming without turning the wheel takes its first item, 安装.
        popup().findViewById(R.id.tv_confirm).performClick();
        assertEquals("安装", ((TextView) create.findViewById(R.id.tv_service_type)).getText().toString());
        expect(create, "请选择商品种类");
        AppDriver.click(create.findViewById(R.id.rl_goods_type));
        View products = popup();
        // The centre tap selects 窗帘晾衣杆 in the product wheel.
        tapWheelCentre(products.findViewById(R.id.id_sex));
        products.findViewById(R.id.tv_confirm).performClick();
        assertEquals("窗帘晾衣杆", ((TextView) create.findViewById(R.id.tv_goods_type)).getText().toString());
        expect(create, "请输入队长姓名");
        ((EditText) create.findViewById(R.id.et_captain)).setText("王队长");
        expect(create, "请输入队伍简介");
        ((EditText) create.findViewById(R.id.et_contect)).setText("专业窗帘安装");

        // With every field set, creation reaches the server. It toasts and finishes within the
        // 1000 ms run.
        AppDriver.click(create.findViewById(R.id.tv_create));
        AppDriver.run(1000);
        assertEquals("创建队伍成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        // The server's first team must carry the chosen service, product and summary.
        JSONObject team = AppDriver.post("getMyTeam", new JSONObject().put("user_id", user.getUser_id())
                .put("token", user.getToken()).put("page", 1).put("limit", 10)).getJSONArray("result").getJSONObject(0);
        assertEquals("安装", team.getString("service_type"));
        assertEquals("窗帘晾衣杆", team.getString("product_type"));
        assertEquals("专业窗帘安装", team.getString("summary"));
        // The hub must show the new team without being relaunched. It is laid out so its rows
        // exist.
        RecyclerView list = hub.findViewById(R.id.recycler_team_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("王队长的队伍", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void anotherServiceDropsTheChosenProducts() throws Exception {
        AppDriver.worker("13670000062");
        Activity hub = AppDriver.launch(TeamActivity.class, new Intent());
        AppDriver.run(500);
        hub.findViewById(R.id.tv_create).performClick();
        Activity create = AppDriver.next();
        AppDriver.run(1000);
        ((EditText) create.findViewById(R.id.et_captain)).setText("王队长");
        ((EditText) create.findViewById(R.id.et_contect)).setText("专业安装");
        AppDriver.click(create.findViewById(R.id.rl_service_type));
        popup().findViewById(R.id.tv_confirm).performClick();
        AppDriver.click(create.findViewById(R.id.rl_goods_type));
        View products = popup();
        tapWheelCentre(products.findViewById(R.id.id_sex));
        products.findViewById(R.id.tv_confirm).performClick();
        assertEquals("窗帘晾衣杆", ((TextView) create.findViewById(R.id.tv_goods_type)).getText().toString());

        AppDriver.click(create.findViewById(R.id.rl_service_type));
        View services = popup();
        ((WheelView) services.findViewById(R.id.id_sex)).setCurrentItem(1);
        services.findViewById(R.id.tv_confirm).performClick();
        assertEquals("维修", ((TextView) create.findViewById(R.id.tv_service_type)).getText().toString());
        // The product choice was dropped, so the product check refuses again even though captain
        // and summary are filled.
        expect(create, "请选择商品种类");
    }
}
