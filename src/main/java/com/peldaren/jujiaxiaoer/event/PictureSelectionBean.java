package com.peldaren.jujiaxiaoer.event;

import java.io.File;
import java.io.Serializable;

/**
 * A picture with a local path and file, a URL, an id and a complete flag.
 */
public class PictureSelectionBean implements Serializable {

    private String imgPath;
    /**
     * java.io.File is Serializable, so this field does not stop the bean from serializing.
     */
    private File file;
    private String imgUrl;
    private boolean complete;
    private String id;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * file and id can be set but have no getters here.
     */
    public void setFile(File file) {
        this.file = file;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setId(String id) {
        this.id = id;
    }
}
