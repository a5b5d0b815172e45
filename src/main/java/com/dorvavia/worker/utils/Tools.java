package com.dorvavia.worker.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.dorvavia.worker.model.resp.ProductTypeThird;
import com.dorvavia.worker.model.resp.UserBean;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.sys.MyApplication;
import com.dorvavia.worker.ui.components.OrderOverTimeDialog;
import com.github.promeg.pinyinhelper.Pinyin;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Small helpers shared by the screens: units, money and size text, network state, the user's
 * position, the order time check and the per-order reschedule counter.
 */
public class Tools {

    private static final String RESERVATION_COUNT_KEY = "ReservationCount_";
    private static final String DEVICE_ID_KEY = "DeviceId";

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * True while the application has a connected network.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Money text with two decimals: "12.5" -> "12.50"; null or blank -> "0.00". Text that is not a
     * number comes back unchanged.
     */
    public static String toStringFormat(String money) {
        if (money == null || money.trim().length() == 0) {
            return "0.00";
        }
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }

    /**
     * A size in bytes as text with two decimals and the largest fitting unit: B, KB, MB or GB.
     */
    public static String LongToKB(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024L) {
            return format.format(size) + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Sets each entry's pinyin to the pinyin of its name's characters joined together, and its
     * first letter to the upper-case first letter of that. Entries without a name are left as
     * they are.
     */
    public static void concatPinyin(List<ProductTypeThird> list) {
        for (ProductTypeThird item : list) {
            String name = item.getThird_name();
            if (name == null || name.length() == 0) {
                continue;
            }
            StringBuilder pinyin = new StringBuilder();
            for (int i = 0; i < name.length(); i++) {
                pinyin.append(Pinyin.toPinyin(name.charAt(i)));
            }
            item.setNamePinYin(pinyin.toString());
            item.setFirstLetter(pinyin.substring(0, 1).toUpperCase(Locale.ROOT));
        }
    }

    /**
     * Looks up the logged-in user's address (present place + address) with the platform Geocoder
     * and stores the first match as the user's latitude and longitude. Blocks, so callers run it
     * off the main thread. No match, no geocoder or no address leaves the position unchanged.
     */
    public static void getUserGeocode() {
        UserBean user = Constants.userBean;
        if (user == null) {
            return;
        }
        StringBuilder address = new StringBuilder();
        if (user.getPresent_place() != null) {
            address.append(user.getPresent_place());
        }
        if (user.getAddress() != null) {
            address.append(user.getAddress());
        }
        if (address.length() == 0) {
            return;
        }
        try {
            Geocoder geocoder = new Geocoder(MyApplication.context, Locale.CHINA);
            List<Address> list = geocoder.getFromLocationName(address.toString(), 1);
            if (list != null && !list.isEmpty()) {
                user.setLatitude(list.get(0).getLatitude());
                user.setLongitude(list.get(0).getLongitude());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether an order with this reservation time ("yyyy年MM月dd日 HH:mm-HH:mm") may still be acted
     * on. An order whose reservation day is already past is overdue: OrderOverTimeDialog is shown
     * and the answer is false. A missing or unreadable time does not block.
     */
    public static boolean OrderOverTime(Context context, String reservationTime) {
        if (reservationTime == null || reservationTime.length() == 0) {
            return true;
        }
        try {
            String day = reservationTime.replace("年", "-").replace("月", "-").replace("日", "").trim().split(" ")[0];
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date reserved = format.parse(day);
            Date today = format.parse(format.format(new Date()));
            if (reserved.before(today)) {
                new OrderOverTimeDialog(context).show();
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * How many times this order's reservation time has been changed on this device.
     */
    public static int checkReservationCount(String orderId) {
        String count = SharedPreferencesUtils.getInstance().get(RESERVATION_COUNT_KEY + orderId);
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Counts one more change of this order's reservation time; the count is kept in the app's
     * settings file.
     */
    public static void addReservationCount(String orderId) {
        int count = checkReservationCount(orderId) + 1;
        SharedPreferencesUtils.getInstance().put(RESERVATION_COUNT_KEY + orderId, String.valueOf(count));
    }

    /**
     * Compares two dotted version names part by part, numbers by value, so "1.10" is newer than
     * "1.9"; a missing part counts as 0. Negative when a is older than b.
     */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].trim() : "0";
            String q = i < y.length ? y[i].trim() : "0";
            int c;
            try {
                c = Long.valueOf(p).compareTo(Long.valueOf(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * A stable id of this device for the sign-in stand-ins: ANDROID_ID, or where the system has
     * none, a random id made once and kept in the app's settings file.
     */
    static String deviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.length() == 0) {
            id = SharedPreferencesUtils.getInstance().get(DEVICE_ID_KEY);
            if (id.length() == 0) {
                id = UUID.randomUUID().toString().replace("-", "");
                SharedPreferencesUtils.getInstance().put(DEVICE_ID_KEY, id);
            }
        }
        return id;
    }
}
