/*
 * Checks that the guide screen, opened from the dashboard while Constants.instructionList is
 * empty, loads its own three entries. Tapping the second entry opens SystemSetActivity with that
 * entry's title and puts the backend's content into its WebView. The expected content comes from a
 * direct getUserGuide post made with the logged-in user's id and token.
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
import com.dorvavia.worker.sys.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** User guide, from the dashboard on a fresh start: MainActivity has not loaded the guide yet. */
@RunWith(RobolectricTestRunner.class)
public class InstructionsActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void guideLoadedByItselfOpensEntryText() throws Exception {
        AppDriver.worker("13620000021");
        // Emptying the shared list means the guide must fetch its entries itself.
        Constants.instructionList = new ArrayList<>();

        Activity dashboard = AppDriver.launch(StatisticsActivity.class, new Intent());
        dashboard.findViewById(R.id.tv_Instructions).performClick();
        Activity guide = AppDriver.next();
        assertTrue(guide instanceof InstructionsActivity);
        AppDriver.run(1000);
        List<String> texts = AppDriver.texts(guide);
        assertTrue(texts.containsAll(Arrays.asList("如何接单", "如何抢单", "完工与结算")));

        RecyclerView list = guide.findViewById(R.id.recycler_instructions);
        // Child 1 is the second row, which the next assertion pins to the second of the three
        // titles.
        View row = list.getChildAt(1);
        assertEquals("如何抢单", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        Activity page = AppDriver.next();
        assertTrue(page instanceof SystemSetActivity);
        assertEquals("如何抢单", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        JSONObject entry = AppDriver.post("getUserGuide", new JSONObject().put("user_id", Constants.userBean.getUser_id())
                .put("token", Constants.userBean.getToken())).getJSONArray("result").getJSONObject(1);
        // The WebView must hold exactly the content of entry 1 from the backend's list, loaded
        // through loadDataWithBaseURL.
        assertEquals(entry.getString("content"),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }
}
