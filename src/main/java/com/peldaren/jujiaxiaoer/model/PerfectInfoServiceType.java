package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

public class PerfectInfoServiceType implements Serializable {

    /**
     * Only choosed is writable and it starts false; code, name and fileId are read-only from Java.
     */
    private boolean choosed;
    private String code;
    private String name;
    private String fileId;

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getFileId() {
        return fileId;
    }
}
