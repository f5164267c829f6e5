/*
 * Collects stateless static helpers used across the app's screens: text and number formatting,
 * lookup tables from server codes to labels, drawables and colors, EditText input filters, and
 * view visibility toggles. Several methods also start work. The order-detail and chat helpers show
 * a progress dialog, send a request through SimpleRequest, parse the JSON with Gson in
 * processOriginData, and open an activity from onRequestFinish, so the screen starts only after
 * the response arrives. orderOpenEaseChat chains into getMemberMessageList, making a second
 * request for the group members once the group id is known. The login checks read the token from
 * the application's client, and ActivityIntent reuses that token for web pages. No fields are
 * kept; state comes only from parameters, the application instance and the DateUtils and
 * CharacterParser singletons.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.model.IMMessageMemberBean;
import com.peldaren.jujiaxiaoer.R;
import com.peldaren.jujiaxiaoer.activity.EaseChatActivity;
import com.peldaren.jujiaxiaoer.activity.EaseChatHistoryActivity;
import com.peldaren.jujiaxiaoer.activity.LoginHintActivity;
import com.peldaren.jujiaxiaoer.activity.OrderInfoActivity;
import com.peldaren.jujiaxiaoer.activity.SetWalletPasswordVerificationActivity;
import com.peldaren.jujiaxiaoer.activity.WebViewActivity;
import com.peldaren.jujiaxiaoer.app.LoadPlatFormApplication;
import com.peldaren.jujiaxiaoer.bean.DispatchingWorkerBean;
import com.peldaren.jujiaxiaoer.bean.EaseInfoBean;
import com.peldaren.jujiaxiaoer.bean.OrderMenuBean;
import com.peldaren.jujiaxiaoer.constant.Constant;
import com.peldaren.jujiaxiaoer.dialog.ConfirmDialog;
import com.peldaren.jujiaxiaoer.dialog.CustomProgressDialog;
import com.peldaren.jujiaxiaoer.dialog.JJTHintDialog;
import com.peldaren.jujiaxiaoer.event.CheckPsdBean;
import com.peldaren.jujiaxiaoer.event.ContactBean;
import com.peldaren.jujiaxiaoer.event.OrderMsgConutBean;
import com.peldaren.jujiaxiaoer.event.PictureSelectionBean;
import com.peldaren.jujiaxiaoer.model.BankCard;
import com.peldaren.jujiaxiaoer.model.LoadResult;
import com.peldaren.jujiaxiaoer.model.OrderData;
import com.peldaren.jujiaxiaoer.model.OrderInfoModel;
import com.peldaren.jujiaxiaoer.model.OrderModel;
import com.peldaren.jujiaxiaoer.model.UploadPhotoModel;
import com.peldaren.jujiaxiaoer.model.WorkerModel;
import com.peldaren.jujiaxiaoer.request.HttpUrls;
import com.peldaren.jujiaxiaoer.request.RequestExceptionHandler;
import com.peldaren.jujiaxiaoer.view.paykeyboard.TradePwdPopUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.permission.AndPermission;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 各种格式化方法类
 */
public class FormatUtils {

