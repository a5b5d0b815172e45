/*
 * Handles the result of a Tencent QQ login request. On success it reads openid, access_token and
 * expires_in from the JSON response and stores them on the shared Tencent instance from QQAPIUtil.
 * It then posts an OpenIdSuccessEvent with an empty nickname and type "2" on the default EventBus.
 * Errors and cancellation show a short toast instead.
 */
package com.dorvavia.worker.interfaces;

import android.widget.Toast;

import com.dorvavia.worker.events.OpenIdSuccessEvent;
import com.dorvavia.worker.sys.MyApplication;
import com.dorvavia.worker.utils.QQAPIUtil;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        try {

            // The keys are read one after another, so a missing key throws JSONException and skips
            // every step after it; no event is posted in that case.
            String openID = ((JSONObject) response).getString("openid");
            QQAPIUtil.getInstance().getTencent().setOpenId(openID);
            QQAPIUtil.getInstance().getTencent().setAccessToken(((JSONObject) response).getString("access_token"),((JSONObject) response).getString("expires_in"));
            EventBus.getDefault().post(new OpenIdSuccessEvent(openID,"","2"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getUserInfo() {
        QQToken qqToken = QQAPIUtil.getInstance().getTencent().getQQToken();
        UserInfo info = new UserInfo(MyApplication.context,qqToken);
        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {

            }

            @Override
            public void onError(UiError e) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onError(UiError uiError) {
        // The failure toast is the only reaction; no event is posted, so nothing waiting for
        // OpenIdSuccessEvent is notified.
        Toast.makeText(MyApplication.context, "QQ登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(MyApplication.context, "取消QQ登录", Toast.LENGTH_SHORT).show();
    }

}
