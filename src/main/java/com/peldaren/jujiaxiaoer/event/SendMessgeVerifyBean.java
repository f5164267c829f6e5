package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

/**
 * Carries two independent success flags, the outer one and the one inside data.
 */
public class SendMessgeVerifyBean implements Serializable {

    private boolean success;
    private DataBean data;

    public boolean getSuccess() {
        return success;
    }

    /**
     * Can be null; check it before reading jyToken or the inner success flag.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String jyToken;
        private boolean success;

        public String getJyToken() {
            return jyToken;
        }

        public boolean getSuccess() {
            return success;
        }
    }
}
