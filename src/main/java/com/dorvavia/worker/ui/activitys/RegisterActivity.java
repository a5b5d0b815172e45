/*
 * Collects phone, SMS code and password for sign-up and passes them to the registration detail
 * panel. Tapping the code text first asks the server whether the phone is registered; only status
 * "0" disables the text, starts the countdown and sends the SMS, and a successful send stores
 * verify_no, which the OK tap requires. Text watchers and the agreement toggle call
 * setBtnBackground, which only restyles OK from checkData, while the OK tap repeats its own checks
 * with toasts. An SMS receiver registered in onCreate fills the code field and is unregistered in
 * onDestroy, where the timer is also cancelled.
 */
package com.dorvavia.worker.ui.activitys;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.events.RegisterSuccessEvent;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.SendSMSResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.receivers.SMSReceiver;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.CountDownTimer;
import com.dorvavia.worker.utils.ShowMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity
{
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code_re)
    TextView tv_code_re;
    @BindView(R.id.et_pass)
    EditText et_pass;
    @BindView(R.id.img_pass)
    ImageView img_pass;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.img_dele)
    ImageView img_dele;
    @BindView(R.id.img_agree)
    ImageView img_agree;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_agree1)
    TextView tv_agree1;

    /**
     * Set only by a successful sendSMS reply; OK is blocked while it is empty, so a typed code
     * with no prior request is rejected.
     */
    String verify_no=null;

    /**
     * True means the password is currently hidden, so the next eye tap reveals it.
     */
    boolean isPass=true;
    /**
     * Toggled by img_agree; both checkData and the OK tap require it first.
     */
    boolean isAgree=false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);


        //手机号编辑框
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnBackground();
                // The clear button is visible only while the phone field has text.
                if(TextUtils.isEmpty(et_phone.getText().toString())){
                    img_dele.setVisibility(View.GONE);
                }else {
                    img_dele.setVisibility(View.VISIBLE);
                }
            }
        });

        //验证码编辑框
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnBackground();
            }
        });

        //密码编辑框
        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnBackground();
            }
        });

        //注册短信广播接受者,实现短信自动填充
        initSMSReceiver();

    }


    //验证码重新获取倒计时
    CountDownTimer mTimer=new CountDownTimer(1000*60,1000)
    {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long l) {
            // Divides the tick value by 1000 to show whole seconds before the label text.
            tv_code_re.setText(l/1000+"秒后重新获取");
        }

        @Override
        public void onFinish() {
            // Re-enables the code text that isRegister disabled when it started the timer.
            tv_code_re.setEnabled(true);
            tv_code_re.setText("获取验证码");
        }
    };

    //自动填充短信实现的实例化
    SMSReceiver mSMSReceiver;
    private void initSMSReceiver() {
        //注册短信变化监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(1000);
        mSMSReceiver = new SMSReceiver();
        // Registered against this activity; onDestroy must unregister it, which it does before
        // super.onDestroy.
        this.registerReceiver(mSMSReceiver, intentFilter);
        mSMSReceiver.setOnReceivedMessageListener(new SMSReceiver.MessageListener() {
            @Override
            public void OnReceived(String message) {
                // The received string replaces the code field, which fires the code watcher and
                // restyles OK.
                et_code.setText(message);
            }
        });
    }

    @Override
    public int getPanelID()
    {
        return PanelInfo.ID_Register;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling first stops ticks from updating the label of a destroyed screen.
        mTimer.cancel();
        unregisterReceiver(mSMSReceiver);
        mSMSReceiver=null;
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.tv_ok, R.id.img_dele, R.id.img_pass, R.id.img_agree, R.id.tv_agree1, R.id.tv_code_re})
    public void onButterKnifeBtnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_ok:
                // Checks run in a fixed order (agreement, phone, code, verify_no, password,
                // length) and only the first failure is shown.
                if(!isAgree){
                    ShowMessage.showToast(this,"请确认云帆服务注册协议");
                    return;
                }
                if(TextUtils.isEmpty(et_phone.getText().toString())){
                    ShowMessage.showToast(this,"请输入手机号");
                    return;
                }
                if(TextUtils.isEmpty(et_code.getText().toString())){
                    ShowMessage.showToast(this,"请输入验证码");
                    return;
                }
                if(TextUtils.isEmpty(verify_no)){
                    ShowMessage.showToast(this,"请重新发送验证码");
                    return;
                }
                if(TextUtils.isEmpty(et_pass.getText().toString())){
                    ShowMessage.showToast(this,"请输入密码");
                    return;
                }
                // Lengths 6 through 12 inclusive pass: 5 characters is rejected, 12 is accepted,
                // 13 is rejected.
                if(et_pass.getText().toString().length()>12||et_pass.getText().toString().length()<6){
                    ShowMessage.showToast(this,"请设置6位以上,小于12位的密码");
                    return;
                }

                // The four values travel to the detail panel under these keys; nothing is sent to
                // the server here.
                Bundle bundle=new Bundle();
                bundle.putString("mobile",et_phone.getText().toString());
                bundle.putString("user_pwd",et_pass.getText().toString());
                bundle.putString("code",et_code.getText().toString());
                bundle.putString("verify_no",verify_no);
                PanelManage.getInstance().PushView(PanelInfo.ID_Register_Detail,bundle);
                break;
            case R.id.img_dele:
                et_phone.setText("");
                break;
            //显示密码
            case R.id.img_pass:
                if(isPass){
                    img_pass.setImageResource(R.drawable.ico_eye1);
                    // The visible-password variation shows the text; the password variation at the
                    // else branch masks it again.
                    et_pass.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else {
                    img_pass.setImageResource(R.drawable.ico_eye2);
                    et_pass.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                isPass=!isPass;
                break;
            //同意协议
            case R.id.img_agree:
                if(isAgree){
                    img_agree.setImageResource(R.drawable.ico_check_n_style1);
                    tv_agree.setTextColor(getResources().getColor(R.color.text_999999));
                    tv_agree1.setTextColor(getResources().getColor(R.color.tab_bar1));
                }else {
                    img_agree.setImageResource(R.drawable.ico_check_p_style2);
                    tv_agree.setTextColor(getResources().getColor(R.color.text_333333));
                    tv_agree1.setTextColor(getResources().getColor(R.color.tab_bar));
                }
                isAgree=!isAgree;
                // Agreement is part of checkData, so OK's style is recomputed after every toggle.
                setBtnBackground();
                break;
            case R.id.tv_agree1:
                PanelManage.getInstance().PushView(PanelInfo.ID_RegAgreement,null);
                break;
            case R.id.tv_code_re:
                // Only emptiness is checked; the phone format is left to the server.
                if(TextUtils.isEmpty(et_phone.getText().toString())){
                    ShowMessage.showToast(this,"请输入手机号");
                    return;
                }
                //判断手机号是否被注册
                mApiService.isRegister(et_phone.getText().toString(),apiListener);

                break;
        }
    }

    /**
     * 是否允许点击按钮
     */
    private void setBtnBackground() {
        // Only the background changes; OK stays clickable and its tap re-validates.
        if(checkData()) {
            tv_ok.setBackground(getResources().getDrawable(R.drawable.shape_corner49));
        }else {
            tv_ok.setBackground(getResources().getDrawable(R.drawable.shape_corner50));
        }
    }

    /**
     * 注册信息判断
     */
    private boolean checkData()
    {
        // Checks less than the OK tap: verify_no and password length are not tested, so OK can
        // look ready and still show a toast.
        if(!isAgree){
            return false;
        }
        if(TextUtils.isEmpty(et_phone.getText().toString())){
            return false;
        }
        if(TextUtils.isEmpty(et_code.getText().toString())){
            return false;
        }
        if(TextUtils.isEmpty(et_pass.getText().toString())){
            return false;
        }
        return true;
    }

    // 请求线程回调
    IHttpApiListener apiListener = new IHttpApiListener()
    {
        @Override
        public void isRegister(BaseResp resp)
        {
            // A null reply, like any status other than "0" or "1", shows the system error toast.
            if (resp == null) {
                ShowMessage.showToast(context,"系统异常");
                return;
            }
            // 0 手机号未被注册 1 手机号已经被注册
            if ("0".equals(resp.getStatus())) {
                //发送验证码
                tv_code_re.setEnabled(false);
                // The timer starts before the SMS reply, so even a failed send keeps the code text
                // disabled until the countdown ends.
                mTimer.start();
                // The reply is handled by sendSMS in this same listener.
                mApiService.sendSMS(et_phone.getText().toString(),"1",apiListener);
            } else if ("1".equals(resp.getStatus())) {
                ShowMessage.showToast(context,"手机号已注册");
            } else {
                ShowMessage.showToast(context,"系统异常");
            }
        }

        //发送验证码
        @Override
        public void sendSMS(SendSMSResp resp) {
            if (resp == null) {
                ShowMessage.showToast(context,"系统异常");
                return;
            }
            // 0发送成功 1发送失败
            if ("0".equals(resp.getStatus())) {
                // A code typed without this value fails the OK tap's verify_no check.
                verify_no=resp.getVerify_no();
                ShowMessage.showToast(context,"验证码已经发送");
            } else if ("1".equals(resp.getStatus())) {
                ShowMessage.showToast(context,"验证码发送失败");
            } else {
                ShowMessage.showToast(context,"系统异常");
            }
        }
    };

    /**
     * 接收成功注册事件
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(RegisterSuccessEvent resp)
    {
        //注册成功后清除本地经纬度信息
        Constants.userBean.setLatitude(0.0);
        // Latitude and longitude are both set to 0.0 on the shared user bean before the panel
        // change.
        Constants.userBean.setLongitude(0.0);
        // Pushes the statistics panel first, then calls PopView.
        PanelManage.getInstance().PushView(PanelInfo.ID_Statistics,null);
        PanelManage.getInstance().PopView(null);
    }
}
