package com.dorvavia.worker.sys;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.dorvavia.worker.ui.activitys.BaseActivity;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lljjcoder.citywheel.CityParseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the context and the open screens for the rest of the app, and sets up
 * preferences, the image loader, the region tree and the device figures in Constants.
 */
public class MyApplication extends Application {
    public static Context context;
    public static List<BaseActivity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SharedPreferencesUtils.init(context);
        Fresco.initialize(context);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Constants.density = metrics.density;
        Constants.screen_width = metrics.widthPixels;
        try {
            Constants.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Constants.mAppDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/";

        CityParseHelper cityParseHelper = new CityParseHelper();
        cityParseHelper.initData(context);
        Constants.provinces = cityParseHelper.getProvinceBeanArrayList();
    }
}
