/*
 * Walks the service-area picker that RegisterDeatilActivity opens. Each child of layout_second_pro
 * is one row with a province picker, a city picker and district labels. AppDriver.ok confirms the
 * screen and returns the validation message it shows, so the assertions follow the checks in the
 * order they fire. The test fills rows in two provinces, hits the duplicate and province-limit
 * rules, saves, and reopens the screen to check that the saved value comes back.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The service areas, opened from the register details screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAddressAtivityTest {

    @Before
    public void setUp() throws Exception {
        // Only a reset is needed, because the detail screen is launched directly with the phone
        // number and password extras it reads.
        AppDriver.reset();
    }

    /**
     * Returns the row at index as a child of layout_second_pro. Index 0 is the first row, and rows
     * added with linearLayout_add follow it in order.
     */
    private static View row(Activity area, int index) {
        return ((ViewGroup) area.findViewById(R.id.layout_second_pro)).getChildAt(index);
    }

    @Test
    public void pickAreasInTwoProvincesAndReopen() throws Exception {
        Activity detail = AppDriver.launch(RegisterDeatilActivity.class, new Intent()
                .putExtra("mobile", "13610000901").putExtra("user_pwd", "abc123"));
        AppDriver.tap(detail.findViewById(R.id.tv_service_address));
        Activity area = AppDriver.next();
        assertEquals(ServiceAddressAtivity.class, area.getClass());

        // Each confirm reports the first check that fails: a row without a province, then without
        // a city, then without districts. Tapping the city before a province only shows a toast.
        assertEquals("请检查是否有些服务区域省份没有选择", AppDriver.ok(area));
        AppDriver.tap(row(area, 0).findViewById(R.id.tv_City));
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        AppDriver.pick(area, row(area, 0), R.id.tv_Province, 0);
        assertEquals("请检查省份“北京市”是否已经选择了服务城市", AppDriver.ok(area));
        AppDriver.pick(area, row(area, 0), R.id.tv_City, 0);
        assertEquals("请检查省份“北京市-北京市”是否选择了服务区", AppDriver.ok(area));
        // ll_all selects every district label of the row.
        AppDriver.tap(row(area, 0).findViewById(R.id.ll_all));

        AppDriver.tap(area.findViewById(R.id.linearLayout_add));
        // The second row picks the same province and city as the first, which is refused with the
        // "already exists" toast. Province 1 is then chosen with district label 3.
        AppDriver.pick(area, row(area, 1), R.id.tv_Province, 0);
        AppDriver.pick(area, row(area, 1), R.id.tv_City, 0);
        assertEquals("服务区域“北京市-北京市”已存在", ShadowToast.getTextOfLatestToast());
        AppDriver.pick(area, row(area, 1), R.id.tv_Province, 1);
        AppDriver.pick(area, row(area, 1), R.id.tv_City, 0);
        AppDriver.tap(((ViewGroup) row(area, 1).findViewById(R.id.ll_District)).getChildAt(3));
        AppDriver.tap(area.findViewById(R.id.linearLayout_add));
        // The third row brings in a third province, so confirm reports the two-province limit
        // until that row is deleted.
        AppDriver.pick(area, row(area, 2), R.id.tv_Province, 2);
        AppDriver.pick(area, row(area, 2), R.id.tv_City, 0);
        AppDriver.tap(row(area, 2).findViewById(R.id.ll_all));
        assertEquals(" 技工服务区域设置最多为两个省", AppDriver.ok(area));
        AppDriver.tap(row(area, 2).findViewById(R.id.layout_dele));
        AppDriver.tap(area.findViewById(R.id.tv_ok));

        assertTrue(area.isFinishing());
        // The detail field lists one province-city pair per row, joined by commas.
        assertEquals("北京市-北京市,上海市-上海市", AppDriver.text(detail.getWindow().getDecorView(), R.id.tv_service_address));
        AppDriver.tap(detail.findViewById(R.id.tv_service_address));
        Activity again = AppDriver.next();
        // The saved extra holds district codes, with rows separated by '@' and the codes within a
        // row by commas. Selecting all districts in row 0 stored five codes, and the single label
        // in row 1 stored one.
        assertEquals("110101,110102,110105,110108,110114@310115", again.getIntent().getStringExtra("service_area"));
        assertEquals("上海市", AppDriver.text(row(again, 1), R.id.tv_Province));
        // On reopening, row 1 gets its province back and district label 3 is selected again.
        assertTrue(((ViewGroup) row(again, 1).findViewById(R.id.ll_District)).getChildAt(3).isSelected());
    }
}
