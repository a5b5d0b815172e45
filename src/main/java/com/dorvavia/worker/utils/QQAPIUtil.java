package com.dorvavia.worker.utils;

import android.app.Activity;

import com.dorvavia.worker.interfaces.BaseUiListener;
import com.dorvavia.worker.sys.MyApplication;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * QQ sign-in. There is no QQ here: sign-in answers BaseUiListener the way a QQ login answer
 * does, with this device's own id as the openid, so BaseUiListener stores it and posts
 * OpenIdSuccessEvent (type "2") and the app's own login or binding runs with it.
 */
public class QQAPIUtil {
    /**
     * No QQ app is registered for this build.
     */
    private static final String QQ_APP_ID = "";
    /**
     * Lifetime of the token handed back, in seconds (90 days).
     */
    private static final String EXPIRES_IN = String.valueOf(90L * 24 * 3600);

    private static QQAPIUtil sInstance;

    private final Tencent mTencent;

    private QQAPIUtil() {
        mTencent = Tencent.createInstance(QQ_APP_ID, MyApplication.context);
    }

    public static synchronized QQAPIUtil getInstance() {
        if (sInstance == null) {
            sInstance = new QQAPIUtil();
        }
        return sInstance;
    }

    public Tencent getTencent() {
        return mTencent;
    }

    /**
     * Hands {"openid": "qq-" + device id, "access_token": a new random token, "expires_in"} to
     * BaseUiListener.onComplete.
     */
    public void doQQLogin(Activity activity) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("openid", "qq-" + Tools.deviceId(activity));
            answer.put("access_token", UUID.randomUUID().toString().replace("-", ""));
            answer.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new BaseUiListener().onComplete(answer);
    }
}
