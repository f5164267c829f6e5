package com.peldaren.jujiaxiaoer.event;

import java.io.Serializable;

public class VehicleInfoBean implements Serializable {

    private String plateNumber;
    private String type;
    private String typeCode;
    private String id;

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getType() {
        return type;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getId() {
        return id;
    }
}
