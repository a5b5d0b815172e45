/*
 * Opens RegAgreementActivity from RegisterActivity's tv_agree1 link and checks that the WebView is
 * loaded with data containing 师傅注册协议. The agree button tv_agreement stays unclickable until the
 * WebView has been scrolled. Tapping it then finishes only the agreement screen and leaves the
 * register screen open.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The registration agreement, opened from the register screen's agreement link. */
@RunWith(RobolectricTestRunner.class)
public class RegAgreementActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void agreementLoadsAndAgreeOpensAfterScrolling() throws Exception {
        Activity register = AppDriver.launch(RegisterActivity.class, new Intent());
        AppDriver.tap(register.findViewById(R.id.tv_agree1));
        Activity agreement = AppDriver.next();
        assertEquals(RegAgreementActivity.class, agreement.getClass());
        AppDriver.run(1000);

        WebView web = agreement.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("师傅注册协议"));
        assertFalse(agreement.findViewById(R.id.tv_agreement).isClickable());

        // A scroll of just 10 px is enough to make tv_agreement clickable.
        web.scrollTo(0, 10);
        assertTrue(agreement.findViewById(R.id.tv_agreement).isClickable());
        AppDriver.tap(agreement.findViewById(R.id.tv_agreement));
        assertTrue(agreement.isFinishing());
        assertFalse(register.isFinishing());
    }
}
