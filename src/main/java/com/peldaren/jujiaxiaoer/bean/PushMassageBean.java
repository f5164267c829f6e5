package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Push message payload. All four fields are strings and stay null unless filled.
 */
public class PushMassageBean implements Serializable {

    private String subtype;
    private String title;
    private String content;
    private String orderId;

    public String getSubtype() {
        return subtype;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOrderId() {
        return orderId;
    }
}
