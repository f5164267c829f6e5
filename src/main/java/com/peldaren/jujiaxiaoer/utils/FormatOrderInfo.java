/*
 * Translates order codes from the backend into Chinese display labels, icons and flags. Every
 * method is a static lookup built on a switch over exact string codes. Every string-returning
 * method gives an empty string for a non-null code it does not list. Several tables overlap: an
 * IKEA status string goes through ikeaOrderFormat for its label and getIkeaTag for a tag that
 * isInstall turns into a boolean. getService and isInstallRepair read the same service and
 * installation-type codes. Methods that switch without an empty check first need a non-null
 * argument, since a switch on a null String throws NullPointerException.
 */
package com.peldaren.jujiaxiaoer.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.peldaren.jujiaxiaoer.R;

public class FormatOrderInfo {

    /**
     * A null code returns "--" but an unlisted code returns an empty string, so the two cases give
     * different text.
     */
    public static String getBusiness(String business) {
        String name = "";
        if (business == null) {
            return "--";
        }
        switch (business) {

            case "BSTE01":
                name = "灯具";
                break;
            case "BSTE02":
                name = "家具";
                break;
            case "BSTE03":
                name = "地板";
                break;
            case "BSTE04":
                name = "建材";
                break;
            case "BSTE05":
                name = "窗帘";
                break;
        }
        return name;
    }

    /**
     * An empty service returns "" before the switch, and so does any unlisted code. serviceType
     * may be null: each comparison calls equals on the literal, so a null matches nothing and
     * takes the fallback branch.
     */
    public static String getService(String service, String serviceType) {
        String name = "";
        if (TextUtils.isEmpty(service)) {
            return "";
        }
        switch (service) {
            // For SETE01 the label depends on serviceType: CZSETE01 gives 配装, CZSETE02 gives 配送,
            // CZSETE03 gives 安装, and any other or missing value falls back to 配装.
            case "SETE01":
                if ("CZSETE01".equals(serviceType)) {
                    name = "配装";
                } else if ("CZSETE02".equals(serviceType)) {
                    name = "配送";
                } else if ("CZSETE03".equals(serviceType)) {
                    name = "安装";
                } else {
                    name = "配装";
                }
                break;
            case "SETE02":
                name = "配送";
                break;
            // Same serviceType branching as SETE01, with identical results.
            case "SETE04":
                if ("CZSETE01".equals(serviceType)) {
                    name = "配装";
                } else if ("CZSETE02".equals(serviceType)) {
                    name = "配送";
                } else if ("CZSETE03".equals(serviceType)) {
                    name = "安装";
                } else {
                    name = "配装";
                }
                break;
            case "SETE03":
            case "SETE05":
                name = "配送";
                break;
            case "SETE13":
                name = "维修";
                break;
            case "SETE06":
                name = "安装";
                break;
            //按服务类型区分的搬楼服务
            case "SETE12":
            case "SETE07":
                if ("CZSETE01".equals(serviceType)) {
                    name = "配装+搬楼";
                } else if ("CZSETE02".equals(serviceType)) {
                    name = "配送+搬楼";
                } else if ("CZSETE03".equals(serviceType)) {
                    name = "安装+搬楼";
                } else {
                    name = "配装+搬楼";
                }
                break;
            case "SETE08":
                name = "测量";
                break;
            case "SETE09":
                name = "配送+搬楼";
                break;
            case "SETE11":
                name = "配送+搬楼";
                break;
            case "SETE10":
                name = "维修";
                break;
            // The FHB codes form a separate code family in the same switch, and none of their
            // labels look at serviceType.
            case "FHB01":
                name = "配送+安装";
                break;
            case "FHB02":
                name = "配送";
                break;
            case "FHB03":
                name = "安装";
                break;
            case "FHB04":
                name = "维修";
                break;
        }
        return name;
    }


