/*
 * Collects registration data passed in by the previous screen, submits it when btn_exit is tapped,
 * and handles the server's answer. onCreate binds views and copies Intent extras into fields
 * through getBundle; onButterKnifeBtnClick sends all of them to doRegister with apiListener as the
 * callback. On a status of "0" the listener fills the returned UserBean from those same fields,
 * stores it globally and in shared preferences, updates the registration ID, posts
 * RegisterSuccessEvent and pops the panel; other statuses only show a toast.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.events.RegisterSuccessEvent;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.dorvavia.worker.utils.ShowMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterResultActivity extends BaseActivity {
    /**
     * Each of these fields is set only if its Intent extra exists, so a missing extra leaves it
     * null; verify_no is also initialized to null.
     */
    String service_area;

    String mobile;
    String code;
    String verify_no = null;
    String user_name;
    String user_sex;
    String native_place;
    String address;
    String city_place;
    String service_type;
    String main_product_type;
    String main_year;
    String second_product_type;
    String second_year;
    String pwd;
    String invite_code;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.btn_exit)
    TextView btn_exit;
    /**
     * Runs once doRegister returns; it copies the screen's own values into the UserBean rather
     * than relying on the server to send them back.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void doRegister(UserBean userBean) {
            if (userBean != null) {
                // Status "0" is success, "2" shows a username-taken toast, "3" shows an SMS-code
                // toast, and any other value, like a null bean, shows a generic failure toast.
                if ("0".equals(userBean.getStatus())) {
                    userBean.setAddress(address);
                    // card_type is fixed at "1", and email and passport_img are set to empty
                    // strings, whatever the server returned.
                    userBean.setCard_type("1");
                    userBean.setEmail("");
                    userBean.setUser_pwd(pwd);
                    userBean.setPassport_img("");
                    userBean.setService_type(service_type);
                    userBean.setUser_sex(user_sex);
                    userBean.setUser_name(user_name);
                    userBean.setMobile(mobile);
                    // Years are comma-joined: main_year "3" with second_year "5" gives "3,5"; an
                    // empty or null second_year leaves just "3".
                    String strYear = main_year;
                    if (!TextUtils.isEmpty(second_year)) {
                        strYear += "," + second_year;
                    }
                    String strMainProType = "";
                    String strThirdProType = "";
                    // entries are "mainType#thirdType"; further entries are separated by '@'
                    String[] proTypes = main_product_type.split("#");
                    // Needs at least one '#' in main_product_type, or proTypes[1] throws
                    // ArrayIndexOutOfBoundsException; anything after a second '#' is ignored.
                    strMainProType += proTypes[0];
                    strThirdProType += proTypes[1];

                    // Example: main "A#x" and second "B#y@C#z" give product_type "A,B,C" and
                    // third_product_type "x@y@z".
                    if (!TextUtils.isEmpty(second_product_type)) {
                        for (String st : second_product_type.split("@")) {
                            String[] substr = st.split("#");
                            strMainProType += "," + substr[0];
                            strThirdProType += "@" + substr[1];
                        }
                    }
                    userBean.setProduct_type(strMainProType);
                    userBean.setYear(strYear);
                    userBean.setThird_product_type(strThirdProType);
                    userBean.setArea(service_area);

                    // Assigned before updateRegistrationID, which reads user_id and token back
                    // from Constants.userBean; the same bean is also saved as JSON under the key
                    // "UserInfo".
                    Constants.userBean = userBean;
                    String strInfo = gson.toJson(userBean);
                    SharedPreferencesUtils.getInstance().put("UserInfo", strInfo);
                    mApiService.updateRegistrationID(Constants.userBean.getUser_id(), Constants.userBean.getToken());
                    // An is_valid of "1" gets the longer notice that unreviewed workers receive no
                    // dispatched orders; any other value gets a plain success toast.
                    if ("1".equals(userBean.getIs_valid())) {
                        ShowMessage.showToast(context, "注册成功可以登入系统，但是未审核通过的工人，平台不派单，工人也不能接单");
                    } else {
                        ShowMessage.showToast(context, "注册成功");
                    }
                    // The event carries the name and password just used.
                    EventBus.getDefault().post(new RegisterSuccessEvent(user_name, pwd));
                    PanelManage.getInstance().PopView(null);
                } else if ("2".equals(userBean.getStatus()))
                    ShowMessage.showToast(context, "用户名已经存在");
                else if ("3".equals(userBean.getStatus()))
                    ShowMessage.showToast(context, "短信验证码错误");
                else
                    ShowMessage.showToast(context, "注册失败");
            } else {
                ShowMessage.showToast(context, "注册失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_result);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind, so the fields are filled before any click can call
        // doRegister.
        getBundle(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("service_area"))
            service_area = intent.getStringExtra("service_area");

        if (intent.hasExtra("mobile"))
            mobile = intent.getStringExtra("mobile");
        if (intent.hasExtra("user_name"))
            user_name = intent.getStringExtra("user_name");
        if (intent.hasExtra("code"))
            code = intent.getStringExtra("code");
        if (intent.hasExtra("verify_no"))
            verify_no = intent.getStringExtra("verify_no");
        // "男" maps to "1", and any other value that is present maps to "2"; with no user_sex extra
        // the field stays null.
        if (intent.hasExtra("user_sex")) {
            user_sex = intent.getStringExtra("user_sex");
            if ("男".equals(user_sex)) {
                user_sex = "1";
            } else {
                user_sex = "2";
            }
        }
        if (intent.hasExtra("native_place"))
            native_place = intent.getStringExtra("native_place");
        // The extra named present_place is stored in city_place, which is the name doRegister
        // receives it under.
        if (intent.hasExtra("present_place"))
            city_place = intent.getStringExtra("present_place");
        if (intent.hasExtra("address"))
            address = intent.getStringExtra("address");
        if (intent.hasExtra("service_type"))
            service_type = intent.getStringExtra("service_type");
        if (intent.hasExtra("main_product_type"))
            main_product_type = intent.getStringExtra("main_product_type");
        if (intent.hasExtra("main_year"))
            main_year = intent.getStringExtra("main_year");
        if (intent.hasExtra("second_product_type"))
            second_product_type = intent.getStringExtra("second_product_type");
        if (intent.hasExtra("second_year"))
            second_year = intent.getStringExtra("second_year");
        if (intent.hasExtra("pwd"))
            pwd = intent.getStringExtra("pwd");
        if (intent.hasExtra("invite_code"))
            invite_code = intent.getStringExtra("invite_code");
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_Register_Result;
    }

    @OnClick({R.id.img_back, R.id.btn_exit})
    public void onButterKnifeBtnClick(View v) {
        // Dispatches on view id because both bound views share this handler.
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.btn_exit:
                // btn_exit submits the registration; code, verify_no, native_place, city_place and
                // invite_code are only sent here and are not copied into the saved UserBean.
                mApiService.doRegister(mobile, pwd, service_area, user_name, verify_no, code, user_sex, native_place, city_place, address, service_type, main_product_type, main_year, second_product_type, second_year, invite_code, apiListener);
                break;
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(RegisterSuccessEvent message) {
        PanelManage.getInstance().PopView(null);
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key code.
        return false;
    }
}
