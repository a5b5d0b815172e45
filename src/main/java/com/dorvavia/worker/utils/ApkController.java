package com.dorvavia.worker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer.
 */
public class ApkController {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    public static void install(String apkPath, Context context) {
        installNormal(context, apkPath, null);
    }

    /**
     * Opens the installer for apkPath. From Android N on the file goes out through the app's
     * FileProvider (authority: package name + ".provider"). The third argument is not used.
     */
    public static void installNormal(Context context, String apkPath, Object unused) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, APK_TYPE);
        context.startActivity(intent);
    }
}
