/*
 * Exercises the completion screen that an order's detail opens. Each test copies a pool order into
 * backend state, then grabs and books it for the current day as the worker, so the completion step
 * is available. Photos are supplied by answering the camera or gallery intent the screen starts,
 * with a small JPEG written by the test. Uploads are counted directly in the server's picture
 * records, and order status is read through AppDriver. The tests cover the required-photo checks,
 * the customer SMS code path, and the removal of uploads on delete or back.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvavia.backend.State;
import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.ui.components.ImageDeleView;
import com.dorvavia.worker.ui.components.VerificationCodeDialog;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Completion photos (camera and album), customer code, the customer's QR screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceVerificationActivityTest {

    /**
     * Each test assigns its own worker, and the order seeding, the backend calls and the status
     * reads act for it.
     */
    private UserBean user;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDriver.START_PERMISSIONS);
        // The camera permission is granted in addition to the start permissions, so choosing the
        // camera reaches the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric keeps app-specific external dirs outside its external storage root; a device
        // has them inside it, where the app's FileProvider paths (external-path ".") find them.
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The external storage root is set to an ancestor four levels above the app's pictures
        // directory, so that directory lies inside the root.
        ShadowEnvironment.setExternalStorageDirectory(pictures.toPath().getParent().getParent().getParent().getParent());
        // FileProvider keeps its path strategies in the static sCache map. Clearing it stops a
        // strategy built under an earlier storage root from being reused.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** A pool order like D20240002, grabbed by the worker and booked for today; its id. */
    private String bookedToday(String sms, String userType) throws Exception {
        // An id built from nanoTime gives each copied order a fresh key, distinct from the seeded
        // ones.
        String id = "T" + System.nanoTime();
        State st = AppDriver.server().state();
        // Locks the backend state, which pictures() also locks, while the seed order is found,
        // copied and added.
        synchronized (st) {
            JsonObject o = null;
            for (JsonObject c : st.orders) {
                if ("D20240002".equals(c.get("order_id").getAsString())) o = c.deepCopy();
            }
            // Strips the assignment and booking fields so the copy starts as an unassigned pool
            // order. It then gets status "2" plus the per-test sms flag and user type.
            for (String k : new String[]{"worker_id", "assign_time", "time", "reason", "receive_time"}) o.remove(k);
            o.addProperty("order_id", id);
            o.addProperty("order_status", "2");
            // The tests pass sms "1" when submit must ask for a customer code and "0" when it must
            // not.
            o.addProperty("sms", sms);
            o.addProperty("order_user_type", userType);
            st.orders.add(o);
        }
        // The grab and the booking for today's date in a fixed slot go through the backend as this
        // worker, so the order arrives at the completion step.
        AppDriver.call(user, "robOrder", new JSONObject().put("order_id", id));
        AppDriver.call(user, "updateServiceInfo", new JSONObject().put("order_id", id).put("reason", "1").put("time",
                new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()) + " 14:00~16:00"));
        return id;
    }

    /** Main, the order's detail, then 完成 as the worker reaches the screen. */
    private Activity open(String orderId) throws Exception {
        // Clears previously started activities, so next() returns the screen the complete button
        // opens and not one launched earlier by the detail screen.
        Activity detail = AppDriver.orderDetail(orderId);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        detail.findViewById(R.id.tv_mark_complete).performClick();
        Activity screen = AppDriver.next();
        AppDriver.run(300);
        return screen;
    }

    /**
     * Creates parent directories as needed, writes a blank 16x16 JPEG to the file, and returns the
     * same file.
     */
    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** Taps the add tile of a photo row, picks camera (or album), and returns a photo as the other app would. */
    private static void addPhoto(Activity a, int row, boolean camera) throws Exception {
        // The add tile is always the last child of a photo row, and clicking its rlRootView opens
        // the camera or album choice.
        ViewGroup tiles = a.findViewById(row);
        tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.rlRootView).performClick();
        a.findViewById(camera ? R.id.tv_camera : R.id.tv_picture).performClick();
        AppDriver.run(100);
        // The started-for-result record carries the request code back to receiveResult.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent answer = null;
        if (camera) {
            // For the camera, the screen's private file field holds the capture target. The test
            // writes the image there and answers with no data, as a camera writing to its output
            // location does.
            java.lang.reflect.Field f = ServiceVerificationActivity.class.getDeclaredField("file");
            f.setAccessible(true);
            jpeg((File) f.get(a));
        } else {
            // For the album, the answer carries a file URI to a new JPEG in the cache directory.
            answer = new Intent().setData(Uri.fromFile(jpeg(new File(a.getCacheDir(), "album" + System.nanoTime() + ".jpg"))));
        }
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, answer);
        // The 1500 ms run lets the upload triggered by the result finish before the caller counts
        // pictures.
        AppDriver.run(1500);
    }

    /**
     * Counts the server's picture records for the order while holding the state lock.
     */
    private int pictures(String orderId) {
        int n = 0;
        synchronized (AppDriver.server().state()) {
            for (JsonObject p : AppDriver.server().state().pictures) {
                if (orderId.equals(p.get("order_id").getAsString())) n++;
            }
        }
        return n;
    }

    @Test
    public void photosThenSubmitCompletesAndShowsCustomerQr() throws Exception {
        user = AppDriver.certifiedWorker("13660000301");
        String id = bookedToday("0", "");
        Activity a = open(id);

        // Submit checks the rows in order: at least one install photo, then the receipt, then the
        // selfie. Each missing row shows its own toast.
        a.findViewById(R.id.btn_complete).performClick();
        assertEquals("至少上传一张安装完成图", ShadowToast.getTextOfLatestToast());
        addPhoto(a, R.id.ll_drawing, true);
        assertTrue(((ViewGroup) a.findViewById(R.id.ll_drawing)).getChildAt(0) instanceof ImageDeleView);
        // After one photo the install row's counter reads 1 of 6.
        assertTrue(AppDriver.texts(a).contains("上传1/6\n最少一张"));
        AppDriver.run(300);
        a.findViewById(R.id.btn_complete).performClick();
        assertEquals("请上传安装回执单", ShadowToast.getTextOfLatestToast());
        addPhoto(a, R.id.ll_report, false);
        AppDriver.run(300);
        a.findViewById(R.id.btn_complete).performClick();
        assertEquals("请上传本人服务形象照", ShadowToast.getTextOfLatestToast());
        addPhoto(a, R.id.ll_selfie, true);
        // Three records exist before submit, so each photo is uploaded as soon as it is added.
        assertEquals(3, pictures(id));

        AppDriver.run(300);
        a.findViewById(R.id.btn_complete).performClick();
        AppDriver.run(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit gives status "5", finishes the screen, and starts EmployerActivity.
        assertEquals("5", AppDriver.status(user, id));
        assertTrue(a.isFinishing());

        Activity qr = AppDriver.next();
        assertTrue(qr instanceof EmployerActivity);
        // The backend base URL is read from the "worker.baseurl" system property. The QR image for
        // the order must be served there as a PNG.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("worker.baseurl")
                + "bsmjm/uploadfiles/multual/orderWxacode/" + id + ".png").openConnection();
        assertEquals(200, http.getResponseCode());
        assertEquals("image/png", http.getContentType());
        assertTrue(AppDriver.texts(qr).contains("王师傅"));
    }

    @Test
    public void customerCodeIsCheckedWhenOrderAsksForIt() throws Exception {
        user = AppDriver.certifiedWorker("13660000302");
        // With sms "1" and a non-empty user type, submit sends a code to the customer and opens
        // the verification dialog.
        String id = bookedToday("1", "京东");
        Activity a = open(id);
        addPhoto(a, R.id.ll_drawing, false);
        addPhoto(a, R.id.ll_report, false);
        addPhoto(a, R.id.ll_selfie, false);

        AppDriver.run(300);
        a.findViewById(R.id.btn_complete).performClick();
        AppDriver.run(1500);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VerificationCodeDialog);
        // lastSmsCode reads the code the backend sent to the customer number.
        String code = AppDriver.server().lastSmsCode("13800000002");
        assertNotNull(code);

        ((EditText) dialog.findViewById(R.id.et_code)).setText("000000".equals(code) ? "111111" : "000000");
        // The entered code is chosen to differ from the real one: "000000", or "111111" when the
        // real code is "000000".
        dialog.findViewById(R.id.btn_sure).performClick();
        AppDriver.run(1500);
        assertEquals("提交失败,请确保验证码输入正确", ShadowToast.getTextOfLatestToast());
        // A wrong code keeps status "12" and leaves the dialog open for another try.
        assertEquals("12", AppDriver.status(user, id));

        // Clearing started activities lets the final assertNull show that the code path starts no
        // QR screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        dialog.findViewById(R.id.btn_sure).performClick();
        AppDriver.run(1500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("5", AppDriver.status(user, id));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void deleteAndBackRemoveUploads() throws Exception {
        user = AppDriver.certifiedWorker("13660000303");
        String id = bookedToday("0", "");
        Activity a = open(id);
        addPhoto(a, R.id.ll_drawing, true);
        addPhoto(a, R.id.ll_drawing, false);
        ViewGroup drawing = a.findViewById(R.id.ll_drawing);
        // Three children means two photo tiles plus the add tile.
        assertEquals(3, drawing.getChildCount());
        assertEquals(2, pictures(id));

        // Clicking a photo tile deletes that photo, both on screen and in the server's records.
        drawing.getChildAt(0).findViewById(R.id.rlRootView).performClick();
        AppDriver.run(1500);
        assertEquals(2, drawing.getChildCount());
        assertEquals(1, pictures(id));
        assertTrue(AppDriver.texts(a).contains("上传1/6\n最少一张"));

        addPhoto(a, R.id.ll_selfie, true);
        assertEquals(2, pictures(id));
        AppDriver.run(300);
        // Going back deletes every upload for the order and finishes the screen. The status stays
        // at "12", as before submission.
        a.findViewById(R.id.img_back).performClick();
        AppDriver.run(2500);
        assertEquals(0, pictures(id));
        assertTrue(a.isFinishing());
        assertEquals("12", AppDriver.status(user, id));
    }
}
