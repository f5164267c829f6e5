/*
 * Maps short code strings from order data to display labels through plain switch lookups, with no
 * shared state between methods. `getService` combines a delivery type with a car type. Two methods
 * turn the same numeric state codes into two different label sets. `getBusiness` labels a business
 * code, and the last method labels a pipe-joined code pair. Each method returns "" for codes it
 * does not list.
 */
package com.kf5.sdk.im.utils;

import android.text.TextUtils;

public class KF5FormatOrderInfo{
    /**
     * 配送方式
     */
    public static String getService(String deliveryType,String carType){
        // A null or empty deliveryType returns "" before the switch, since switching on a null
        // String would throw NullPointerException.
        String service = "";
        if(TextUtils.isEmpty(deliveryType)){
            return "";
        }
        // A deliveryType not listed below leaves service at "".
        switch (deliveryType){
            case "SETE01":
                // For this type carType picks the label; any other carType, including null, falls
                // back to the same label as "CZSETE01", because equals is called on the literal.
                if("CZSETE01".equals(carType)){
                    service = "配装";
                }else if("CZSETE02".equals(carType)){
                    service = "配送";
                }else if("CZSETE03".equals(carType)){
                    service = "安装";
                }else{
                    service = "配装";
                }
                break;
            case "SETE02":
                service = "配送";
                break;
            case "SETE03":
                service = "配送";
                break;
            case "SETE04":
                if("CZSETE01".equals(carType)){
                    service = "配装";
                }else if("CZSETE02".equals(carType)){
                    service = "配送";
                }else if("CZSETE03".equals(carType)){
                    service = "安装";
                }else{
                    service = "配装";
                }
                break;
            case "SETE05":
                service = "配送";
                break;
            // Both codes share this branch, giving the carType-based labels with "+搬楼" appended.
            case "SETE12":
            case "SETE07":
                if("CZSETE01".equals(carType)){
                    service = "配装+搬楼";
                }else if("CZSETE02".equals(carType)){
                    service = "配送+搬楼";
                }else if("CZSETE03".equals(carType)){
                    service = "安装+搬楼";
                }else{
                    service = "配装+搬楼";
                }
                break;
            case "SETE08":
                service = "测量";
                break;
            case "SETE09":
                service = "配送+搬楼";
                break;
            case "SETE13":
                service = "维修";
                break;

            case "SETE06":
                service = "安装";
                break;
            case "SETE10":
                service = "维修";
                break;
            case "SETE11":
                service = "配送+搬楼";
                break;
            case "FHB01":
                service = "配送+安装";
                break;
            case "FHB02":
                service = "配送";
                break;
            case "FHB03":
                service = "安装";
                break;
            case "FHB04":
                service = "维修";
                break;

        }
        return service;
    }
    /**
     * 订单详情的状态
     */
    public static String getOrderInfoState(String orderState) {
        // "150" here gives "已入库" while `getorderSate` gives "出库" for the same code, so the two
        // methods are not interchangeable.
        String orderStateString = "";
        if(TextUtils.isEmpty(orderState)){
            return "";
        }
        // Codes outside the seven listed ones, e.g. "100", return "".
        switch (orderState) {
            case "150":
                orderStateString = "已入库";
                break;
            case "200":
                orderStateString = "已出库";
                break;
            case "550":
                orderStateString = "已到件";
                break;
            case "570":
                orderStateString = "已预约派工";
                break;
            case "600":
                orderStateString = "已提货";
                break;
            case "700":
                orderStateString = "已上门";
                break;
            case "750":
                orderStateString = "已完成";
                break;

        }
        return orderStateString;
    }
    /**
     * 订单的状态
     */
    public static String getorderSate(String orderState) {
        String orderStateString = "";
        if(TextUtils.isEmpty(orderState)){
            return "";
        }
        // This set also labels "100", which `getOrderInfoState` leaves as "".
        switch (orderState) {
            case "100":
                orderStateString = "入库";
                break;
            case "150":
                orderStateString = "出库";
                break;
            case "200":
                orderStateString = "到件";
                break;
            case "550":
                orderStateString = "预约派工";
                break;
            case "700":
                orderStateString = "签收";
                break;
            case "600":
                orderStateString = "上门";
                break;
            case "750":
                orderStateString = "已完成";
                break;
            case "570":
                orderStateString = "提货";
                break;

        }
        return orderStateString;
    }
    /**
     * 获取业态
     */
    public static String getBusiness(String businessInfo) {
        // Only null gets "--"; an empty or unlisted code returns "".
        if(businessInfo==null){
            return "--";
        }
        String business = "";
        switch (businessInfo) {
            case "BSTE01":
                business = "灯具";
                break;
            case "BSTE02":
                business = "家具";
                break;
            case "BSTE03":
                business = "地板";
                break;
            case "BSTE04":
                business = "建材";
                break;
            case "BSTE05":
                business = "窗帘";
                break;

        }
        return business;
    }

    /**
     * The key is the whole string with its "|" separator, e.g. "25|2" and "15|3" both give "待出发";
     * a null argument throws NullPointerException since nothing guards the switch.
     */
    public static String ikeaOrderFormat(String sub){
        switch (sub){
            case "40|1": return "待装车";

            case "25|2":
            case "15|3":
                return "待出发";

            case "35|2":
            case "20|3":
                return "待开始";

            case "25|3": return "待提货";
            case "30|3": return "待送达";

            case "40|2":
            case "45|1":
                return "待签收";
            case "75|1":
            case "75|2":
            case "75|3":
                return "已完成";
        }
        // Any pair not listed returns "".
        return "";
    }
}
