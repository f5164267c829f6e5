package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * A number the dial dialog offers: its title, the phone number and the person's name.
 */
public class DialsDialogBean implements Serializable {

    private String title;
    private String phone;
    private String name;

    /**
     * Leaves title, phone and name null.
     */
    public DialsDialogBean() {
    }

    /**
     * Stores the arguments as given, with no check for a null or empty phone.
     */
    public DialsDialogBean(String title, String phone, String name) {
        this.title = title;
        this.phone = phone;
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }
}