    /**
     * Only ORSE01 to ORSE04 have labels here, so ORSE05, ORSE06 and ORSE08, which setItemIconImg
     * does handle, return an empty string.
     */
    public static String getorderSource(String orderSourcs) {
        String state = "";
        if (TextUtils.isEmpty(orderSourcs)) {
            return "";
        }
        switch (orderSourcs) {
            //天猫
            case "ORSE01":
                state = "天猫";
                break;
            //京东
            case "ORSE02":
                state = "京东";
                break;
            //淘宝
            case "ORSE03":
                state = "淘宝";
                break;
            //唯品会
            case "ORSE04":
                state = "唯品会";
                break;
        }
        return state;
    }

    /**
     * 设置 IConImage 的来源
     */

    public static void setItemIconImg(ImageView image, String code) {
        // Every path ends in a setImageResource call, so the view never keeps an earlier icon; an
        // empty code and any unlisted code both get the default icon.
        if (!TextUtils.isEmpty(code)) {
            switch (code) {
                //天猫
                case "ORSE01":
                    image.setImageResource(R.mipmap.order_tianmao);
                    break;
                //京东
                case "ORSE02":
                    image.setImageResource(R.mipmap.jingdong);
                    break;
                //淘宝
                case "ORSE03":
                    image.setImageResource(R.mipmap.taobao);
                    break;
                //唯品会
                case "ORSE04":
                    image.setImageResource(R.mipmap.weipinghui);
                    break;
                //居家
                case "ORSE05":
                    image.setImageResource(R.mipmap.icon_jujia);
                    break;
                //京东
                case "ORSE06":
                    image.setImageResource(R.mipmap.jingdong);
                    break;
                //菜鸟
                case "ORSE08":
                    image.setImageResource(R.mipmap.icon_cainiao);
                    break;
                default:
                    image.setImageResource(R.mipmap.icon_jujiaxiaoer);
                    break;
            }
        } else {
            image.setImageResource(R.mipmap.icon_jujiaxiaoer);
        }

    }

    /**
     * 设置 IConImage 的来源
     */
    public static void setItemIconImgs(ImageView image, String code) {
        // Same pattern as setItemIconImg for the FHBHXLX code family: two codes are mapped and
        // everything else, empty included, gets the default icon.
        if (!TextUtils.isEmpty(code)) {
            switch (code) {
                //天猫
                case "FHBHXLX02":
                    image.setImageResource(R.mipmap.order_tianmao);
                    break;
                //京东
                case "FHBHXLX01":
                    image.setImageResource(R.mipmap.jingdong);
                    break;
                default:
                    image.setImageResource(R.mipmap.icon_jujiaxiaoer);
                    break;
            }
        } else {
            image.setImageResource(R.mipmap.icon_jujiaxiaoer);
        }

    }

    public static String getorderSate(String orderState) {
        String state = "";
        if (TextUtils.isEmpty(orderState)) {
            return "";
        }
        // The five codes from -550 to -800 all give the same 服务终止 label, so the result alone does
        // not show which one was passed.
        switch (orderState) {
            //订单取消
            case "-99":
                state = "订单取消";
                break;
            //服务终止
            case "-550":
            case "-570":
            case "-600":
            case "-700":
            case "-800":
                state = "服务终止";
                break;
            //入库
            case "100":
                state = "入  库";
                break;
            //出库
            case "150":
                state = "出  库";
                break;
            //到件
            case "200":
                state = "到  件";
                break;
            //预约时间
            case "550":
                state = "预约时间";
                break;
            //提货检查
            case "570":
                state = "提货检查";
                break;
            //上门签到
            case "600":
                state = "上门签到";
                break;
            //签收完工
            case "700":
                state = "签收完工";
                break;
            //已完成
            case "750":
                state = "已完成";
                break;
        }
        return state;
    }

/**
 * 获取订单状态，去掉中文之间的空格
 * @param orderState
 * @return
 */

    public static String getorderSateNoSpace(String orderState) {
        String state = "";
        if (TextUtils.isEmpty(orderState)) {
            return "";
        }
        switch (orderState) {
            //订单取消
            case "-99":
                state = "订单取消";
                break;
            //服务终止
            case "-550":
            case "-570":
            case "-600":
            case "-700":
            case "-800":
                state = "服务终止";
                break;
            //入库
            case "100":
                state = "入库";
                break;
            //出库
            case "150":
                state = "出库";
                break;
            //到件
            case "200":
                state = "到件";
                break;
            //预约时间
            case "550":
                state = "预约时间";
                break;
            //提货检查
            case "570":
                state = "提货检查";
                break;
            //上门签到
            case "600":
                state = "上门签到";
                break;
            //签收完工
            case "700":
                state = "签收完工";
                break;
            //已完成
            case "750":
                state = "已完成";
                break;
        }
        return state;
    }


