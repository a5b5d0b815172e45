/*
 * Tests the main-service screen opened from a register detail screen that AppDriver.detailWithKind
 * prepares. The worker picks a product and a work-year range with the picker, selects sub-type
 * labels in ll_District, and confirms. The tests check what the detail screen shows and what a
 * reopened screen restores. The second test sets up a secondary service first and checks that the
 * main service may not repeat it.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main service and its work years, opened from the register details screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceMainActivityTest {

    @Before
    public void setUp() throws Exception {
        // A reset is enough, because detailWithKind builds the detail screen each test starts
        // from.
        AppDriver.reset();
    }

    @Test
    public void pickMainServiceAndReopenIt() throws Exception {
        Activity detail = AppDriver.detailWithKind("13610000601");
        AppDriver.tap(detail.findViewById(R.id.tv_service_main));
        Activity main = AppDriver.next();
        assertEquals(ServiceMainActivity.class, main.getClass());
        // The label shows that this screen is in main-service mode.
        assertEquals("主服务", AppDriver.text(main, R.id.tv_pruduct_lable));

        // Confirm checks the product first, then the work years, then the sub-type labels. Each
        // failing check returns its message and keeps the screen open.
        assertEquals("请选择主服务", AppDriver.ok(main));
        AppDriver.tap(main.findViewById(R.id.tv_pruduct));
        // submitPicker accepts the picker's current choice without scrolling, so the first product
        // and the first year range are taken.
        AppDriver.submitPicker(main);
        assertEquals("灯具", AppDriver.text(main, R.id.tv_pruduct));
        assertEquals("请选择工作年限", AppDriver.ok(main));
        AppDriver.tap(main.findViewById(R.id.tv_year));
        AppDriver.submitPicker(main);
        assertEquals("1年以下", AppDriver.text(main, R.id.tv_year));
        assertEquals("请查看“灯具”是否选择下级类型", AppDriver.ok(main));
        ViewGroup labels = main.findViewById(R.id.ll_District);
        // Labels 0 and 1 are selected; label 2 is left off, and the reopen assertions check that.
        AppDriver.tap(labels.getChildAt(0));
        AppDriver.tap(labels.getChildAt(1));
        AppDriver.tap(main.findViewById(R.id.tv_ok));

        assertTrue(main.isFinishing());
        // Once confirm passes, the screen finishes and the detail field shows the product name.
        assertEquals("灯具", AppDriver.text(detail, R.id.tv_service_main));

        AppDriver.tap(detail.findViewById(R.id.tv_service_main));
        Activity again = AppDriver.next();
        // The saved extra is the product code, then '#', then the selected label codes joined by
        // commas. Selecting two labels gave two codes.
        assertEquals("11#1101,1102", again.getIntent().getStringExtra("main_product_type"));
        assertEquals("灯具", AppDriver.text(again, R.id.tv_pruduct));
        assertEquals("1年以下", AppDriver.text(again, R.id.tv_year));
        labels = again.findViewById(R.id.ll_District);
        assertTrue(labels.getChildAt(0).isSelected() && labels.getChildAt(1).isSelected());
        // Label 2 stays unselected after reopening, so only the saved labels are restored.
        assertEquals(false, labels.getChildAt(2).isSelected());
    }

    @Test
    public void mainServiceMayNotRepeatSecondary() throws Exception {
        Activity detail = AppDriver.detailWithKind("13610000601");
        // A secondary service is saved first with the same default product and label 0. The main
        // screen's default choice therefore collides with it.
        AppDriver.tap(detail.findViewById(R.id.tv_service_second));
        Activity second = AppDriver.next();
        AppDriver.tap(second.findViewById(R.id.tv_pruduct));
        AppDriver.submitPicker(second);
        AppDriver.tap(second.findViewById(R.id.tv_year));
        AppDriver.submitPicker(second);
        AppDriver.tap(((ViewGroup) second.findViewById(R.id.ll_District)).getChildAt(0));
        AppDriver.tap(second.findViewById(R.id.tv_ok));
        assertEquals("灯具", AppDriver.text(detail, R.id.tv_service_second));

        AppDriver.tap(detail.findViewById(R.id.tv_service_main));
        Activity main = AppDriver.next();
        AppDriver.tap(main.findViewById(R.id.tv_pruduct));
        AppDriver.submitPicker(main);
        AppDriver.tap(main.findViewById(R.id.tv_year));
        AppDriver.submitPicker(main);
        // Product, years and a label are all set, so the only check left to fail is the repeat
        // against the secondary service.
        AppDriver.tap(((ViewGroup) main.findViewById(R.id.ll_District)).getChildAt(0));

        // Confirm refuses the repeat and the main screen does not finish.
        assertEquals("请查看“灯具”是否与次服务重复", AppDriver.ok(main));
        assertEquals(false, main.isFinishing());
    }
}
