/*
 * Opens WelfareActivity for a worker and lays its list out at a fixed 1080 by 1920 so rows are
 * created. It counts the rows that carry a picture view, then taps the first one. That tap must
 * open WebActivity with the welfare title and the share page under the base URL read from the
 * worker.baseurl system property.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The welfare activities list; an activity with a page opens it in WebActivity. */
@RunWith(RobolectricTestRunner.class)
public class WelfareActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void listsActivitiesAndOpensTheActivityPage() throws Exception {
        AppDriver.worker("13670000091");
        Activity welfare = AppDriver.launch(WelfareActivity.class, new Intent());
        AppDriver.run(1000);
        RecyclerView list = welfare.findViewById(R.id.recycler_welfare_list);
        // A RecyclerView creates no child rows until it is measured and laid out, so this
        // exact-size pass is what makes getChildCount count real rows under Robolectric.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only rows holding a simpleDraweeView are counted, so the expected 2 means two picture
        // rows.
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.simpleDraweeView) != null) {
                shown++;
            }
        }
        assertEquals(2, shown);

        list.getChildAt(0).findViewById(R.id.simpleDraweeView).performClick();
        Activity web = AppDriver.next();
        assertTrue(web instanceof WebActivity);
        assertEquals("活动福利", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The page URL is built from the same system property the app is pointed at, so the test
        // does not hard-code a host.
        assertEquals(System.getProperty("worker.baseurl") + "bsmjm/share/index.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
