package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * A single named entry whose name stays null unless filled.
 */
public class DictionaryBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
