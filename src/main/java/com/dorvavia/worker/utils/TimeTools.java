package com.dorvavia.worker.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and text conversions with SimpleDateFormat patterns, in the default time zone.
 */
public class TimeTools {

    public static String getCurDate(String format) {
        return dateToString(new Date(), format);
    }

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * Milliseconds to text. Declares ParseException like the other text conversions, whose
     * callers catch it.
     */
    public static String longToString(long time, String format) throws ParseException {
        return dateToString(new Date(time), format);
    }

    public static Date stringToDate(String text, String format) throws ParseException {
        return new SimpleDateFormat(format).parse(text);
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * Day of month of the date written in text.
     */
    public static Integer stringToDay(String text, String format) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(stringToDate(text, format));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Month as Calendar gives it (0 = January) to two-digit text with 月: 0 -> "01月".
     */
    public static String getMonthToString(int month) {
        return String.format("%02d月", month + 1);
    }
}
