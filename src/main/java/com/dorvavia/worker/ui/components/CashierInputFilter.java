package com.dorvavia.worker.ui.components;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Edittext输入框过滤器
 */
public class CashierInputFilter implements InputFilter {

    /**
     * The pattern accepts only digits and points, including the empty string. Amounts are capped
     * at MAX_VALUE, 1,000,000 unless the constructor gives another.
     */
    Pattern mPattern;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int POINTER_LENGTH = 2;
    private double MAX_VALUE = 1000000;

    public CashierInputFilter() {
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    public CashierInputFilter(double value) {
        mPattern = Pattern.compile("([0-9]|\\.)*");
        this.MAX_VALUE = value;
    }

    /**
     * @param source 新输入的字符串
     * @param start  新输入的字符串起始下标，一般为0
     * @param end    新输入的字符串终点下标，一般为source长度
     * @param dest   输入之前文本框内容
     * @param dstart 原内容被替换区域的起始坐标
     * @param dend   原内容被替换区域的终点坐标
     * @return 输入内容
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceStr = source.toString();
        String destStr = dest.toString();
        // An empty source is a deletion; returning "" lets it through.
        if (TextUtils.isEmpty(sourceStr)) {
            return "";
        }

        Matcher matcher = mPattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if (destStr.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) {  //只能输入一个小数点
                    return "";
                }

                //验证小数点精度，保证小数点后只能输入两位
                int index = destStr.indexOf(POINTER);
                // Digits from the point to the edit end. Example: dest "12.3", typing at the end
                // gives dend 4, index 2, length 2, so "12.35" is allowed; at "12.35" the length is
                // 3 and input is refused.
                int length = dend - index;
                if (length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else { //没有输入小数点的情况下，只能输入小数点和数字，
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destStr)) { //首位不能输入小数点
                    return "";
                } else {
                    // After a lone "0" only a point may follow, so "00" or "05" cannot form.
                    if (!POINTER.equals(source.toString()) && ZERO.equals(destStr)) {
                        return "";
                    }
                }
            }
        }

        //验证最大金额
        // The text returned below keeps dest's selected text and puts the input after it, so the
        // cap is checked on dest with the input inserted at dend.
        double total = Double.parseDouble(destStr.substring(0, dend) + sourceStr + destStr.substring(dend));
        // With the default cap, "999999" plus "9" parses to 9999999 and is refused; exactly
        // 1000000 passes.
        if (total > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        // For a plain insertion dstart equals dend, so this is the source alone.
        return dest.subSequence(dstart, dend) + sourceStr;
    }
}
