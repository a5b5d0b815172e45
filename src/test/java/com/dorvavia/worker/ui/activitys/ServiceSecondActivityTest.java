/*
 * Tests the secondary-service screen opened from a register detail screen that
 * AppDriver.detailWithKind prepares. Each child of ll_product is one row with a product picker, a
 * work-year picker and sub-type labels. The row and label helpers reach into those rows by index.
 * The tests cover the duplicate-product and three-row rules, the confirm checks and their order,
 * the repeat against a saved main service, and what a reopened screen restores from the saved
 * extras.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Up to three secondary services, opened from the register details screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSecondActivityTest {

    @Before
    public void setUp() throws Exception {
        // A reset is enough, because detailWithKind builds the starting screen.
        AppDriver.reset();
    }

    /**
     * Returns the row at index as a child of ll_product, in the order the rows were added.
     */
    private static View row(Activity second, int index) {
        return ((ViewGroup) second.findViewById(R.id.ll_product)).getChildAt(index);
    }

    /**
     * Taps the label at labelIndex inside ll_District of the given row.
     */
    private static void label(Activity second, int rowIndex, int labelIndex) {
        AppDriver.tap(((ViewGroup) row(second, rowIndex).findViewById(R.id.ll_District)).getChildAt(labelIndex));
    }

    /**
     * Taps the secondary field on the detail screen and returns the activity that tap started.
     */
    private Activity open(Activity detail) throws Exception {
        AppDriver.tap(detail.findViewById(R.id.tv_service_second));
        return AppDriver.next();
    }

    @Test
    public void pickTwoSecondaryServicesAndReopen() throws Exception {
        Activity detail = AppDriver.detailWithKind("13610000701");
        Activity second = open(detail);
        assertEquals(ServiceSecondActivity.class, second.getClass());

        // Row 0 takes product 0 and year option 2, and selects label 0.
        AppDriver.pick(second, row(second, 0), R.id.tv_pruduct, 0);
        AppDriver.pick(second, row(second, 0), R.id.tv_year, 2);
        label(second, 0, 0);
        AppDriver.tap(second.findViewById(R.id.linearLayout_add));
        // Picking the same product in row 1 is refused with the "already exists" toast. The next
        // pick of product 1 is accepted and shown.
        AppDriver.pick(second, row(second, 1), R.id.tv_pruduct, 0);
        assertEquals("品类“灯具”已存在", ShadowToast.getTextOfLatestToast());
        AppDriver.pick(second, row(second, 1), R.id.tv_pruduct, 1);
        assertEquals("板式家具", ((TextView) row(second, 1).findViewById(R.id.tv_pruduct)).getText().toString());
        AppDriver.pick(second, row(second, 1), R.id.tv_year, 0);
        // ll_all selects every label of row 1.
        AppDriver.tap(row(second, 1).findViewById(R.id.ll_all));
        // The first add makes a third row. The second add is refused with the three-row limit
        // toast, and the empty third row makes confirm report an unselected install kind.
        AppDriver.tap(second.findViewById(R.id.linearLayout_add));
        AppDriver.tap(second.findViewById(R.id.linearLayout_add));
        assertEquals("最多可选择3个次服务", ShadowToast.getTextOfLatestToast());
        assertEquals("请查看是否有安装种类未选择", AppDriver.ok(second));
        // Deleting the empty third row leaves two rows, so confirm can pass.
        AppDriver.tap(row(second, 2).findViewById(R.id.layout_dele));
        assertEquals(2, ((ViewGroup) second.findViewById(R.id.ll_product)).getChildCount());
        AppDriver.tap(second.findViewById(R.id.tv_ok));

        assertTrue(second.isFinishing());
        assertEquals("灯具,板式家具", ((TextView) detail.findViewById(R.id.tv_service_second)).getText().toString());
        Activity again = open(detail);
        // Rows are joined by '@', and each row is a product code, '#', then its label codes.
        // startsWith is used because selecting all labels in row 1 may add codes after the first
        // two.
        assertTrue(again.getIntent().getStringExtra("second_product_type").startsWith("11#1101@12#1201,1202"));
        // The year extra has one value per row, joined by commas. Option index 2 was stored as "3"
        // and shows as the 3-5 year text, and option index 0 was stored as "1".
        assertEquals("3,1", again.getIntent().getStringExtra("second_year"));
        assertEquals(2, ((ViewGroup) again.findViewById(R.id.ll_product)).getChildCount());
        assertEquals("3-5年", ((TextView) row(again, 0).findViewById(R.id.tv_year)).getText().toString());
    }

    @Test
    public void rowChecksAndMainServiceRepeat() throws Exception {
        Activity detail = AppDriver.detailWithKind("13610000701");
        // Saves a main service first. Its picker is confirmed with tv_Submit directly, and the
        // main looper is idled after each confirm so the choice is applied before the next tap.
        AppDriver.tap(detail.findViewById(R.id.tv_service_main));
        Activity main = AppDriver.next();
        AppDriver.tap(main.findViewById(R.id.tv_pruduct));
        AppDriver.tap(main.findViewById(R.id.tv_Submit));
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(main.findViewById(R.id.tv_year));
        AppDriver.tap(main.findViewById(R.id.tv_Submit));
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.tap(((ViewGroup) main.findViewById(R.id.ll_District)).getChildAt(0));
        AppDriver.tap(main.findViewById(R.id.tv_ok));

        Activity second = open(detail);
        AppDriver.pick(second, row(second, 0), R.id.tv_pruduct, 0);
        // The checks come in this order: a row without work years, then a product without labels,
        // then a repeat of the main service.
        assertEquals("请查看是否有安装种类未选择工作年限", AppDriver.ok(second));
        AppDriver.pick(second, row(second, 0), R.id.tv_year, 0);
        assertEquals("请查看“灯具”是否选择下级类型", AppDriver.ok(second));
        label(second, 0, 1);
        // The main service already holds the same default product, so confirm refuses the row and
        // the screen stays open.
        assertEquals("请查看“灯具”是否与主服务重复", AppDriver.ok(second));
        assertEquals(false, second.isFinishing());
    }
}
