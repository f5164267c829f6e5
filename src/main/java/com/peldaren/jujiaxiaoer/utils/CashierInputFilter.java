/*
 * An InputFilter for money amounts that allows only digits and one decimal point, at most two
 * decimal places, no leading zero before a digit, and a value no greater than 1,000,000,000.
 * Returning "" drops the typed text, and returning the replaced span keeps the field as it was.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {
    Pattern mPattern;

    private static final int POINTER_LENGTH = 2;
    private static final int MAX_VALUE = 1000000000;
    private static final String POINTER = ".";
    private static final String ZERO = "0";

    public CashierInputFilter() {
        // Matches any run of digits and dots, so several points still match; single-point cases
        // are handled in filter.
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inputStr = source.toString();
        String sourceStr = dest.toString();
        // An empty source is a deletion, and returning "" lets the removal happen.
        if (TextUtils.isEmpty(inputStr)) {
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        if (sourceStr.contains(POINTER)) { // 带"."的源字符串
            if (!matcher.matches()) {//输入不是数字或小数点，过滤掉
                return "";
            } else {
                if (POINTER.equals(inputStr)) {  // 小数点的处理
                    return "";
                }
                // 验证小数位精度是否正确
                if ((dend - sourceStr.indexOf(POINTER)) > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {// 不带“.”的源字符串
            if (!matcher.matches()) {
                return "";
            } else {
                // "." into an empty field is dropped; "0" followed by "." is allowed, but "0"
                // followed by a digit such as "05" is not.
                if (POINTER.equals(inputStr) && TextUtils.isEmpty(sourceStr)) {//过滤掉空字符串+“.”
                    return "";
                } else if (ZERO.equals(sourceStr) && !POINTER.equals(inputStr)) {//过滤掉"0"+非小数点的串
                    return "";
                }
            }
        }
        // 被替换的那段原内容
        CharSequence betweenDest = dest.subSequence(dstart, dend);
        // 合并校验结果，用于判断最终结果
        CharSequence gather = sourceStr + inputStr;
        double inputValue;
        try {
            inputValue = Double.parseDouble(gather.toString());
        } catch (NumberFormatException e) {
            // Text that does not parse, such as a pasted "1.2.3", leaves the field unchanged.
            return betweenDest;
        }
        // "100000000" plus "0" is exactly 1e9 and passes, while one more "0" gives 1e10 and is
        // refused.
        if (inputValue > MAX_VALUE) {
            return betweenDest;
        }
        // Returns the replaced text followed by the input, so a selected range is kept and the
        // typed text is inserted after it.
        return betweenDest + inputStr;
    }

}
