package com.dorvavia.worker.utils;

import com.dorvavia.worker.events.OpenIdSuccessEvent;
import com.dorvavia.worker.sys.MyApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat sign-in and sharing. There is no WeChat here: sign-in hands this device's own id back as
 * the WeChat openid, on the path a WeChat answer takes (OpenIdSuccessEvent, type "1"), so the
 * app's own login or binding runs with it; sharing sends nothing.
 */
public class WXAPIUtil {
    private static final String TYPE_WEIXIN = "1";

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
     * Shares a link to a WeChat chat (scene 0) or to Moments (scene 1). With no WeChat here
     * nothing is sent and nothing is shown.
     */
    public void shareUrlToWx(String url, String title, String description, int scene) {
    }
}
