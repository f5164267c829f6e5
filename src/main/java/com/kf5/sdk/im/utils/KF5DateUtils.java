/*
 * Date and time text helpers. One lazily built shared instance holds a single Date and a single
 * Calendar, which `format(Long, String)` and `getDays` reuse. The static `getCurrentTime` methods
 * build a fresh formatter on every call. `getDays` shifts a "yyyy-MM-dd HH:mm:ss" string by whole
 * days, and `misTime` reduces the gap between two parsed strings to its largest non-zero unit.
 */
package com.kf5.sdk.im.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class KF5DateUtils {

    private Date date;
    private static KF5DateUtils instance;
    private Calendar calendar;

    /**
     * The first call creates the instance together with the Date and Calendar it carries; later
     * calls return that same object.
     */
    public static KF5DateUtils getInstance(){
        if (instance == null) {
            instance = new KF5DateUtils();
            instance.date = new Date();
            instance.calendar = Calendar.getInstance();
        }
        return instance;
    }


    public String format(Long time,String format){
        String result = "";
        // Null or zero milliseconds yield "", and any formatting exception, such as one from a bad
        // pattern, also ends with "".
        if(time == null || time == 0)
            return result;
        try {
            getInstance().date.setTime(time);
            result = new SimpleDateFormat(format, Locale.getDefault()).format(getInstance().date);
        } catch (Exception ex) {
        }
        return result;
    }

    public String format(long playTime) {
        if (playTime < 0) {
            return "";
        }
        // Splits a count of seconds, e.g. 3725 gives 1 h, 2 min, 5 s and so "01:02:05"; hours of
        // 100 or more print all their digits.
        long hour = playTime / 3600;
        long minute = (playTime % 3600) / 60;
        long second = (playTime % 3600) % 60;
        String hourStr = hour < 10 ? "0" + hour : "" + hour;
        String minuteStr = minute < 10 ? "0" + minute : "" + minute;
        String secondStr = second < 10 ? "0" + second : "" + second;
        return hourStr + ":" + minuteStr + ":" + secondStr;
    }

    public static String getCurrentTime(String Formate){
        SimpleDateFormat dateFormat=new SimpleDateFormat(Formate);
        Date date=new Date();
        return dateFormat.format(date);
    }
    public static String getCurrentTime(){
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date=new Date();
        return dateFormat.format(date);
    }
    /** 获取几天后的时间*/
    @SuppressLint("SimpleDateFormat")
    public String getDays(String getTime, int days) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nowTime = sdf.parse(getTime);
            // Reuses the shared Calendar; adding DATE rolls over month and year boundaries, and a
            // negative count moves backwards.
            calendar.setTime(nowTime);
            // 过了几天
            calendar.add(calendar.DATE, days);
            Date date = calendar.getTime();
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "日期错误";
    }
    /** 获取两个时间的时间差 */
    @SuppressLint("SimpleDateFormat")
    public String misTime(String end_time, String start_time, String format) {
        Log.d("时间","endTime="+end_time+"     startTime="+start_time);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            // 获得两个时间的毫秒时间差异
            Date endTime = sdf.parse(end_time);
            Date startTime = sdf.parse(start_time);
            // e.g. an end 90 minutes after the start gives 5,400,000 ms: day 0, hour 1, min 30, so
            // the result is "1小时"; seconds are truncated away.
            long diff = endTime.getTime() - startTime.getTime();

            long day = diff / nd;// 计算差多少天
            long hour = diff % nd / nh;// 计算差多少小时
            long min = diff % nd % nh / nm;// 计算差多少分钟
            Log.d("时间差",""+day+"天"+hour+"小时"+min+"分");
            // Only the largest non-zero unit is returned, and smaller remainders are dropped; an
            // end before the start gives negative numbers.
            if(day!=0){
                return day+"天";
            }else {
                if(day==0&&hour!=0){
                    return hour+"小时";
                }else {
                    if(day==0&&hour==0){
                        return min+"分";
                    }
                }
            }

            return "";
        } catch (Exception e) {
        }
        // Parse errors, including a text that does not match format, end here with "".
        return "";

    }

    /** 一天的毫秒数*/
    private  final long nd = 1000 * 24 * 60 * 60;
    /** 一小时的毫秒数*/
    private  final long nh = 1000 * 60 * 60;
    /** 一分钟的毫秒数*/
    private  final long nm = 1000 * 60;
}
