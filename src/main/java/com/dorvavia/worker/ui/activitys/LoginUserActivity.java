/*
 * Runs the password login screen and starts WeChat, QQ or Weibo login. A password login is checked
 * on the screen, then sent through mApiService with apiListener as the callback. A third-party tap
 * records the provider in thireLogin, so onActivityResult passes the result only to that
 * provider's SDK. An OpenIdSuccessEvent then stores openID and type and asks
 * mApiService.thirdLogin, whose reply also goes to apiListener. On status "0" the user is kept in
 * Constants.userBean and in preferences as JSON, and PanelManage moves to the main panel when the
 * screen was opened with from "push", or to statistics otherwise.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.events.LoginSuccessEvent;
import com.dorvavia.worker.events.OpenIdSuccessEvent;
import com.dorvavia.worker.interfaces.BaseUiListener;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.CheckAccountUtil;
import com.dorvavia.worker.utils.QQAPIUtil;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.dorvavia.worker.utils.ShowMessage;
import com.dorvavia.worker.utils.WXAPIUtil;
import com.dorvavia.worker.utils.WeiboAPIUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginUserActivity extends BaseActivity
{
    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.et_pass) EditText et_pass;
    @BindView(R.id.tv_register) TextView tv_register;
    @BindView(R.id.btn_login) TextView btn_login;
    @BindView(R.id.btn_speed_login) LinearLayout btn_speed_login;

    @BindView(R.id.tv_chat) ImageView tv_chat;
    @BindView(R.id.tv_qq) ImageView tv_qq;
    @BindView(R.id.tv_sina) ImageView tv_sina;
    /**
     * Holds the provider of the last third-party button tapped ("chat", "qq" or "weibo"). It
     * starts empty, so onActivityResult forwards nothing until such a tap, and a later tap
     * replaces the earlier value.
     */
    private String thireLogin = "";
    private InputMethodManager mImm;
    /**
     * Set from the last OpenIdSuccessEvent; on a status "1" reply, thirdLogin sends these two
     * values to the phone-binding panel, so they must be stored before the request is sent.
     */
    private String openID;
    private String type;
    /**
     * Stays "" unless the launching intent carries a "from" extra; only the value "push" sends a
     * finished login to staryMain instead of staryStatistics.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        getBundle(getIntent());
        initView();
        // The share config is set here, before any button can be tapped, so the WeChat result
        // later passed to UMShareAPI.onActivityResult is handled with authorization required when
        // user info is fetched.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("from")) {
            from = intent.getStringExtra("from");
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

    /**
     * Fetches the InputMethodManager only if it is not held yet, then hides the keyboard for both
     * fields before the window is torn down.
     */
    @Override
    protected void onDestroy() {
        if (mImm == null) {
            mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (mImm != null) {
            mImm.hideSoftInputFromWindow(et_phone.getWindowToken(), 0);
            mImm.hideSoftInputFromWindow(et_pass.getWindowToken(), 0);
        }
        super.onDestroy();
    }

    /**
     * Back is consumed: the app is asked to exit through PanelManage rather than this screen
     * simply finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PanelManage.getInstance().RequestExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .navigationBarColor(R.color.black)
                .init();
    }


    @OnClick({
            R.id.tv_register, R.id.btn_login, R.id.btn_speed_login,
            R.id.tv_chat, R.id.tv_qq, R.id.tv_sina, R.id.tv_forget
    })
    public void onButterKnifeBtnClick(View view) {
        // Each branch either pushes another panel, validates and sends a password login, or
        // records the provider and starts its SDK login.
        switch (view.getId()){
            case R.id.tv_register:
                //->注册界面
                PanelManage.getInstance().PushView(PanelInfo.ID_Register,null);
                break;
            case R.id.btn_login:
                //login
                if (et_phone.getText() == null || TextUtils.isEmpty(et_phone.getText().toString()) ||
                        ! CheckAccountUtil.isMobile(et_phone.getText().toString())){
                    ShowMessage.showToast(this, "请输入正确手机号码");
                    return ;
                }
                // The password only has to be non-empty here; which characters it may hold is
                // limited earlier by setEditText.
                if (et_pass.getText() == null || TextUtils.isEmpty(et_pass.getText().toString())){
                    ShowMessage.showToast(this, "请输入有效密码");
                    return ;
                }
                mApiService.doLogin(et_phone.getText().toString(), et_pass.getText().toString(), apiListener);
                break;
            case R.id.btn_speed_login:
                //跳转到快速登录
                PanelManage.getInstance().PushView(PanelInfo.ID_Speed_Login,null);
                break;
            case R.id.tv_forget:
                //忘记密码
                PanelManage.getInstance().PushView(PanelInfo.ID_FORGET,null);
                break;
            case R.id.tv_chat:
                //微信登录
                thireLogin = "chat";
                WXAPIUtil.getInstance().doWinXinLogin();
                break;
            case R.id.tv_qq:
                //qq登录
                thireLogin = "qq";
                QQAPIUtil.getInstance().doQQLogin(this);
                break;
            case R.id.tv_sina:
                //微博登录
                thireLogin = "weibo";
                WeiboAPIUtil.getInstance().doWeiboLogin(this);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the provider named in thireLogin receives the result, so an activity result
        // arriving before any third-party tap is passed to no SDK.
        if ("chat".equals(thireLogin)){
            UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
        }
        //qq
        if ("qq".equals(thireLogin)){
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
            // Both values must match exactly; only for requestCode 10100 with resultCode 11101 is
            // handleResultData called in addition to onActivityResultData.
            if(requestCode == 10100){
                if(resultCode == 11101){
                    Tencent.handleResultData(data, new BaseUiListener());
                }
            }
        }
        //微博
        if ("weibo".equals(thireLogin)) {
            if (WeiboAPIUtil.getInstance().getSsoHandler() != null) {
                /**
                 * 使用SSO授权必须添加如下代码
                 */
                WeiboAPIUtil.getInstance().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }


    /**
     * Swaps the field's key listener so only characters listed in the string resource
     * login_only_can_input are accepted and the rest are dropped. It also reports a password text
     * input type, so typed characters stay hidden.
     */
    private void setEditText(EditText editText) {
        editText.setKeyListener(new DigitsKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                //返回一个字符串，包括允许的所有的字符，不允许将被忽略
                return getResources().getString(R.string.login_only_can_input).toCharArray();
            }

            @Override
            public int getInputType() {
                //返回一个整型，输入的类型。
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }

    private void initView() {
        // The restricted key listener goes on the password field only; the phone field keeps the
        // input handling from its layout.
        setEditText(et_pass);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_Login;
    }

    /**
     * Handles replies to both password and third-party login. Status "0" stores the user in
     * Constants.userBean and as JSON under "UserInfo", then calls updateRegistrationID with the
     * new user id and token. After that it picks the next panel by from.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void doLogin(UserBean userBean) {
            if (userBean != null) {
                // Status "2" means the number is not registered and any other status means a wrong
                // phone or password; a null bean shows a generic failure toast.
                if ("0".equals(userBean.getStatus())) {
                    Constants.userBean = userBean;
                    String data = gson.toJson(userBean);
                    SharedPreferencesUtils.getInstance().put("UserInfo", data);
                    ShowMessage.showToast(context, "登录成功");
                    mApiService.updateRegistrationID(Constants.userBean.getUser_id(), Constants.userBean.getToken());
                    if ("push".equals(from)) {
                        PanelManage.getInstance().staryMain();
                    } else {
                        PanelManage.getInstance().staryStatistics();
                    }

                } else if("2".equals(userBean.getStatus())) {
                    ShowMessage.showToast(context, "该手机号未注册，请先注册");
                } else {
                    ShowMessage.showToast(context, "手机号或者密码不正确");
                }
            } else {
                ShowMessage.showToast(context, "登录失败");
            }
        }

        @Override public void thirdLogin(UserBean userBean) {
            if (userBean != null) {
                // Success here also needs a non-empty user id, so a status "0" reply without one
                // falls through to the failure toast. A null bean shows no toast at all.
                if ("0".equals(userBean.getStatus()) && !TextUtils.isEmpty(userBean.getUser_id())) {
                    Constants.userBean = userBean;
                    String data = gson.toJson(userBean);
                    SharedPreferencesUtils.getInstance().put("UserInfo", data);
                    ShowMessage.showToast(context, "登录成功");
                    mApiService.updateRegistrationID(Constants.userBean.getUser_id(), Constants.userBean.getToken());
                    if ("push".equals(from)) {
                        PanelManage.getInstance().staryMain();
                    } else {
                        PanelManage.getInstance().staryStatistics();
                    }
                } else if ("1".equals(userBean.getStatus())) {
                    //先绑定手机号
                    Bundle bundle = new Bundle();
                    bundle.putString("account", openID);
                    bundle.putString("type", type);
                    PanelManage.getInstance().PushView(PanelInfo.ID_ThirdBing, bundle);
                } else {
                    ShowMessage.showToast(context, "登录失败");
                }
            }
        }
    };


    /**
     * Runs on the main thread with priority 100 and takes the same branch on from as a successful
     * login, sending no request of its own.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(LoginSuccessEvent event) {
        if ("push".equals(from)) {
            PanelManage.getInstance().staryMain();
        } else {
            PanelManage.getInstance().staryStatistics();
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(OpenIdSuccessEvent event) {
        // An empty or null openID is ignored, so openID and type keep their earlier values and no
        // request is sent.
        if (TextUtils.isEmpty(event.openID)) return ;
        openID = event.openID;
        type = event.type;
        mApiService.thirdLogin(event.type, event.openID, apiListener);
    }
}
