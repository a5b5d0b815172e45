/*
 * Opens feedback from the settings screen. An empty submit only toasts and keeps the screen open,
 * while a submit with text toasts success and finishes the screen.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Send feedback, from the settings. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void feedbackSentAfterTextTyped() throws Exception {
        AppDriver.worker("13620000071");
        Activity set = AppDriver.launch(SetActivity.class, new Intent());
        set.findViewById(R.id.rl_feedback).performClick();
        Activity feedback = AppDriver.next();
        assertTrue(feedback instanceof FeedBackActivity);

        // Clicked before any text is typed: the empty-content toast appears and the activity must
        // not finish.
        feedback.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("抢单页希望能按距离排序");
        feedback.findViewById(R.id.btn_ok).performClick();
        // Runs the driver for 500 so the submit request completes before the success toast and
        // finishing are read.
        AppDriver.run(500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
