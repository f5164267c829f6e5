package com.peldaren.jujiaxiaoer.bean;

import com.peldaren.jujiaxiaoer.model.NewExceptionItemModel;
import java.io.Serializable;
import java.util.List;

/**
 * A node in a tree: children holds more NewChildrenBean nodes. A reader must recurse and handle a
 * null children or items list.
 */
public class NewChildrenBean implements Serializable {

    private List<NewExceptionItemModel> items;
    private String subject;
    private String type;
    private String defaultValue;
    private List<NewChildrenBean> children;

    public List<NewExceptionItemModel> getItems() {
        return items;
    }

    public String getSubject() {
        return subject;
    }

    public String getType() {
        return type;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public List<NewChildrenBean> getChildren() {
        return children;
    }
}
