/*
 * Formatting and small UI helpers: masking and null placeholders for text, two-place decimal
 * rounding, and date and time-of-day labels built on `KF5DateUtils.getInstance().format`. The
 * class also has a decimal input filter for an EditText, dp-to-pixel conversion, keyboard hiding,
 * list joining and package lookup. Every method is static and independent. The time-based ones
 * inherit the `KF5DateUtils` rule that a zero time formats to "".
 */
package com.kf5.sdk.im.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 信息格式化
 */
public class KF5FormatUtils {

    /**
     * 格式化11位手机号码，第4-7位替换为****
     */
    public static String formatPhoneToR2(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // Only exactly 11 characters are masked, e.g. "12345678901" becomes "123****8901";
            // other lengths, empty and null come back unchanged.
            if (phone.length() == 11) {
                phone = phone.substring(0, 3) + "****" + phone.subSequence(7, 11);
            }
        }

        return phone;
    }
    /**
     * 格式化Bigdecimal 为空返回"- -"
     */
    public static String fomatBigDecimal(BigDecimal bigDecimal) {
        if (bigDecimal == null) {
            return "- -";
        } else {
            // Rounds HALF_UP to two places, e.g. 2.345 gives "2.35" and 3 gives "3.00".
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
    }
    /**
     * 格式化date 为0返回"- -"
     */
    public static String fomatDateOrderInfo(long time) {
        // Only zero is special; a nonzero time is shown as yyyy-MM-dd in the default locale.
        if (time == 0) {
            return "- -";
        } else {
            return KF5DateUtils.getInstance().format(time, "yyyy-MM-dd");
        }
    }
    /**
     * 格式化Bigdecimal 为空返回"0"
     */
    public static String fomatNullBigDecimal(BigDecimal bigDecimal) {
        if (bigDecimal == null) {
            return "0";
        } else {
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
    }
    public static void setInputFomat(final EditText inputFomat, final int size) {
        // Sets a numeric keyboard with a decimal point; the filter below then limits the integer
        // part to size digits and the fraction to two.
        inputFomat.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
        inputFomat.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning a string replaces the typed text, "" rejects it and null keeps it
                // unchanged; a leading "." becomes "0.".
                if (source.equals(".") && dest.toString().length() == 0) {

                    return "0.";
                }
                if (source.equals(".") && dest.toString().length() > 0) {
                    return ".";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // A cursor at or before the dot edits the integer part, which is blocked once
                    // it has size digits. After the dot, the substring from index covers the dot
                    // plus decimals, so length 3 means two decimals exist. With size 5, "12345"
                    // refuses another digit and "1.23" refuses a third decimal.
                    if (dstart <= index) {
                        String str = dest.toString().substring(0, index);
                        int snum = str.length();
                        if (snum == size) {
                            return "";
                        }
                    } else {
                        String str = dest.toString().substring(index);
                        int snum = str.length();
                        if (snum == 3) {
                            return "";
                        }
                    }
                } else {
                    // With no dot yet, the whole text is the integer part.
                    int snum = dest.toString().length();
                    if (snum == size) {
                        return "";
                    }
                }
                return null;
            }
        }});

    }

    /** 获取配送电话*/
    public static String handleDeliveryPhone(String deliveryPhone){
        String phone="";
        if(!TextUtils.isEmpty(deliveryPhone)){
             // Keeps the first comma-separated entry, e.g. "a,b" gives "a"; a non-empty string
             // always splits into at least one element.
             String[] phoneArr=deliveryPhone.split(",");
             if(phoneArr.length>0){
                 phone=phoneArr[0];
             }
        }
        return phone;
    }

    /**
     * 转换空为0
     */
    public static String formatNullZero(String val) {
        if (TextUtils.isEmpty(val)) {
            return "0";
        } else {
            return val;
        }
    }

    /**
     * 获取上下午
     */
    public static String amPmNight(long time){
        String hour=KF5DateUtils.getInstance().format(time,"HH");
        // "HH" is zero-padded, so string comparison orders hours like numbers: 08-11 give 上午,
        // 12-18 give 下午, 19-23 give 晚上, and 00-07 or the "" from a zero time give "".
        if ("08".compareTo(hour) <= 0 && "12".compareTo(hour) > 0) {
            return "上午";
        }
        if ("12".compareTo(hour) <= 0 && "18".compareTo(hour) >= 0) {
            return "下午";
        }
        if ("18".compareTo(hour) < 0) {
            return "晚上";
        }
        return "";
    }
    /**
     * 获取时间段（上午/下午/晚上）
     */
    public static String timeQuantum(String str){
        Date date=null;
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        try {
            // The time of day decides the period, e.g. "2024年05月01日 14:30" is 下午.
            date=simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A string not matching "yyyy年MM月dd日 HH:mm" leaves date null and returns "".
        if(date!=null){
            long time=date.getTime();
            String hour=KF5DateUtils.getInstance().format(time,"HH");
            if ("08".compareTo(hour) <= 0 && "12".compareTo(hour) > 0) {
                return "上午(8:00-12:00)";
            }
            // Uses the same hour ranges as `amPmNight`, so 18:xx falls in this label.
            if ("12".compareTo(hour) <= 0 && "18".compareTo(hour) >= 0) {
                return "下午(12:00-18:00)";
            }
            if ("18".compareTo(hour) < 0) {
                return "晚上(18:00-21:00)";
            }
        }
        return "";
    }

    /**
     * dp to px
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to nearest, e.g. 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 隐藏软键盘
     */
    public static void changeKeybroad(Context mContext, Activity activity) {
        // Uses mContext for the service and activity for the focused view; with no focused view
        // nothing is hidden.
        InputMethodManager im = ((InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        // 隐藏输入法
        if (activity.getCurrentFocus() != null) {
            im.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        // first turns true after the first element, so commas go only between items: ["a","b"]
        // gives "a,b", an empty list gives "", and a null element appends "null".
        boolean first = false;
        for (String string : list) {
            if (first) {
                result.append(",");
            } else {
                first = true;
            }
            result.append(string);
        }
        return result.toString();
    }
    /**
     * 获取版本号信息
     */
    public static PackageInfo getVersionInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 request basic info; any exception is printed and null returned, so callers
            // must check the result.
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }
    /**
     * 去除空格
     */
    public static String getStrCutSpace(String str){
        if(TextUtils.isEmpty(str)){
            return "";
        }
        // replaceAll takes a regex of a single space, so only space characters are removed, not
        // tabs or newlines.
        return str.replaceAll(" ","");
    }
    /**
     * 格式化空字符串
     */
    public static String formatNullString(String val) {
        // Only null is replaced; an empty string is returned as is.
        if (val == null) {
            return " - - ";
        } else {
            return val;
        }
    }
    public static String getString(String val) {
        if (val == null) {
            return "";
        } else {
            return val;
        }
    }

}