    /**
     * Masks an 11-character phone number by keeping the first three and last four characters, so
     * "abcdefghijk" becomes "abc****hijk". Any other length, null or empty input is returned
     * unchanged.
     */
    public static String formatPhoneToR2(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(phone.substring(0, 3));
            strBuilder.append("****");
            strBuilder.append(phone.subSequence(7, 11));
            return strBuilder.toString();
        }
        return phone;
    }

    /**
     * Rounds to two places with half-up rounding, so 2.345 becomes "2.35" and 7 becomes "7.00".
     * Null shows the placeholder "- -", unlike fomatNullBigDecimal, which shows "0" for null.
     */
    public static String fomatBigDecimal(BigDecimal bigDecimal) {
        if (bigDecimal == null) {
            return "- -";
        }
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * A zero timestamp is treated as no date and shown as "- -". Any other value is formatted as
     * year-month-day by DateUtils.
     */
    public static String fomatDateOrderInfo(long date) {
        return date == 0 ? "- -" : DateUtils.getInstance().format(date, "yyyy-MM-dd");
    }

    /**
     * Formats with two decimals through String.format, so 3.456 becomes "3.46". Unlike
     * fomatBigDecimal, it takes a primitive and never sees null.
     */
    public static String decimal(double price) {
        return String.format("%.2f", price);
    }

    /**
     * EditText  小数位控制  先决条件editext设置inputType 8194
     *
     * @param editText
     * @param decinumber 整数位数
     */
    public static void setInputFomat(EditText editText, final int decinumber) {
        // The input type is forced to decimal numbers here, so callers need not set it in XML.
        // setFilters replaces every filter the EditText already had, such as a length limit.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{new InputFilter() {

            // Returning null accepts the typed text as it is, returning "" drops it, and any other
            // value replaces it. Each check reads dest, the text before the edit, and dstart, the
            // insertion point.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A dot typed into an empty field becomes "0.", so the value never starts with a
                // bare dot.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // A dot typed into non-empty text is passed through at once, before the length
                // checks below run.
                if (source.equals(".") && dest.toString().length() > 0) {
                    return ".";
                }
                // When a dot exists, the limit that applies depends on which side of the dot the
                // cursor is on.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // mlength counts the dot plus the digits after it, so ".34" gives 3.
                    int mlength = dest.toString().substring(index).length();
                    // Insertion at or before the dot edits the integer part, which is capped at
                    // decinumber characters. With decinumber 5, typing into the integer part of
                    // "12345.6" is dropped.
                    if (dstart <= index) {
                        int jlength = dest.toString().substring(0, index).length();
                        if (jlength == decinumber) {
                            return "";
                        }
                    } else {
                        // After the dot, at most two decimals are allowed: ".34" has length 3, so
                        // a third decimal digit is dropped.
                        if (mlength == 3) {
                            return "";
                        }
                    }
                } else {
                    // With no dot yet, the whole text is the integer part. With decinumber 5, a
                    // sixth digit typed into "12345" is dropped, while a dot is still accepted by
                    // the earlier branch.
                    if (dest.toString().length() == decinumber) {
                        return "";
                    }
                }

                return null;
            }
        }});
    }

    /**
     * 判空数字 空为0
     */
    public static String formatNullZero(String data) {
        // Null and empty both become "0". Any other text, including whitespace, is returned
        // unchanged.
        if (TextUtils.isEmpty(data)) {
            return "0";
        } else {
            return data;
        }
    }

    /**
     * Uses the same rounding as fomatBigDecimal, but a null amount shows as "0" rather than "- -".
     * "0" has no decimals, while non-null values always have two.
     */
    public static String fomatNullBigDecimal(BigDecimal bigDecimal) {
        if (bigDecimal == null) {
            return "0";
        }
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds positive
     * results to the nearest pixel. For example, 10.3dp at density 2.0 gives 20.6 + 0.5 = 21.1, so
     * 21.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据小时返回上午/下午/晚上
     */
    public static String amPmNight(long date) {
        // The hour is taken as a zero-padded two-digit string, so string comparison orders it like
        // the number: "09" falls between "08" and "12".
        String timeString = DateUtils.getInstance().format(date, "HH");
        // Hours 08 to 11 give the morning label, 12 to 18 inclusive the afternoon label, and 19 to
        // 23 the evening label. Hours 00 to 07 give an empty string.
        if ("08".compareTo(timeString) <= 0 && "12".compareTo(timeString) > 0) {
            return "上午";
        } else if ("12".compareTo(timeString) <= 0 && "18".compareTo(timeString) >= 0) {
            return "下午";
        } else if ("18".compareTo(timeString) < 0) {
            return "晚上";
        }
        return "";
    }

    public static String timeQuantum(String date) {
        // The input must match this pattern exactly, with the Chinese year, month and day markers
        // and a 24-hour time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date mDate = null;
        try {
            // A parse failure is only printed. mDate stays null and the method falls through to
            // return an empty string.
            mDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (mDate != null) {
            long dt = mDate.getTime();
            // Uses the same hour bands as amPmNight but returns labels that carry a clock range.
            // An hour of 18 still counts as afternoon, and hours before 08 return "".
            String timeString = DateUtils.getInstance().format(dt, "HH");
            if ("08".compareTo(timeString) <= 0 && "12".compareTo(timeString) > 0) {
                return "上午(8:00-12:00)";
            } else if ("12".compareTo(timeString) <= 0 && "18".compareTo(timeString) >= 0) {
                return "下午(12:00-18:00)";
            } else if ("18".compareTo(timeString) < 0) {
                return "晚上(18:00-21:00)";
            }
        }

        return "";
    }

    /**
     * 无数据实体强赋值数据格式
     */
    public static List<WorkerModel> filledData(List<WorkerModel> list) {

        // The returned list is new, but its elements are the same WorkerModel objects passed in,
        // which get their first character set in place. The list itself must not be null.
        List<WorkerModel> mSortList = new ArrayList<>();

        CharacterParser characterParser = CharacterParser.getInstance();
        for (int i = 0; i < list.size(); i++) {
            WorkerModel sortModel = list.get(i);

            //汉字转换成拼音
            String pinyin = characterParser.getSelling(FormatUtils.formatNullStringEmpty(list.get(i).getName()));
            // A null name is first turned into "" by formatNullStringEmpty. An empty conversion
            // result leaves sortString empty, so it fails the letter test and lands in the "#"
            // group.
            String sortString = "";
            if (!TextUtils.isEmpty(pinyin)) {
                // Only the first character of the converted spelling is kept, upper-cased, as the
                // index letter for sorting and grouping.
                sortString = pinyin.substring(0, 1).toUpperCase();
            }

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setFirstCharacter(sortString.toUpperCase());
            } else {
                // Anything that is not a single letter from A to Z, including the empty string
                // left by a blank name, is grouped under "#".
                sortModel.setFirstCharacter("#");
            }

            mSortList.add(sortModel);
        }

        return mSortList;

    }

    /**
     * 无数据实体强赋值数据格式
     */
    public static List<WorkerModel> filledTeamData(List<DispatchingWorkerBean.BighomeWorkerDistributionListBean> list) {

        // Unlike filledData, each team entry is copied into a fresh WorkerModel, so the source
        // beans are left untouched.
        List<WorkerModel> mSortList = new ArrayList<>();

        CharacterParser characterParser = CharacterParser.getInstance();
        for (int i = 0; i < list.size(); i++) {
            WorkerModel sortModel = new WorkerModel();
            sortModel.setName(FormatUtils.formatNullStringEmpty(list.get(i).getWorkerName()));
            sortModel.setUserId(list.get(i).getUserId());
            sortModel.setAvatar(list.get(i).getHeadPhoto());
            sortModel.setService(list.get(i).getService());
            // The service order value is turned into text by string concatenation before it is
            // stored as the position.
            sortModel.setPosition(list.get(i).getServiceOrder() + "");
            sortModel.setOrderNumComplete(list.get(i).getFinishCont());
            sortModel.setFeedbackRate(list.get(i).getEvalueGoods());


            //汉字转换成拼音
            String pinyin = characterParser.getSelling(FormatUtils.formatNullStringEmpty(list.get(i).getWorkerName()));
            // Index letters follow the same rules as filledData: the first letter of the converted
            // worker name, upper-cased, or "#" when it is not A to Z.
            String sortString = "";
            if (!TextUtils.isEmpty(pinyin)) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setFirstCharacter(sortString.toUpperCase());
            } else {
                sortModel.setFirstCharacter("#");
            }

            mSortList.add(sortModel);
        }

        return mSortList;

    }

    /**
     * 无数据实体强赋值数据格式
     */
    public static List<WorkerModel> filledContactData(List<ContactBean> list) {

        // Contacts are copied into fresh WorkerModel objects, as in filledTeamData, and the same
        // index-letter rule is applied to the operator name.
        List<WorkerModel> mSortList = new ArrayList<>();

        CharacterParser characterParser = CharacterParser.getInstance();
        for (int i = 0; i < list.size(); i++) {
            WorkerModel sortModel = new WorkerModel();
            sortModel.setName(FormatUtils.formatNullStringEmpty(list.get(i).getOpName()));
            sortModel.setUserId(list.get(i).getUserId());
            sortModel.setAvatar(list.get(i).getOpHeadPhoto());
            sortModel.setService(list.get(i).getOpService());
            // Contacts carry no ranking or statistics, so position is fixed at "0" and both counts
            // at 0.
            sortModel.setPosition("0");
            sortModel.setOrderNumComplete(0);
            sortModel.setFeedbackRate(0);


            //汉字转换成拼音
            String pinyin = characterParser.getSelling(FormatUtils.formatNullStringEmpty(list.get(i).getOpName()));
            String sortString = "";
            if (!TextUtils.isEmpty(pinyin)) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setFirstCharacter(sortString.toUpperCase());
            } else {
                sortModel.setFirstCharacter("#");
            }

            mSortList.add(sortModel);
        }

        return mSortList;

    }

    /**
     * 隐藏键盘
     */
    public static void changeKeybroad(Context mContext, Activity activity) {
        // The window token comes from whichever view in the activity has focus; with no focused
        // view, nothing is hidden. mContext only supplies the input method service, so it may be a
        // different object from activity.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 集合转字符串
     */
    public static String listToString(List<String> stringList) {
        // Null gives null and an empty list gives "". Otherwise the elements are joined with
        // commas and no trailing comma, so ["a","b","c"] gives "a,b,c". A null element is appended
        // as the text "null".
        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        // flag is false only before the first element, so a comma goes before every element except
        // the first.
        boolean flag = false;
        for (String string : stringList) {
            if (flag) {
                result.append(",");
            } else {
                flag = true;
            }
            result.append(string);
        }
        return result.toString();
    }

    /**
     * 获取版本信息
     */
    public static PackageInfo getVersionInfo(Context mContext) {
        // Returns null when the package lookup fails, so callers must check the result before
        // reading version fields.
        PackageInfo pi = null;
        try {
            // Flag 0 asks for the basic package data only, which includes the version name and
            // code.
            pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return pi;
    }

    /**
     * 去空格
     */
    public static String getStrCutSpace(String str) {
        // Only the ASCII space character is removed; tabs and other whitespace stay. Null and
        // empty both give "".
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            return str.replaceAll(" ", "");
        }
    }

    public static String orderStremString(String orderSing, String serviceNo) {

        // Both the order sign and the service number are required. If either is missing, the label
        // is empty rather than a type with no number.
        if (TextUtils.isEmpty(orderSing) || TextUtils.isEmpty(serviceNo)) {
            return "";
        }
        // ORDERTYPE02 and ORDERTYPE15 share one label. Any unknown sign falls to the catch-all
        // label, so the number is still shown.
        switch (orderSing) {
            case "ORDERTYPE02":
                return "冲销单据：" + serviceNo;
            case "ORDERTYPE15":
                return "冲销单据：" + serviceNo;
            case "ORDERTYPE01":
                return "正常单据：" + serviceNo;
            case "ORDERTYPE03":
                return "追加费单据：" + serviceNo;
            case "ORDERTYPE13":
                return "异常单：" + serviceNo;
            case "ORDERTYPE04":
                return "质保单据：" + serviceNo;
            case "ORDERTYPE11":
                return "kip考核单：" + serviceNo;
            default:
                return "其他：" + serviceNo;
        }

    }

    public static int orderStremImg(String orderSing, String serviceCode) {

        // Missing input gets the same icon as the default branch below.
        if (TextUtils.isEmpty(orderSing) || TextUtils.isEmpty(serviceCode)) {
            return R.mipmap.icon_stream_zhuijia;
        }

        switch (orderSing) {
            case "ORDERTYPE01":
                // For ORDERTYPE01 the icon also depends on the service code. FLTE02 and FLTE04
                // share one icon, FLTE03 has another, and any other code falls back to the default
                // icon.
                if (TextUtils.equals(serviceCode, "FLTE02")
                        || TextUtils.equals(serviceCode, "FLTE04")) {
                    return R.mipmap.icon_stream_peisong;
                } else if (TextUtils.equals(serviceCode, "FLTE03")) {
                    return R.mipmap.icon_stream_anzhuang;
                }
                return R.mipmap.icon_stream_zhuijia;
            // ORDERTYPE13, ORDERTYPE11 and ORDERTYPE04 share one icon, and ORDERTYPE15 and
            // ORDERTYPE02 share another, matching the grouping of reversal types in
            // orderStremString.
            case "ORDERTYPE13":
                return R.mipmap.icon_stream_yichang;
            case "ORDERTYPE11":
                return R.mipmap.icon_stream_yichang;
            case "ORDERTYPE04":
                return R.mipmap.icon_stream_yichang;
            case "ORDERTYPE15":
                return R.mipmap.icon_stream_chongxiao;
            case "ORDERTYPE02":
                return R.mipmap.icon_stream_chongxiao;
            default:
                return R.mipmap.icon_stream_zhuijia;
        }

    }

    /**
     * 获取屏幕宽度
     *
     * @param mContext
     * @return
     */
    public static int getScreenWidth(Context mContext) {
        // Reads the metrics of the default display into a new DisplayMetrics. The result is in
        // pixels, not dp, and follows the current orientation.
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @param mContext
     * @return
     */
    public static int getScreenHeight(Context mContext) {
        // Uses the same lookup as getScreenWidth but returns the pixel height.
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 程序是否在前台运行
     */
    public static boolean isForeground(Context context) {
        // A null context counts as not in the foreground.
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the single most recent task is requested. The app counts as in front when that
            // task's top activity belongs to this package.
            List<ActivityManager.RunningTaskInfo> RunningTaskInfos = am.getRunningTasks(1);
            ActivityManager.RunningTaskInfo runningTaskInfo = RunningTaskInfos.get(0);
            ComponentName topActivity = runningTaskInfo.topActivity;
            String packageName = topActivity.getPackageName();
            // The package name is compared exactly with context.getPackageName(), so another app
            // on top returns false.
            if (!TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName())) {
                return true;
                // 程序前台运行
            } else {
                return false;
                // 程序后台运行
            }
        } else {
            return false;
        }
    }

    /**
     * 设置消息类型图片
     */
    public static int setOrderMessageImg(String orderMessageType) {
        // A missing type gets the generic order-status icon, which is also the result for every
        // code not listed.
        if (TextUtils.isEmpty(orderMessageType)) {
            return R.mipmap.dingdanzhuangtai_icon;
        }
        switch (orderMessageType) {
            case "501":
                return R.mipmap.paidan_icon;
            case "550":
                return R.mipmap.daojian_icon;
            case "abnormal":
                return R.mipmap.yichang_icon;
            case "cancel":
                return R.mipmap.dingdanguanbi_icon;
            case "turn":
                return R.mipmap.zhuandan_icon;
            case "change":
                return R.mipmap.dingdanbiangeng_icon;
            // Codes 600, 700 and 750 break out of the switch and reach the same generic icon as
            // the default branch.
            case "600":
                break;
            case "700":
                break;
            case "750":
                break;
            default:
                return R.mipmap.dingdanzhuangtai_icon;
        }
        return R.mipmap.dingdanzhuangtai_icon;
    }

    public static List<File> fileTurnListFile(List<String> list) {

        // A null list gives an empty list, never null.
        List<File> fileData = new ArrayList<>();

        if (list == null) {
            return fileData;
        }
        for (int i = 0, lenght = list.size(); i < lenght; i++) {
            // Each path is wrapped separately, so a path that fails to build a File, such as a
            // null entry, is skipped and the rest still convert. The result can therefore be
            // shorter than the input.
            try {
                File file = new File(list.get(i));
                fileData.add(file);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return fileData;
    }

    /**
     * Collects each photo's file id in order, and a null list gives an empty list. Elements
     * themselves must not be null.
     */
    public static List<String> fileTurnList(List<UploadPhotoModel> list) {

        List<String> fileData = new ArrayList<>();

        if (list == null) {
            return fileData;
        }

        for (UploadPhotoModel m : list) {
            fileData.add(m.getFileId());
        }
        return fileData;
    }

    /**
     * Works like fileTurnList but reads each selection's image URL.
     */
    public static List<String> newFileTurnList(List<PictureSelectionBean> list) {

        List<String> fileData = new ArrayList<>();

        if (list == null) {
            return fileData;
        }

        for (PictureSelectionBean p : list) {
            fileData.add(p.getImgUrl());
        }
        return fileData;
    }

    /**
     * 图片转字符串
     */
    public static String fileTurnString(List<UploadPhotoModel> list) {
        // Joins file ids with commas and no trailing comma, so ids "a" and "b" give "a,b". Unlike
        // listToString, a null list gives "" rather than null.
        String fileString = "";

        if (list == null) {
            return fileString;
        }

        int size = list.size();
        for (int i = 0; i < size; i++) {
            // The last index gets no comma. An empty list never enters the loop and returns "".
            if (i == list.size() - 1) {
                fileString = fileString + list.get(i).getFileId();
            } else {
                fileString = fileString + list.get(i).getFileId() + ",";
            }
        }

        return fileString;
    }

    /**
     * Uses the same joining as fileTurnString, but over the image URLs of picture selections.
     */
    public static String newFileTurnString(List<PictureSelectionBean> list) {
        String fileString = "";

        if (list == null) {
            return fileString;
        }

        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i == list.size() - 1) {
                fileString = fileString + list.get(i).getImgUrl();
            } else {
                fileString = fileString + list.get(i).getImgUrl() + ",";
            }
        }

        return fileString;
    }

    /**
     * 消息格式化
     */
    public static String msgCountFormat(int msgCount) {
        // Zero or negative counts give "", and 1 to 99 give the number itself. Anything above 99
        // is capped: 150 first becomes "150" and is then replaced by "99+".
        String str = "";
        if (msgCount > 0) {
            str += "" + msgCount;
            if (msgCount > 99)
                str = "99+";
        }
        return str;
    }

    //全角转半角
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                // continue skips the range test for the space just converted.
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    //半角转全角
    public static String toSBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] < '\177') {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }

    /**
     * 过滤特殊字符
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // The final step deletes only the two corner-bracket characters in this class. The
        // replaceAll chain before it removes spaces and turns the full-width colon, square
        // brackets and exclamation mark into ASCII ones. str must not be null.
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str.replaceAll(" ", "").replaceAll(" ", "").replaceAll("：", ":").replaceAll("：", "：").replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!"));
        // trim drops any leading and trailing whitespace the earlier steps left, such as tabs or
        // newlines.
        return m.replaceAll("").trim();
    }

    /**
     * 获取IMEI
     */
    public static String getDeviceId(Context context) {

        // Starts empty so that a thrown exception still leads to an empty return.
        String imei = "";
        TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // The telephony id is tried first, and ANDROID_ID from Settings.Secure is the fallback
            // when it is null. Any exception from either, such as one from a missing phone-state
            // permission, is caught and the result stays "".
            imei = phoneMgr.getDeviceId() != null ? phoneMgr.getDeviceId() : Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {

            e.printStackTrace();
        }
        // Guarantees a non-null result, since a null ANDROID_ID also becomes "".
        return TextUtils.isEmpty(imei) ? "" : imei;
    }

    /**
     * 四舍五入
     */
    public static double doubleCount(double formatOrderMoney) {
        // The BigDecimal is built from the exact binary value of the double, so half-up rounding
        // acts on that value. 0.125, which is exact in binary, becomes 0.13, while 2.675, stored
        // as slightly less, comes out as 2.67.
        BigDecimal bsg = new BigDecimal(formatOrderMoney);
        return bsg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 银行名称
     */
    public static String getBankName(String id) {
        // Unknown ids give "". id must not be null, because a switch on a null String throws
        // NullPointerException. The same five ids key getBankIocn, getBankBg, getBankHalfBg,
        // getBankTypeColor and getRandomBankBg, so a new entry has to be added to each of them.
        String bankName = "";
        switch (id) {
            case "103100000026":
                bankName = "农业银行";
                break;
            case "104100000004":
                bankName = "中国银行";
                break;
            case "102100099996":
                bankName = "工商银行";
                break;
            case "105100000017":
                bankName = "建设银行";
                break;
            case "403100000004":
                bankName = "邮政储蓄银行";
                break;
        }
        return bankName;
    }

    /**
     * 获取银行logo
     */
    public static int getBankIocn(String id) {
        // The fallback icon is the one also used for "104100000004", so an unknown id shows that
        // entry's logo.
        int bankIcon = R.mipmap.withdrawal_zhongguologo;

        switch (id) {
            case "103100000026":
                bankIcon = R.mipmap.withdrawal_nongyelogo;
                break;
            case "104100000004":
                bankIcon = R.mipmap.withdrawal_zhongguologo;
                break;
            case "102100099996":
                bankIcon = R.mipmap.withdrawal_gongshanglogo;
                break;
            case "105100000017":
                bankIcon = R.mipmap.withdrawal_jianselogo;
                break;
            case "403100000004":
                bankIcon = R.mipmap.withdrawal_youzhenglogo;
                break;
        }

        return bankIcon;
    }

    /**
     * 获取银行背景
     */
    public static int getBankBg(String id) {
        // Unknown ids get the blue background, the same one used for "105100000017".
        int bankBg = R.drawable.bg_bank_blue;

        switch (id) {
            case "103100000026":
                bankBg = R.drawable.bg_bank_dark_green;
                break;
            case "104100000004":
                bankBg = R.drawable.bg_bank_red;
                break;
            case "102100099996":
                bankBg = R.drawable.bg_bank_pink;
                break;
            case "105100000017":
                bankBg = R.drawable.bg_bank_blue;
                break;
            case "403100000004":
                bankBg = R.drawable.bg_bank_green;
                break;
        }
        return bankBg;
    }

    public static int getRandomBankBg(String id) {
        // ints and ids are parallel arrays in which index i pairs a background with an id. Both
        // must keep the same length and order.
        int[] ints = new int[]{R.drawable.bg_bank_pink, R.drawable.bg_bank_dark_green, R.drawable.bg_bank_red,
                R.drawable.bg_bank_blue, R.drawable.bg_bank_green
        };

        String[] ids = new String[]{"102100099996", "103100000026", "104100000004",
                "105100000017", "403100000004"};


        // Each background is stored in a BankCard through setState and read back with getState
        // after the random pick.
        List<BankCard> typeList = new ArrayList<>();
        for (int i = 0; i < ints.length; i++) {
            BankCard bankCard = new BankCard();
            bankCard.setId(ids[i]);
            bankCard.setState(ints[i]);
            // The card whose id matches the argument is left out, so the chosen background differs
            // from the one getBankBg returns for that id. TextUtils.equals also accepts a null id.
            if (!TextUtils.equals(id, ids[i])) {
                typeList.add(bankCard);
            }
        }
        Random random = new Random();
        // When id matches one of the five, four entries remain, and nextInt(4) picks any one of
        // them with equal chance.
        return typeList.get(random.nextInt(4)).getState();
    }

    /**
     * 获取银行背景 半透明
     */
    public static int getBankHalfBg(String id) {
        // Semi-transparent gradient counterparts of getBankBg, with the same id keys and the same
        // blue fallback.
        int bankBg = R.drawable.bg_bank_gradient_blue;

        switch (id) {
            case "103100000026":
                bankBg = R.drawable.bg_bank_gradient_dark_green;
                break;
            case "104100000004":
                bankBg = R.drawable.bg_bank_gradient_red;
                break;
            case "102100099996":
                bankBg = R.drawable.bg_bank_gradient_pink;
                break;
            case "105100000017":
                bankBg = R.drawable.bg_bank_gradient_blue;
                break;
            case "403100000004":
                bankBg = R.drawable.bg_bank_gradient_green;
                break;
        }
        return bankBg;
    }

    /**
     * 获取银行类型颜色
     */
    public static int getBankTypeColor(String id) {
        // Returns a color resource id, not a color value, so callers must resolve it through
        // resources. Unknown ids fall back to the blue color, matching getBankBg.
        int typeColor = R.color.bank_blue_color;

        switch (id) {
            case "103100000026":
                typeColor = R.color.bank_dark_green_color;
                break;
            case "104100000004":
                typeColor = R.color.bank_red_color;
                break;
            case "102100099996":
                typeColor = R.color.bank_pink_color;
                break;
            case "105100000017":
                typeColor = R.color.bank_blue_color;
                break;
            case "403100000004":
                typeColor = R.color.bank_green_color;
                break;
        }
        return typeColor;
    }

    /**
     * 判断校验密码结果
     */
    public static boolean checkPsdResult(final Context mContext, CheckPsdBean checkPsdBean, TradePwdPopUtils tradePwdPopUtils) {

        // Result 1 means the password was accepted: the keypad popup closes, and this is the only
        // branch that returns true.
        if (checkPsdBean.getResult() == 1) {
            tradePwdPopUtils.dismissPopWindow();
            return true;
        } else if (checkPsdBean.getResult() == 2) {
            JJTHintDialog dialog = new JJTHintDialog(mContext, "钱包密码输入错误，您还有" + checkPsdBean.getRemainingNum() + "次输入正确密码的机会。");
            dialog.show();
        } else if (checkPsdBean.getResult() == 3) {
            tradePwdPopUtils.dismissPopWindow();
            final ConfirmDialog dialog = new ConfirmDialog(mContext, "", "钱包密码已被锁定，将于次日0点自动解锁，您也可以点击找回密码按钮，通过重置密码来立即解锁");
            dialog.setButtonText("取消", "找回密码");
            dialog.show();
            // The OK listener is attached after show. It closes the dialog before starting the
            // reset screen, and the cancel button keeps ConfirmDialog's own behavior.
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    mContext.startActivity(new Intent(mContext, SetWalletPasswordVerificationActivity.class));
                }
            });
        }

        // Every result other than 1 returns false, including unknown codes, which show nothing.
        return false;
    }


    /**
     * 获取抢单订单状态
     */
    public static String getGrabOrderState(String orderState) {
        // Keys combine a state and a code as "state|code", and only an exact match has a label.
        // "report|200" has one, while "report|250" returns "".
        String stateName = "";
        if (TextUtils.isEmpty(orderState)) {
            return "";
        }
        switch (orderState) {
            case "cancel|0":
                stateName = "取消竞价";
                break;
            case "stayPay|100":
                stateName = "待支付";
                break;
            case "report|100":
                stateName = "报价中";
                break;
            case "report|200":
                stateName = "报价成功";
                break;
            case "report|300":
                stateName = "报价支付成功";
                break;
            case "report|400":
                stateName = "取消报价";
                break;
            case "report|500":
                stateName = "报价失败";
                break;
            case "report|600":
                stateName = "报价支付失败";
                break;
            case "close|0":
                stateName = "关闭";
                break;
            case "finished|750":
                stateName = "已签收";
                break;
            case "evaluate|800":
                stateName = "待评价";
                break;
            case "service|100":
                stateName = "服务中-录单";
                break;
            case "service|150":
                stateName = "服务中-入库";
                break;
            case "service|200":
                stateName = "服务中-出库";
                break;
            case "service|550":
                stateName = "服务中-到件";
                break;
            case "service|01":
                stateName = "服务中-预约";
                break;
            case "service|570":
                stateName = "服务中-出发";
                break;
            case "service|600":
                stateName = "服务中-提货";
                break;
            case "service|700":
                stateName = "服务中-上门";
                break;

        }
        return stateName;
    }

    /**
     * 获取点单订单状态
     */
    public static String getDotOrderState(String orderState) {
        // Maps the four c-codes to their labels. Anything else, including null, returns "".
        String stateName = "";
        if (TextUtils.isEmpty(orderState)) {
            return "";
        }
        switch (orderState) {
            case "c10":
                return "待出发";
            case "c20":
                return "待上门";
            case "c30":
                return "待签收";
            case "c40":
                return "签收完工";
        }
        return stateName;
    }

    /**
     * 获取点单订单状态  改变状态
     */
    public static int getDotOrderStateChange(String orderState) {
        // Gives the zero-based step index for the four c-codes, so "c30" gives 2. Unknown codes
        // return 0, the same as "c10". Unlike getDotOrderState, there is no empty check, so a null
        // code throws NullPointerException.
        switch (orderState) {
            case "c10":
                return 0;
            case "c20":
                return 1;
            case "c30":
                return 2;
            case "c40":
                return 3;
        }
        return 0;
    }

    /**
     * 根据订单消息数张显示
     */
    public static void showMsgCount(TextView textView, int msgCount) {
        // The text comes from msgCountFormat, so counts above 99 show "99+". INVISIBLE rather than
        // GONE keeps the badge's layout space while it is hidden.
        if (msgCount > 0) {
            textView.setText(FormatUtils.msgCountFormat(msgCount));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText("");
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Call this from the main thread with a dialog and the clicked view. The dialog is shown and
     * the view disabled until a callback runs, which stops repeated taps from sending several
     * requests.
     */
    public static void startOrderInfoActivity(final Context mContext, final CustomProgressDialog progressDialog, final String orderId, final View view) {
        progressDialog.show();
        view.setEnabled(false);
        RequestHandler<LoadResult<OrderInfoModel>> requestHandler = new RequestHandler<LoadResult<OrderInfoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<OrderInfoModel> result) {
                // The dialog is dismissed and the view re-enabled before anything that can throw,
                // so a bad response body still leaves the screen usable. Exceptions are only
                // printed.
                try {
                    progressDialog.dismiss();
                    view.setEnabled(true);

                    if (result.isSuccess()) {
                        // The order sits two levels deep under getOrderData. A missing level
                        // throws and is caught below, so no activity starts.
                        OrderData data = result.getData().getOrderData().getOrderData();
                        // When appointments exist, the first one's service mode replaces the
                        // order's own before it is copied into the model.
                        if (result.getData().getAppointmentList() != null && result.getData().getAppointmentList().size() > 0) {
                            data.setServiceMode(result.getData().getAppointmentList().get(0).getServiceMode());
                        }
                        // Only the fields the detail screen is given are copied into a new
                        // OrderModel. The assigned worker id is set to "" rather than left unset.
                        OrderModel mOrder = new OrderModel();
                        mOrder.setAssignWorkerId("");
                        mOrder.setId(data.getId());
                        mOrder.setOrderNo(data.getOrderNo());
                        mOrder.setServiceNo(data.getServiceNo());
                        mOrder.setServiceMode(data.getServiceMode());
                        mOrder.setOrderState(data.getOrderState());
                        mOrder.setDispatch(data.isDispatch());
                        mOrder.setOrderSign(data.getOrderSign());
                        mContext.startActivity(new Intent(mContext, OrderInfoActivity.class)
                                .putExtra("OrderModel", mOrder));

                    } else {
                        ToastUtils.toast(mContext, result.getError_message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<OrderInfoModel> processOriginData(JsonData data) {
                // Gson needs the TypeToken to keep the generic parameter. A plain LoadResult class
                // would leave the data as a map instead of an OrderInfoModel.
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<OrderInfoModel>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                try {
                    // The error handler reports the failure before the dialog closes and the view
                    // is enabled again, and all three steps share one try block.
                    RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(mContext);
                    requestExceptionHandler.handlerException(failData);
                    progressDialog.dismiss();
                    view.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // SimpleRequest takes the handler in its constructor, so the handler is built first. send
        // starts the request, and the result arrives in the callbacks above.
        SimpleRequest<LoadResult<OrderInfoModel>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_INFO());
        requestData.addQueryData("orderId", orderId);
        // Both extra query parameters are always sent as empty strings; only orderId varies
        // between calls.
        requestData.addQueryData("assignId", "");
        requestData.addQueryData("serviceTypeCode", "");
        request.send();
    }

    /**
     * Sends the same request and does the same parsing as the four-argument version. The only
     * difference is the extra "fragment" value passed through to OrderInfoActivity.
     */
    public static void startOrderInfoActivity(final Context mContext, final CustomProgressDialog progressDialog,
                                              final String orderId, final View view, String serviceType) {
        progressDialog.show();
        view.setEnabled(false);
        RequestHandler<LoadResult<OrderInfoModel>> requestHandler = new RequestHandler<LoadResult<OrderInfoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<OrderInfoModel> result) {
                try {
                    progressDialog.dismiss();
                    view.setEnabled(true);

                    if (result.isSuccess()) {
                        OrderData data = result.getData().getOrderData().getOrderData();
                        if (result.getData().getAppointmentList() != null && result.getData().getAppointmentList().size() > 0) {
                            data.setServiceMode(result.getData().getAppointmentList().get(0).getServiceMode());
                        }
                        OrderModel mOrder = new OrderModel();
                        mOrder.setAssignWorkerId("");
                        mOrder.setId(data.getId());
                        mOrder.setOrderNo(data.getOrderNo());
                        mOrder.setServiceNo(data.getServiceNo());
                        mOrder.setServiceMode(data.getServiceMode());
                        mOrder.setOrderState(data.getOrderState());
                        mOrder.setDispatch(data.isDispatch());
                        mOrder.setOrderSign(data.getOrderSign());
                        mContext.startActivity(new Intent(mContext, OrderInfoActivity.class)
                                .putExtra("fragment", serviceType).putExtra("OrderModel", mOrder));

                    } else {
                        ToastUtils.toast(mContext, result.getError_message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<OrderInfoModel> processOriginData(JsonData data) {
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<OrderInfoModel>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                try {
                    RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(mContext);
                    requestExceptionHandler.handlerException(failData);
                    progressDialog.dismiss();
                    view.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        SimpleRequest<LoadResult<OrderInfoModel>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_INFO());
        requestData.addQueryData("orderId", orderId);
        requestData.addQueryData("assignId", "");
        requestData.addQueryData("serviceTypeCode", "");
        request.send();
    }


    /**
     * Follows the same flow as startOrderInfoActivity with serviceType. It also marks the screen
     * with myOrderType 1 and carries the id of the pending transfer when the response has one.
     */
    public static void startTransferOrderInfoActivity(final Context mContext, final CustomProgressDialog progressDialog,
                                                      final String orderId, final View view, String serviceType) {
        progressDialog.show();
        view.setEnabled(false);
        RequestHandler<LoadResult<OrderInfoModel>> requestHandler = new RequestHandler<LoadResult<OrderInfoModel>>() {
            @Override
            public void onRequestFinish(LoadResult<OrderInfoModel> result) {
                try {
                    progressDialog.dismiss();
                    view.setEnabled(true);

                    if (result.isSuccess()) {
                        OrderData data = result.getData().getOrderData().getOrderData();
                        if (result.getData().getAppointmentList() != null && result.getData().getAppointmentList().size() > 0) {
                            data.setServiceMode(result.getData().getAppointmentList().get(0).getServiceMode());
                        }
                        OrderModel mOrder = new OrderModel();
                        mOrder.setAssignWorkerId("");
                        mOrder.setId(data.getId());
                        mOrder.setOrderNo(data.getOrderNo());
                        mOrder.setServiceNo(data.getServiceNo());
                        mOrder.setServiceMode(data.getServiceMode());
                        mOrder.setOrderState(data.getOrderState());
                        mOrder.setDispatch(data.isDispatch());
                        mOrder.setOrderSign(data.getOrderSign());
                        // The detail opens with the accept and reject buttons of a transfer under
                        // review, which name the transfer by its id.
                        if (result.getData().getOrderTurnInfoIng() != null) {
                            mOrder.setOrderTurnInfoId(result.getData().getOrderTurnInfoIng().getId());
                        }
                        // myOrderType is fixed at 1 here; the other two launchers do not set it.
                        mContext.startActivity(new Intent(mContext, OrderInfoActivity.class)
                                .putExtra("fragment", serviceType).putExtra("OrderModel", mOrder)
                                .putExtra("myOrderType", 1));

                    } else {
                        ToastUtils.toast(mContext, result.getError_message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public LoadResult<OrderInfoModel> processOriginData(JsonData data) {
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<OrderInfoModel>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                try {
                    RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(mContext);
                    requestExceptionHandler.handlerException(failData);
                    progressDialog.dismiss();
                    view.setEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        SimpleRequest<LoadResult<OrderInfoModel>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.ORDER_INFO());
        requestData.addQueryData("orderId", orderId);
        requestData.addQueryData("assignId", "");
        requestData.addQueryData("serviceTypeCode", "");
        request.send();
    }

    public static void CALL(Context mActivity, String phoneNum) {
        // An empty number does nothing at all, not even a permission request.
        if (TextUtils.isEmpty(phoneNum)) return;

        // With CALL_PHONE granted, the number is dialed directly through ACTION_CALL and a
        // "phoneNum" analytics event is sent. A failure to start the call is only printed.
        if (AndPermission.hasPermission(mActivity, Manifest.permission.CALL_PHONE)) {
            Intent in_call = null;
            try {
                in_call = new Intent(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
                mActivity.startActivity(in_call);
                MobclickAgent.onEvent(mActivity, "phoneNum");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without the permission, only the request is started, with request code 300. No call
            // is placed, so the caller has to invoke CALL again once the grant arrives.
            AndPermission.with(mActivity)
                    .requestCode(300)
                    .permission(Manifest.permission.CALL_PHONE)
                    .start();
        }

    }

    /**
     * 禁止EditText输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // Drops an insertion only when it is exactly one space, so pasted text that contains
        // spaces among other characters is accepted. setFilters replaces any filters already on
        // the EditText.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 禁止EditText输入特殊字符
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The class lists ASCII and full-width punctuation. Letters, digits, Chinese
                // characters and spaces pass.
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // One match anywhere in the inserted text drops the whole insertion, so pasting
                // "ab!c" inserts nothing.
                if (matcher.find()) return "";
                else return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 根据字符是否隐藏
     */
    public static void setViewIsShowString(View view, String text) {
        // GONE removes the view from layout, unlike the INVISIBLE used by showMsgCount. Null and
        // empty text both hide it.
        if (TextUtils.isEmpty(text))
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
    }

    /**
     * Zero and negative values hide the view; only positive values show it.
     */
    public static void setViewIsShowInt(View view, int text) {
        if (text <= 0)
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
    }

    /**
     * Long variant of setViewIsShowInt, with the same rule.
     */
    public static void setViewIsShowLong(View view, long text) {
        if (text <= 0)
            view.setVisibility(View.GONE);
        else
            view.setVisibility(View.VISIBLE);
    }

    public static void ActivityIntent(Context mContext, String url) {
        // The double-click guard comes first, so a quick second tap neither logs an event nor
        // opens a second page.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Without a client, the token is "", and own-site URLs still get a token parameter with an
        // empty value.
        String token = LoadPlatFormApplication.instance.getClient() == null ? "" : LoadPlatFormApplication.instance
                .getClient().getToken();
        // link keeps the URL as given, before any token is added.
        String link = url;
        // The session token goes only to pages on the app's own site, and never to analytics.
        if (Uri.parse(HttpUrls.URL_SITE).getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
            // Picks "&" or "?" depending on whether the URL already has a query string, so
            // "page?id=3" becomes "page?id=3&token=" followed by the token.
            if (url.contains("?")) {
                url = url + "&token=" + token;
            } else {
                url = url + "?token=" + token;
            }
        }
        // The "banner" analytics event records link under the key "url".
        HashMap<String, String> map_banna = new HashMap<>();
        map_banna.put("url", link);
        MobclickAgent.onEvent(mContext, "banner", map_banna);
        // WebViewActivity receives the url, which may now carry the token, under the extra "url".
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);

    }

    public static void SHARE(final Activity mActivity, String url, String title, String content, final boolean isShowProgress) {
        // The progress dialog is always built but is only shown and dismissed when isShowProgress
        // is true.
        final CustomProgressDialog progressDialog = new CustomProgressDialog(mActivity, "加载中", R.anim.frame);

        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                //分享开始的回调
                if (isShowProgress) {
                    // Each of the three ending callbacks, success, error and cancel, dismisses the
                    // dialog shown here, so it cannot stay up whatever the outcome.
                    progressDialog.show();
                }
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (isShowProgress) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mActivity, "分享成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                if (isShowProgress) {
                    progressDialog.dismiss();
                }
                // The error toast appends the throwable's message to the failure text.
                Toast.makeText(mActivity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                if (isShowProgress) {
                    progressDialog.dismiss();
                }
            }
        };

        // The shared card is a web link with a title, a description and a thumbnail from
        // Constant.SHARE_IMG_URL.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(mActivity, Constant.SHARE_IMG_URL));  //缩略图
        web.setDescription(content);//描述

        // open shows a share panel limited to the five platforms listed. The listener above
        // receives the outcome of whichever platform the user picks.
        new ShareAction(mActivity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener).open();
    }

    public static String handleDeliveryPhone(String phone) {
        // Returns the first comma-separated entry, so "a,b" gives "a". Null or empty input gives
        // "".
        String phoneStr = "";

        if (!TextUtils.isEmpty(phone)) {

        String[] phones = phone.split(",");

        // The length check matters because split drops trailing empty strings. "," splits into an
        // empty array and returns "", while ",b" yields "" as its first entry.
        if (phones.length > 0) {
            phoneStr = phones[0];
        }
        }

        return phoneStr;
    }

    /**
     * 打开订单群聊
     *
     * @param mActivity
     * @param orderNo
     * @param isShowProgress
     */
    public static void openEaseChat(final Activity mActivity, String orderNo, final boolean isShowProgress) {
        // Fetches the chat group for an order number, then opens EaseChatActivity with that group.
        final CustomProgressDialog progressDialog = new CustomProgressDialog(mActivity, "加载中", R.anim.frame);
        if (isShowProgress) {
            progressDialog.show();
        }
        RequestHandler<LoadResult<EaseInfoBean>> requestHandler = new RequestHandler<LoadResult<EaseInfoBean>>() {
            @Override
            public void onRequestFinish(LoadResult<EaseInfoBean> result) {
                // If the activity is null or finishing, the callback stops here without dismissing
                // the dialog or starting anything.
                if (mActivity == null) {
                    return;
                }
                if (mActivity.isFinishing()) {
                    return;
                }
                if (isShowProgress) {
                    progressDialog.dismiss();
                }
                if (result.isSuccess()) {
                    // A success without a group id only shows a toast; no chat screen opens.
                    if (TextUtils.isEmpty(result.getData().getGroupId())) {
                        ToastUtils.toast(mActivity, "groupId为空");
                        return;
                    }
                    Intent intent = new Intent(mActivity, EaseChatActivity.class);
                    // chatType 2 is passed with the lower-cased group id under "userId";
                    // getMemberMessageList sends the same pair.
                    intent.putExtra("chatType", 2);
                    intent.putExtra("userId", result.getData().getGroupId().toLowerCase());
                    mActivity.startActivity(intent);
                } else {
                    ToastUtils.toast(mActivity, result.getError_message());
                }

            }

            @Override
            public LoadResult<EaseInfoBean> processOriginData(JsonData data) {
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<EaseInfoBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                // Failures go through the same finishing check before RequestExceptionHandler
                // reports them.
                if (mActivity == null) {
                    return;
                }
                if (mActivity.isFinishing()) {
                    return;
                }
                if (isShowProgress) {
                    progressDialog.dismiss();
                }
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(mActivity);
                requestExceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<EaseInfoBean>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        requestData.setRequestUrl(HttpUrls.OTHER_EASE_INFO());
        requestData.addQueryData("orderNo", orderNo);
        request.send();
    }

    /**
     * With isCanChat true, the group id is fetched by order number, and getMemberMessageList then
     * opens the chat. With false, EaseChatHistoryActivity opens straight away with the same order
     * details and no request.
     */
    public static void orderOpenEaseChat(final Context mContext, final boolean isShowProgress, final String businessName, final String businessId,
                                         final String businessPhoto, final String orderNo, final String goodsPicture, final String business,
                                         final String service, final double serviceMoney, final int totalBalse,
                                         final String consigneeName, final String consigneeAddress, final String consigneePhone,
                                         final boolean isCanChat) {

        if (isCanChat) {
            final CustomProgressDialog progressDialog = new CustomProgressDialog(mContext, "加载中", R.anim.frame);
            if (isShowProgress) {
                progressDialog.show();
            }
            RequestHandler<LoadResult<EaseInfoBean>> requestHandler = new RequestHandler<LoadResult<EaseInfoBean>>() {
                @Override
                public void onRequestFinish(LoadResult<EaseInfoBean> result) {
                    // This only catches a null context passed in. Unlike openEaseChat there is no
                    // finishing check, because a plain Context has none.
                    if (mContext == null) {
                        return;
                    }
                    if (isShowProgress) {
                        progressDialog.dismiss();
                    }
                    if (result.isSuccess()) {
                        if (TextUtils.isEmpty(result.getData().getGroupId())) {
                            ToastUtils.toast(mContext, "groupId为空");
                            return;
                        }

                        // The second request is chained from here, so the chat screen opens only
                        // after both responses succeed. The dialog is already dismissed at this
                        // point, so no progress shows during the member-list request.
                        getMemberMessageList(mContext, result.getData().getGroupId(), businessName,
                                businessId, businessPhoto, orderNo, goodsPicture, business, service, serviceMoney,
                                totalBalse, consigneeName, consigneeAddress, consigneePhone, isCanChat);
                    } else {
                        ToastUtils.toast(mContext, result.getError_message());
                    }
                }

                @Override
                public LoadResult<EaseInfoBean> processOriginData(JsonData data) {
                    return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<EaseInfoBean>>() {
                    }.getType());
                }

                @Override
                public void onRequestFail(FailData failData) {
                    if (mContext == null) {
                        return;
                    }
                    if (isShowProgress) {
                        progressDialog.dismiss();
                    }
                    RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(mContext);
                    requestExceptionHandler.handlerException(failData);
                }
            };
            SimpleRequest<LoadResult<EaseInfoBean>> request = new SimpleRequest<>(requestHandler);
            RequestData requestData = request.getRequestData();
            requestData.setRequestUrl(HttpUrls.OTHER_EASE_INFO());
            requestData.addQueryData("orderNo", orderNo);
            request.send();
        } else {
            Intent intent = new Intent(mContext, EaseChatHistoryActivity.class);
            intent.putExtra("isCarryOrder", true);
            intent.putExtra("isCanChat", isCanChat);
            intent.putExtra("businessName", businessName);
            // totalBalse is passed as text and serviceMoney as a two-decimal string, the same
            // formats getMemberMessageList uses.
            intent.putExtra("totalBalse", totalBalse + "");
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("businessId", businessId);
            intent.putExtra("businessPhoto", businessPhoto);
            intent.putExtra("goodsPicture", goodsPicture);
            intent.putExtra("business", business);
            intent.putExtra("service", service);
            intent.putExtra("serviceMoney", String.format("%.2f", serviceMoney));
            intent.putExtra("consigneeName", consigneeName);
            intent.putExtra("consigneePhone", consigneePhone);
            intent.putExtra("consigneeAddress", consigneeAddress);
            mContext.startActivity(intent);
        }
    }

    /**
     * Loads the member list of a group and opens EaseChatActivity carrying both the members and
     * the order details. A failure is reported through RequestExceptionHandler and opens nothing.
     */
    public static void getMemberMessageList(final Context mContext, String groupId, final String businessName, final String businessId,
                                            final String businessPhoto, final String orderNo, final String goodsPicture, final String business,
                                            final String service, final double serviceMoney, final int totalBalse,
                                            final String consigneeName, final String consigneeAddress, final String consigneePhone,
                                            final boolean isCanChat) {
        RequestHandler<LoadResult<IMMessageMemberBean>> requestHandler = new RequestHandler<LoadResult<IMMessageMemberBean>>() {
            @Override
            public void onRequestFinish(LoadResult<IMMessageMemberBean> result) {

                if (result.isSuccess()) {

                    List<IMMessageMemberBean.EasemobGroupUserListBean> groupUserList = result.getData().getEasemobGroupUserList();
                    Intent intent = new Intent(mContext, EaseChatActivity.class);
                    intent.putExtra("chatType", 2);
                    // The group id from the response, lower-cased, is used here rather than the
                    // groupId argument.
                    intent.putExtra("userId", result.getData().getGroupId().toLowerCase());

                    //携带订单信息
                    intent.putExtra("isCarryOrder", true);
                    intent.putExtra("isCanChat", isCanChat);
                    intent.putExtra("businessName", businessName);
                    intent.putExtra("totalBalse", totalBalse + "");
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("businessId", businessId);
                    intent.putExtra("businessPhoto", businessPhoto);
                    intent.putExtra("goodsPicture", goodsPicture);
                    intent.putExtra("business", business);
                    intent.putExtra("service", service);
                    intent.putExtra("serviceMoney", String.format("%.2f", serviceMoney));
                    intent.putExtra("consigneeName", consigneeName);
                    intent.putExtra("consigneePhone", consigneePhone);
                    intent.putExtra("consigneeAddress", consigneeAddress);

                    // The member list travels as a Serializable extra, which needs the list object
                    // itself to be serializable at runtime.
                    intent.putExtra("groupUserList", (Serializable) groupUserList);

                    mContext.startActivity(intent);
                } else {
                    ToastUtils.toast(mContext, result.getError_message());
                }

            }

            @Override
            public LoadResult<IMMessageMemberBean> processOriginData(JsonData data) {
                return new Gson().fromJson(data.toString(), new TypeToken<LoadResult<IMMessageMemberBean>>() {
                }.getType());
            }

            @Override
            public void onRequestFail(FailData failData) {
                RequestExceptionHandler requestExceptionHandler = new RequestExceptionHandler(mContext);
                requestExceptionHandler.handlerException(failData);
            }
        };
        SimpleRequest<LoadResult<IMMessageMemberBean>> request = new SimpleRequest<>(requestHandler);
        RequestData requestData = request.getRequestData();
        // The group id is lower-cased in the query too, matching the "userId" extra.
        requestData.addQueryData("groupId", groupId.toLowerCase());
        requestData.setRequestUrl(HttpUrls.RECIEVE_MEMBER_LIST());
        request.send();
    }

    /**
     * 震动响铃
     *
     * @param mContext
     */
    public static void shockDiabolo(Context mContext) {
        // Plays the default notification sound once and then vibrates. Both steps share one try,
        // so if the sound fails, the vibration is skipped too.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(mContext, notification);
            // prepare is synchronous, so the sound loads on the calling thread before start.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(false);

            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            // The first value is the delay before vibrating and the second the vibration length,
            // both in milliseconds. With -1 there is no repeat, so this waits 200 ms and vibrates
            // once for 200 ms.
            long[] pattern_shock = {200, 200};
            vibrator.vibrate(pattern_shock, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索标题
     *
     * @param color
     * @param originalText
     * @param keyword
     * @return
     */
    public static SpannableString matcherSearchTitle(int color, String originalText, String keyword) {
        // The span is built on the unescaped text, so the returned text reads exactly as given;
        // only the pattern is escaped.
        SpannableString s = new SpannableString(originalText);

        // Escaping makes the keyword match literally, so "a.b" matches only "a.b", not "axb".
        // Matching is case-sensitive.
        String key = escapeExprSpecialWord(keyword);
        String str = escapeExprSpecialWord(originalText);

        // Both sides are escaped the same way, so the containment test compares like with like. No
        // match returns the text with no color.
        if (!str.contains(key))
            return s;

        if (TextUtils.isEmpty(key))
            return s;

        Pattern p;
        try {
            p = Pattern.compile(key);
            Matcher m = p.matcher(s);
            // Every non-overlapping occurrence gets its own span, so keyword "aa" in "aaaa" colors
            // 0 to 2 and 2 to 4.
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match from
                // taking the color.
                s.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            Log.e("TEST", e.toString());
        }
        return s;
    }


    public static String escapeExprSpecialWord(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // The backslash must stay first. Later steps add backslashes, and escaping backslashes
            // after them would double those too. For example, "1+1" becomes "1\+1".
            String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String key : fbsArr) {
                if (keyword.contains(key)) {
                    keyword = keyword.replace(key, "\\" + key);
                }
            }
        }
        return keyword;
    }

    /**
     * 菜单消息数量处理
     *
     * @param mOrderMenuList
     * @param orderMsgConutBean
     */
    public static void orderMenuMsgDataHandle(List<OrderMenuBean> mOrderMenuList, OrderMsgConutBean orderMsgConutBean) {
        // Counts are written into the given menu beans in place, chosen by each bean's route URL.
        // Beans with any other URL keep their current count.
        for (int i = 0, size = mOrderMenuList.size(); i < size; i++) {
            OrderMenuBean orderMenuBean = mOrderMenuList.get(i);
            switch (orderMenuBean.getMenuUrl()) {
                case "jujiabao://DeliverGoods/DeliverGoods":
                    mOrderMenuList.get(i).setMsgCount(orderMsgConutBean.getDeliverGoods());
                    break;
                case "jujiabao://TrunAndSendOrder/TrunAndSendOrderList?index=0":
                    mOrderMenuList.get(i).setMsgCount(orderMsgConutBean.getAppiontCount());
                    break;
                case "jujiabao://MissingPiece/MissingPiece":
                    mOrderMenuList.get(i).setMsgCount(orderMsgConutBean.getArriveCount());
                    break;
                case "jujiabao://OrderView/OrderViewList?index=0":
                    mOrderMenuList.get(i).setMsgCount(orderMsgConutBean.getPickCount());
                    break;
                case "jujiabao://OrderView/OrderViewList?index=1":
                    mOrderMenuList.get(i).setMsgCount(orderMsgConutBean.getHouseCellCount());
                    break;
                case "jujiabao://OrderView/OrderViewList?index=2":
                    mOrderMenuList.get(i).setMsgCount(orderMsgConutBean.getSignCount());
                    break;
                case "jujiabao://WaitCollectionPay/WaitCollectionPayList":
                    mOrderMenuList.get(i).setMsgCount(orderMsgConutBean.getMoneyCount());
                    break;
                // The completed list never shows a badge; its count is reset to 0 instead of being
                // read from the bean.
                case "jujiabao://CompleteView/completeDetail":
                    mOrderMenuList.get(i).setMsgCount(0);
                    break;
                case "jujiabao://AbnormalOrder/AbnormalOrderList":
                    mOrderMenuList.get(i).setMsgCount(orderMsgConutBean.getExceptionCount());
                    break;
                case "jujiabao://Refund/refund":
                    mOrderMenuList.get(i).setMsgCount(orderMsgConutBean.getErrorCount());
                    break;
            }
        }
    }

    /**
     * base64转bitmap
     *
     * @param string
     * @return
     */
    public static Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            // Expects text of the form "prefix,payload" and decodes only the part after the first
            // comma. Input without a comma throws inside the try, and null is returned.
            String subStr = string.split(",")[1];
            byte[] bitmapArray = Base64.decode(subStr, Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not an image, so a null result also
            // means unreadable data.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取格式化后的字符串,判断字符串是否是base64
     *
     * @param src
     * @return
     */
    public static boolean isBase64(String src) {
        // As in stringToBitmap, only the part after the first comma is examined. Text without a
        // comma, or with nothing after it, is rejected.
        String[] base6type = src.split(",");
        if (base6type.length > 1) {
            String base64Str = base6type[1];
            if (base64Str != null && base64Str.trim().length() != 0) {
                char[] encryChar = base64Str.toCharArray();
                // The payload must be a multiple of 4 characters long and use only letters,
                // digits, "+", "/" and "=". "x,abcd" passes while "x,abc" fails, and where "="
                // appears is not checked.
                if ((encryChar.length % 4) == 0) {
                    for (char ch : encryChar) {
                        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') || ch == '+' || ch == '/' || ch == '=') {
                            continue;
                        }
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 将json文件转为字符串
     *
     * @param fileName
     * @param context
     * @return
     */
    public static String getJson(String fileName, Context context) {
        // Lines are appended without line breaks, which is harmless for JSON. An IOException
        // returns whatever was read before it, often "".
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 判断是否已经登录
     */
    public static boolean isLogin() {
        // Logged in means the client exists and holds a non-empty token; no server check is made.
        String token = LoadPlatFormApplication.instance.getClient() == null ? "" : LoadPlatFormApplication.instance
                .getClient().getToken();
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否已经登录
     */
    public static boolean isLogin(final Context context, boolean data) {
        // Uses the same test as isLogin(). When data is true and there is no token,
        // LoginHintActivity also opens before false is returned.
        String token = LoadPlatFormApplication.instance.getClient() == null ? "" : LoadPlatFormApplication.instance
                .getClient().getToken();

        if (TextUtils.isEmpty(token)) {
            if (data) {
                Intent intentED = new Intent(context, LoginHintActivity.class);
                context.startActivity(intentED);
            }
            return false;
        }

        return true;
    }

    /**
     * 是否登录流转
     */
    public static void isLoginHint(final Context context) {
        // Opens LoginHintActivity whenever there is no token and does nothing otherwise. Unlike
        // isLogin, it returns no result.
        String token = LoadPlatFormApplication.instance.getClient() == null ? "" : LoadPlatFormApplication.instance
                .getClient().getToken();

        if (TextUtils.isEmpty(token)) {
            Intent intentED = new Intent(context, LoginHintActivity.class);
            context.startActivity(intentED);
        }

    }

    /**
     * 工单入口Icon
     *
     * @param orderMenuBean
     * @return
     */
    public static int orderMenuIcon(OrderMenuBean orderMenuBean) {
        // Shares its route keys with orderMenuMsgDataHandle, plus the dispatching route. Unknown
        // URLs fall back to the abnormal-order icon.
        switch (orderMenuBean.getMenuUrl()) {
            case "jujiabao://DeliverGoods/DeliverGoods":
                return R.mipmap.icon_order_deliver_goods;
            case "jujiabao://TrunAndSendOrder/TrunAndSendOrderList?index=0":
                return R.mipmap.icon_order_daiyuyue;
            case "jujiabao://MissingPiece/MissingPiece":
                return R.mipmap.icon_order_weidaojian;
            case "jujiabao://OrderView/OrderViewList?index=0":
                return R.mipmap.icon_order_daitihuo;
            case "jujiabao://OrderView/OrderViewList?index=1":
                return R.mipmap.icon_order_daishangmen;
            case "jujiabao://OrderView/OrderViewList?index=2":
                return R.mipmap.icon_order_daiqianshou;
            case "jujiabao://WaitCollectionPay/WaitCollectionPayList":
                return R.mipmap.icon_order_daishoukuan;
            case "jujiabao://CompleteView/completeDetail":
                return R.mipmap.icon_order_qianshouwangong;
            case "jujiabao://AbnormalOrder/AbnormalOrderList":
                return R.mipmap.icon_order_yichang;
            case "jujiabao://Refund/refund":
                return R.mipmap.icon_order_tuikuan;
            case "jujiabao://Dispatching/dispatching":
                return R.mipmap.icon_order_dispatching;
        }
        return R.mipmap.icon_order_yichang;
    }

    /**
     * The placeholder has surrounding spaces, unlike the "- -" returned by fomatBigDecimal.
     */
    public static String formatNullString(String value) {
        if (value == null) {
            return " - - ";
        }
        return value;
    }

    /**
     * Null becomes "", and an empty or blank string is returned unchanged, unlike formatNullZero,
     * which treats empty as missing.
     */
    public static String formatNullStringEmpty(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }
    /**
     * Behaves the same as formatNullStringEmpty: null becomes "" and anything else is returned as
     * it is.
     */
    public static String getString(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }
}
