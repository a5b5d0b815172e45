/*
 * Launches WelcomeActivity as the launcher does and checks where it leads. A first launch goes to
 * the guide and then login. A saved user whose token the server still holds goes to the statistics
 * dashboard. A saved user whose token a later login replaced goes to login, with the saved user
 * wiped. Refused start permissions close the screen with a toast. Saved state lives in
 * SharedPreferencesUtils under the UserInfo and isFirstIn keys. start() runs five seconds of
 * posted work before the next screen is read.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Splash, auto-login and first-launch guide, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    private Activity start() throws Exception {
        Activity welcome = AppDriver.launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        AppDriver.run(5000);
        return welcome;
    }

    private void saveUser(JSONObject answer) throws Exception {
        // Stores the server's register answer as the saved user JSON and marks the first launch as
        // done. That lets the welcome screen skip the guide and try the saved token.
        SharedPreferencesUtils.getInstance().put("UserInfo", new Gson().toJson(new UserBean(answer)));
        SharedPreferencesUtils.getInstance().put("isFirstIn", "FALSE");
    }

    @Test
    public void firstLaunchShowsGuideThenLogin() throws Exception {
        // Start permissions are granted up front so the permission request does not stop the path
        // under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
        start();
        Activity guide = AppDriver.next();
        assertTrue(guide instanceof GuideActivity);

        guide.findViewById(R.id.btn_start).performClick();

        Activity login = AppDriver.next();
        assertTrue(login instanceof LoginUserActivity);
        assertNotNull(login.findViewById(R.id.et_phone));
        // Leaving the guide records isFirstIn as FALSE.
        assertEquals("FALSE", SharedPreferencesUtils.getInstance().get("isFirstIn"));
    }

    @Test
    public void savedUserWithKnownTokenGoesToDashboard() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
        saveUser(AppDriver.register("13800000001", "abc123"));

        start();

        assertEquals(StatisticsActivity.class.getName(), AppDriver.nextScreen());
    }

    @Test
    public void savedUserWithReplacedTokenGoesToLogin() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
        saveUser(AppDriver.register("13800000002", "abc123"));
        // A second login issues a new token on the server, so the token stored by saveUser no
        // longer matches.
        AppDriver.post("login", new JSONObject().put("mobile", "13800000002").put("user_pwd", "abc123"));

        start();

        assertEquals(LoginUserActivity.class.getName(), AppDriver.nextScreen());
        // The stale saved user is cleared to an empty string rather than left in place.
        assertEquals("", SharedPreferencesUtils.getInstance().get("UserInfo"));
    }

    @Test
    public void refusedPermissionClosesWithMessage() throws Exception {
        Activity welcome = AppDriver.launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        // No permissions are granted here. Instead the RxPermissions fragment is found by its tag
        // and handed an all-denied result directly with request code 1.
        Fragment asker = welcome.getFragmentManager().findFragmentByTag("RxPermissions");
        // One DENIED entry for each requested permission, matching the array's length.
        int[] refused = new int[AppDriver.START_PERMISSIONS.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);

        asker.onRequestPermissionsResult(1, AppDriver.START_PERMISSIONS, refused);

        assertEquals("权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用", ShadowToast.getTextOfLatestToast());
        assertTrue(welcome.isFinishing());
    }
}
