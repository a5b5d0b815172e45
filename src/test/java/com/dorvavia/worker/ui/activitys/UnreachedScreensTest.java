package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvavia.worker.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Screens of the first commit that no reachable code opens: each opens for a logged-in worker,
 * shows its layout and talks to the backend without a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
    }

    @Test
    public void eachOpensWithoutCrash() throws Exception {
        AppDriver.worker("13660000001");
        Class<?>[] screens = {ServiceDetailActivity.class, CalendroidProActivity.class, PassWordActivity.class,
                RegisterResultActivity.class, UserInfoActivity.class, UserInfoEditActivity.class, ProductActivity.class,
                UserInfoCertificationActivity.class, ServiceMapActivity.class, TeanPushMessageActivity.class,
                NewDetailActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity shown = AppDriver.launch((Class<? extends Activity>) screen, new Intent());
            AppDriver.run(1000);
            assertFalse(screen.getSimpleName(), AppDriver.texts(shown).isEmpty());
        }
    }
}
