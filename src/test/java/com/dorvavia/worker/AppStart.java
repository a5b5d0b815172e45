package com.dorvavia.worker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvavia.worker.ui.activitys.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test (the test run leaves it out by its name): starts the stubs/ backend
 * (on -Dworker.port, 8080 by the README's command), launches WelcomeActivity as the launcher
 * would, with the permissions it asks for granted, and prints what each screen it reaches
 * shows. On the guide it presses the start button and goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver.reset();
        System.out.println("backend: " + System.getProperty("worker.baseurl"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
        Activity screen = AppDriver.launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
        while (screen != null) {
            System.out.println("screen " + screen.getClass().getSimpleName() + ": " + AppDriver.texts(screen));
            View start = screen.findViewById(R.id.btn_start);
            if (start != null) {
                start.performClick();
            }
            AppDriver.run(5000);
            screen = AppDriver.next();
        }
    }
}
