package com.dorvavia.worker.ui.activitys;

import static org.junit.Assert.assertEquals;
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

/** J07: registering, from the login screen through both register screens and the pickers they open. */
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

    /** Clicks, then lets the main looper run what the click posted (ButterKnife re-enables clicks so). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a row of the address dialog shown last. */
    private static void pickInDialog(String text) {
        idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        assertTrue(text, click(list, text));
        idle();
    }

    /** Confirms the bottom picker (product, year, province, city) on its first row. */
    private static void submitPicker(Activity screen) {
        tap(screen.findViewById(R.id.tv_Submit));
        idle();
    }

    private static void chooseKind(Activity detail) throws Exception {
        for (int i = 0; i < 100 && (Constants.productTypeList.isEmpty() || Constants.myWorkYearBeanList.isEmpty()); i++) {
            AppDriver.run(50);
        }
        tap(detail.findViewById(R.id.tv_service_type));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm).performClick();
    }

    private static void chooseMain(Activity detail) throws Exception {
        tap(detail.findViewById(R.id.tv_service_main));
        Activity main = AppDriver.next();
        tap(main.findViewById(R.id.tv_pruduct));
        submitPicker(main);
        tap(main.findViewById(R.id.tv_year));
        submitPicker(main);
        tap(((ViewGroup) main.findViewById(R.id.ll_District)).getChildAt(0));
        tap(main.findViewById(R.id.tv_ok));
    }

    private static void chooseArea(Activity detail) throws Exception {
        tap(detail.findViewById(R.id.tv_service_address));
        Activity area = AppDriver.next();
        tap(area.findViewById(R.id.tv_Province));
        submitPicker(area);
        tap(area.findViewById(R.id.tv_City));
        submitPicker(area);
        tap(area.findViewById(R.id.ll_all));
        tap(area.findViewById(R.id.tv_ok));
    }

    private static void chooseAddress(Activity detail) throws Exception {
        tap(detail.findViewById(R.id.tv_address));
        Activity address = AppDriver.next();
        tap(address.findViewById(R.id.tv_province));
        pickInDialog("北京市");
        pickInDialog("北京市");
        pickInDialog("朝阳区");
        ((EditText) address.findViewById(R.id.et_address)).setText("1号");
        tap(address.findViewById(R.id.tv_save));
    }

    private Activity detail(String mobile, String code, String verifyNo) throws Exception {
        Activity detail = AppDriver.launch(RegisterDeatilActivity.class, new Intent()
                .putExtra("mobile", mobile).putExtra("user_pwd", "abc123")
                .putExtra("code", code).putExtra("verify_no", verifyNo));
        AppDriver.run(1000);
        return detail;
    }

    private String submit(Activity detail) throws Exception {
        ShadowToast.reset();
        tap(detail.findViewById(R.id.tv_ok));
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            AppDriver.run(50);
        }
        AppDriver.run(200);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerFromLoginToDashboard() throws Exception {
        Activity login = AppDriver.launch(LoginUserActivity.class, new Intent());
        tap(login.findViewById(R.id.tv_register));
        Activity register = AppDriver.next();
        ((EditText) register.findViewById(R.id.et_phone)).setText("13610000501");
        tap(register.findViewById(R.id.tv_code_re));
        AppDriver.run(1000);
        ((EditText) register.findViewById(R.id.et_code)).setText(AppDriver.server().lastSmsCode("13610000501"));
        ((EditText) register.findViewById(R.id.et_pass)).setText("abc123");
        tap(register.findViewById(R.id.img_agree));
        tap(register.findViewById(R.id.tv_ok));
        Activity detail = AppDriver.next();
        AppDriver.run(1000);

        ((EditText) detail.findViewById(R.id.et_name)).setText("李师傅");
        chooseKind(detail);
        chooseMain(detail);
        chooseArea(detail);
        chooseAddress(detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_desc).getVisibility());

        assertEquals("注册成功", submit(detail));
        assertTrue(detail.isFinishing());
        assertTrue(register.isFinishing());
        assertEquals(StatisticsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertEquals("13610000501", Constants.userBean.getMobile());
        assertEquals("11", Constants.userBean.getProduct_type());

        JSONObject user = AppDriver.post("login", new JSONObject().put("mobile", "13610000501")
                .put("user_pwd", "abc123")).getJSONObject("result");
        assertEquals("李师傅", user.getString("user_name"));
        assertEquals("1", user.getString("service_type"));
        assertEquals("11", user.getString("product_type"));
        assertEquals("1101", user.getString("third_product_type"));
        assertEquals("1", user.getString("year"));
        assertEquals("110105", user.getString("present_place"));
        assertEquals("1号", user.getString("address"));
        assertTrue(user.getString("area").startsWith("110101,110102,110105"));
    }

    @Test
    public void refusalsThenServerAnswers() throws Exception {
        JSONObject sms = AppDriver.post("sendSMS", new JSONObject().put("mobile", "13610000502").put("type", "1"));
        String code = AppDriver.server().lastSmsCode("13610000502");
        Activity detail = detail("13610000502", code.equals("000000") ? "111111" : "000000", sms.getString("verify_no"));

        assertEquals("请输入名称", submit(detail));
        ((EditText) detail.findViewById(R.id.et_name)).setText("赵师傅");
        assertEquals("请选择服务种类", submit(detail));
        tap(detail.findViewById(R.id.tv_service_main));
        assertEquals("请选择服务种类", ShadowToast.getTextOfLatestToast());
        tap(detail.findViewById(R.id.tv_service_second));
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
        AppDriver.register("13610000502", "abc123");
        assertEquals("用户名已经存在", submit(detail));
        assertEquals(false, detail.isFinishing());
    }
}
