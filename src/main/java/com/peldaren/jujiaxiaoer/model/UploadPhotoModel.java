package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

public class UploadPhotoModel implements Serializable {

    /**
     * fileId is null when absent; it has no setter, so Java code cannot fill it.
     */
    private String fileId;

    public String getFileId() {
        return fileId;
    }
}
