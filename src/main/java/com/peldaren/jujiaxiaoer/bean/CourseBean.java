package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;

/**
 * Course catalog entry. ChildListBean is nested here, but no field of this class holds it.
 */
public class CourseBean implements Serializable {

    private String catalogName;
    private String catalogTitle;
    private String catalogPicture;

    public String getCatalogName() {
        return catalogName;
    }

    public String getCatalogTitle() {
        return catalogTitle;
    }

    public String getCatalogPicture() {
        return catalogPicture;
    }

    /**
     * The class is static, so it serializes without an enclosing CourseBean instance.
     */
    public static class ChildListBean implements Serializable {

        private String sectionName;

        public String getSectionName() {
            return sectionName;
        }
    }
}
