package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

/**
 * A node that can nest: aptitudes holds child Aptitude entries and stays null unless set. id can
 * be set but not read here.
 */
public class Aptitude implements Serializable {

    private String id;
    private String name;
    private List<Aptitude> aptitudes;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Aptitude> getAptitudes() {
        return aptitudes;
    }

    public void setAptitudes(List<Aptitude> aptitudes) {
        this.aptitudes = aptitudes;
    }
}
