/*
 * Runs the quick-login screen, where a user logs in with a phone number and an SMS code. Tapping
 * the code button sends the SMS request, starts a 60-second countdown and disables the button
 * until the countdown ends. The response listener stores the returned verify number. Tapping OK
 * sends the phone, that verify number and the typed code to quickLogin. The same listener handles
 * the reply by saving the user, opening the registration agreement panel or showing an error
 * toast. The listener and the button handlers share verify_no and tv_code.
 */
package com.dorvavia.worker.ui.activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.SendSMSResp;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.CountDownTimer;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.dorvavia.worker.utils.ShowMessage;

public class SpeedLoginActivity extends BaseActivity {
    /**
     * Holds the verify number from the last successful SMS response and is passed to quickLogin as
     * is, so an OK tap before any successful send passes the initial value.
     */
    private String verify_no = "";
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.tv_code)
    TextView tv_code;
    /**
     * Counts down 60000 ms in 1000 ms steps while the code button stays disabled.
     */
    CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, so 45500 ms left displays 45 before the retry
            // text.
            tv_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            // Re-enables the code button; this is the only place it is turned back on after a
            // send.
            tv_code.setEnabled(true);
            tv_code.setText("获取验证码");
        }
    };
    IHttpApiListener apiListener = new IHttpApiListener() {

        @Override
        public void sendSMS(SendSMSResp resp) {
            // Only status "0" counts as sent; any other status or a null response leaves verify_no
            // unchanged.
            if (resp != null && "0".equals(resp.getStatus())) {
                verify_no = resp.getVerify_no();
                ShowMessage.showToast(context, "验证码已发送");
            } else {
                ShowMessage.showToast(context, "验证码发送失败");
            }
        }

        @Override
        public void doLogin(UserBean userBean) {
            if (userBean != null) {
                if ("0".equals(userBean.getStatus())) {
                    // A successful status without a user id sends the user to the registration
                    // agreement panel instead of logging in.
                    if (!TextUtils.isEmpty(userBean.getUser_id())) {
                        // Stores the user both in the shared global and as JSON in preferences
                        // under "UserInfo", then opens the statistics panel.
                        Constants.userBean = userBean;
                        //保存数据
                        String userInfo = gson.toJson(userBean);
                        SharedPreferencesUtils.getInstance().put("UserInfo", userInfo);
                        ShowMessage.showToast(context, "登录成功");
                        PanelManage.getInstance().staryStatistics();
                    } else {
                        PanelManage.getInstance().PushView(PanelInfo.ID_RegAgreement, null);
                    }
                } else if ("3".equals(userBean.getStatus())) {
                    ShowMessage.showToast(context, "短信验证码错误");
                } else {
                    ShowMessage.showToast(context, "登录失败");
                }
            } else {
                ShowMessage.showToast(context, "登录失败");
            }
        }

    };

    @Override
    public int getPanelID() {
        return PanelInfo.ID_Speed_Login;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_login);
        ButterKnife.bind(this);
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
        // Stops the countdown before teardown so it no longer writes to tv_code once the screen is
        // gone.
        mTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.tv_code, R.id.btn_ok})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_code:
                // Checks only that the number is non-empty; its format is not validated here.
                if (TextUtils.isEmpty(et_phone.getText())) {
                    ShowMessage.showToast(SpeedLoginActivity.this, "请输入正确手机号码");
                    return;
                }
                mApiService.sendSMS(et_phone.getText().toString(), "8", apiListener);
                // Starts the countdown and disables the button right after the request is issued,
                // whether or not the send later succeeds.
                mTimer.start();
                tv_code.setEnabled(false);
                break;
            case R.id.btn_ok:
                 {
                    // Requires both fields to be non-empty before the login request goes out.
                    if (TextUtils.isEmpty(et_phone.getText())) {
                        ShowMessage.showToast(SpeedLoginActivity.this, "请输入正确手机号码");
                        return;
                    }
                    if (TextUtils.isEmpty(et_pass.getText())) {
                        ShowMessage.showToast(SpeedLoginActivity.this, "请输入短信验证码");
                        return;
                    }
                    mApiService.quickLogin(et_phone.getText().toString(), verify_no, et_pass.getText().toString(), apiListener);
                }
                break;
        }
    }

    private void initView() {

    }
}
