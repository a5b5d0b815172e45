/*
 * Base class for the app's screens, each of which also acts as a panel for PanelManage. onCreate
 * registers the screen with PanelManage and the application's activity list and creates shared
 * helpers: Gson, ACache and the API service. It also records the screen size and network type,
 * registers with EventBus and sets up the immersive status bar. onDestroy undoes these
 * registrations and releases the API service and the bar. Subclasses supply their panel id and a
 * key hook that runs before the default back handling.
 */
package com.dorvavia.worker.ui.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dorvavia.worker.R;
import com.dorvavia.worker.events.DefineEvent;
import com.dorvavia.worker.panel.Panel;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiService;
import com.dorvavia.worker.sys.MyApplication;
import com.dorvavia.worker.utils.ACache;
import com.dorvavia.worker.utils.ShowMessage;
import com.dorvavia.worker.utils.StatisticsTools;
import com.dorvavia.worker.utils.TANetWorkUtil;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity implements Panel  {
    protected static final String TAG = BaseActivity.class.getName();
    public ImmersionBar mImmersionBar;
    protected Context context;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected IHttpApiService mApiService;
    protected Gson gson;
    protected ACache mACache;
    /**
     * True only when the network check finds Wi-Fi; it is false both when there is no network and
     * for other connection types.
     */
    protected boolean mIsWifi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PanelManage.getInstance().bindPanel(this);
        super.onCreate(savedInstanceState);
        context = this;
        // Subclasses can override isImmersionBarEnabled to keep the default bars; mImmersionBar
        // then stays null and onDestroy skips it.
        if(isImmersionBarEnabled()){
            initImmersionBar();
        }
        addActivity();
        gson = new Gson();
        mACache = ACache.get(this);
        mApiService = IHttpApiService.getInstance(MyApplication.context);
        getScreenWidthAndHeight();
        registEventBus();
        netCheck();
        StatisticsTools.sendPgy(this);

    }
    private void netCheck(){
        TANetWorkUtil.netType type = TANetWorkUtil.getAPNType(MyApplication.context);
        // With no connection the user is warned by a toast on each screen creation; the check runs
        // only here and is not refreshed on resume.
        if(type== TANetWorkUtil.netType.noneNet){
            mIsWifi = false;
            ShowMessage.showToast(context,getString(R.string.net_data_loading_error));
        }else {
            mIsWifi = type== TANetWorkUtil.netType.wifi;
        }
    }
    private void getScreenWidthAndHeight(){
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        mScreenWidth=metric.widthPixels;
        mScreenHeight=metric.heightPixels;
    }
    private void addActivity(){
        // The identity check keeps the same activity from being listed twice; a null list means
        // nothing is tracked.
        if(MyApplication.activities!=null){
            boolean add = true;
            for (BaseActivity activity:MyApplication.activities){
                if(this == activity){
                    add = false;
                    break;
                }
            }
            if(add){
                MyApplication.activities.add(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy. It removes the screen from the activity list and
        // the panel manager and unregisters from EventBus to match the registration in onCreate.
        MyApplication.activities.remove(this);
        PanelManage.getInstance().RemovePanel(this);
        unRegistEventBus();
        if (mApiService != null)
            mApiService.unSubscribe();
        if(mImmersionBar!=null)
            mImmersionBar.destroy();
        super.onDestroy();
    }

    public void registEventBus() {
        EventBus.getDefault().register(this);
    }

    public void unRegistEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPostEventBus(DefineEvent event) {

    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeated key events are consumed outright, and a subclass returning true from
        // onPanelKeyDown stops the default handling.
        if (event.getRepeatCount() > 0
                || onPanelKeyDown(keyCode, event))
            return true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back pops the current view through PanelManage instead of reaching the default
                // back handling, and the event is reported as consumed.
                PanelManage.getInstance().PopView(null);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    };
    protected abstract boolean onPanelKeyDown(int keyCode, KeyEvent event);

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(false);
        // This chain turns keyboard handling back on before init, after the earlier call disabled
        // it.
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .flymeOSStatusBarFontColor(R.color.black)//修改flyme OS狀態欄字體顏色
                .statusBarColor(R.color.tab_bar)     //狀態欄顏色
                .fitsSystemWindows(true)
                .removeSupportAllView()
                .keyboardEnable(true)
                .init();

        // From API level 24 the bar is initialized a second time so that the navigation bar is
        // also colored black.
        if (Build.VERSION.SDK_INT >= 24) {
            mImmersionBar
                    .navigationBarColor(R.color.black)//導航欄顏色
                    .init();
        }
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }
    @Override
    public Activity getActivity() {
        return this;
    }


    public abstract int getPanelID();
}
