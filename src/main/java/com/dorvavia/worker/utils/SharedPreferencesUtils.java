package com.dorvavia.worker.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app in one SharedPreferences file (UserInfo, AccountBean, LastTipTime,
 * isFirstIn, isStartInterface...). MyApplication must call init(Context) before the first
 * getInstance().
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "worker_config";

    private static Context sContext;
    private static SharedPreferencesUtils sInstance;

    private final SharedPreferences mPreferences;

    private SharedPreferencesUtils(Context context) {
        mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Binds the utility to the application. A later call (a new application) drops the instance
     * made for the earlier one.
     */
    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
        sInstance = null;
    }

    public static synchronized SharedPreferencesUtils getInstance() {
        if (sInstance == null) {
            if (sContext == null) {
                throw new IllegalStateException("SharedPreferencesUtils.init(Context) was not called");
            }
            sInstance = new SharedPreferencesUtils(sContext);
        }
        return sInstance;
    }

    public void put(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * "" when the key was never stored.
     */
    public String get(String key) {
        return mPreferences.getString(key, "");
    }
}
