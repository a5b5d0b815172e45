package com.dorvavia.worker.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSReceiver extends BroadcastReceiver {

    private static final String TAG = "SMSReceiver";
    private MessageListener mMessageListener;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Each "pdus" entry is one raw PDU, so the parts of a multipart message are joined before
        // matching.
        Object[] obj = (Object[]) intent.getExtras().get("pdus");
        StringBuilder fullBody = new StringBuilder();
        for (Object object : obj) {
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) object);

            // 获取发送方的手机号码
            String number = smsMessage.getDisplayOriginatingAddress();
            // 获取短信内容
            fullBody.append(smsMessage.getMessageBody());
        }
        String body = fullBody.toString();
        if (!TextUtils.isEmpty(body) && body.contains("蓝骏马安装")) {

            String code = getCode(body);
            if (!TextUtils.isEmpty(code)) {

                // A listener must be registered before a matching message arrives. It is
                // called once for each matching message.
                mMessageListener.OnReceived(code);

            }
        }
    }

    /**
     * 设置短信接收回调
     */
    public void setOnReceivedMessageListener(MessageListener listener) {
        this.mMessageListener = listener;
    }

    /**
     * 匹配短信中的数字 即验证码
     *
     * @param msg 短信内容
     * @return 验证码，未匹配到时为空字符串
     */
    private String getCode(String msg) {
        String verify = "";
        // 匹配六位
        Pattern patternsix = Pattern.compile("(\\d{6})");
        Matcher matcherSix = patternsix.matcher(msg);
        // 匹配四位
        Pattern patternfour = Pattern.compile("(\\d{4})");
        Matcher matcherFour = patternfour.matcher(msg);

        // Six digits are preferred. In "12345678" the first six digits, "123456", are taken. Four
        // digits are used only when no run of six exists.
        if (matcherSix.find()) {
            // 获取符合条件的Text
            verify = matcherSix.group(0);
        } else if (matcherFour.find()) {
            // 获取符合条件的Text
            verify = matcherFour.group(0);
        }
        return verify;
    }

    public interface MessageListener {
        public void OnReceived(String message);
    }
}
