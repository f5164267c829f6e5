/*
 * Carries three independent int counters, each 0 until set and returned exactly as stored. Nothing
 * here sums them or rejects negative values.
 */
package com.peldaren.jujiaxiaoer.bean;

public class MessageCountBean {
    private int orderAssistant;
    private int platformCount;
    private int friendApply;

    public int getOrderAssistant() {
        return orderAssistant;
    }

    public void setOrderAssistant(int orderAssistant) {
        this.orderAssistant = orderAssistant;
    }

    public int getPlatformCount() {
        return platformCount;
    }

    public void setPlatformCount(int platformCount) {
        this.platformCount = platformCount;
    }

    public int getFriendApply() {
        return friendApply;
    }

    public void setFriendApply(int friendApply) {
        this.friendApply = friendApply;
    }
}
