/*
 * Shows a splash screen that gets the needed runtime permissions, restores the saved user and then
 * picks the next screen after a short countdown. Once permissions are settled, initSystem either
 * marks the user for login or parses the stored user and starts two server calls, then posts
 * WELCOME_START to the handler. The handler counts down in one-second steps, and on WELCOME_OVER
 * it routes to the guide, main, statistics or login panel. That choice depends on isLogin, the
 * isFirstIn preference and the "from" extra. isLogin is shared between the countdown and the
 * activation-status callback, and whichever of the two finishes last sends WELCOME_OVER.
 */
package com.dorvavia.worker.ui.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.ActiveResp;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.dorvavia.worker.utils.ShowMessage;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * 加载页面
 */
public class WelcomeActivity extends BaseActivity implements Handler.Callback {
    /**
     * Used both as the countdown message code and as the starting value of mCount, so both equal
     * 3.
     */
    private static final int WELCOME_COUNT = 3;
    private static final int WELCOME_OVER = 1;
    private static final int WELCOME_START = 2;
    private Handler mHandler = null;
    private Context context;
    /**
     * Seconds left in the countdown. Each WELCOME_COUNT message lowers it by one until it reaches
     * 0.
     */
    private int mCount = WELCOME_COUNT;
    /**
     * Routing decision: -1 while unknown, 0 to keep the saved session, 1 to go to login.
     * WELCOME_OVER routes nowhere while it is still -1.
     */
    private int isLogin = -1;

    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * Holds the "from" intent extra. The value "push" changes the destination at the end of the
     * countdown; without the extra it stays empty.
     */
    private String from="";
    @SuppressLint("SetTextI18n")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // The extra must be read before initSystem can run, because the routing at the end of the
        // countdown depends on it.
        getBundle(getIntent());

