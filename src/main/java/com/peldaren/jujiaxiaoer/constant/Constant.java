/*
 * Holds process-wide static values: fixed paging defaults, the current province, city and district
 * strings, red-dot state counters, after-sales codes and share URLs. The fields that are not final
 * are shared by the whole app, so a write anywhere changes what every later reader sees.
 */
package com.peldaren.jujiaxiaoer.constant;

import com.peldaren.jujiaxiaoer.event.RepairConfigBean;

public class Constant {
    /**
     * 默认分页起始页
     */
    public static final int DEFAULT_PAGE_NUM = 1;

    /**
     * 默认分页size
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * 列表页是否能拿到总数
     */
    public static final String DEFAULT_PAGE_COUNT="false";

    /**
     * Stays null until some code assigns it, so readers must allow for null.
     */
    public static RepairConfigBean repairConfigBean;

    /**
     * 当前省份
     */
    public static String PROVINCE = "";

    /**
     * 当前市
     */
    public static String CITY = "";

    /**
     * 当前区
     */
    public static String DISTRICT = "";

    /**客服5是否登录,避免多次登录*/
    public static boolean isLoginKF5 = false;
    /**
     * 不同状态的消息个数   用于小红点显示
     */
    public static int HINT_STATE_RECEIVABLES = 1;  // 量房待收款

    /**
     * This counter and the other HINT_STATE values all start at 1 and are not final, so their
     * values can change at runtime.
     */
    public static int HINT_STATE_REDEOLOY = 1;  // 量房待编写方案

    public static int HINT_STATE_DELIVERY = 1;  // 配送

    public static int HINT_STATE_SIGN = 1;  // 待签字

    public static int HINT_STATE_DOOR = 1;  // 待上门



    /**
     * 我的钱包状态
     */
    public static int HINT_STATE_WALLRT = 1;

    /**
     * 京东售后码
     */
    public static String VERIFICATION_CODE_JD = "FHBHXLX01";

    /**
     * 天猫售后码
     */

    public static String VERIFICATION_CODE_TMALL = "FHBHXLX02";

    /**
     * A mutable static, so reassigning it changes the value for every later reader.
     */
    public static String shareUrl = "http://www.app.example";

    public static String SHARE_IMG_URL = "http://v1.api.app.example/ms-mongodb/file/download?fileId=5b066243ea403100014c7a6e";
}
