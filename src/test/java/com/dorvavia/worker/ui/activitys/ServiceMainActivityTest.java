package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.sys.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J08: the main service and its work years, opened from the register details screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceMainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** Clicks, then lets the main looper run what the click posted (ButterKnife re-enables clicks so). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String ok(Activity main) {
        tap(main.findViewById(R.id.tv_ok));
        return ShadowToast.getTextOfLatestToast();
    }

    private static void submitPicker(Activity screen) {
        tap(screen.findViewById(R.id.tv_Submit));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity detailWithKind() throws Exception {
        Activity detail = AppDriver.launch(RegisterDeatilActivity.class, new Intent()
                .putExtra("mobile", "13610000601").putExtra("user_pwd", "abc123"));
        for (int i = 0; i < 100 && (Constants.productTypeList.isEmpty() || Constants.myWorkYearBeanList.isEmpty()); i++) {
            AppDriver.run(50);
        }
        tap(detail.findViewById(R.id.tv_service_type));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick();
        return detail;
    }

    @Test
    public void pickMainServiceAndReopenIt() throws Exception {
        Activity detail = detailWithKind();
        tap(detail.findViewById(R.id.tv_service_main));
        Activity main = AppDriver.next();
        assertEquals(ServiceMainActivity.class, main.getClass());
        assertEquals("主服务", text(main, R.id.tv_pruduct_lable));

        assertEquals("请选择主服务", ok(main));
        tap(main.findViewById(R.id.tv_pruduct));
        submitPicker(main);
        assertEquals("灯具", text(main, R.id.tv_pruduct));
        assertEquals("请选择工作年限", ok(main));
        tap(main.findViewById(R.id.tv_year));
        submitPicker(main);
        assertEquals("1年以下", text(main, R.id.tv_year));
        assertEquals("请查看“灯具”是否选择下级类型", ok(main));
        ViewGroup labels = (ViewGroup) main.findViewById(R.id.ll_District);
        tap(labels.getChildAt(0));
        tap(labels.getChildAt(1));
        tap(main.findViewById(R.id.tv_ok));

        assertTrue(main.isFinishing());
        assertEquals("灯具", text(detail, R.id.tv_service_main));

        tap(detail.findViewById(R.id.tv_service_main));
        Activity again = AppDriver.next();
        assertEquals("11#1101,1102", again.getIntent().getStringExtra("main_product_type"));
        assertEquals("灯具", text(again, R.id.tv_pruduct));
        assertEquals("1年以下", text(again, R.id.tv_year));
        labels = (ViewGroup) again.findViewById(R.id.ll_District);
        assertTrue(labels.getChildAt(0).isSelected() && labels.getChildAt(1).isSelected());
        assertEquals(false, labels.getChildAt(2).isSelected());
    }

    @Test
    public void mainServiceMayNotRepeatSecondary() throws Exception {
        Activity detail = detailWithKind();
        tap(detail.findViewById(R.id.tv_service_second));
        Activity second = AppDriver.next();
        tap(second.findViewById(R.id.tv_pruduct));
        submitPicker(second);
        tap(second.findViewById(R.id.tv_year));
        submitPicker(second);
        tap(((ViewGroup) second.findViewById(R.id.ll_District)).getChildAt(0));
        tap(second.findViewById(R.id.tv_ok));
        assertEquals("灯具", text(detail, R.id.tv_service_second));

        tap(detail.findViewById(R.id.tv_service_main));
        Activity main = AppDriver.next();
        tap(main.findViewById(R.id.tv_pruduct));
        submitPicker(main);
        tap(main.findViewById(R.id.tv_year));
        submitPicker(main);
        tap(((ViewGroup) main.findViewById(R.id.ll_District)).getChildAt(0));

        assertEquals("请查看“灯具”是否与次服务重复", ok(main));
        assertEquals(false, main.isFinishing());
    }
}
