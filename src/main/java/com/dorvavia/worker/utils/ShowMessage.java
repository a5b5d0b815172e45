/*
 * Shows a message as a short toast through the given context.
 */
package com.dorvavia.worker.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the screens.
 */
public class ShowMessage {

    public static void showToast(Context context, String message) {
        // WXAPIUtil passes the application context here when WeChat is not installed.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
