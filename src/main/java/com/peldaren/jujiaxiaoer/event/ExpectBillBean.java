/*
 * Holds one wallet bill statement: two totals plus a list of log entries, each entry a nested
 * record of one wallet movement. Every member is a plain field with a getter and a setter. Nothing
 * validates, derives or converts a value, so whatever a caller or a deserializer stores is
 * returned unchanged. The totals and the list are independent: filling the list does not recompute
 * either total, and changing a total does not touch the entries. Unlike some sibling beans in this
 * package, the class does not implement Serializable, and its list starts as null rather than
 * empty.
 */
package com.peldaren.jujiaxiaoer.event;

import java.util.List;

public class ExpectBillBean {

    /**
     * Stored as given, not summed from walletBillRunningLogList. A bean given three entries with
     * money 10.0 still reports 0.0 here until setTotalRevenue is called, and the same holds for
     * totalSpending.
     */
    private double totalRevenue;
    private double totalSpending;
    /**
     * Starts as null, so callers must check it before iterating.
     */
    private List<WalletBillRunningLogListBean> walletBillRunningLogList;

    public double getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(double totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public double getTotalSpending() {
        return totalSpending;
    }

    public void setTotalSpending(double totalSpending) {
        this.totalSpending = totalSpending;
    }

    /**
     * Returns the held reference itself, so adding or removing items through it changes this
     * bean's state.
     */
    public List<WalletBillRunningLogListBean> getWalletBillRunningLogList() {
        return walletBillRunningLogList;
    }

    /**
     * Keeps the passed list by reference without copying it, and a null argument puts the field
     * back to its starting null state.
     */
    public void setWalletBillRunningLogList(List<WalletBillRunningLogListBean> walletBillRunningLogList) {
        this.walletBillRunningLogList = walletBillRunningLogList;
    }

    /**
     * One entry of the statement. It is static, so it can be created without an enclosing
     * ExpectBillBean and holds no reference to one.
     */
    public static class WalletBillRunningLogListBean {

        private String feeName;
        private String founder;
        /**
         * Held as a raw long with no unit conversion, and updatetime is handled the same way.
         */
        private long foundtime;
        private String id;
        /**
         * Kept as an int code. The class defines no constants for its values, so its meaning comes
         * from whoever fills it.
         */
        private int inOut;
        private String memo;
        /**
         * Stored as a double, with no rounding or sign rule applied here.
         */
        private double money;
        private String outNo;
        private String pictureId;
        private String runningNo;
        /**
         * Another int code with no constants defined here. It defaults to 0 when unset, which
         * callers cannot tell apart from an explicit 0.
         */
        private int runningState;
        private String runningType;
        private String runningTypeCode;
        private String tradingObjectName;
        private String tradingObjectNum;
        private String updater;
        private long updatetime;
        private String walletId;

        public String getFeeName() {
            return feeName;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public String getFounder() {
            return founder;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        public long getFoundtime() {
            return foundtime;
        }

        public void setFoundtime(long foundtime) {
            this.foundtime = foundtime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getInOut() {
            return inOut;
        }

        public void setInOut(int inOut) {
            this.inOut = inOut;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getOutNo() {
            return outNo;
        }

        public void setOutNo(String outNo) {
            this.outNo = outNo;
        }

        public String getPictureId() {
            return pictureId;
        }

        public void setPictureId(String pictureId) {
            this.pictureId = pictureId;
        }

        public String getRunningNo() {
            return runningNo;
        }

        public void setRunningNo(String runningNo) {
            this.runningNo = runningNo;
        }

        public int getRunningState() {
            return runningState;
        }

        public void setRunningState(int runningState) {
            this.runningState = runningState;
        }

        public String getRunningType() {
            return runningType;
        }

        public void setRunningType(String runningType) {
            this.runningType = runningType;
        }

        public String getRunningTypeCode() {
            return runningTypeCode;
        }

        public void setRunningTypeCode(String runningTypeCode) {
            this.runningTypeCode = runningTypeCode;
        }

        public String getTradingObjectName() {
            return tradingObjectName;
        }

        public void setTradingObjectName(String tradingObjectName) {
            this.tradingObjectName = tradingObjectName;
        }

        public String getTradingObjectNum() {
            return tradingObjectNum;
        }

        public void setTradingObjectNum(String tradingObjectNum) {
            this.tradingObjectNum = tradingObjectNum;
        }

        public String getUpdater() {
            return updater;
        }

        public void setUpdater(String updater) {
            this.updater = updater;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public String getWalletId() {
            return walletId;
        }

        public void setWalletId(String walletId) {
            this.walletId = walletId;
        }
    }
}
