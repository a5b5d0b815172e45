/*
 * Resets a forgotten password in two round trips. Tapping tv_code checks the phone, requests an
 * SMS code and locks the button for a minute, and the sendSMS reply stores verify_no. Tapping
 * btn_ok checks the phone, code, verify_no and password length, then calls forgetPssword. That
 * reply either closes the screen or toasts the reason it failed. The SMS receiver registered in
 * onCreate and the timer are both released in onDestroy.
 */
package com.dorvavia.worker.ui.activitys;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.SendSMSResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.receivers.SMSReceiver;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.utils.CheckAccountUtil;
import com.dorvavia.worker.utils.CountDownTimer;
import com.dorvavia.worker.utils.ShowMessage;

/**
 * 忘记密码: sends an SMS code to the typed phone, then resets the password with forgetPssword
 * using the typed code and the verify_no of the last successful send.
 */
public class ForgetActivity extends BaseActivity {

    EditText et_phone;
    EditText et_code;
    TextView tv_code;
    EditText et_pass;

    /**
     * Set by a successful sendSMS; "" until then.
     */
    String verify_no = "";

    /**
     * 60 s lock on tv_code, started with the send. Only onFinish re-enables it.
     */
    CountDownTimer mTimer = new CountDownTimer(1000 * 60, 1000) {

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long l) {
            // Integer division drops the fraction: l = 59500 shows "59秒后重新获取".
            tv_code.setText(l / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            // Runs after 60 s and unlocks the button so a new code can be requested.
            tv_code.setEnabled(true);
            tv_code.setText("获取验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_code = findViewById(R.id.tv_code);
        et_pass = findViewById(R.id.et_pass);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnClick(v);
            }
        };
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        tv_code.setOnClickListener(clickListener);
        findViewById(R.id.btn_ok).setOnClickListener(clickListener);
        initSMSReceiver();
    }

    SMSReceiver mSMSReceiver;

    /**
     * Fills the code field from the SMS, as the other code-entry screens do; unregistered in
     * onDestroy.
     */
    private void initSMSReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // The high priority places this receiver early among the receivers of the SMS broadcast.
        intentFilter.setPriority(1000);
        mSMSReceiver = new SMSReceiver();
        registerReceiver(mSMSReceiver, intentFilter);
        mSMSReceiver.setOnReceivedMessageListener(new SMSReceiver.MessageListener() {
            @Override
            public void OnReceived(String message) {
                // Whatever text SMSReceiver passes on replaces the field's contents as is.
                et_code.setText(message);
            }
        });
    }

    private void onBtnClick(View v) {
        // The phone is read once and shared by both button branches.
        String phone = et_phone.getText().toString();
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_code:
                if (TextUtils.isEmpty(phone) || !CheckAccountUtil.isMobile(phone)) {
                    ShowMessage.showToast(this, "请输入正确手机号码");
                    return;
                }
                // The request goes out before any reply arrives.
                mApiService.sendSMS(phone, "3", apiListener);
                // The timer starts at once whatever the outcome, so a failed send still locks the
                // button until onFinish.
                mTimer.start();
                tv_code.setEnabled(false);
                break;
            case R.id.btn_ok:
                String pwd = et_pass.getText().toString();
                // The checks run in this order and only the first one that fails is toasted.
                if (TextUtils.isEmpty(phone) || !CheckAccountUtil.isMobile(phone)) {
                    ShowMessage.showToast(this, "请输入正确手机号码");
                } else if (TextUtils.isEmpty(et_code.getText().toString())) {
                    ShowMessage.showToast(this, "请输入验证码");
                } else if (TextUtils.isEmpty(verify_no)) {
                    ShowMessage.showToast(this, "请重新发送验证码");
                } else if (TextUtils.isEmpty(pwd)) {
                    ShowMessage.showToast(this, "请输入新密码");
                } else if (pwd.length() < 6 || pwd.length() > 12) {
                    ShowMessage.showToast(this, "密码长度必须6-12位");
                } else {
                    mApiService.forgetPssword(phone, pwd, verify_no, et_code.getText().toString(), apiListener);
                }
                break;
        }
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void sendSMS(SendSMSResp resp) {
            if (resp != null && "0".equals(resp.getStatus())) {
                // A later successful send overwrites this, so the typed code must be the one from
                // the latest SMS.
                verify_no = resp.getVerify_no();
                ShowMessage.showToast(context, "验证码已发送");
            } else {
                ShowMessage.showToast(context, "验证码发送失败");
            }
        }

        @Override
        public void forgetPssword(BaseResp resp) {
            if (resp != null && "0".equals(resp.getStatus())) {
                ShowMessage.showToast(context, "密码重置成功");
                PanelManage.getInstance().PopView(null);
            } else if (resp != null && "2".equals(resp.getStatus())) {
                ShowMessage.showToast(context, "该手机号未注册");
            } else if (resp != null && "3".equals(resp.getStatus())) {
                ShowMessage.showToast(context, "短信验证码错误");
            } else {
                ShowMessage.showToast(context, "密码重置失败");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops ticks from touching tv_code after the screen is gone.
        mTimer.cancel();
        // Pairs with the registerReceiver in initSMSReceiver; the nulling follows it.
        unregisterReceiver(mSMSReceiver);
        mSMSReceiver = null;
        super.onDestroy();
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_FORGET;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
