package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

public class OrderVerifiy implements Serializable {

    /**
     * int, so an absent state reads 0 and cannot be told apart from 0.
     */
    private int state;

    public int getState() {
        return state;
    }
}
