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
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.pickerView.MyWheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J09: up to three secondary services, opened from the register details screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSecondActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** Clicks, then lets the main looper run what the click posted (ButterKnife re-enables clicks so). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String ok(Activity second) {
        tap(second.findViewById(R.id.tv_ok));
        return ShadowToast.getTextOfLatestToast();
    }

    private static View row(Activity second, int index) {
        return ((ViewGroup) second.findViewById(R.id.ll_product)).getChildAt(index);
    }

    /** Opens a row's picker from view id, turns the wheel to item and confirms. */
    private static void pick(Activity second, int rowIndex, int id, int item) {
        tap(row(second, rowIndex).findViewById(id));
        ((MyWheelView) second.findViewById(R.id.wv_city)).setCurrentItem(item);
        tap(second.findViewById(R.id.tv_Submit));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void label(Activity second, int rowIndex, int labelIndex) {
        tap(((ViewGroup) row(second, rowIndex).findViewById(R.id.ll_District)).getChildAt(labelIndex));
    }

    private Activity open(Activity detail) throws Exception {
        tap(detail.findViewById(R.id.tv_service_second));
        return AppDriver.next();
    }

    private Activity detailWithKind() throws Exception {
        Activity detail = AppDriver.launch(RegisterDeatilActivity.class, new Intent()
                .putExtra("mobile", "13610000701").putExtra("user_pwd", "abc123"));
        for (int i = 0; i < 100 && (Constants.productTypeList.isEmpty() || Constants.myWorkYearBeanList.isEmpty()); i++) {
            AppDriver.run(50);
        }
        tap(detail.findViewById(R.id.tv_service_type));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick();
        return detail;
    }

    @Test
    public void pickTwoSecondaryServicesAndReopen() throws Exception {
        Activity detail = detailWithKind();
        Activity second = open(detail);
        assertEquals(ServiceSecondActivity.class, second.getClass());

        pick(second, 0, R.id.tv_pruduct, 0);
        pick(second, 0, R.id.tv_year, 2);
        label(second, 0, 0);
        tap(second.findViewById(R.id.linearLayout_add));
        pick(second, 1, R.id.tv_pruduct, 0);
        assertEquals("品类“灯具”已存在", ShadowToast.getTextOfLatestToast());
        pick(second, 1, R.id.tv_pruduct, 1);
        assertEquals("板式家具", ((TextView) row(second, 1).findViewById(R.id.tv_pruduct)).getText().toString());
        pick(second, 1, R.id.tv_year, 0);
        tap(row(second, 1).findViewById(R.id.ll_all));
        tap(second.findViewById(R.id.linearLayout_add));
        tap(second.findViewById(R.id.linearLayout_add));
        assertEquals("最多可选择3个次服务", ShadowToast.getTextOfLatestToast());
        assertEquals("请查看是否有安装种类未选择", ok(second));
        tap(row(second, 2).findViewById(R.id.layout_dele));
        assertEquals(2, ((ViewGroup) second.findViewById(R.id.ll_product)).getChildCount());
        tap(second.findViewById(R.id.tv_ok));

        assertTrue(second.isFinishing());
        assertEquals("灯具,板式家具", ((TextView) detail.findViewById(R.id.tv_service_second)).getText().toString());
        Activity again = open(detail);
        assertTrue(again.getIntent().getStringExtra("second_product_type").startsWith("11#1101@12#1201,1202"));
        assertEquals("3,1", again.getIntent().getStringExtra("second_year"));
        assertEquals(2, ((ViewGroup) again.findViewById(R.id.ll_product)).getChildCount());
        assertEquals("3-5年", ((TextView) row(again, 0).findViewById(R.id.tv_year)).getText().toString());
    }

    @Test
    public void rowChecksAndMainServiceRepeat() throws Exception {
        Activity detail = detailWithKind();
        tap(detail.findViewById(R.id.tv_service_main));
        Activity main = AppDriver.next();
        tap(main.findViewById(R.id.tv_pruduct));
        tap(main.findViewById(R.id.tv_Submit));
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.tv_year));
        tap(main.findViewById(R.id.tv_Submit));
        shadowOf(Looper.getMainLooper()).idle();
        tap(((ViewGroup) main.findViewById(R.id.ll_District)).getChildAt(0));
        tap(main.findViewById(R.id.tv_ok));

        Activity second = open(detail);
        pick(second, 0, R.id.tv_pruduct, 0);
        assertEquals("请查看是否有安装种类未选择工作年限", ok(second));
        pick(second, 0, R.id.tv_year, 0);
        assertEquals("请查看“灯具”是否选择下级类型", ok(second));
        label(second, 0, 1);
        assertEquals("请查看“灯具”是否与主服务重复", ok(second));
        assertEquals(false, second.isFinishing());
    }
}
