/*
 * Groups four lookup lists of dictionary entries, one list per field, where every entry is a
 * CurrencyBean. The lists start empty and each getter returns the live list, so code can add to a
 * list without a null check unless a setter has replaced it with null. Each entry carries a
 * selection flag next to its stored data, so the same objects hold both the dictionary contents
 * and a current choice. The nested class also implements Serializable, because serializing the
 * outer bean writes every entry in its lists.
 */
package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单字典信息
 */

public class OrderDictionaryInfoBean implements Serializable{

    /**
     * The all-capital field names are matched by getORLM, setORLM and the like. JavaBean
     * introspection keeps the property name as ORLM because the first two letters are capitals.
     */
    private List<CurrencyBean> ORLM=new ArrayList<>();//订单来源

    private List<CurrencyBean> PSLM=new ArrayList<>();//配送状况

    private List<CurrencyBean> AZLM=new ArrayList<>();//安装状况

    private List<CurrencyBean> BYLM=new ArrayList<>();//保养状况

    public List<CurrencyBean> getORLM() {
        return ORLM;
    }

    public void setORLM(List<CurrencyBean> ORLM) {
        this.ORLM = ORLM;
    }

    public List<CurrencyBean> getPSLM() {
        return PSLM;
    }

    public void setPSLM(List<CurrencyBean> PSLM) {
        this.PSLM = PSLM;
    }

    public List<CurrencyBean> getAZLM() {
        return AZLM;
    }

    public void setAZLM(List<CurrencyBean> AZLM) {
        this.AZLM = AZLM;
    }

    public List<CurrencyBean> getBYLM() {
        return BYLM;
    }

    public void setBYLM(List<CurrencyBean> BYLM) {
        this.BYLM = BYLM;
    }

    /**
     * Static, so entries can exist without an outer instance and serialize without pulling one in.
     */
    public static class CurrencyBean implements Serializable{

        private String code;
        private String dictionaryCode;
        private String memo;
        private String name;
        private int id;
        /**
         * An int sort key held as given. No list in this class is kept sorted by it.
         */
        private int orderby;
        private int state;

        private long updatetime;
        private String updater;
        private long foundtime;
        private String founder;

        /**是否被选择*/
        private boolean isSelect;

        /**
         * Paired with setSelect, so bean introspection sees a boolean property named select rather
         * than isSelect. The flag defaults to false and is not transient, so it is written out
         * when an entry is serialized.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getOrderby() {
            return orderby;
        }

        public void setOrderby(int orderby) {
            this.orderby = orderby;
        }

        public String getDictionaryCode() {
            return dictionaryCode;
        }

        public void setDictionaryCode(String dictionaryCode) {
            this.dictionaryCode = dictionaryCode;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public String getUpdater() {
            return updater;
        }

        public void setUpdater(String updater) {
            this.updater = updater;
        }

        public long getFoundtime() {
            return foundtime;
        }

        public void setFoundtime(long foundtime) {
            this.foundtime = foundtime;
        }

        public String getFounder() {
            return founder;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }

}
