/*
 * Drives a withdrawal-password screen whose mode comes from the integer extra "from": 0 and 2 set
 * a six-digit password confirmed by an SMS code, 1 checks the current password, and 3 shows a
 * protection page that leads on to mode 2. onCreate binds the views, reads the mode, lays out the
 * screen for it in initView and registers an SMS receiver that fills the code field. Taps in
 * onButterKnifeBtnClick send requests through mApiService, and the shared apiListener handles each
 * reply. The SMS reply stores verify_no for the later set-password request, and a successful check
 * in mode 1 replaces this panel with one in mode 2.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dorvavia.worker.ui.components.ItemPasswordLayout;
import com.dorvavia.worker.utils.CountDownTimer;
import com.dorvavia.worker.utils.ShowMessage;

public class TransactionPasswordActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_code_title)
    TextView tv_code_title;
    @BindView(R.id.btn_transaction)
    TextView btn_transaction;
    @BindView(R.id.rl_code)
    RelativeLayout rl_code;
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    @BindView(R.id.ll_safe)
    LinearLayout ll_safe;
    @BindView(R.id.act_zhifubao_IPLayout)
    ItemPasswordLayout act_zhifubao_IPLayout;
    /**
     * Holds the password last read from the password layout; it is read again on every confirm
     * tap, so it never carries a stale value into a request.
     */
    private String passwrd;
    /**
     * Defaults to 0 when the extra is absent; it is read once in onCreate before initView, so
     * changing it afterwards does not change the layout.
     */
    public int from = 0;
    /**
     * Set only when an SMS reply has status "0"; until then it stays null and is still passed
     * as-is to setPassword.
     */
    private String verify_no;
    SMSReceiver mSMSReceiver;
    /**
     * Counts down 60 seconds in one-second ticks; onTick shows whole seconds left, e.g. l = 59000
     * gives 59000 / 1000 = 59, and onFinish re-enables the code button that the click handler
     * disabled.
     */
    CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long l) {
            tv_code.setText(l / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
                tv_code.setEnabled(true);
                tv_code.setText("获取验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_password);
        ButterKnife.bind(this);
        // getBundle must run before initView, because initView branches on from; the views bound
        // just above must exist before either touches them.
        getBundle(getIntent());
        initView();
        initSMSReceiver();

    }

    private void initSMSReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The standard incoming-SMS broadcast; priority 1000 ranks this receiver ahead of
        // lower-priority receivers of that ordered broadcast.
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(1000);
        mSMSReceiver = new SMSReceiver();
        registerReceiver(mSMSReceiver, intentFilter);
        mSMSReceiver.setOnReceivedMessageListener(new SMSReceiver.MessageListener() {
            @Override
            public void OnReceived(String message) {
                // Writes the text reported by the receiver straight into the code field, replacing
                // anything already typed.
                et_code.setText(message);
            }
        });
    }

    private void getBundle(Intent intent) {
        // Only an explicit extra overwrites from, so a missing extra keeps mode 0.
        if (intent.hasExtra("from")) {
            from = intent.getIntExtra("from", 0);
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
        // Cancelling the timer stops onTick and onFinish from touching views after destruction,
        // and the receiver registered in onCreate must be unregistered here to keep the pair
        // balanced.
        mTimer.cancel();
        unregisterReceiver(mSMSReceiver);
        mSMSReceiver=null;
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.tv_code, R.id.btn_transaction})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_code:
                // Asks for an SMS for the current user's mobile with type "14"; the countdown
                // starts and the button is disabled at once, before any reply, so a failed send
                // still locks the button for 60 seconds.
                mApiService.sendSMS(Constants.userBean.getMobile(), "14",apiListener);
                mTimer.start();
                tv_code.setEnabled(false);
                break;
            case R.id.btn_transaction:
                // Modes 0 and 2 both need a typed SMS code and a new password.
                if (from==0||from==2){//设置
                    if(TextUtils.isEmpty(et_code.getText())){
                        ShowMessage.showToast(this,"请输入验证码");
                        return;
                    }
                    //设置提现密码
                    passwrd=act_zhifubao_IPLayout.getStrPassword();
                    // Requires exactly six characters, so "12345" or "1234567" is rejected with a
                    // toast.
                    if (TextUtils.isEmpty(passwrd)||passwrd.length()!=6){
                        ShowMessage.showToast(this,"请设置提现密码");
                        return;
                    }
                   // Sends the verify_no stored from the SMS reply together with the typed code.
                   mApiService.setPassword(Constants.userBean.getUser_id(),passwrd,verify_no,et_code.getText().toString(),Constants.userBean.getToken(),apiListener);
                }else if (from==1){//判断
                    passwrd=act_zhifubao_IPLayout.getStrPassword();
                    if (TextUtils.isEmpty(passwrd)||passwrd.length()!=6){
                        ShowMessage.showToast(this,"请输入提现密码");
                        return;
                    }
                   mApiService.judgePayPassword(Constants.userBean.getUser_id(),passwrd,Constants.userBean.getToken(),apiListener);
                }else if (from==3){   //重新设置提现密码
                    Bundle bundle=new Bundle();
                    bundle.putInt("from",2);
                    PanelManage.getInstance().PushView(PanelInfo.ID_TransactionPassword,bundle);
                    PanelManage.getInstance().PopView(null);
                }

                break;
        }
    }

    /**
     * One listener serves all three requests; each callback treats status "0" as success and a
     * null reply as failure.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        //发送短信验证码回调
        @Override
        public void sendSMS(SendSMSResp data) {
            if (data!=null){
                if ("0".equals(data.getStatus())){
                    verify_no=data.getVerify_no();
                    ShowMessage.showToast(context,"验证码已发送");
                }else {
                    ShowMessage.showToast(context,"验证码发送失败");
                }
            }else {
                ShowMessage.showToast(context,"验证码发送失败");
            }
        }
        @Override
        public void judgePayPassword(BaseResp data) {
            if (data!=null){
                if ("0".equals(data.getStatus())){
                    Bundle bundle=new Bundle();
                    bundle.putInt("from",2);
                    // Pushes a mode-2 copy of this panel before popping the current one, the same
                    // order used by the mode-3 button.
                    PanelManage.getInstance().PushView(PanelInfo.ID_TransactionPassword,bundle);
                    PanelManage.getInstance().PopView(null);
                }else {
                    ShowMessage.showToast(context,"提现密码验证失败");

                }
            }else {
                ShowMessage.showToast(context,"提现密码验证失败");

            }
        }

        //设置密码的回调
        @Override
        public void setPassword(BaseResp data) {
            if (data!=null){
                if ("0".equals(data.getStatus())){
                    ShowMessage.showToast(context,"设置提现密码成功");
                    PanelManage.getInstance().PopView(null);
                }
                else if ("1".equals(data.getStatus())){
                    ShowMessage.showToast(context,"短信验证码错误");

                }else {
                    ShowMessage.showToast(context,"设置提现密码失败");
                }

            }else {
                ShowMessage.showToast(context,"设置提现密码失败");
            }
        }
    };
    private void initView(){
        // Mode 1 hides rl_code because checking the old password needs no SMS code; mode 3 hides
        // ll_code and shows ll_safe instead, and any other value leaves the layout as inflated.
        if (from==0){
            tv_code_title.setText("请设置提现密码");
            tv_title.setText("设置提现密码");
            ll_safe.setVisibility(View.GONE);
            ll_code.setVisibility(View.VISIBLE);
            rl_code.setVisibility(View.VISIBLE);
            btn_transaction.setText("确定开启提现密码保护");
        }else if (from==1){
            tv_code_title.setText("输入原提现密码");
            tv_title.setText("重新设置提现密码");
            ll_safe.setVisibility(View.GONE);
            ll_code.setVisibility(View.VISIBLE);
            rl_code.setVisibility(View.GONE);
            btn_transaction.setText("确定");
        }else if (from==2){
            tv_code_title.setText("请设置新提现密码");
            tv_title.setText("设置提现密码");
            ll_safe.setVisibility(View.GONE);
            ll_code.setVisibility(View.VISIBLE);
            rl_code.setVisibility(View.VISIBLE);
            btn_transaction.setText("确定开启提现密码保护");
        }else if (from==3){
            tv_title.setText("提现密码保护");
            ll_safe.setVisibility(View.VISIBLE);
            ll_code.setVisibility(View.GONE);
            rl_code.setVisibility(View.GONE);
            btn_transaction.setText("重新设置提现密码");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the delete key this returns false without calling super.onKeyDown, so the base class
        // never sees that key.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            return false;
        }
       return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_TransactionPassword;
    }

    /**
     * Reports every panel key as unhandled.
     */
    @Override
    protected boolean onPanelKeyDown(int i, KeyEvent keyEvent) {
        return false;
    }
}
