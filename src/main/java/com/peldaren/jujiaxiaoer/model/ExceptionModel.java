package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

/**
 * A form entry that nests through children, and also through items, whose ExceptionItemModel
 * entries point back to this type.
 */
public class ExceptionModel implements Serializable {

    /**
     * min and max default to 0, and nothing here checks that min does not exceed max.
     */
    private int max;
    private String subject;
    private String description;
    private int min;
    private List<ExceptionItemModel> items;
    private String formId;
    private String name;
    private String id;
    /**
     * regex and regexTit are only stored; this class does no matching.
     */
    private String regex;
    private String regexTit;
    private String type;
    private String defaultValue;
    private List<ExceptionModel> children;

    public int getMax() {
        return max;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public int getMin() {
        return min;
    }

    public List<ExceptionItemModel> getItems() {
        return items;
    }

    public String getFormId() {
        return formId;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getRegex() {
        return regex;
    }

    public String getRegexTit() {
        return regexTit;
    }

    public String getType() {
        return type;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public List<ExceptionModel> getChildren() {
        return children;
    }
}
