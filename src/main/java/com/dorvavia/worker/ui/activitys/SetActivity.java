/*
 * Runs the settings screen. It shows the installed version and the image disk-cache size, and it
 * routes each row's click through onButterKnifeBtnClick. A click either pushes or pops a panel
 * through PanelManage, clears the cache, or checks for a new version. The version check sends a
 * request through mApiService, and the answer comes back in apiListener.getAPPVersion, which
 * compares versions and may start DownloadApplicationService. onCreate must bind the views before
 * initView, because initView writes to tv_version and tv_cache.
 */
package com.dorvavia.worker.ui.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.VersionBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.services.DownloadApplicationService;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ShowMessage;
import com.dorvavia.worker.utils.Tools;

public class SetActivity extends BaseActivity{

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.rl_version)
    RelativeLayout rl_version;
    @BindView(R.id.rl_bing)
    RelativeLayout rl_bing;
    @BindView(R.id.rl_pass_change)
    RelativeLayout rl_pass_change;
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;
    @BindView(R.id.rl_feedback)
    RelativeLayout rl_feedback;
    @BindView(R.id.btn_agreement)
    TextView btn_agreement;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.btn_exit)
    TextView btn_exit;

    /**
     * Receives the reply to the version request sent for rl_version; getAPPVersion is the only
     * method overridden here.
     */
    IHttpApiListener apiListener = new IHttpApiListener(){
        @Override
        public void getAPPVersion(final VersionBean bean) {
            // A null bean or any status other than "0" ends the check with no message shown.
            if(bean==null)return;
            if(!"0".equals(bean.getStatus())) return;
            // compareVersion compares the dot-separated parts numerically. Only a negative result offers an
            // upgrade: local "1.2" against "1.3" gives a negative value. Equal or greater shows
            // the latest-version toast.
            int com = Tools.compareVersion(Constants.versionName, bean.getVersion_no());
            if(com<0){//需要下载升级包
                // A newer version that comes with no download URL is reported the same way as
                // being up to date.
                if( TextUtils.isEmpty(bean.getApp_url()) ){
                    ShowMessage.showToast(SetActivity.this,"当前已经是最新版本");
                    return;
                }
               // With is_force "1" the dialog has only a confirm button and setCancelable(false),
               // so back or an outside tap cannot close it; only confirming dismisses it.
               if("1".equals(bean.getIs_force())){
                   new AlertDialog.Builder(SetActivity.this)
                           .setTitle("版本升级")
                           .setMessage(bean.getUpdate_desc())
                           .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                               public void onClick(DialogInterface dialog, int whichButton) {
                                   //下载新版本
                                   if(DownloadApplicationService.mService==null){
                                       // The service is started only while
                                       // DownloadApplicationService.mService is null; otherwise a
                                       // tap on the button only shows the "already downloading"
                                       // toast.
                                       Intent intent = new Intent(SetActivity.this, DownloadApplicationService.class);
                                       intent.putExtra("name", getString(R.string.app_name));
                                       intent.putExtra("download_url", bean.getApp_url());
                                       startService(intent);
                                   }else{
                                       ShowMessage.showToast(SetActivity.this,"升级包正在下载中");
                                   }
                                   dialog.dismiss();
                               }
                           })
                           .setCancelable(false)
                           .show();
               }else{
                   // Any other is_force value gives the same confirm path plus a cancel button
                   // that closes the dialog without downloading.
                   new AlertDialog.Builder(SetActivity.this)
                           .setTitle("版本升级")
                           .setMessage(bean.getUpdate_desc())
                           .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                               public void onClick(DialogInterface dialog, int whichButton) {
                                   //下载新版本
                                   if(DownloadApplicationService.mService==null){
                                       Intent intent = new Intent(SetActivity.this, DownloadApplicationService.class);
                                       intent.putExtra("name", getString(R.string.app_name));
                                       intent.putExtra("download_url", bean.getApp_url());
                                       startService(intent);
                                   }else{
                                       ShowMessage.showToast(SetActivity.this,"升级包正在下载中");
                                   }
                                   dialog.dismiss();
                               }
                           })
                           .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                               @Override
                               public void onClick(DialogInterface dialog, int which) {
                                   dialog.cancel();
                               }
                           })
                           .setCancelable(false)
                           .show();
               }

            }else{
                // Reached when compareVersion returns zero or a positive value.
                ShowMessage.showToast(SetActivity.this,"当前已经是最新版本");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Must follow setContentView so the bound ids exist in the view tree, and must come before
        // initView, which reads tv_version and tv_cache.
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
        super.onDestroy();
    }


    private void initView(){
        // Constants.versionName is the same local version that getAPPVersion compares against the
        // server's version_no.
        tv_version.setText(Constants.versionName);
        setCachSize();
    }

    /**
     * rl_cache is listed for clicks even though no field is bound to it.
     */
    @OnClick({R.id.img_back, R.id.rl_version, R.id.rl_bing, R.id.rl_pass_change, R.id.rl_about, R.id.rl_feedback, R.id.btn_agreement, R.id.btn_exit,R.id.rl_cache})
    public void onButterKnifeBtnClick(View v) {
        // Only the agreement case fills this bundle; the other cases pass null or build their own.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.rl_cache:
                // Clears Fresco's caches, then re-reads the disk-cache size one second later on a
                // Handler bound to this thread, and only then shows the success toast.
                Fresco.getImagePipeline().clearCaches();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setCachSize();
                        ShowMessage.showToast(context,"清除成功");
                    }
                },1000);
                break;
            case R.id.img_back:
                // Back leaves this screen by popping it from PanelManage's panel stack.
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.rl_version:
                // Sends the user id and token from Constants.userBean along with "1"; the reply is
                // handled by apiListener, not here.
                mApiService.getAPPVersion(Constants.userBean.getUser_id(), "1",Constants.userBean.getToken(),apiListener);
                break;
            case R.id.rl_bing:
                gotoVerify("Verify_bing");
                break;
            case R.id.rl_pass_change:
                PanelManage.getInstance().PushView(PanelInfo.ID_CHANGE_PASSWORD, null);
                break;
            case R.id.rl_about:
                gotoAboutActivity();
                break;
            case R.id.rl_feedback:
                PanelManage.getInstance().PushView(PanelInfo.ID_FEEDBACK, null);
                break;
            case R.id.btn_agreement:
                bundle= new Bundle();
                bundle.putString("title", "服务协议");
                bundle.putString("type", "5");
                // The agreement and the about page share PanelInfo.ID_SystemSet and differ only in
                // title and "type": "5" here and "6" in gotoAboutActivity.
                PanelManage.getInstance().PushView(PanelInfo.ID_SystemSet, bundle);
                break;
            case R.id.btn_exit:
                PanelManage.getInstance().staryLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the main disk-cache size in bytes; zero or a negative value shows "0.00B", and
     * anything larger is formatted by Tools.LongToKB.
     */
    private void setCachSize() {
        long cacheSize  = Fresco.getImagePipelineFactory().getMainDiskStorageCache().getSize(); //byte
        if (cacheSize <= 0) {
            tv_cache.setText("0.00B");
        } else {
            tv_cache.setText(Tools.LongToKB(cacheSize));
        }
    }
    /**
     * The value goes under the key "form", so the receiving panel must read "form"; rl_bing passes
     * "Verify_bing".
     */
    private void gotoVerify(String from){
        Bundle bundle = new Bundle();
        bundle.putString("form", from);
        PanelManage.getInstance().PushView(PanelInfo.ID_UserVerify, bundle);
    }

    private void gotoAboutActivity(){
        Bundle bundle = new Bundle();//关于我们
        bundle.putString("title", "关于我们");
        bundle.putString("type", "6");
        PanelManage.getInstance().PushView(PanelInfo.ID_SystemSet,bundle);
    }

    /**
     * Identifies this screen to the panel system as PanelInfo.ID_SET.
     */
    @Override
    public int getPanelID() {
        return PanelInfo.ID_SET;
    }

    /**
     * Returns false for every key, so this panel handles no key itself.
     */
    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent msg) {
        return false;
    }
}
