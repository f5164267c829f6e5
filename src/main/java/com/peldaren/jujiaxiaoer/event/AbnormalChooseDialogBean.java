package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * A choice with a display name and a code. Both are read-only and null until set.
 */
public class AbnormalChooseDialogBean implements Serializable {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