        // The handler has to exist before initSystem, which posts WELCOME_START to it.
        mHandler = new Handler(this);
        context = this;
        tv_version.setText(Constants.versionName);
        // Startup goes straight on only when every listed permission is already granted; otherwise
        // the result of the permission request decides.
        if (ContextCompat.checkSelfPermission(this,
                READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                ) {
            initSystem();
        } else {
            applyForPermission();
        }
    }
    /**
     * Copies the extra only when it is present, so a missing extra leaves the empty-string default
     * rather than null.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("from"))
            this.from = intent.getStringExtra("from");
    }
    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .navigationBarWithKitkatEnable(false);
        mImmersionBar.init();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash cannot be dismissed during the countdown.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending messages stops a queued countdown step or WELCOME_OVER from routing
        // after the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Timeline from WELCOME_START at t=0: the first tick comes at t=1 and mCount goes 3→2, 2→1
        // and 1→0 at t=1, 2 and 3. The tick at t=4 sees 0 and sends WELCOME_OVER, about four
        // seconds after the start.
        switch (msg.what) {
            case WELCOME_OVER:
                // Any isFirstIn value other than "FALSE", unset included, shows the guide first.
                // Otherwise a kept session opens main for a push launch and statistics for any
                // other launch.
                if (isLogin == 0) {
                    if(!"FALSE".equals(SharedPreferencesUtils.getInstance().get("isFirstIn"))){
                        PanelManage.getInstance().PushView(PanelInfo.ID_GuideActivity, null);
                    }else {
                        if("push".equals(from)){
                            PanelManage.getInstance().staryMain();
                        }else{
                            PanelManage.getInstance().staryStatistics();
                        }
                    }
                } else if (isLogin == 1) {
                    // The guide check is the same as for a kept session, but the later destination
                    // is always login.
                    if(!"FALSE".equals(SharedPreferencesUtils.getInstance().get("isFirstIn"))){
                        PanelManage.getInstance().PushView(PanelInfo.ID_GuideActivity, null);
                    }else {
                        if("push".equals(from)){
                            // Passes "push" on so the login screen receives the same launch
                            // source.
                            Bundle bundle = new Bundle();
                            bundle.putString("from", "push");
                            PanelManage.getInstance().staryLogin(bundle);
                        }else{
                            PanelManage.getInstance().staryLogin();
                        }

                    }
                }
                break;
            case WELCOME_START:
                // The first tick waits one second after the start.
                mHandler.sendEmptyMessageDelayed(WELCOME_COUNT, 1000);
                break;
            case WELCOME_COUNT:
                // Makes a handler again if none is set, so the countdown can keep posting ticks.
                if (null == mHandler) {
                    mHandler = new Handler(this);
                }
                if (mCount <= 0) {
                    mHandler.sendEmptyMessage(WELCOME_OVER);
                } else {
                    mCount -= 1;
                    mHandler.sendEmptyMessageDelayed(WELCOME_COUNT, 1000);
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    private void applyForPermission() {
        // The RxPermissions request emits a single Boolean that is true only if every permission
        // is granted. The list also asks for coarse and fine location, which the onCreate check
        // does not test. A refusal shows a toast and closes the activity.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE,
                ACCESS_COARSE_LOCATION,
                ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_SMS
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    initSystem();
                } else {
                    ShowMessage.showToast(context, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                    finish();
                }
            }
        });
    }

    /**
     * 初始化系统
     */
    private void initSystem() {
        // No saved "UserInfo" text sends the user to login. Otherwise the JSON is parsed into the
        // shared Constants.userBean, and isLogin stays -1 until the activation status arrives.
        String data = SharedPreferencesUtils.getInstance().get("UserInfo");
        if (data == null || data.length() <= 0) {
            isLogin = 1;
        } else {
            Gson gson = new Gson();
            Constants.userBean = gson.fromJson(data, UserBean.class);
            if (Constants.userBean != null) {
                // Both calls use the same listener, but only getActivateStatus changes isLogin.
                mApiService.getUserInfoByToken(Constants.userBean.getToken(), apiListener);
                mApiService.getActivateStatus(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
            }else{
                isLogin = 1;
            }
        }
        // Posted on every path, so the countdown runs at the same time as the network calls.
        mHandler.sendEmptyMessage(WELCOME_START);
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_Welcome;
    }


    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Receives both server responses started by initSystem.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getActivateStatus(ActiveResp activeResp) {
            // A null response and any status other than "0", including "3", send the user to
            // login. Status "0" keeps the session and copies the activation flag onto the shared
            // user.
            if (activeResp == null) {
                isLogin = 1;
            } else {
                if ("3".equals(activeResp.getStatus())) {
                    isLogin = 1;
                } else if ("0".equals(activeResp.getStatus())) {
                    isLogin = 0;
                    Constants.userBean.setIs_active(activeResp.getIs_active());
                } else {
                    isLogin = 1;
                }
            }

            // If the countdown already ended with no tick or WELCOME_OVER queued, this routes at
            // once. Otherwise the queued countdown will deliver WELCOME_OVER and read the new
            // isLogin. Example: WELCOME_OVER at t=4 saw -1 and did nothing, so a response at t=6
            // with mCount 0 sends it again.
            if (mCount <= 0 && !mHandler.hasMessages(WELCOME_COUNT)
                    && !mHandler.hasMessages(WELCOME_OVER)) {
                mHandler.sendEmptyMessage(WELCOME_OVER);
            }
        }

        @Override
        public void getUserInfoByToken(UserBean userBean) {
            // Only status "0" replaces the shared user and rewrites the saved JSON, so the next
            // launch starts from refreshed data. Every other response leaves the stored user
            // unchanged.
            if(userBean != null){
                if("0".equals(userBean.getStatus())){
                    Constants.userBean = userBean;
                    String data = gson.toJson(userBean);
                    SharedPreferencesUtils.getInstance().put("UserInfo", data);
                }
            }
        }
    };

}
