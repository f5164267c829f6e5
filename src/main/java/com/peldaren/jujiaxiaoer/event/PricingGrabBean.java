package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * A pricing entry: types, city and district, a time split into hour and minute, a number string,
 * price and source.
 */
public class PricingGrabBean implements Serializable {

    private String businessType;
    private String serviceType;
    private String city;
    private String district;
    /**
     * hour and minute are plain ints; nothing here keeps them within 0-23 or 0-59.
     */
    private int hour;
    private int minute;
    private String number;
    private double price;
    private String orderSource;

    public String getBusinessType() {
        return businessType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public String getNumber() {
        return number;
    }

    public double getPrice() {
        return price;
    }

    public String getOrderSource() {
        return orderSource;
    }
}
