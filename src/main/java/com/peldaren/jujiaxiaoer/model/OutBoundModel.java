package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

public class OutBoundModel implements Serializable {

    /**
     * Both counts are int, so absent values read 0 rather than null.
     */
    private int successful;
    private int failure;

    public int getSuccessful() {
        return successful;
    }

    public int getFailure() {
        return failure;
    }
}
