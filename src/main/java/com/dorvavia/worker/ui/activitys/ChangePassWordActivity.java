/*
 * Lets the logged-in user set a new password after confirming a code sent by SMS. On create it
 * shows the stored mobile number masked, restricts both password fields to a fixed character set,
 * and registers an SMS broadcast receiver whose reported text is put into the code field. Tapping
 * the code button asks the server to send a code, then starts a 60-second countdown that keeps the
 * button disabled. The confirm button checks the fields in order and sends the user id, new
 * password, code, verify_no and token. One shared listener handles both server responses, and
 * onDestroy cancels the timer and unregisters the receiver.
 */
package com.dorvavia.worker.ui.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.SendSMSResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.receivers.SMSReceiver;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.CountDownTimer;
import com.dorvavia.worker.utils.ShowMessage;

public class ChangePassWordActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.et_old_pass)
    EditText et_old_pass;
    @BindView(R.id.et_new_pass)
    EditText et_new_pass;
    @BindView(R.id.btn_ok)
    TextView btn_ok;


    SMSReceiver mSMSReceiver;
    String code;
    /**
     * Pairs the entered code with its send request: it is first taken from the intent extra,
     * replaced by each successful send response, and then passed with the password update.
     */
    String verify_no;
    String pwd;


    /**
     * Runs for 60,000 ms in 1,000 ms ticks; onTick shows the remaining whole seconds, so 45,300 ms
     * left shows 45.
     */
    CountDownTimer mTimer = new CountDownTimer(1000 * 60, 1000) {

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long l) {
            tv_code.setText(l / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            // Re-enables the code button that the click handler disabled when the countdown
            // started.
            tv_code.setEnabled(true);
            tv_code.setText("获取验证码");
        }
    };


    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void sendSMS(SendSMSResp resp) {
            if (resp != null) {
                // Only status "0" stores the new verify_no; any other status, or a null response,
                // leaves the previous value in place.
                if ("0".equals(resp.getStatus())) {
                    verify_no = resp.getVerify_no();
                    ShowMessage.showToast(context, "验证码已发送");
                } else {
                    ShowMessage.showToast(context, "验证码发送失败");
                }
            } else {
                ShowMessage.showToast(context, "验证码发送失败");
            }
        }

        @Override
        public void updatePssword(BaseResp resp) {
            if (resp != null) {
                // Status "3" returns the user to login, and the toast says the account is signed
                // in on another device. Status "0" closes this panel, and any other result only
                // shows a failure toast.
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "密码设置成功");
                    PanelManage.getInstance().PopView(null);
                } else {
                    ShowMessage.showToast(context, "密码设置失败");
                }
            } else {
                ShowMessage.showToast(context, "密码设置失败");
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        getBundle(getIntent());
        setEditText(et_old_pass);
        setEditText(et_new_pass);
        // Keeps the first 3 characters and everything from index 7 on, so "12345678901" shows as
        // "123****8901". The stored number must have at least 7 characters or substring(7, …)
        // throws.
        if (!TextUtils.isEmpty(Constants.userBean.getMobile())) {
            et_phone.setText(Constants.userBean.getMobile().substring(0, 3) + "****" + Constants.userBean.getMobile().substring(7, Constants.userBean.getMobile().length()));
        }
        initSMSReceiver();
    }

    private void initSMSReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // With priority 1000 this receiver comes early in the ordered SMS broadcast, ahead of
        // receivers with lower priority.
        intentFilter.setPriority(1000);
        mSMSReceiver = new SMSReceiver();
        registerReceiver(mSMSReceiver, intentFilter);
        mSMSReceiver.setOnReceivedMessageListener(new SMSReceiver.MessageListener() {
            @Override
            public void OnReceived(String message) {
                et_pass.setText(message);
            }
        });
    }


    private void setEditText(EditText editText) {
        // Accepts only the characters in the string resource login_only_can_input, and reports a
        // password input type so the entered text is masked.
        editText.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return getResources().getString(R.string.login_only_can_input).toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }

    /**
     * An extra that is absent leaves its field null.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("code")) {
            code = intent.getStringExtra("code");
        }
        if (intent.hasExtra("verify_no")) {
            verify_no = intent.getStringExtra("verify_no");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // The countdown is cancelled first so no further ticks reach this screen's views.
        // Unregistering the receiver registered in onCreate keeps the activity from being leaked.
        mTimer.cancel();
        unregisterReceiver(mSMSReceiver);
        mSMSReceiver = null;
        super.onDestroy();
    }


    @OnClick({R.id.img_back, R.id.tv_code, R.id.btn_ok})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_code:
                // The field holds the masked number, but the request uses the full stored mobile.
                // The countdown and the disabled button start at once, before any response
                // arrives, so a failed send still locks the button for 60 s.
                if (TextUtils.isEmpty(et_phone.getText())) {
                    ShowMessage.showToast(this, "请输入正确手机号码");
                } else {
                    mApiService.sendSMS(Constants.userBean.getMobile(), "3", apiListener);
                    mTimer.start();
                    tv_code.setEnabled(false);
                }
                break;
            case R.id.btn_ok:
                // Checks run in order and stop at the first failure: number, code, both password
                // entries, equality, then length. et_old_pass is the first entry of the new
                // password and et_new_pass its confirmation. A 5-character password is rejected,
                // and one of 6 or 12 characters passes.
                if (TextUtils.isEmpty(et_phone.getText())) {
                    ShowMessage.showToast(this, "请输入正确手机号码");
                } else if (TextUtils.isEmpty(et_pass.getText())) {
                    ShowMessage.showToast(this, "请输入验证码");
                } else if (TextUtils.isEmpty(et_old_pass.getText().toString())) {
                    ShowMessage.showToast(this, "请输入新密码");
                } else if (TextUtils.isEmpty(et_new_pass.getText().toString())) {
                    ShowMessage.showToast(this, "请输入新密码");
                } else if (!et_old_pass.getText().toString().equals(et_new_pass.getText().toString())) {
                    ShowMessage.showToast(this, "请确认两次输入密码是否一致");
                } else if (et_new_pass.getText().toString().length() < 6 || et_new_pass.getText().toString().length() > 12) {
                    ShowMessage.showToast(this, "密码长度必须6-12位");
                } else {
                    pwd = et_new_pass.getText().toString();
                    // verify_no is null here if neither the intent nor a successful send supplied
                    // it.
                    mApiService.updatePssword(Constants.userBean.getUser_id(), pwd, et_pass.getText().toString(), verify_no,Constants.userBean.getToken(), apiListener);
                }
                break;
        }
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_CHANGE_PASSWORD;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
