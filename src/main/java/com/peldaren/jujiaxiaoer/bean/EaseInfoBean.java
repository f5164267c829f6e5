package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Chat account name, pass and group id. All three stay null unless filled.
 */
public class EaseInfoBean implements Serializable {

    private String easemobName;
    private String easemobPass;
    private String groupId;

    public String getEasemobName() {
        return easemobName;
    }

    public String getEasemobPass() {
        return easemobPass;
    }

    public String getGroupId() {
        return groupId;
    }
}
