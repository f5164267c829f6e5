package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

public class LunchExceptionDetailModel implements Serializable {

    /**
     * children is never initialized here, so it is null, not empty, when absent.
     */
    private List<ExceptionModel> children;

    public List<ExceptionModel> getChildren() {
        return children;
    }
}
