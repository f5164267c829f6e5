package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * infoId can be set, but this class has no getter for it.
 */
public class RevocationTurnBean implements Serializable {

    private String infoId;

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }
}
