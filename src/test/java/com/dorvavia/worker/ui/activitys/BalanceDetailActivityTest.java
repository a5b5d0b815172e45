/*
 * Opens the withdrawal detail screen with an id the backend has no record of. It checks that the
 * failure is reported by a toast and that the id does not show up in the price field.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The withdrawal detail when the record cannot be had. */
@RunWith(RobolectricTestRunner.class)
public class BalanceDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void unknownWithdrawalShowsFailure() throws Exception {
        AppDriver.worker("13670000021");
        Activity detail = AppDriver.launch(BalanceDetailActivity.class, new Intent().putExtra("data", "999"));
        // Waits for the detail request to come back with its failure.
        AppDriver.run(1000);

        assertEquals("不能获取提现详情数据", ShadowToast.getTextOfLatestToast());
        String price = ((TextView) detail.findViewById(R.id.tvPrice)).getText().toString();
        // With no record loaded, the price field must not contain the id that was passed in the
        // extra.
        assertEquals(false, price.contains("999"));
    }
}
