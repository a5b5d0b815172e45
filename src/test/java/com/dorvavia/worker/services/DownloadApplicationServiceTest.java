/*
 * Runs DownloadApplicationService against the stub backend and waits for the service to stop
 * itself, because the download runs on a thread of its own. In the first test the backend serves a
 * known byte array from its State. The test then checks that the file lands in the public
 * Downloads folder byte for byte, and that an ACTION_VIEW intent with the package MIME type is
 * started. In the second test the service points at a path the backend holds nothing for. The test
 * checks that notification 7 reports 下载失败 and that no activity starts.
 */
package com.dorvavia.worker.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.dorvavia.backend.State;
import com.dorvavia.worker.AppDriver;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

/** The update package downloaded over loopback and handed to the installer; a failed download. */
@RunWith(RobolectricTestRunner.class)
public class DownloadApplicationServiceTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // mService is static on the service, so it is cleared after each test to keep one test's
        // instance away from the next.
        DownloadApplicationService.mService = null;
    }

    /**
     * Puts the public Downloads folder under external storage, as on a device (Robolectric keeps
     * them apart), and drops the FileProvider roots an earlier test may have cached.
     */
    private static void deviceStorage() throws Exception {
        Path sdcard = RuntimeEnvironment.getTempDirectory().createIfNotExists("sdcard");
        // Using one directory for both roots makes the public Downloads folder resolve inside
        // sdcard, the same place the test later reads the saved file from.
        ShadowEnvironment.setExternalStorageDirectory(sdcard);
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard);
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private ServiceController<DownloadApplicationService> start(String url) throws Exception {
        deviceStorage();
        Intent intent = new Intent(app, DownloadApplicationService.class)
                .putExtra("name", "蓝骏马安装").putExtra("download_url", url);
        // create then startCommand with flags 0 and start id 1 drives onCreate and onStartCommand
        // in the order the system would.
        ServiceController<DownloadApplicationService> service = Robolectric.buildService(DownloadApplicationService.class, intent)
                .create().startCommand(0, 1);
        // the download runs on a thread of its own: wait until the service stops itself
        for (int i = 0; i < 500 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            // At most 500 rounds of 10 ms, about five seconds; idling the main looper each round
            // runs whatever the download thread posted to the main thread. On timeout the service
            // is still returned and the assertions fail.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return service;
    }

    @Test
    public void packageDownloadedAndInstallerOpened() throws Exception {
        byte[] apk = new byte[20000];
        // Each byte is its index cast to byte, so the values repeat 0..127, -128..-1; a truncated,
        // padded or reordered copy fails the array comparison.
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        State state = AppDriver.server().state();
        String url;
        // The backend's State is shared with the server's threads, so the file is added under its
        // lock.
        synchronized (state) {
            // putFile returns the file's path under the base URL, so appending it gives the
            // address the service downloads.
            url = System.getProperty("worker.baseurl") + state.putFile("apk/worker-2.0.apk", "application/vnd.android.package-archive", apk);
        }

        ServiceController<DownloadApplicationService> service = start(url);

        // The saved name matches the last segment of the served path.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "worker-2.0.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void missingPackageNotifiesFailure() throws Exception {
        // No putFile call made this path, so the backend has nothing to serve and the download
        // fails.
        ServiceController<DownloadApplicationService> service = start(System.getProperty("worker.baseurl") + "bsmjm/uploadfiles/apk/none.apk");

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("下载失败", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // null means no installer was started after the failure.
        assertNull(shadowOf(app).getNextStartedActivity());
        // the service stops itself, so a later 确定 may start the download again
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
