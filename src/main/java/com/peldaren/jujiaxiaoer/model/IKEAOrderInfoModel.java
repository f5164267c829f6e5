package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Order detail with contact, address, appointment and line data. Only title has a setter, so every
 * other field is filled only by reflection or deserialization.
 */
public class IKEAOrderInfoModel implements Serializable {

    /**
     * Holds a single bean, not a collection, of the same type as the field below.
     */
    private IkeaAbnormalShipmentServiceBean ikeaAbnormalShipmentServiceList;
    private IkeaAbnormalShipmentServiceBean ikeaAbnormalShipmentService;
    private String title;
    private String orderNumber;
    private List<IkeaServiceOrderInstruction> ikeaServiceOrderInstructions;
    /**
     * Boxed Long, so both appointment times are null when absent; unboxing a null to long throws
     * NullPointerException.
     */
    private Long appointmentStartTime;
    private Long appointmentEndTime;
    private String serviceNames;
    /**
     * BigDecimal totals stay null when absent. Compare them with compareTo, since equals also
     * weighs scale: 1.0 and 1.00 are not equal.
     */
    private BigDecimal totalVolume;
    private BigDecimal totalWeight;
    /**
     * Integer, so an absent package count is null rather than 0.
     */
    private Integer totalPackages;
    private BigDecimal vatAmount;
    /**
     * Neither line list is initialized here, so either may be null rather than empty.
     */
    private List<IkeaOrderLineList> ikeaServiceOrderLines;
    private List<IkeaOrderLineList> ikeaOrderLineList;
    /**
     * cashOnDelivery and amount are kept as text, unlike the BigDecimal totals above; parse them
     * before any arithmetic.
     */
    private String cashOnDelivery;
    private String amount;
    private String messageToSp;
    private String orderState;
    private String abnormalIf;
    private String timeContrast;
    private IkeaServiceOrderSign ikeaServiceOrderSign;
    /**
     * Held as a String, unlike the Long appointment times above.
     */
    private String singTime;
    private String singName;
    private String singPicture;
    private String sacIf;
    private String name;
    private String primaryPhone;
    private String secondaryPhone;
    private String mobilePhone;
    private String city;
    private String district;
    private String address1;
    private String zone;
    private String addresses;

    public IkeaAbnormalShipmentServiceBean getIkeaAbnormalShipmentServiceList() {
        return ikeaAbnormalShipmentServiceList;
    }

    public IkeaAbnormalShipmentServiceBean getIkeaAbnormalShipmentService() {
        return ikeaAbnormalShipmentService;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<IkeaServiceOrderInstruction> getIkeaServiceOrderInstructions() {
        return ikeaServiceOrderInstructions;
    }

    public Long getAppointmentStartTime() {
        return appointmentStartTime;
    }

    public Long getAppointmentEndTime() {
        return appointmentEndTime;
    }

    public String getServiceNames() {
        return serviceNames;
    }

    public BigDecimal getTotalVolume() {
        return totalVolume;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    public Integer getTotalPackages() {
        return totalPackages;
    }

    public BigDecimal getVatAmount() {
        return vatAmount;
    }

    public List<IkeaOrderLineList> getIkeaServiceOrderLines() {
        return ikeaServiceOrderLines;
    }

    public List<IkeaOrderLineList> getIkeaOrderLineList() {
        return ikeaOrderLineList;
    }

    public String getCashOnDelivery() {
        return cashOnDelivery;
    }

    public String getAmount() {
        return amount;
    }

    public String getMessageToSp() {
        return messageToSp;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getAbnormalIf() {
        return abnormalIf;
    }

    public String getTimeContrast() {
        return timeContrast;
    }

    public IkeaServiceOrderSign getIkeaServiceOrderSign() {
        return ikeaServiceOrderSign;
    }

    public String getSingTime() {
        return singTime;
    }

    public String getSingName() {
        return singName;
    }

    public String getSingPicture() {
        return singPicture;
    }

    public String getSacIf() {
        return sacIf;
    }

    public String getName() {
        return name;
    }

    public String getPrimaryPhone() {
        return primaryPhone;
    }

    public String getSecondaryPhone() {
        return secondaryPhone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress1() {
        return address1;
    }

    public String getZone() {
        return zone;
    }

    public String getAddresses() {
        return addresses;
    }

    /**
     * Shared by both shipment fields above; it has no setters, so it is read-only from Java.
     */
    public static class IkeaAbnormalShipmentServiceBean implements Serializable {

        private String abnormalCause;
        private String abnormalDescribe;
        private String abnormalName;
        private String doorplatePicture;

        public String getAbnormalCause() {
            return abnormalCause;
        }

        public String getAbnormalDescribe() {
            return abnormalDescribe;
        }

        public String getAbnormalName() {
            return abnormalName;
        }

        public String getDoorplatePicture() {
            return doorplatePicture;
        }
    }
}
