/*
 * Builds an invite link from a base URL and the logged-in user's invite code, then shows the code
 * on screen. Tapping one of two buttons sends that link, with a fixed title and description, to
 * WeChat through WXAPIUtil, using target value 0 or 1. A UMWeb share object with a thumbnail is
 * also prepared. UMShareAPI results come back through onActivityResult, and a UMShareListener
 * turns them into message codes 0 to 3. A main-thread Handler turns those codes into toasts. Other
 * buttons go back or open the share statistics screen.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.HttpUtils;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.WXAPIUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.img_set)
    TextView img_set;

    @BindView(R.id.textview_code)
    TextView textview_code;

    /**
     * Starts with an empty invitcode value; onCreate appends the user's code, so a code of ABC
     * makes the link end in "?invitcode=ABC".
     */
    String url = HttpUtils.BASEURL + "bsmjm/share/index.html?invitcode=";

    UMWeb umweb;

    @BindView(R.id.ll_weixin)
    LinearLayout ll_weixin;

    @BindView(R.id.ll_pengyouquan)
    LinearLayout ll_pengyouquan;

    String appname;
    String title;
    String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // Needs Constants.userBean to be set before this screen opens; the code is appended once
        // for each onCreate.
        url+=Constants.userBean.getInvite_code();
        appname = getResources().getString(R.string.app_name);
        title = "安装挣钱上平台，技工接活不用愁";
        description = "手机接单一键搞定；轻松管理工作时间；提高收入结算透明";
        // The app's launcher icon serves as the thumbnail of the shared web page.
        UMImage image =new UMImage(this,R.drawable.ic_launcher);
        umweb = new UMWeb(url);
        umweb.setTitle(title);//标题
        umweb.setThumb(image);  //缩略图
        umweb.setDescription(description);//描述
        textview_code.setText(Constants.userBean.getInvite_code());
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
        super.onDestroy();
    }


    @Override
    public int getPanelID() {
        // The statistics screen is opened by pushing its id to PanelManage in the same way.
        return PanelInfo.ID_Share;
    }

    /**
     * All four views send their clicks here, and the case is chosen by view id.
     */
    @OnClick({R.id.img_back, R.id.ll_weixin, R.id.ll_pengyouquan,R.id.img_set})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.ll_weixin:
                // Passes 0 as the last argument for the ll_weixin button and 1 for ll_pengyouquan;
                // the link, title and description are the same for both.
                WXAPIUtil.getInstance().shareUrlToWx(url,title,description,0);
                break;
            case R.id.ll_pengyouquan:
                WXAPIUtil.getInstance().shareUrlToWx(url,title,description,1);
                break;
            case R.id.img_set:
                // The argument null passes no extra data to the statistics screen.
                PanelManage.getInstance().PushView(PanelInfo.ID_ShareStatistics,null);
                break;
        }
    }

    //结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so it can finish a pending share and call its
        // listener.
        UMShareAPI.get(this ).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps each share outcome to a message code: 0 success, 1 cancelled, 2 failure with the error
     * text, 3 app not installed with the platform name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Each outcome is posted to myHandler, which runs the toast on the main looper.
            myHandler.sendEmptyMessage(0);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // An error whose message contains code 2008 is reported as a missing app instead of a
            // general failure.
            if (throwable.getMessage().contains("错误码：2008")){
                String  platform = "disqq";
                // Turns the platform keyword into a display name; a keyword not listed keeps the
                // starting value "disqq".
                switch (share_media.toSnsPlatform().mKeyword){
                    case"wechat":
                        platform="微信";
                        break;

                    case"tencent":
                        platform="腾讯";
                        break;
                    case "qq":
                        platform="disqq";
                        break;
                    case "qzone":
                        platform="QQ空间";
                        break;
                    case "sina":
                        platform="新浪微博";
                        break;
                }
                Message message = new Message();
                message.obj = platform;
                message.what = 3;
                myHandler.sendMessage(message);
            }else {
                // Any other error shows the throwable's message text in the failure toast.
                Message message = new Message();
                message.obj = throwable.getMessage();
                message.what = 2;
                myHandler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            myHandler.sendEmptyMessage(1);
        }
    };

    /**
     * Created while the activity is built on the main thread, so it handles messages on the main
     * looper; a what value outside 0 to 3 shows no toast.
     */
    Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    Toast.makeText(context, " 分享成功啦", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(context, " 分享取消了", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(context, " 分享失败啦，"+msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(context, " 没有安装应用"+msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
