/*
 * Checks the real-name certification screen opened from the user settings screen. For an
 * uncertified worker, it returns a blank camera shot of the ID front, checks that recognition
 * fails and the name field keeps its default text, and checks that submitting leaves auth_status
 * at 0 on the backend. For a worker certified through the backend first, it checks that the name
 * is shown in full, the ID number is masked and the upload controls are gone.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Real-name certification, reached from UserInfoSet's rl_certification. */
@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        AppDriver.enableClicks();
    }

    private Activity open() throws Exception {
        // openFrom opens the settings screen and taps rl_certification. A worker without real-name
        // status is sent to this screen rather than the hand-held one.
        Activity certification = AppDriver.openFrom(UserInfoSetActivity.class, R.id.rl_certification);
        assertTrue(certification instanceof CertificationActivity);
        return certification;
    }

    @Test
    public void unrecognisedIdCardIsNotSubmitted() throws Exception {
        UserBean u = AppDriver.worker("13640000601");
        Activity certification = open();
        assertEquals(View.VISIBLE, certification.findViewById(R.id.ll_cam).getVisibility());
        assertEquals(View.VISIBLE, certification.findViewById(R.id.btn_certification).getVisibility());

        certification.findViewById(R.id.btn_certification_f).performClick();
        // The camera is started for a result, and its intent carries the path where the photo is
        // to be written.
        ShadowActivity.IntentForResult camera = shadowOf(certification).peekNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        File shot = new File(camera.intent.getStringExtra("outputFilePath"));
        // Writes a blank 64 by 40 JPEG to that path, an image with no card in it to read.
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", shot);
        // The contentType extra marks the shot as the ID front, which is the side this button
        // captures.
        shadowOf(certification).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("contentType", "IDCardFront"));
        AppDriver.run(300);
        assertEquals("身份证自动识别识别，请检查网络或照片清晰度", ShadowToast.getTextOfLatestToast());
        // Because recognition failed, the name field still shows its default label.
        assertEquals("姓名", ((TextView) certification.findViewById(R.id.tv_certification_name)).getText().toString());

        certification.findViewById(R.id.btn_certification).performClick();
        AppDriver.run(500);

        // Submitting without recognised card data is refused, and the backend's auth_status stays
        // 0.
        assertEquals("未识别出证件信息，请重新上传身份证", ShadowToast.getTextOfLatestToast());
        assertEquals("0", AppDriver.post("getUserInfoByToken", new JSONObject().put("token", u.getToken()))
                .getJSONObject("result").getString("auth_status"));
    }

    @Test
    public void certifiedUserSeesMaskedIdentity() throws Exception {
        UserBean u = AppDriver.worker("13640000602");
        // Certifying on the backend before the screen opens, and storing the returned user in
        // Constants.userBean, makes the screen load as already certified.
        Constants.userBean = new UserBean(AppDriver.post("certification", new JSONObject().put("user_id", u.getUser_id())
                .put("token", u.getToken()).put("real_name", "王建国").put("card_id", "110105198001011234").put("card_type", "1")));
        Activity certification = open();

        assertEquals("王建国", ((TextView) certification.findViewById(R.id.tv_certification_name)).getText().toString());
        // The 18-character ID keeps its first four and last four characters, and the ten between
        // become asterisks.
        assertEquals("1101**********1234", ((TextView) certification.findViewById(R.id.tv_certification_code)).getText().toString());
        assertEquals(View.GONE, certification.findViewById(R.id.btn_certification).getVisibility());
        assertEquals(View.GONE, certification.findViewById(R.id.ll_cam).getVisibility());
    }
}
