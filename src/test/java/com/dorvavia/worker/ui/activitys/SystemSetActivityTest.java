/*
 * Tests the settings screen's about and agreement entries. Each must open SystemSetActivity with
 * its title and load the content the server gives for its type. assertPage clicks an entry, waits
 * 500 ms, then posts getSystemSet with the same type and compares the result with the data the
 * WebView last loaded.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Content pages by type, from the settings' about and agreement entries. */
@RunWith(RobolectricTestRunner.class)
public class SystemSetActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    /**
     * The expected server reply has status "0". Its result.content must equal the page's WebView
     * data exactly.
     */
    private void assertPage(Activity set, int entry, String title, String type) throws Exception {
        set.findViewById(entry).performClick();
        Activity page = AppDriver.next();
        assertTrue(page instanceof SystemSetActivity);
        AppDriver.run(500);
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        JSONObject text = AppDriver.post("getSystemSet", new JSONObject().put("type", type));
        assertEquals("0", text.getString("status"));
        assertEquals(text.getJSONObject("result").getString("content"),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aboutAndAgreementLoadTheirTexts() throws Exception {
        AppDriver.worker("13620000031");
        Activity set = AppDriver.launch(SetActivity.class, new Intent());

        // Type "6" goes with 关于我们 and type "5" with 服务协议.
        assertPage(set, R.id.rl_about, "关于我们", "6");
        assertPage(set, R.id.btn_agreement, "服务协议", "5");
    }
}
