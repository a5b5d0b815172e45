/*
 * Acts as the password step of a registration flow. It takes the registration values passed in as
 * intent extras, has the user type a password twice, and validates it. On success it pushes the
 * register-result panel with every collected value plus the password. getBundle runs in onCreate
 * after ButterKnife.bind and before initView, so the fields are filled before any click can
 * arrive. Values the caller never supplied stay null and are forwarded as null.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.utils.ShowMessage;

public class PassWordActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.et_pass)
    EditText et_pass;

    @BindView(R.id.et_again_pass)
    EditText et_again_pass;

    @BindView(R.id.btn_ok)
    TextView btn_ok;

    String service_area;

    String mobile;      //手机号

    String verify_no = null;
    String user_name;   //姓名

    String user_sex;    //性别

    String native_place;    //籍贯

    /**
     * Filled from the "present_place" extra and sent back out under that same key.
     */
    String city_place;

    String address;

    String service_type;

    String pwd; //密码

    String main_product_type;


    String main_year;

    String second_product_type;

    String second_year;

    String invite_code;     //邀请码


    String code;            //验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        // Binding must come before initView, which dereferences et_pass and et_again_pass.
        ButterKnife.bind(this);
        getBundle(getIntent());
        initView();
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

    /**
     * Each field is copied only when its key is present; an absent extra leaves the field at its
     * declared value, which is null for every field here.
     */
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
        if (intent.hasExtra("user_sex"))
            user_sex = intent.getStringExtra("user_sex");
        if (intent.hasExtra("native_place"))
            native_place = intent.getStringExtra("native_place");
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
        if (intent.hasExtra("invite_code"))
            invite_code = intent.getStringExtra("invite_code");
    }

    private void setEditText(EditText editText) {
        // DigitsKeyListener accepts only the characters returned by getAcceptedChars, so both
        // password fields are limited to the characters of the login_only_can_input string
        // resource.
        editText.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // The resource is read and turned into an array each time the listener asks for
                // the accepted set.
                char[] numberChars = getResources().getString(R.string.login_only_can_input).toCharArray();
                return numberChars;       //设置输入规则
            }

            @Override
            public int getInputType() {
                // Replaces the digits listener's numeric input type, so the keyboard shown is a
                // text keyboard with the password variation rather than a number pad.
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;       //键盘样式
            }
        });
    }

    private void initView() {
        setEditText(et_pass);
        setEditText(et_again_pass);
    }

    @OnClick({ R.id.img_back, R.id.btn_ok })
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.btn_ok:
                // Checks run in a fixed order and stop at the first failure with a toast: empty
                // password, then an empty or different confirmation, then length.
                if (TextUtils.isEmpty(et_pass.getText().toString())){
                    ShowMessage.showToast(this, "请输入密码");
                    return;
                }
                // An empty confirmation is caught by the isEmpty test before equals runs, so both
                // cases give the same mismatch message.
                if (TextUtils.isEmpty(et_again_pass.getText().toString()) || !et_pass.getText().toString().equals(et_again_pass.getText().toString())) {
                    ShowMessage.showToast(this, "二次确认密码不一致");
                    return;
                }
                // Bounds are inclusive. For example, "abc12" typed in both fields passes the first
                // two checks and is rejected here since 5 < 6, "abc123" (6) passes, and a
                // 13-character password fails.
                if (et_pass.getText().toString().length() < 6 || et_pass.getText().toString().length() > 12) {
                    ShowMessage.showToast(this, "密码长度必须6-12位");
                    return;
                }
                // Keys match those read in getBundle, so the next step receives the same names;
                // the typed password is added under "pwd", and city_place goes back out as
                // "present_place".
                Bundle bundle = new Bundle();
                bundle.putString("user_name", user_name);
                bundle.putString("mobile", mobile);
                bundle.putString("user_sex", user_sex);
                bundle.putString("native_place", native_place);
                bundle.putString("present_place", city_place);
                bundle.putString("address", address);
                bundle.putString("service_type", service_type);
                bundle.putString("pwd", et_pass.getText().toString());
                bundle.putString("main_product_type", main_product_type);
                bundle.putString("main_year", main_year);
                bundle.putString("second_product_type", second_product_type);
                bundle.putString("second_year", second_year);
                bundle.putString("service_area", service_area);
                bundle.putString("verify_no", verify_no);
                bundle.putString("code", code);
                bundle.putString("invite_code", invite_code);
                PanelManage.getInstance().PushView(PanelInfo.ID_Register_Result, bundle);
                break;
        }
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_PASSWORD;
    }

    @Override
    protected boolean onPanelKeyDown(int nKeyCode, KeyEvent event) {
        return false;
    }
}
