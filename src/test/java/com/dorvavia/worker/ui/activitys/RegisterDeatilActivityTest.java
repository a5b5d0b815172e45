/*
 * Runs registration from the login screen through RegisterActivity into RegisterDeatilActivity and
 * each picker it opens. Those are the service-kind popup, the main-service screen, the
 * service-area screen and the address screen with its dialog lists. A full run registers the
 * worker on the server, stores the user in Constants and preferences without the password,
 * finishes both register screens and starts StatisticsActivity. The second test opens the detail
 * screen directly to check its refusals in order, then two server errors. The choose helpers must
 * run in the order kind, main, area, address, since the main-service taps are refused until a kind
 * is chosen.
 */
package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvavia.worker.AppDriver;
import com.dorvavia.worker.R;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Registering, from the login screen through both register screens and the pickers they open. */
@RunWith(RobolectricTestRunner.class)
public class RegisterDeatilActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        // Screens of earlier tests are never destroyed and would still answer the events posted here.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    private static void idle() {
        // Runs every task queued on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the address dialog shown last. */
    private static void pickInDialog(String text) {
        idle();
        // The RecyclerView is measured at 1000 px wide and up to 4000 px tall, then laid out, so
        // its rows exist as child views; clickText finds the row by text, and the assert message
        // names the row it failed to find.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        assertTrue(text, AppDriver.clickText(list, text));
        idle();
    }

    private static void chooseKind(Activity detail) throws Exception {
        // Waits up to 100 rounds of 50 ms, about 5 s, for both the product-type and work-year
        // lists to load into Constants, then opens the kind popup and confirms its default choice,
        // which the second test shows is 安装.
        for (int i = 0; i < 100 && (Constants.productTypeList.isEmpty() || Constants.myWorkYearBeanList.isEmpty()); i++) {
            AppDriver.run(50);
        }
        AppDriver.tap(detail.findViewById(R.id.tv_service_type));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Both pickers are submitted with their default selections, and the first child of ll_District
     * is ticked.
     */
    private static void chooseMain(Activity detail) throws Exception {
        AppDriver.tap(detail.findViewById(R.id.tv_service_main));
        Activity main = AppDriver.next();
        AppDriver.tap(main.findViewById(R.id.tv_pruduct));
        AppDriver.submitPicker(main);
        AppDriver.tap(main.findViewById(R.id.tv_year));
        AppDriver.submitPicker(main);
        AppDriver.tap(((ViewGroup) main.findViewById(R.id.ll_District)).getChildAt(0));
        AppDriver.tap(main.findViewById(R.id.tv_ok));
    }

    /**
     * The default province and city are submitted, and ll_all selects every district under them;
     * the saved area later starts with 110101,110102,110105.
     */
    private static void chooseArea(Activity detail) throws Exception {
        AppDriver.tap(detail.findViewById(R.id.tv_service_address));
        Activity area = AppDriver.next();
        AppDriver.tap(area.findViewById(R.id.tv_Province));
        AppDriver.submitPicker(area);
        AppDriver.tap(area.findViewById(R.id.tv_City));
        AppDriver.submitPicker(area);
        AppDriver.tap(area.findViewById(R.id.ll_all));
        AppDriver.tap(area.findViewById(R.id.tv_ok));
    }

    /**
     * The three dialog picks are province, city and district; 北京市 is picked twice because it is
     * both province and city, giving the saved place 北京市北京市朝阳区.
     */
    private static void chooseAddress(Activity detail) throws Exception {
        AppDriver.tap(detail.findViewById(R.id.tv_address));
        Activity address = AppDriver.next();
        AppDriver.tap(address.findViewById(R.id.tv_province));
        pickInDialog("北京市");
        pickInDialog("北京市");
        pickInDialog("朝阳区");
        ((EditText) address.findViewById(R.id.et_address)).setText("1号");
        AppDriver.tap(address.findViewById(R.id.tv_save));
    }

    /**
     * Launches the detail screen with the first step's extras directly, skipping RegisterActivity;
     * the password extra is always abc123.
     */
    private Activity detail(String mobile, String code, String verifyNo) throws Exception {
        Activity detail = AppDriver.launch(RegisterDeatilActivity.class, new Intent()
                .putExtra("mobile", mobile).putExtra("user_pwd", "abc123")
                .putExtra("code", code).putExtra("verify_no", verifyNo));
        AppDriver.run(1000);
        return detail;
    }

    /**
     * Resets toasts, taps submit and waits for a new toast, then runs 200 ms more so follow-up
     * work on the main looper, such as finishing screens, completes before the caller checks.
     */
    private String submit(Activity detail) throws Exception {
        ShadowToast.reset();
        AppDriver.tap(detail.findViewById(R.id.tv_ok));
        AppDriver.waitForToast();
        AppDriver.run(200);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerFromLoginToDashboard() throws Exception {
        Activity login = AppDriver.launch(LoginUserActivity.class, new Intent());
        AppDriver.tap(login.findViewById(R.id.tv_register));
        Activity register = AppDriver.next();
        ((EditText) register.findViewById(R.id.et_phone)).setText("13610000501");
        AppDriver.tap(register.findViewById(R.id.tv_code_re));
        AppDriver.run(1000);
        ((EditText) register.findViewById(R.id.et_code)).setText(AppDriver.server().lastSmsCode("13610000501"));
        ((EditText) register.findViewById(R.id.et_pass)).setText("abc123");
        AppDriver.tap(register.findViewById(R.id.img_agree));
        AppDriver.tap(register.findViewById(R.id.tv_ok));
        Activity detail = AppDriver.next();
        AppDriver.run(1000);

        ((EditText) detail.findViewById(R.id.et_name)).setText("李师傅");
        chooseKind(detail);
        chooseMain(detail);
        chooseArea(detail);
        chooseAddress(detail);
        // tv_desc is visible once all four choices have been made.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_desc).getVisibility());

        assertEquals("注册成功", submit(detail));
        assertTrue(detail.isFinishing());
        assertTrue(register.isFinishing());
        assertEquals(StatisticsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertEquals("13610000501", Constants.userBean.getMobile());
        assertEquals("11", Constants.userBean.getProduct_type());
        // the stored user keeps no password
        assertTrue(SharedPreferencesUtils.getInstance().get("UserInfo").contains("13610000501"));
        assertFalse(SharedPreferencesUtils.getInstance().get("UserInfo").contains("abc123"));

        // Logs in with the new password to read the server's stored record and confirm each field
        // the pickers set.
        JSONObject user = AppDriver.post("login", new JSONObject().put("mobile", "13610000501")
                .put("user_pwd", "abc123")).getJSONObject("result");
        assertEquals("李师傅", user.getString("user_name"));
        assertEquals("1", user.getString("service_type"));
        assertEquals("11", user.getString("product_type"));
        assertEquals("1101", user.getString("third_product_type"));
        assertEquals("1", user.getString("year"));
        assertEquals("北京市北京市朝阳区", user.getString("present_place"));
        assertEquals("1号", user.getString("address"));
        assertTrue(user.getString("area").startsWith("110101,110102,110105"));
    }

    @Test
    public void refusalsThenServerAnswers() throws Exception {
        JSONObject sms = AppDriver.post("sendSMS", new JSONObject().put("mobile", "13610000502").put("type", "1"));
        String code = AppDriver.server().lastSmsCode("13610000502");
        // The code sent is always one the server did not issue: 111111 if the real code is 000000,
        // otherwise 000000. This makes the final submit fail on the code.
        Activity detail = detail("13610000502", code.equals("000000") ? "111111" : "000000", sms.getString("verify_no"));

        assertEquals("请输入名称", submit(detail));
        ((EditText) detail.findViewById(R.id.et_name)).setText("赵师傅");
        assertEquals("请选择服务种类", submit(detail));
        // The main-service and second-service taps are refused with the same toast until a kind is
        // chosen.
        AppDriver.tap(detail.findViewById(R.id.tv_service_main));
        assertEquals("请选择服务种类", ShadowToast.getTextOfLatestToast());
        AppDriver.tap(detail.findViewById(R.id.tv_service_second));
        assertEquals("请选择服务种类", ShadowToast.getTextOfLatestToast());
        chooseKind(detail);
        assertEquals("安装", ((TextView) detail.findViewById(R.id.tv_service_type)).getText().toString());
        assertEquals("请选择主服务", submit(detail));
        chooseMain(detail);
        assertEquals("请选择服务区域", submit(detail));
        chooseArea(detail);
        assertEquals("请选择现住址", submit(detail));
        chooseAddress(detail);

        assertEquals("短信验证码错误", submit(detail));
        // Once the phone is registered elsewhere, the same submit is answered with 用户名已经存在 instead
        // of the wrong-code error, and the screen stays open.
        AppDriver.register("13610000502", "abc123");
        assertEquals("用户名已经存在", submit(detail));
        assertEquals(false, detail.isFinishing());
    }
}
