package com.dorvavia.worker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Kind of the active network connection.
 */
public class TANetWorkUtil {

    public enum netType {
        wifi, CMNET, CMWAP, noneNet
    }

    /**
     * noneNet without a connected network, wifi on wifi. A mobile connection is CMNET when its APN
     * is "cmnet" and CMWAP otherwise; any other connected network counts as CMNET.
     */
    public static netType getAPNType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return netType.noneNet;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return netType.wifi;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            if ("cmnet".equalsIgnoreCase(info.getExtraInfo())) {
                return netType.CMNET;
            }
            return netType.CMWAP;
        }
        return netType.CMNET;
    }
}
