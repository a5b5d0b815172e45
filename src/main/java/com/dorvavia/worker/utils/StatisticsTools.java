package com.dorvavia.worker.utils;

import android.app.Activity;

/**
 * Hooks for the usage-statistics service. There is no such service here, so they do nothing.
 */
public class StatisticsTools {

    /**
     * Called from every BaseActivity.onCreate; reports nothing, there is no analytics service.
     */
    public static void sendPgy(Activity activity) {
    }
}
