package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.ui.components.pickerView.MyWheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J11: the service areas, opened from the register details screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAddressAtivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** Clicks, then lets the main looper run what the click posted (ButterKnife re-enables clicks so). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(Activity area, int index) {
        return ((ViewGroup) area.findViewById(R.id.layout_second_pro)).getChildAt(index);
    }

    /** Opens a row's province or city picker, turns the wheel to item and confirms. */
    private static void pick(Activity area, int rowIndex, int id, int item) {
        tap(row(area, rowIndex).findViewById(id));
        ((MyWheelView) area.findViewById(R.id.wv_city)).setCurrentItem(item);
        tap(area.findViewById(R.id.tv_Submit));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String ok(Activity area) {
        tap(area.findViewById(R.id.tv_ok));
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void pickAreasInTwoProvincesAndReopen() throws Exception {
        Activity detail = AppDriver.launch(RegisterDeatilActivity.class, new Intent()
                .putExtra("mobile", "13610000901").putExtra("user_pwd", "abc123"));
        tap(detail.findViewById(R.id.tv_service_address));
        Activity area = AppDriver.next();
        assertEquals(ServiceAddressAtivity.class, area.getClass());

        assertEquals("请检查是否有些服务区域省份没有选择", ok(area));
        tap(row(area, 0).findViewById(R.id.tv_City));
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        pick(area, 0, R.id.tv_Province, 0);
        assertEquals("请检查省份“北京市”是否已经选择了服务城市", ok(area));
        pick(area, 0, R.id.tv_City, 0);
        assertEquals("请检查省份“北京市-北京市”是否选择了服务区", ok(area));
        tap(row(area, 0).findViewById(R.id.ll_all));

        tap(area.findViewById(R.id.linearLayout_add));
        pick(area, 1, R.id.tv_Province, 0);
        pick(area, 1, R.id.tv_City, 0);
        assertEquals("服务区域“北京市-北京市”已存在", ShadowToast.getTextOfLatestToast());
        pick(area, 1, R.id.tv_Province, 1);
        pick(area, 1, R.id.tv_City, 0);
        tap(((ViewGroup) row(area, 1).findViewById(R.id.ll_District)).getChildAt(3));
        tap(area.findViewById(R.id.linearLayout_add));
        pick(area, 2, R.id.tv_Province, 2);
        pick(area, 2, R.id.tv_City, 0);
        tap(row(area, 2).findViewById(R.id.ll_all));
        assertEquals(" 技工服务区域设置最多为两个省", ok(area));
        tap(row(area, 2).findViewById(R.id.layout_dele));
        tap(area.findViewById(R.id.tv_ok));

        assertTrue(area.isFinishing());
        assertEquals("北京市-北京市,上海市-上海市", text(detail.getWindow().getDecorView(), R.id.tv_service_address));
        tap(detail.findViewById(R.id.tv_service_address));
        Activity again = AppDriver.next();
        assertEquals("110101,110102,110105,110114@310115", again.getIntent().getStringExtra("service_area"));
        assertEquals("上海市", text(row(again, 1), R.id.tv_Province));
        assertTrue(((ViewGroup) row(again, 1).findViewById(R.id.ll_District)).getChildAt(3).isSelected());
    }
}
