/*
 * Runs an SMS verification screen in one of three modes chosen by the "form" extra.
 * Verify_password and Verify_bing send a code to the stored mobile and check it with smsVerify,
 * while photo_bing sends a code to a typed number and binds that number with bindingMobile. A
 * click on tv_code requests a code and starts a countdown that later re-enables it. The shared
 * apiListener keeps the verify_no from that reply, and btn_ok sends it along with the typed code.
 * A receiver registered in onCreate and unregistered in onDestroy writes incoming SMS text into
 * the code field.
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
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.SendSMSResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.receivers.SMSReceiver;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.CountDownTimer;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.dorvavia.worker.utils.ShowMessage;

public class UserVerifyActivity extends BaseActivity {
    /**
     * Mode string read from the "form" extra. It stays empty when the extra is missing, and then
     * initView, tv_code and btn_ok match none of their mode branches.
     */
    private String from = "";
    //获取验证码广播
    SMSReceiver mSMSReceiver;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.btn_ok)
    TextView btn_ok;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.tv_code)
    TextView tv_code;
    /**
     * Set only by a successful sendSMS reply, then passed back with the typed code to smsVerify or
     * bindingMobile.
     */
    private String verify_no = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bing);
        ButterKnife.bind(this);
        // The mode must be read before initView, which uses it to choose the title, the texts and
        // whether the phone field is editable.
        getBundle(getIntent());
        initView();
        initSMSReceiver();
    }

    /**
     * 拦截短信
     */
    private void initSMSReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Priority 1000 asks for this receiver to be among the first to get the ordered SMS
        // broadcast.
        filter.setPriority(1000);
        mSMSReceiver = new SMSReceiver();
        registerReceiver(mSMSReceiver, filter);
        // The listener writes whatever text SMSReceiver hands over into et_pass, replacing
        // anything typed there.
        mSMSReceiver.setOnReceivedMessageListener(new SMSReceiver.MessageListener() {
            @Override
            public void OnReceived(String message) {
                et_pass.setText(message);
            }
        });
    }

    private void getBundle(Intent intent) {
        // The extra key is "form", the same key smsVerify uses below when it reopens this panel in
        // photo_bing mode.
        if (intent.hasExtra("form")) {
            from = intent.getStringExtra("form");
        }
    }


    private void initView() {
        if ("Verify_password".equals(from)) {
             tv_title.setText("身份验证");
             tv_desc.setVisibility(View.VISIBLE);
             btn_ok.setText("下一步");
             et_phone.setEnabled(false);
             if(!TextUtils.isEmpty(Constants.userBean.getMobile())) {
                 // Masks the stored mobile as its first three characters, four asterisks and
                 // everything from index 7, so 12345678901 becomes 123****8901. The number needs
                 // at least 7 characters for substring(7, length) to work.
                 et_phone.setText(Constants.userBean.getMobile().substring(0,3) + "****" + Constants.userBean.getMobile().substring(7, Constants.userBean.getMobile().length()));
             }
        }else if("Verify_bing".equals(from)){
            tv_title.setText("身份验证");
            tv_desc.setVisibility(View.VISIBLE);
            btn_ok.setText("下一步");
            et_phone.setEnabled(false);
            if(!TextUtils.isEmpty(Constants.userBean.getMobile())) {
                et_phone.setText(Constants.userBean.getMobile().substring(0,3) + "****" + Constants.userBean.getMobile().substring(7, Constants.userBean.getMobile().length()));
            }

        }else if("photo_bing".equals(from)){
            tv_title.setText("绑定账号");
            tv_desc.setVisibility(View.GONE);
            // The phone field is not disabled in this mode, so a new number can be typed.
            btn_ok.setText("完成绑定");


        }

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
        // Stopping the countdown before teardown keeps onTick and onFinish from writing to tv_code
        // after the screen is destroyed. The receiver is unregistered to match registerReceiver in
        // onCreate.
        mTimer.cancel();
        unregisterReceiver(mSMSReceiver);
        mSMSReceiver=null;
        super.onDestroy();
    }
    @OnClick({R.id.img_back, R.id.tv_code, R.id.btn_ok})
    public void onButterKnifeBtnClick(View btn) {
        switch (btn.getId()) {
            case R.id.img_back: {
                PanelManage.getInstance().PopView(null);
            }
            break;
            case   R.id.tv_code:{
                // In the Verify modes et_phone holds the masked number, which only needs to pass
                // this emptiness check. The SMS itself goes to the unmasked stored mobile.
                if(TextUtils.isEmpty(et_phone.getText())){
                    ShowMessage.showToast(this,"请输入正确手机号码");
                    return;

                }
                if ("Verify_password".equals(from) ||"Verify_bing".equals(from)) {
                    mApiService.sendSMS(Constants.userBean.getMobile(), "5", apiListener);
                    // The countdown starts and tv_code is disabled as soon as the request is made,
                    // not when the reply arrives. A failed send therefore still locks the button
                    // for the whole countdown.
                    mTimer.start();
                    tv_code.setEnabled(false);
                } else if ("photo_bing".equals(from)) {
                    mApiService.sendSMS(et_phone.getText().toString(), "4", apiListener);
                    mTimer.start();
                    tv_code.setEnabled(false);
                }
            }
            break;
            case   R.id.btn_ok:{
                if(TextUtils.isEmpty(et_phone.getText())){
                    ShowMessage.showToast(this,"请输入正确手机号码");
                    return;
                }

                if(TextUtils.isEmpty(et_pass.getText())){
                    ShowMessage.showToast(this,"请输入验证码");
                    return;
                }

                if ("Verify_password".equals(from) ) {
                    // Both Verify modes send the same request. They differ only in what smsVerify
                    // does after a success.
                    mApiService.smsVerify(verify_no, et_pass.getText().toString(),apiListener);
                } else if ("Verify_bing".equals(from)) {
                    mApiService.smsVerify(verify_no, et_pass.getText().toString(),apiListener);
                } else if ("photo_bing".equals(from)) {
                    mApiService.bindingMobile(Constants.userBean.getUser_id(), et_phone.getText().toString(), Constants.userBean.getToken(),verify_no, et_pass.getText().toString(),apiListener);
                }

            }
            break;
            default:
                break;
        }

    }

    IHttpApiListener apiListener=new IHttpApiListener() {
        @Override
        public void sendSMS(SendSMSResp sendSMS) {
            // Status "0" means success. A null reply or any other status leaves verify_no as it
            // was.
            if (sendSMS != null && "0".equals(sendSMS.getStatus())) {
                verify_no = sendSMS.getVerify_no();
                ShowMessage.showToast(context, "验证码已发送");
            } else {
                ShowMessage.showToast(context, "验证码发送失败");
            }
        }
        @Override
        public void smsVerify(BaseResp body) {
            if (body != null && "0".equals(body.getStatus())) {
                if ("Verify_password".equals(from)) {
                    // Passes the code and verify_no on to the change-password panel under the keys
                    // "code" and "verify_no".
                    Bundle bundle = new Bundle();
                    bundle.putString("code", et_pass.getText().toString());
                    bundle.putString("verify_no", verify_no);
                    PanelManage.getInstance().PushView(PanelInfo.ID_CHANGE_PASSWORD, bundle);
                    PanelManage.getInstance().PopView(null);
                } else if ("Verify_bing".equals(from)) {
                    // Reopens this panel in photo_bing mode so the user can enter a new number.
                    Bundle bundle = new Bundle();
                    bundle.putString("form", "photo_bing");
                    PanelManage.getInstance().PushView(PanelInfo.ID_UserVerify, bundle);
                    PanelManage.getInstance().PopView(null);
                }

            } else {
                ShowMessage.showToast(context, "验证失败");
            }

        }

        @Override
        public void bindingMobile(BaseResp baseResp) {
            if (baseResp != null) {
                if ("0".equals(baseResp.getStatus())) {
                    // the new number is the account's from now on, in memory and in the saved user
                    Constants.userBean.setMobile(et_phone.getText().toString());
                    SharedPreferencesUtils.getInstance().put("UserInfo", gson.toJson(Constants.userBean));
                    PanelManage.getInstance().PopView(null);
                    ShowMessage.showToast(context, "账户绑定手机号成功");
                } else if ("2".equals(baseResp.getStatus())) {
                    ShowMessage.showToast(context, "当前手机号已经绑定到其他账户上，请重新输入手机号");
                } else {
                    ShowMessage.showToast(context, "账户绑定手机号失败");
                }
            } else {
                ShowMessage.showToast(context, "账户绑定手机号失败");
            }
        }
    };
    //倒计时
    CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long l) {
            // Integer division of the remaining milliseconds by 1000, so 59500 shows as 59.
            tv_code.setText(l / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {

            // Re-enables tv_code, undoing the setEnabled(false) made at the click.
            tv_code.setEnabled(true);
            tv_code.setText("获取验证码");
        }
    };
    @Override
    public int getPanelID() {
        return PanelInfo.ID_UserVerify;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
