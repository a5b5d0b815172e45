/*
 * Walks the address picker opened from the register details screen. Province, city and district
 * are each chosen from a list in a dialog, and each missing step blocks saving with its own toast.
 * The helpers share the main looper: dialog idles it before reading the latest dialog, and pick
 * idles it again after a click, so pending UI work is done before anything is read. The second
 * half reopens the picker with the saved values, changes the province, checks that the district is
 * cleared, and checks that saving a changed address waits for a confirm dialog.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home address, opened from the register details screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /**
     * Idles the main looper first, so that a dialog just requested by a tap is showing before
     * ShadowDialog returns the latest one.
     */
    private static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void pick(String text) {
        RecyclerView list = dialog().findViewById(R.id.recycler);
        // A RecyclerView has no rows to search until it is measured and laid out. A width of 1000
        // and a height of up to 4000 give the rows room before clickText looks for one by its
        // text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        // The wanted text doubles as the assertion message, so a failure names the entry that was
        // not found.
        assertTrue(text, AppDriver.clickText(list, text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps save and returns the toast it produced, so each call checks which step is still
     * missing.
     */
    private static String save(Activity address) {
        AppDriver.tap(address.findViewById(R.id.tv_save));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pickStepByStepThenConfirmChange() throws Exception {
        Activity detail = AppDriver.launch(RegisterDeatilActivity.class, new Intent()
                .putExtra("mobile", "13610000801").putExtra("user_pwd", "abc123"));
        AppDriver.tap(detail.findViewById(R.id.tv_address));
        Activity address = AppDriver.next();
        assertEquals(AddressActivity.class, address.getClass());

        assertEquals("请选择省份", save(address));
        AppDriver.tap(address.findViewById(R.id.tv_province));
        pick("上海市");
        // Closes the picker dialog so that the next tap on save reaches the activity.
        AppDriver.tap(dialog().findViewById(R.id.tv_exit));
        assertEquals("请选择城市", save(address));
        AppDriver.tap(address.findViewById(R.id.tv_city));
        pick("上海市");
        AppDriver.tap(dialog().findViewById(R.id.tv_exit));
        assertEquals("请选择区/县", save(address));
        AppDriver.tap(address.findViewById(R.id.tv_district));
        pick("浦东新区");
        assertEquals("请填写详细地址", save(address));
        ((EditText) address.findViewById(R.id.et_address)).setText("2号楼");
        // With every field set, saving finishes this screen and passes the joined address back to
        // the detail screen's tv_address.
        AppDriver.tap(address.findViewById(R.id.tv_save));

        assertTrue(address.isFinishing());
        // The address is province, city, district and detail joined with no separators.
        assertEquals("上海市上海市浦东新区2号楼", AppDriver.text(detail, R.id.tv_address));

        AppDriver.tap(detail.findViewById(R.id.tv_address));
        Activity again = AppDriver.next();
        assertEquals("上海市", AppDriver.text(again, R.id.tv_province));
        assertEquals("浦东新区", AppDriver.text(again, R.id.tv_district));
        assertEquals("2号楼", AppDriver.text(again, R.id.et_address));
        // After a new province is chosen, the district is cleared and the same dialog goes on to
        // city and district, so pick runs three times in a row.
        AppDriver.tap(again.findViewById(R.id.tv_province));
        pick("北京市");
        assertEquals("", AppDriver.text(again, R.id.tv_district));
        pick("北京市");
        pick("朝阳区");
        // A changed address is not saved at once: the screen stays open until btn_ok in the
        // confirm dialog is tapped.
        AppDriver.tap(again.findViewById(R.id.tv_save));
        assertEquals(false, again.isFinishing());
        AppDriver.tap(dialog().findViewById(R.id.btn_ok));

        assertTrue(again.isFinishing());
        assertEquals("北京市北京市朝阳区2号楼", AppDriver.text(detail, R.id.tv_address));
    }
}
