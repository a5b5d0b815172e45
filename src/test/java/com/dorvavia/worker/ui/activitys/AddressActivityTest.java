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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J10: the home address, opened from the register details screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /** Clicks, then lets the main looper run what the click posted (ButterKnife re-enables clicks so). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void pick(String text) {
        RecyclerView list = dialog().findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        assertTrue(text, click(list, text));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String save(Activity address) {
        tap(address.findViewById(R.id.tv_save));
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pickStepByStepThenConfirmChange() throws Exception {
        Activity detail = AppDriver.launch(RegisterDeatilActivity.class, new Intent()
                .putExtra("mobile", "13610000801").putExtra("user_pwd", "abc123"));
        tap(detail.findViewById(R.id.tv_address));
        Activity address = AppDriver.next();
        assertEquals(AddressActivity.class, address.getClass());

        assertEquals("请选择省份", save(address));
        tap(address.findViewById(R.id.tv_province));
        pick("上海市");
        tap(dialog().findViewById(R.id.tv_exit));
        assertEquals("请选择城市", save(address));
        tap(address.findViewById(R.id.tv_city));
        pick("上海市");
        tap(dialog().findViewById(R.id.tv_exit));
        assertEquals("请选择区/县", save(address));
        tap(address.findViewById(R.id.tv_district));
        pick("浦东新区");
        assertEquals("请填写详细地址", save(address));
        ((EditText) address.findViewById(R.id.et_address)).setText("2号楼");
        tap(address.findViewById(R.id.tv_save));

        assertTrue(address.isFinishing());
        assertEquals("上海市上海市浦东新区2号楼", text(detail, R.id.tv_address));

        tap(detail.findViewById(R.id.tv_address));
        Activity again = AppDriver.next();
        assertEquals("上海市", text(again, R.id.tv_province));
        assertEquals("浦东新区", text(again, R.id.tv_district));
        assertEquals("2号楼", text(again, R.id.et_address));
        tap(again.findViewById(R.id.tv_province));
        pick("北京市");
        assertEquals("", text(again, R.id.tv_district));
        pick("北京市");
        pick("朝阳区");
        tap(again.findViewById(R.id.tv_save));
        assertEquals(false, again.isFinishing());
        tap(dialog().findViewById(R.id.btn_ok));

        assertTrue(again.isFinishing());
        assertEquals("北京市北京市朝阳区2号楼", text(detail, R.id.tv_address));
    }
}
