/*
 * Takes a worker with real-name status through the hand-held-ID step. The settings screen sends a
 * worker whose auth_status is 1 to this screen, a photo is picked from the album, and submitting
 * sets hand_status to 1 both in Constants.userBean and on the backend. Submitting before a photo
 * has been chosen is refused with a toast.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.sys.Constants;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Hand-held-ID certification, reached from UserInfoSet's rl_certification once real-name is done. */
@RunWith(RobolectricTestRunner.class)
public class CertificationHandActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        AppDriver.enableClicks();
    }

    @Test
    public void handPhotoFromAlbumCertifies() throws Exception {
        UserBean u = AppDriver.worker("13640000701");
        // With auth_status set to 1, rl_certification opens the hand-held-ID screen instead of the
        // real-name one.
        Constants.userBean.setAuth_status("1");
        Activity set = AppDriver.launch(UserInfoSetActivity.class, new Intent());
        set.findViewById(R.id.rl_certification).performClick();
        Activity hand = AppDriver.next();
        assertTrue(hand instanceof CertificationHandActivity);

        // No photo has been chosen yet, so submitting is refused.
        hand.findViewById(R.id.btn_certification).performClick();
        assertEquals("请先进行手持身份证拍照", ShadowToast.getTextOfLatestToast());
        AppDriver.run(100);

        hand.findViewById(R.id.btn_certification_hand).performClick();
        AppDriver.run(300);
        // After btn_certification_hand is tapped, the photo-source options are found through the
        // window's decor view, and tv_picture picks from the album.
        hand.getWindow().getDecorView().findViewById(R.id.tv_picture).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(hand).peekNextStartedActivityForResult();
        // Choosing the album starts an ACTION_PICK for a result.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hand.jpg");
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The pick result carries a file Uri to a small JPEG written to the app's cache directory.
        shadowOf(hand).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppDriver.run(100);

        hand.findViewById(R.id.btn_certification).performClick();
        // Gives the upload and the certification request 1.5 s to complete.
        AppDriver.run(1500);

        assertEquals("身份认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Constants.userBean.getHand_status());
        assertEquals("1", AppDriver.post("getUserInfoByToken", new JSONObject().put("token", u.getToken()))
                .getJSONObject("result").getString("hand_status"));
        assertTrue(hand.isFinishing());
    }
}
