/*
 * Pairs two LunchExceptionDetailModel values under the names start and end; both stay null until
 * set and are returned as stored, with no check that both are present.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

public class ExceptionDetailModel implements Serializable {

    private LunchExceptionDetailModel start;

    private LunchExceptionDetailModel end;

    public LunchExceptionDetailModel getStart() {
        return start;
    }

    public void setStart(LunchExceptionDetailModel start) {
        this.start = start;
    }

    public LunchExceptionDetailModel getEnd() {
        return end;
    }

    public void setEnd(LunchExceptionDetailModel end) {
        this.end = end;
    }
}
