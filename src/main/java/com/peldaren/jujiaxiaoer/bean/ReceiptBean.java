/*
 * Holds a keyed, named group of ReceiptSubBean options, where each option carries a display name,
 * a code and a flag for whether it is the current selection. The option list starts empty, so
 * callers can add to it at once without a null check.
 */
package com.peldaren.jujiaxiaoer.bean;

import java.util.ArrayList;
import java.util.List;

public class ReceiptBean {

    private String key;
    private String name;
    /**
     * Starts as an empty ArrayList, but setRsList replaces the reference with whatever is passed,
     * including null.
     */
    private List<ReceiptSubBean> rsList = new ArrayList<>();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ReceiptSubBean> getRsList() {
        return rsList;
    }

    public void setRsList(List<ReceiptSubBean> rsList) {
        this.rsList = rsList;
    }

    public static class ReceiptSubBean{
        private String rsName;  // 名字
        private String rsKey;  // 代码
        /**
         * The false default never shows, because the only constructor overwrites it with its third
         * argument.
         */
        private boolean isChoose = false;  // 是否是当前选中的

        public ReceiptSubBean(String rsName,String rsKey,boolean isChoose) {
            this.rsName = rsName;
            this.rsKey = rsKey;
            this.isChoose = isChoose;
        }

        public String getRsName() {
            return rsName;
        }

        public void setRsName(String rsName) {
            this.rsName = rsName;
        }

        public String getRsKey() {
            return rsKey;
        }

        public void setRsKey(String rsKey) {
            this.rsKey = rsKey;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }
    }

}