    /**
     * Uses the same codes as getorderSate, but each label names the stage that getorderSate
     * assigns to the preceding code: 150 gives 已入库 and 200 gives 已出库. Code 100 is not listed, so
     * it returns an empty string.
     */
    public static String getOrderInfoState(String orderState){
        String state = "";
        if (TextUtils.isEmpty(orderState)){
            return "";
        }
        switch (orderState) {
            //订单取消
            case "-99":
                state = "订单取消";
                break;
            //服务终止
            case "-550":
            case "-570":
            case "-600":
            case "-700":
            case "-800":
                state = "服务终止";
                break;
            case "150":
                state = "已入库";
                break;
            case "200":
                state = "已出库";
                break;
            case "550":
                state = "已到件";
                break;
            case "570":
                state = "已预约派工";
                break;
            case "600":
                state = "已提货";
                break;
            case "700":
                state = "已上门";
                break;
            case "750":
                state = "已完成";
                break;
        }
        return state;
    }

    /**
     * status is two numbers joined by '|' and must not be null. Its twelve keys are the same as
     * getIkeaTag's, so a status with a label here also has a tag there, and an unlisted status
     * gets an empty string from both.
     */
    public static String ikeaOrderFormat(String status){
        String state_ = "";
        switch (status){
            case "40|1":
                state_ = "待装车";
                break;
            case "45|1":
                state_ = "待签收";
                break;
            case "25|2":
                state_ = "待出发";
                break;
            case "15|3":
                state_ = "待出发";
                break;
            case "75|1":
                state_ = "已完成";
                break;
            case "40|2":
                state_ = "待签收";
                break;
            case "25|3":
                state_ = "待提货";
                break;
            case "35|2":
                state_ = "待开始";
                break;
            case "75|2":
                state_ = "已完成";
                break;
            case "75|3":
                state_="已完成";
                break;
            case "20|3":
                state_ = "待开始";
                break;
            case "30|3":
                state_ = "待送达";
                break;
        }
        return state_;
    }
    /**
     * Some statuses share a label in ikeaOrderFormat, such as 待出发 for 25|2 and 15|3, but each gets
     * its own tag here, so the tag keeps the distinction the label loses.
     */
    public static String getIkeaTag(String status){
        String state_ = "";
        switch (status){
            case "40|1":
                state_ = "IKEA_truk";
                break;
            case "45|1":
                state_ = "IKEA_sign";
                break;
            case "25|2":
                state_ = "IKEA_giveOut";
                break;
            case "15|3":
                state_ = "IKEA_SAMS_giveOut";
                break;
            case "75|1":
                state_ = "IKEA_truk_finish";
                break;
            case "40|2":
                state_ = "IKEA_install_sign";
                break;
            case "25|3":
                state_ = "IKEA_SAMS_delivery";
                break;
            case "35|2":
                state_ = "IKEA_dropIn";
                break;
            case "75|2":
                state_ = "IKEA_install_finish";
                break;
            case "75|3":
                state_="IKEA_SAMS_finsh";
                break;
            case "20|3":
                state_ = "IKEA_SAMS_start";
                break;
            case "30|3":
                state_ = "IKEA_SAMS_arrive";
                break;
        }
        return state_;
    }

