// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.utils.Logger): writes to the Android log.
package cn.jiguang.verifysdk.utils;

import android.util.Log;

public class Logger {

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
