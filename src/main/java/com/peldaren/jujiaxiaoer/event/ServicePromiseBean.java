/*
 * Holds one dictionary entry, a code and its text, with the list of options that belong to it;
 * each option carries a display text, a value and whether it is chosen.
 */
package com.peldaren.jujiaxiaoer.event;

import java.util.ArrayList;
import java.util.List;

public class ServicePromiseBean {
    private String dictionaryCode;
    private String dicCodetext;
    /**
     * Starts as an empty list, so the getter returns non-null unless the setter was given null; it
     * returns the live list, so a caller's edits change this bean.
     */
    private List<ServicePromiseSubBean> dictionaryViews = new ArrayList<>();

    public String getDictionaryCode() {
        return dictionaryCode;
    }

    public void setDictionaryCode(String dictionaryCode) {
        this.dictionaryCode = dictionaryCode;
    }

    public String getDicCodetext() {
        return dicCodetext;
    }

    public void setDicCodetext(String dicCodetext) {
        this.dicCodetext = dicCodetext;
    }

    public List<ServicePromiseSubBean> getDictionaryViews() {
        return dictionaryViews;
    }

    public void setDictionaryViews(List<ServicePromiseSubBean> dictionaryViews) {
        this.dictionaryViews = dictionaryViews;
    }

    public static class ServicePromiseSubBean {
        private String text;
        private String value;
        /**
         * Read through isChoose() and written through setChoose; the only constructor requires all
         * three values.
         */
        private boolean isChoose = false;

        public ServicePromiseSubBean(String text, String value, boolean isChoose) {
            this.text = text;
            this.value = value;
            this.isChoose = isChoose;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }
    }
}