    /**
     * tag must not be null. Five tags give true: IKEA_giveOut, IKEA_install_sign, IKEA_dropIn,
     * IKEA_install_exception and IKEA_install_finish. Traced through getIkeaTag,
     * isInstall(getIkeaTag(s)) is true exactly for 25|2, 40|2, 35|2 and 75|2, the statuses ending
     * in |2. It is false for the rest, including an unlisted status, whose empty tag hits default.
     * The exception tags are listed although getIkeaTag never returns them.
     */
    public static boolean isInstall(String tag){
        boolean isInstall ;
        switch (tag){
            case "IKEA_truk":
                isInstall = false;
                break;
            case "IKEA_sign":
                isInstall = false;
                break;
            case "IKEA_exception":
                isInstall = false;
                break;
            case "IKEA_truk_finish":
                isInstall = false;
                break;
            case "IKEA_giveOut":
                isInstall = true;
                break;
            case "IKEA_install_sign":
                isInstall = true;
                break;
            case "IKEA_SAMS_giveOut":
                isInstall = false;
                break;
            case "IKEA_dropIn":
                isInstall = true;
                break;
            case "IKEA_install_exception":
                isInstall = true;
                break;
            case "IKEA_install_finish":
                isInstall = true;
                break;
            case "IKEA_SAMS_finsh":
                isInstall = false;
                break;
            case "IKEA_SAMS_start":
                isInstall = false;
                break;
            case "IKEA_SAMS_delivery":
                isInstall= false;
                break;
            case "IKEA_SAMS_arrive":
                isInstall = false;
                break;
            case "IKEA_SAMS_exception":
                isInstall = false;
                break;
            default:
                isInstall = false;
                break;
        }
        return isInstall;
    }
    /**
     * 是否上门安装
     */
    public static boolean isInstallRepair(String serviceType, String installType) {
        // serviceType must not be null. For SETE01 and SETE04 the answer is true only when
        // installType is CZSETE03, the pairing getService labels 安装. SETE06, SETE10 and SETE13 are
        // always true. Every other code is false, including SETE07 and SETE12.
        boolean installRepair;
        switch (serviceType) {
            //配装
            case "SETE01":
                installRepair = "CZSETE03".equals(installType);
                break;
            case "SETE04":
                installRepair = "CZSETE03".equals(installType);
                break;
            //安装、维修
            case "SETE06":
            case "SETE10":
            case "SETE13":
                installRepair = true;
                break;
            default:
                installRepair = false;
                break;
        }

        return installRepair;
    }

    /**
     * One table merges three code families: c-prefixed stage codes, the numeric order-state codes
     * with the same spaced labels as getorderSate, and service|-prefixed codes. For example "c18"
     * returns 待提货; an empty or unlisted code returns an empty string.
     */
    public static String getMergeOrderSource(String merge){
        String source = "";
        if (TextUtils.isEmpty(merge)){
            return "";
        }
        switch (merge){
            case "c10":
                source = "未到件";
                break;
            case "c15":
                source = "待预约";
                break;
            case "c18":
                source = "待提货";
                break;
            case "c20":
                source = "待上门";
                break;
            case "c30":
                source = "待签收";
                break;
            case "c40":
                source = "待收款";
                break;
            case "c50":
                source = "交易完工";
                break;
            //订单取消
            case "-99":
                source = "订单取消";
                break;
            //服务终止
            case "-550":
            case "-570":
            case "-600":
            case "-700":
            case "-800":
                source = "服务终止";
                break;
            //入库
            case "100":
                source = "入  库";
                break;
            //出库
            case "150":
                source = "出  库";
                break;
            //到件
            case "200":
                source = "到  件";
                break;
            //预约时间
            case "550":
                source = "预约时间";
                break;
            //提货检查
            case "570":
                source = "提货检查";
                break;
            //上门签到
            case "600":
                source = "上门签到";
                break;
            //签收完工
            case "700":
                source = "签收完工";
                break;
            //已完成
            case "750":
                source = "已完成";
                break;
            // The service| codes reuse the numeric state numbers with their own labels, so
            // "service|570" gives 服务中-出发 while "570" gives 提货检查.
            case "service|550":
                source = "服务中-出库";
                break;
            case "service|570":
                source = "服务中-出发";
                break;
            case "service|700":
                source = "服务中-上门";
                break;
            case "service|200":
                source = "服务中-到件";
                break;
            case "service|600":
                source = "服务中-提货";
                break;
            case "service|01":
                source = "服务中-预约";
                break;

        }
        return source;
    }

}
