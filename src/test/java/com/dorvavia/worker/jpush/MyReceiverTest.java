/*
 * Sends JPush broadcasts to the app's own package and checks what the receiver does with each one.
 * A registration broadcast stores its id in Constants.RegistrationId. A custom message posts
 * notification 3 carrying the message text. An opened notification starts WelcomeActivity when no
 * task is running, MainActivity when the app runs with a logged-in worker, and LoginUserActivity
 * when the app runs without a user. Every broadcast is followed by a short run, so the assertions
 * read state after the receiver has handled it.
 */
package com.dorvavia.worker.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.activitys.LoginUserActivity;
import com.dorvavia.worker.ui.activitys.MainActivity;
import com.dorvavia.worker.ui.activitys.SetActivity;
import com.dorvavia.worker.ui.activitys.WelcomeActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The JPush broadcasts the app's receiver handles, sent as JPush sends them. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Reset first, because the assertions read static fields such as Constants.RegistrationId
        // and Constants.userBean, which outlive a single test.
        AppDriver.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private void send(Intent intent) throws Exception {
        // setPackage limits delivery to this app's own receiver, and the run that follows gives it
        // time to handle the broadcast before the caller asserts.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        AppDriver.run(100);
    }

    private void appRunning() {
        // A running task whose base is WelcomeActivity makes the receiver see the app as running;
        // without it an opened notification takes the not-running path to the launcher screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, WelcomeActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void registrationIdAndMessageNotification() throws Exception {
        send(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-1362"));
        assertEquals("reg-1362", Constants.RegistrationId);

        send(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "您有新的派单"));
        // Message notifications are looked up under id 3; if the receiver posts under another id,
        // shown is null here.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
        assertFalse(shown.extras.getString(Notification.EXTRA_TITLE).isEmpty());
        assertEquals("您有新的派单", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void openedNotificationGoesToMainOrLogin() throws Exception {
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");

        // Not running: the launcher screen with from=push.
        send(opened);
        // getNextStartedActivity takes the oldest started intent off the queue, so each case below
        // reads its own launch.
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("push", launch.getStringExtra("from"));

        appRunning();
        // A logged-in worker plus an open screen in a running app must send the opened
        // notification to MainActivity.
        AppDriver.worker("13620000081");
        AppDriver.launch(SetActivity.class, new Intent());
        send(opened);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AppDriver.reset();
        AppDriver.launch(SetActivity.class, new Intent());
        // Clearing the user after launch leaves the app running but logged out, which must lead to
        // the login screen, again marked from=push.
        Constants.userBean = null;
        send(opened);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginUserActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("push", login.getStringExtra("from"));
        assertTrue(true);
    }
}
