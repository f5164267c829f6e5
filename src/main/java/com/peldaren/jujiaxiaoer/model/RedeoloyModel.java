package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

public class RedeoloyModel implements Serializable {

    /**
     * orders is never initialized here, so it is null when absent, not empty.
     */
    private List<Redeoloy> orders;

    public List<Redeoloy> getOrders() {
        return orders;
    }

    /**
     * One dated group: the date is split into years, month and day ints, and parts that are absent
     * read 0.
     */
    public static class Redeoloy implements Serializable {

        private List<RedeoloyOrderModel> order;
        private int years;
        private int month;
        private int day;
        private int orderNum;
        private int complete;

        public List<RedeoloyOrderModel> getOrder() {
            return order;
        }

        public int getYears() {
            return years;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getComplete() {
            return complete;
        }
    }
}
