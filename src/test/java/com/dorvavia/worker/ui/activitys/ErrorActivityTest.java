/*
 * Drives the anomaly-report screen under Robolectric. One test starts from the settlement screen
 * and opens the report screen from the first quality row, walks the validation toasts in order,
 * and then checks both the backend record and the reloaded quality list. The other test launches
 * the report screen directly with an id the backend does not hold. The helpers lay out a
 * RecyclerView so its first row exists, find the QualityFragment's view and click the first reason
 * row. Each test starts after AppDriver.reset().
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.ui.fragment.QualityFragment;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reporting a settlement anomaly from the list of records awaiting settlement. */
@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    private UserBean user;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /**
     * A RecyclerView attaches no rows until it is measured and laid out, so this forces an exact
     * 1080x1920 pass first. getChildAt(0) is then the first visible row, or null if the list is
     * empty.
     */
    private static View firstRow(View screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /**
     * Walks the settle screen's support fragments and returns the root view of the first
     * QualityFragment. It fails the test with an AssertionError when none is attached.
     */
    private static View quality(Activity settle) {
        for (Fragment f : ((FragmentActivity) settle).getSupportFragmentManager().getFragments()) {
            if (f instanceof QualityFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no QualityFragment");
    }

    /**
     * Chooses a reason by clicking rl_rootView in the first row of the reason list on the report
     * screen's window.
     */
    private static void pickFirstReason(Activity error) {
        firstRow(error.getWindow().getDecorView(), R.id.recycler_list).findViewById(R.id.rl_rootView).performClick();
    }

    @Test
    public void reportsAnAnomalyAndTheListReloads() throws Exception {
        user = AppDriver.worker("13670000041");
        JsonObject rec = AppDriver.record(user.getUser_id(), "D6001", Calendar.getInstance(), "100.00", "0.00", "0");
        Activity settle = AppDriver.launch(SettleActivity.class, new Intent());
        AppDriver.run(1000);
        // The report screen is reached from the status text of the first row, which is the record
        // created above.
        AppDriver.click(firstRow(quality(settle), R.id.recycler_quality_list).findViewById(R.id.tv_order_status));
        Activity error = AppDriver.next();
        AppDriver.run(1000);
        assertEquals("结算金额有误", ((TextView) firstRow(error.getWindow().getDecorView(), R.id.recycler_list)
                .findViewById(R.id.tvName)).getText().toString());

        // Validation is checked in this order: no reason, then no description, then a description
        // that is too long.
        AppDriver.click(error.findViewById(R.id.tv_ok));
        assertEquals("请选择异常原因", ShadowToast.getTextOfLatestToast());
        pickFirstReason(error);
        AppDriver.click(error.findViewById(R.id.tv_ok));
        assertEquals("请输入异常详细描述", ShadowToast.getTextOfLatestToast());
        EditText desc = error.findViewById(R.id.tv_desc);
        // new String(char[241]) is 241 '\0' characters, and replace turns each one into the same
        // character, giving one more than the 240 the toast names.
        desc.setText(new String(new char[241]).replace('\0', '少'));
        AppDriver.click(error.findViewById(R.id.tv_ok));
        assertEquals("异常描述最多输入240个字节", ShadowToast.getTextOfLatestToast());

        desc.setText("少算了辅材费50元");
        AppDriver.click(error.findViewById(R.id.tv_ok));
        AppDriver.run(1000);
        assertEquals("异常申报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(error.isFinishing());
        // Reads the record under the server state's lock, because its fields change in place: rec
        // was created before the report and now carries the bug_* values.
        synchronized (AppDriver.server().state()) {
            assertEquals("1", rec.get("bug_status").getAsString());
            assertEquals("1", rec.get("bug_reason").getAsString());
            assertEquals("少算了辅材费50元", rec.get("bug_desc").getAsString());
        }
        // The settle screen's quality list is read again after success. The first row's status and
        // the report count both reflect this single report.
        View quality = quality(settle);
        assertEquals("异常申报中...", ((TextView) firstRow(quality, R.id.recycler_quality_list)
                .findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("(1)", ((TextView) quality.findViewById(R.id.tvReportCount)).getText().toString());
    }

    @Test
    public void reportOfAnUnknownRecordFails() throws Exception {
        user = AppDriver.worker("13670000042");
        // Launched straight with an id the backend has no record for. Validation passes, the
        // request fails, and the screen stays open.
        Activity error = AppDriver.launch(ErrorActivity.class, new Intent().putExtra("id", "999"));
        AppDriver.run(1000);
        pickFirstReason(error);
        ((EditText) error.findViewById(R.id.tv_desc)).setText("没有结算");
        AppDriver.click(error.findViewById(R.id.tv_ok));
        AppDriver.run(1000);

        assertEquals("异常申报失败", ShadowToast.getTextOfLatestToast());
        assertFalse(error.isFinishing());
    }
}
