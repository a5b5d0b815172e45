package com.dorvavia.worker.utils;

import android.app.Activity;
import android.content.Intent;

import com.dorvavia.worker.events.OpenIdSuccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Weibo sign-in. There is no Weibo here: sign-in hands this device's own id back as the Weibo
 * uid, on the path a Weibo answer takes (OpenIdSuccessEvent, type "3"), so the app's own login or
 * binding runs with it.
 */
public class WeiboAPIUtil {
    private static final String TYPE_WEIBO = "3";

    private static WeiboAPIUtil sInstance;

    private SsoHandler mSsoHandler;

    private WeiboAPIUtil() {
    }

    public static synchronized WeiboAPIUtil getInstance() {
        if (sInstance == null) {
            sInstance = new WeiboAPIUtil();
        }
        return sInstance;
    }

    /**
     * Null until the first sign-in.
     */
    public SsoHandler getSsoHandler() {
        return mSsoHandler;
    }

    /**
     * Posts OpenIdSuccessEvent("wb-" + device id, "", "3").
     */
    public void doWeiboLogin(Activity activity) {
        mSsoHandler = new SsoHandler();
        EventBus.getDefault().post(new OpenIdSuccessEvent("wb-" + Tools.deviceId(activity), "", TYPE_WEIBO));
    }

    /**
     * Receives the sign-in activity's result. The answer has already been handed back by
     * doWeiboLogin, so there is nothing left to do.
     */
    public static class SsoHandler {
        public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        }
    }
}
