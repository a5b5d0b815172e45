/*
 * Tests the dashboard StatisticsActivity. It covers the counts and brands for the default
 * province, the banner page and the two navigation buttons, and a province taken from location. It
 * also checks that picking a province in ProvinceActivity reloads brands and counts. Expected
 * counts are fetched by posting getOrderNum for the same province code, so no numbers are
 * hard-coded. dashboard() launches the screen and gives it 1500 ms to load.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.sys.Constants;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dashboard and change the dashboard's province through ProvinceActivity. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    private Activity dashboard() throws Exception {
        Activity dashboard = AppDriver.launch(StatisticsActivity.class, new Intent());
        AppDriver.run(1500);
        return dashboard;
    }

    /**
     * Posts getOrderNum with the worker's id, token and a province code, and returns the "result"
     * object with total, lamp and bathroom.
     */
    private JSONObject orderNum(UserBean user, String province) throws Exception {
        return AppDriver.post("getOrderNum", new JSONObject().put("user_id", user.getUser_id())
                .put("token", user.getToken()).put("province", province)).getJSONObject("result");
    }

    @Test
    public void dashboardShowsCountsBrandsAndBannerPage() throws Exception {
        UserBean user = AppDriver.worker("13620000001");
        Activity dashboard = dashboard();

        // No location permission: the default province stays, and its data is loaded.
        assertEquals("北京", AppDriver.text(dashboard, R.id.tv_city));
        // "110000" is the code whose counts must match the default 北京 display. Lamp and bathroom
        // are shown with a "单" suffix.
        JSONObject counts = orderNum(user, "110000");
        assertEquals(counts.getString("total"), AppDriver.text(dashboard, R.id.tv_total));
        assertEquals(counts.getString("lamp") + "单", AppDriver.text(dashboard, R.id.tv_lamp));
        assertEquals(counts.getString("bathroom") + "单", AppDriver.text(dashboard, R.id.tv_bathroom));
        List<String> texts = AppDriver.texts(dashboard);
        // The default province lists these three brands but not 木匠家居, which appears here only for
        // 上海市 and 广东省.
        assertTrue(texts.containsAll(Arrays.asList("明光照明", "星辉照明", "清泉卫浴")));
        assertFalse(texts.contains("木匠家居"));

        // The banner's ViewPager is found by recursive search, and its first page is clicked.
        ViewPager pager = firstPager(dashboard.findViewById(R.id.banner));
        pager.getChildAt(0).performClick();
        Activity page = AppDriver.next();
        assertTrue(page instanceof SystemSetActivity);
        assertEquals("新师傅入驻福利", AppDriver.text(page, R.id.tv_title));
        // The banner page's content is loaded into the WebView as data with a base URL.
        assertEquals("<p>新注册师傅完成首单即可获得平台补助。</p>",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);

        dashboard.findViewById(R.id.tv_Instructions).performClick();
        assertTrue(AppDriver.next() instanceof InstructionsActivity);
        dashboard.findViewById(R.id.btn_task).performClick();
        assertTrue(AppDriver.next() instanceof MainActivity);
        // Opening the task list finishes the dashboard.
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void locatedProvinceIsShown() throws Exception {
        AppDriver.worker("13620000002");
        AppDriver.locatedAt(31.23, 121.47);
        // What AMapLocationUtils keeps from the geocoder (Robolectric's geocoder answers nothing).
        Constants.defaultProvince = "上海市";

        Activity dashboard = dashboard();

        assertEquals("上海市", AppDriver.text(dashboard, R.id.tv_city));
        assertTrue(AppDriver.texts(dashboard).contains("木匠家居"));
        assertFalse(AppDriver.texts(dashboard).contains("清泉卫浴"));
        // Constants is static, so the province set above is cleared for the next test.
        Constants.defaultProvince = "";
    }

    @Test
    public void chosenProvinceReloadsBrandsAndCounts() throws Exception {
        UserBean user = AppDriver.worker("13620000003");
        Activity dashboard = dashboard();

        dashboard.findViewById(R.id.tv_city).performClick();
        Activity provinces = AppDriver.next();
        assertTrue(provinces instanceof ProvinceActivity);
        AppDriver.run(200);
        RecyclerView list = provinces.findViewById(R.id.recyclerView);
        View row = null;
        // Looks for the 广东省 row among the laid-out children, where the last match wins. If the row
        // is not found, row stays null and the click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if ("广东省".equals(((TextView) child.findViewById(R.id.tv_name)).getText().toString())) {
                row = child;
            }
        }
        // Choosing a province finishes ProvinceActivity and returns it to the dashboard.
        row.findViewById(R.id.tv_add).performClick();
        AppDriver.run(1000);

        assertTrue(provinces.isFinishing());
        assertEquals("广东省", AppDriver.text(dashboard, R.id.tv_city));
        List<String> texts = AppDriver.texts(dashboard);
        assertTrue(texts.containsAll(Arrays.asList("明光照明", "星辉照明", "木匠家居")));
        assertFalse(texts.contains("清泉卫浴"));
        // "440000" is the code whose total must match after choosing 广东省.
        assertEquals(orderNum(user, "440000").getString("total"), AppDriver.text(dashboard, R.id.tv_total));
    }

    /**
     * Searches depth-first in child order and returns the first ViewPager, or null if the tree has
     * none.
     */
    private static ViewPager firstPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = firstPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
