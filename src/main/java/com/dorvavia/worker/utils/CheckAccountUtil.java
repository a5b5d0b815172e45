package com.dorvavia.worker.utils;

import java.util.regex.Pattern;

/**
 * Checks on account input.
 */
public class CheckAccountUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for a mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
