/*
 * Holds a bill summary: two double totals plus a list of entries, each a nested holder of strings,
 * ints, longs, a BigDecimal amount and two untyped Object fields. Neither class computes anything,
 * and the totals are stored as given rather than derived from the list. A caller that changes the
 * list must therefore set the totals itself to keep the two in step.
 */
package com.peldaren.jujiaxiaoer.event;

import java.math.BigDecimal;
import java.util.List;

public class BillBean {

    /**
     * Kept as a double, so it is subject to binary rounding, unlike the BigDecimal amount on each
     * entry; it reads zero when never set, as does totalSpending.
     */
    private double totalRevenue;
    private double totalSpending;
    /**
     * Null until setWalletBillRunningLogList is called; the getter returns the same list
     * reference, so callers that edit it change this bean's contents.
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

    public List<WalletBillRunningLogListBean> getWalletBillRunningLogList() {
        return walletBillRunningLogList;
    }

    public void setWalletBillRunningLogList(List<WalletBillRunningLogListBean> walletBillRunningLogList) {
        this.walletBillRunningLogList = walletBillRunningLogList;
    }

    /**
     * Static nested type, so entries can be created without an enclosing BillBean; no setter on it
     * checks its argument.
     */
    public static class WalletBillRunningLogListBean {

        private String feeName;
        /**
         * Declared as Object, so any value type can be stored here and readers must check its
         * runtime type before casting; updater works the same way.
         */
        private Object founder;
        /**
         * A long reads zero when never set, since primitives cannot be null; updatetime behaves
         * the same way.
         */
        private long foundtime;
        private String id;
        /**
         * Stored as a raw int with no constant or range check here, as is runningState; the
         * meaning of each value lies with the code that reads it.
         */
        private int inOut;
        /**
         * BigDecimal keeps exact decimal digits, but unlike the int and long fields it can be
         * null, so arithmetic on getMoney needs a null check first.
         */
        private BigDecimal money;
        private String runningNo;
        private int runningState;
        private String runningType;
        private String tradingObjectName;
        private String tradingObjectNum;
        private Object updater;
        private long updatetime;
        private String walletId;
        private String pictureId;
        private String outNo;


        public String getPictureId() {
            return pictureId;
        }

        public void setPictureId(String pictureId) {
            this.pictureId = pictureId;
        }

        public String getOutNo() {
            return outNo;
        }

        public void setOutNo(String outNo) {
            this.outNo = outNo;
        }

        public int getInOut() {
            return inOut;
        }

        public void setInOut(int inOut) {
            this.inOut = inOut;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWalletId() {
            return walletId;
        }

        public void setWalletId(String walletId) {
            this.walletId = walletId;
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

        public String getFeeName() {
            return feeName;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public BigDecimal getMoney() {
            return money;
        }

        public void setMoney(BigDecimal money) {
            this.money = money;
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

        public String getRunningNo() {
            return runningNo;
        }

        public void setRunningNo(String runningNo) {
            this.runningNo = runningNo;
        }

        public Object getFounder() {
            return founder;
        }

        public void setFounder(Object founder) {
            this.founder = founder;
        }

        public long getFoundtime() {
            return foundtime;
        }

        public void setFoundtime(long foundtime) {
            this.foundtime = foundtime;
        }

        public Object getUpdater() {
            return updater;
        }

        public void setUpdater(Object updater) {
            this.updater = updater;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }
    }
}
