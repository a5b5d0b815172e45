package com.dorvavia.worker.utils;

import com.dorvavia.worker.events.OpenIdSuccessEvent;
import com.dorvavia.worker.sys.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat sign-in and sharing. Sign-in has no WeChat here: it hands this device's own id back as
 * the WeChat openid, on the path a WeChat answer takes (OpenIdSuccessEvent, type "1"), so the
 * app's own login or binding runs with it. Sharing goes through WeChat's OpenSDK.
 */
public class WXAPIUtil {
    private static final String TYPE_WEIXIN = "1";
    /**
     * No WeChat app is registered for this build: a placeholder, as CertificationActivity's OCR keys.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static WXAPIUtil sInstance;

    private WXAPIUtil() {
    }

    public static synchronized WXAPIUtil getInstance() {
        if (sInstance == null) {
            sInstance = new WXAPIUtil();
        }
        return sInstance;
    }

    /**
     * Posts OpenIdSuccessEvent("wx-" + device id, nickname, "1"). The server decides what the id
     * is bound to.
     */
    public void doWinXinLogin() {
        String id = Tools.deviceId(MyApplication.context);
        String nickname = "微信用户" + id.substring(0, Math.min(4, id.length()));
        EventBus.getDefault().post(new OpenIdSuccessEvent("wx-" + id, nickname, TYPE_WEIXIN));
    }

    /**
     * Shares a link to a WeChat chat (scene 0) or to Moments (scene 1). Without WeChat on the
     * device nothing is sent and the share screen's toast says so. WeChat's signature is not
     * checked: what is sent is the public invite link.
     */
    public void shareUrlToWx(String url, String title, String description, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.context, WX_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            ShowMessage.showToast(MyApplication.context, " 没有安装应用微信");
            return;
        }
        api.registerApp(WX_APP_ID);
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
