/*
 * Links an external account, given by the intent extras "account" and "type", to a phone number
 * checked by SMS code. Tapping tv_code requests a code for the entered phone, starts a 60-second
 * countdown and disables the button. A successful reply stores verify_no, which the OK button
 * later sends to thirdBind with the phone, code, account and type. An SMS receiver, registered in
 * onCreate and unregistered in onDestroy, fills the code field. A successful bind with a user id
 * saves the user and opens the statistics screen; one without a user id opens the registration
 * agreement panel.
 */
package com.dorvavia.worker.ui.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.SendSMSResp;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.receivers.SMSReceiver;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.CountDownTimer;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.dorvavia.worker.utils.ShowMessage;

/**
 * 功能描述:绑定账号
 */
public class ThirdBingActivity extends BaseActivity{


    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.tv_code)
    TextView tv_code;

    /**
     * Stays null until a sendSMS reply with status "0" sets it.
     */
    private String verify_no;
    /**
     * Null if the launching intent had no "account" extra.
     */
    private String account;
    /**
     * Null if the launching intent had no "type" extra.
     */
    private String type;
    SMSReceiver mSMSReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bing);
        ButterKnife.bind(this);
        getBundle(getIntent());
        tv_title.setText("绑定账号");
        // The receiver registered here must be paired with the unregisterReceiver call in
        // onDestroy.
        initSMSReceiver();
    }

    private void initSMSReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        /**
         * 设置广播优先级, 级别是 -1000 到 1000, 值越高, 级别越高
         */
        filter.setPriority(1000);
        mSMSReceiver = new SMSReceiver();
        registerReceiver(mSMSReceiver, filter);
        mSMSReceiver.setOnReceivedMessageListener(new SMSReceiver.MessageListener() {
            @Override
            public void OnReceived(String message) {
                // Writes the string that SMSReceiver hands over into the code field.
                et_pass.setText(message);
            }
        });
    }

    private void getBundle(Intent intent){
        // hasExtra checks leave the field unchanged when an extra is absent.
        if(intent.hasExtra("account")){
            account = intent.getStringExtra("account");
        }
        if(intent.hasExtra("type")){
            type = intent.getStringExtra("type");
        }
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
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
        // Stops the countdown before the receiver is removed and the activity is torn down, so no
        // more ticks update tv_code.
        mTimer.cancel();
        unregisterReceiver(mSMSReceiver);
        mSMSReceiver = null;
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.btn_ok,R.id.tv_code})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.img_back:
                // Back only pops this panel. Unlike other screens, it has no login or main-screen
                // fallback.
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.btn_ok:
                // Only emptiness is checked, so any non-empty text is accepted as the phone number
                // and as the code.
                if(TextUtils.isEmpty(et_phone.getText())){
                    ShowMessage.showToast(this,"请输入正确手机号码");
                    return;
                }
                if(TextUtils.isEmpty(et_pass.getText())){
                    ShowMessage.showToast(this,"请输入验证码");
                    return;
                }
                // type and account come from the intent, and verify_no comes from the earlier
                // sendSMS reply.
                mApiService.thirdBind(type,account,et_phone.getText().toString(),verify_no,et_pass.getText().toString(),apiListener);
                break;
            case R.id.tv_code:
                if(TextUtils.isEmpty(et_phone.getText())){
                    ShowMessage.showToast(this,"请输入正确手机号码");
                    return;
                }
                // The second argument "2" is passed to sendSMS unchanged. The reply arrives in
                // apiListener.sendSMS.
                mApiService.sendSMS(et_phone.getText().toString(),"2",apiListener);
                // The countdown and disabling start as soon as the request is sent, without
                // waiting for the reply. A failed send still locks the button until onFinish.
                mTimer.start();
                tv_code.setEnabled(false);
                break;
        }
    }

    IHttpApiListener apiListener = new IHttpApiListener(){
        @Override
        public void thirdBind(UserBean userBean) {
            // Both a non-null reply and status "0" are needed. Anything else shows the failure
            // toast.
            if(userBean != null && "0".equals(userBean.getStatus())){
                if(!TextUtils.isEmpty(userBean.getUser_id())){
                    // Kept in memory and also stored as JSON under the key "UserInfo" in shared
                    // preferences.
                    Constants.userBean = userBean;
                    String s = gson.toJson(userBean);
                    SharedPreferencesUtils.getInstance().put("UserInfo",s);
                    ShowMessage.showToast(context,"绑定成功");
                    // Reads the Constants.userBean just assigned, so this call must come after the
                    // assignment.
                    mApiService.updateRegistrationID(Constants.userBean.getUser_id(), Constants.userBean.getToken());
                    PanelManage.getInstance().staryStatistics();
                }else {
                    // A success reply without a user id leads to the registration agreement panel
                    // instead of logging in.
                    PanelManage.getInstance().PushView(PanelInfo.ID_RegAgreement,null);
                }
            }else {
                ShowMessage.showToast(context,"绑定失败");
            }
        }

        @Override
        public void sendSMS(SendSMSResp smsResp) {
            if(smsResp != null && "0".equals(smsResp.getStatus())){
                // Kept so the OK button can pass it to thirdBind.
                verify_no  = smsResp.getVerify_no();
                ShowMessage.showToast(context,"验证码已发送");
            }else {
                ShowMessage.showToast(context,"验证码发送失败");
            }
        }
    };

    @Override
    public int getPanelID() {
        return PanelInfo.ID_ThirdBing;
    }

    /**
     * The countdown is 60 000 ms with 1000 ms ticks. onTick divides by 1000 with integer division,
     * so 59 500 ms remaining shows as 59.
     */
    CountDownTimer mTimer = new CountDownTimer(60 * 1000, 1000) {

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            tv_code.setText(millisUntilFinished/1000  + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            // Turns the code button back on, which was disabled when the countdown started.
            tv_code.setEnabled(true);
            tv_code.setText("获取验证码");
        }
    };
}
