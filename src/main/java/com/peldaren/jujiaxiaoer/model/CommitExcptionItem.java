package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * formCode, itemName and itemId can be set but have no getters. Only answer can be read back.
 */
public class CommitExcptionItem implements Serializable {

    private String answer;
    private String formCode;
    private String itemName;
    private String itemId;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setFormCode(String formCode) {
        this.formCode = formCode;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
