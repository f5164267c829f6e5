package com.peldaren.jujiaxiaoer.model;

import com.peldaren.jujiaxiaoer.bean.NewChildrenBean;
import java.io.Serializable;
import java.util.List;

/**
 * Only checked is writable; children is never initialized here, so it is null unless
 * deserialization fills it.
 */
public class NewExceptionItemModel implements Serializable {

    private String name;
    private boolean checked;
    private List<NewChildrenBean> children;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<NewChildrenBean> getChildren() {
        return children;
    }
}
