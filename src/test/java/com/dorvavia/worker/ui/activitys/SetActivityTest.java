/*
 * Robolectric tests that drive the settings screen through AppDriver's server: clearing the image
 * cache, checking for a newer version, and logging out. Each test resets AppDriver and sets up its
 * own worker phone number. The version test changes the server's version record "1" in place.
 * setUp keeps a deep copy of that record and tearDown puts it back, so later tests start from the
 * published version they expect.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Clear image cache, manual update check, log out, from the settings. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * Snapshot of version record "1", taken before any test edits it.
     */
    private JsonObject seedVersion;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        // deepCopy is needed because publish mutates this same JsonObject. A plain reference would
        // only hand back the edited values.
        seedVersion = AppDriver.versions().getAsJsonObject("1").deepCopy();
    }

    @After
    public void tearDown() {
        // Takes the same monitor as publish while it swaps the saved record back in.
        synchronized (AppDriver.server().state()) {
            AppDriver.versions().add("1", seedVersion);
        }
    }

    /**
     * Rewrites record "1" in place so the next check sees versionNo and appUrl. The description is
     * fixed to "新版本", which the test later expects as the dialog message, and is_force stays "0".
     */
    private static void publish(String versionNo, String appUrl) {
        synchronized (AppDriver.server().state()) {
            JsonObject v = AppDriver.versions().getAsJsonObject("1");
            v.addProperty("version_no", versionNo);
            v.addProperty("app_url", appUrl);
            v.addProperty("update_desc", "新版本");
            v.addProperty("is_force", "0");
        }
    }

    private static Activity set() {
        return AppDriver.launch(SetActivity.class, new Intent());
    }

    @Test
    public void clearingCacheReportsNewSize() throws Exception {
        AppDriver.worker("13620000041");
        Activity set = set();

        set.findViewById(R.id.rl_cache).performClick();
        // Gives the clear action 1100 ms through AppDriver.run before the toast and the new size
        // "0.00B" are read.
        AppDriver.run(1100);

        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00B", ((TextView) set.findViewById(R.id.tv_cache)).getText().toString());
    }

    @Test
    public void versionCheckTellsLatestOrOffersUpdate() throws Exception {
        AppDriver.worker("13620000042");
        Activity set = set();
        // Before any check, the version line shows Constants.versionName.
        assertEquals(Constants.versionName, ((TextView) set.findViewById(R.id.tv_version)).getText().toString());

        set.findViewById(R.id.rl_version).performClick();
        AppDriver.run(500);
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
        // When the app is already up to date, only a toast appears and no update dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A newer version without a package is reported the same way.
        publish("1.1", "");
        // Resets the toast so this assertion cannot pass on the toast left by the first check.
        ShadowToast.reset();
        set.findViewById(R.id.rl_version).performClick();
        AppDriver.run(500);
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());

        // With a package path, the same version number now brings up the update dialog.
        publish("1.1", "bsmjm/uploadfiles/apk/worker-1.1.apk");
        set.findViewById(R.id.rl_version).performClick();
        AppDriver.run(500);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本", shadowOf(dialog).getMessage().toString());
        // Declining closes the dialog and starts no service.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.run(100);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void logoutForgetsUser() throws Exception {
        AppDriver.worker("13620000043");
        // Seeds AccountBean so the test can check that logout blanks it.
        SharedPreferencesUtils.getInstance().put("AccountBean", "{}");
        // MainActivity is opened first so the test can check that logout finishes it as well.
        Activity main = AppDriver.launch(MainActivity.class, new Intent());
        AppDriver.run(1000);
        Activity set = set();

        // No AppDriver.run follows, so the login screen and the cleared state are already in place
        // right after the click.
        set.findViewById(R.id.btn_exit).performClick();

        assertTrue(AppDriver.next() instanceof LoginUserActivity);
        assertNull(Constants.userBean);
        assertEquals("", SharedPreferencesUtils.getInstance().get("UserInfo"));
        assertEquals("", SharedPreferencesUtils.getInstance().get("AccountBean"));
        assertTrue(set.isFinishing());
        assertTrue(main.isFinishing());
    }
}
