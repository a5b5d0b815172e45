/*
 * Tests the personal detail screen reached from UserInfoSetActivity's rl_info, with
 * AppDriver.enableClicks applied in setUp. The avatar change goes through the image picker, whose
 * result the test feeds back by hand. The address change goes through AddressActivity and a
 * confirm dialog. Each change is checked in the in-memory Constants.userBean, the backend user
 * record and the "UserInfo" SharedPreferences entry.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Change avatar and change home address, reached from UserInfoSet's rl_info. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        AppDriver.enableClicks();
    }

    private Activity open() throws Exception {
        Activity detail = AppDriver.openFrom(UserInfoSetActivity.class, R.id.rl_info);
        // Checking the class here makes a changed route fail at once rather than in a later
        // findViewById.
        assertTrue(detail instanceof UserInfoDetailActivity);
        return detail;
    }

    @Test
    public void pickedPhotoBecomesAvatar() throws Exception {
        UserBean u = AppDriver.worker("13640000401");
        Activity detail = open();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        // A real 16x16 JPEG is written to the cache dir, so the path handed back as the pick
        // points to a readable image.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", photo);

        detail.findViewById(R.id.rl_hand_img).performClick();
        // The picker never runs: the test takes its start request and answers it with RESULT_OK
        // and a one-path list under "result".
        ShadowActivity.IntentForResult pick = shadowOf(detail).peekNextStartedActivityForResult();
        assertEquals(ISListActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        AppDriver.run(1000);

        String avatar = Constants.userBean.getPassport_img();
        // The stored avatar must be non-null, end in .jpg and equal the backend's passport_img.
        assertTrue(avatar, avatar != null && avatar.endsWith(".jpg"));
        assertEquals(avatar, AppDriver.serverUser(u).getString("passport_img"));
        assertTrue(SharedPreferencesUtils.getInstance().get("UserInfo").contains(avatar));
    }

    @Test
    public void newAddressIsSavedOnServerAndDevice() throws Exception {
        UserBean u = AppDriver.worker("13640000402");
        Activity detail = open();
        assertEquals("北京市北京市朝阳区1号", AppDriver.text(detail, R.id.tv_address));

        detail.findViewById(R.id.rl_address).performClick();
        Activity address = AppDriver.next();
        assertTrue(address instanceof AddressActivity);
        // AddressActivity opens with the current district filled in, so only the street line is
        // typed.
        assertEquals("朝阳区", AppDriver.text(address, R.id.tv_district));
        ((EditText) address.findViewById(R.id.et_address)).setText("望京西路2号");
        address.findViewById(R.id.tv_save).performClick();
        // Saving shows a confirmation dialog, and its btn_ok sends the update.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        AppDriver.run(1000);

        assertEquals("个人信息更改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("望京西路2号", AppDriver.serverUser(u).getString("address"));
        // The typed street goes to address, while present_place keeps the province, city and
        // district part shown before it.
        assertEquals("北京市北京市朝阳区", AppDriver.serverUser(u).getString("present_place"));
        assertEquals("望京西路2号", Constants.userBean.getAddress());
        assertTrue(((TextView) detail.findViewById(R.id.tv_address)).getText().toString().endsWith("望京西路2号"));
        assertTrue(SharedPreferencesUtils.getInstance().get("UserInfo").contains("望京西路2号"));
    }
}
