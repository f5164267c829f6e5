/*
 * Holds one order's detail record as a tree of plain mutable objects, one top-level holder with
 * nested static beans for the order, its addresses, its check record, its delivery data, its
 * status nodes, its bid entries and its goods lines. Nothing here computes, validates or
 * cross-checks anything, so every value is exactly what a caller last set, or the Java default.
 * The top-level holder keeps its three lists initialised to empty lists and its nested beans null
 * until set. Getters return the stored references themselves, so callers reading a list or nested
 * bean share its state with this object.
 */
package com.peldaren.jujiaxiaoer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level holder with an implicit public no-argument constructor. Its only setup work is
 * creating the three empty lists below; all other fields start at Java defaults (0, 0L, 0.0 or
 * null). It does not override equals, hashCode or toString, so two instances with identical
 * contents are still unequal under equals and land in different hash buckets.
 */
public class GrabOrderDetailsBean {

    /**
     * Primitive long, so a fresh instance reports 0L rather than "unknown"; callers cannot tell an
     * unset value from a real zero.
     */
    private long surplusTime;
    /**
     * Kept as an int, not a boolean, so any int can be stored; no code here limits it to 0 and 1.
     * The bid-entry bean below stores a field of the same name as Object, so the two are not
     * interchangeable without conversion.
     */
    private int isBidding;
    /**
     * Null until setBiddingInfo is called, so getBiddingInfo().getAveragePrice() throws
     * NullPointerException on a fresh instance. Its values are not derived from
     * fhbOrderBiddingLogs or from FhbOrderBean's bidPeople, so the three can disagree.
     */
    private BiddingInfo biddingInfo;
    /**
     * Null until set. The other nested beans each carry their own fhbOrderId string, and nothing
     * here checks that those match this bean's id.
     */
    private FhbOrderBean fhbOrder;
    /**
     * Declared as Object, so any value type can be stored here and readers must test with
     * instanceof before casting. The same holds for every Object-typed field in this file.
     */
    private Object fhbOrderBidding;
    private Object fhbOrderBiddingLog;
    private FhbOrderConsigneeInfoBean fhbOrderConsigneeInfo;
    private FhbOrderVerifiyBean fhbOrderVerifiy;
    private FhbOrderPickupInfoBean fhbOrderPickupInfo;
    private Object fhbOrderAppointment;
    private FhbOrderDeliveryInfoBean fhbOrderDeliveryInfo;
    /**
     * Object-typed like fhbOrderAppointment above; no conversion to a numeric time happens here,
     * unlike the long time fields elsewhere in the file.
     */
    private Object autoEvaluationTime;
    /**
     * Created eagerly so getFhbOrderNodes never returns null on a fresh instance. Example: new
     * bean, then getFhbOrderNodes().size() is 0, and after getFhbOrderNodes().add(node) a second
     * call returns size 1 because the same list is returned each time. Only passing null to the
     * setter makes the getter return null.
     */
    private List<FhbOrderNodesBean> fhbOrderNodes=new ArrayList<>();
    /**
     * Same eager empty list as the nodes list. Entries are stored in insertion order and
     * duplicates are kept, since ArrayList neither sorts nor deduplicates and the element bean
     * compares by identity.
     */
    private List<FhbOrderBiddingLogsBean> fhbOrderBiddingLogs=new ArrayList<>();
    /**
     * Eager empty list, like the two above. A caller that wants a total of goods quantities must
     * sum FhbOrderGoodsBean.getNum itself; nothing here keeps FhbOrderBean's goodsSum in step with
     * this list.
     */
    private List<FhbOrderGoodsBean> fhbOrderGoods=new ArrayList<>();

    public long getSurplusTime() {
        return surplusTime;
    }

    public void setSurplusTime(long surplusTime) {
        this.surplusTime = surplusTime;
    }

    public int getIsBidding() {
        return isBidding;
    }

    public void setIsBidding(int isBidding) {
        this.isBidding = isBidding;
    }

    public BiddingInfo getBiddingInfo() {
        return biddingInfo;
    }

    public void setBiddingInfo(BiddingInfo biddingInfo) {
        this.biddingInfo = biddingInfo;
    }

    public FhbOrderBean getFhbOrder() {
        return fhbOrder;
    }

    public void setFhbOrder(FhbOrderBean fhbOrder) {
        this.fhbOrder = fhbOrder;
    }

    public Object getFhbOrderBidding() {
        return fhbOrderBidding;
    }

    public void setFhbOrderBidding(Object fhbOrderBidding) {
        this.fhbOrderBidding = fhbOrderBidding;
    }

    public Object getFhbOrderBiddingLog() {
        return fhbOrderBiddingLog;
    }

    public void setFhbOrderBiddingLog(Object fhbOrderBiddingLog) {
        this.fhbOrderBiddingLog = fhbOrderBiddingLog;
    }

    public FhbOrderConsigneeInfoBean getFhbOrderConsigneeInfo() {
        return fhbOrderConsigneeInfo;
    }

    public void setFhbOrderConsigneeInfo(FhbOrderConsigneeInfoBean fhbOrderConsigneeInfo) {
        this.fhbOrderConsigneeInfo = fhbOrderConsigneeInfo;
    }

    public FhbOrderVerifiyBean getFhbOrderVerifiy() {
        return fhbOrderVerifiy;
    }

    public void setFhbOrderVerifiy(FhbOrderVerifiyBean fhbOrderVerifiy) {
        this.fhbOrderVerifiy = fhbOrderVerifiy;
    }

    public FhbOrderPickupInfoBean getFhbOrderPickupInfo() {
        return fhbOrderPickupInfo;
    }

    public void setFhbOrderPickupInfo(FhbOrderPickupInfoBean fhbOrderPickupInfo) {
        this.fhbOrderPickupInfo = fhbOrderPickupInfo;
    }

    public Object getFhbOrderAppointment() {
        return fhbOrderAppointment;
    }

    public void setFhbOrderAppointment(Object fhbOrderAppointment) {
        this.fhbOrderAppointment = fhbOrderAppointment;
    }

    public FhbOrderDeliveryInfoBean getFhbOrderDeliveryInfo() {
        return fhbOrderDeliveryInfo;
    }

    public void setFhbOrderDeliveryInfo(FhbOrderDeliveryInfoBean fhbOrderDeliveryInfo) {
        this.fhbOrderDeliveryInfo = fhbOrderDeliveryInfo;
    }

    public Object getAutoEvaluationTime() {
        return autoEvaluationTime;
    }

    public void setAutoEvaluationTime(Object autoEvaluationTime) {
        this.autoEvaluationTime = autoEvaluationTime;
    }

    /**
     * Returns the live list, not a copy, so add, remove or clear on the result change this bean's
     * contents directly.
     */
    public List<FhbOrderNodesBean> getFhbOrderNodes() {
        return fhbOrderNodes;
    }

    /**
     * Stores the passed reference as is, replacing the eager empty list. After
     * setFhbOrderNodes(myList), later changes to myList show up here, and passing null makes
     * getFhbOrderNodes return null.
     */
    public void setFhbOrderNodes(List<FhbOrderNodesBean> fhbOrderNodes) {
        this.fhbOrderNodes = fhbOrderNodes;
    }

    public List<FhbOrderBiddingLogsBean> getFhbOrderBiddingLogs() {
        return fhbOrderBiddingLogs;
    }

    /**
     * Replaces the list reference without copying, so the caller and this bean then share one
     * list; passing null drops the default empty list.
     */
    public void setFhbOrderBiddingLogs(List<FhbOrderBiddingLogsBean> fhbOrderBiddingLogs) {
        this.fhbOrderBiddingLogs = fhbOrderBiddingLogs;
    }

    public List<FhbOrderGoodsBean> getFhbOrderGoods() {
        return fhbOrderGoods;
    }

    /**
     * Stores the caller's list reference directly; the previous list, including the one created at
     * construction, is simply dropped from this bean.
     */
    public void setFhbOrderGoods(List<FhbOrderGoodsBean> fhbOrderGoods) {
        this.fhbOrderGoods = fhbOrderGoods;
    }

    /**
     * Static nested, so it can be created with new GrabOrderDetailsBean.BiddingInfo() without an
     * outer instance. It holds two numbers only and derives neither.
     */
    public static class BiddingInfo {
        /**
         * Stored as given; it is not recomputed from bid-entry money values. A fresh instance
         * reports 0.0 with biddingPeople 0, the same as a real zero reading.
         */
        private double averagePrice;
        private int biddingPeople;

        public double getAveragePrice() {
            return averagePrice;
        }

        public void setAveragePrice(double averagePrice) {
            this.averagePrice = averagePrice;
        }

        public int getBiddingPeople() {
            return biddingPeople;
        }

        public void setBiddingPeople(int biddingPeople) {
            this.biddingPeople = biddingPeople;
        }
    }

    /**
     * Largest nested bean, holding order-level scalars. Some fields are declared after the
     * accessors that use them, which Java allows for instance fields, so declaration order here
     * has no effect on behaviour.
     */
    public static class FhbOrderBean {

        /**
         * Read through getBoolPrice, not isBoolPrice. Any tool or caller that looks up boolean
         * properties by an "is" prefix will not find it under that name.
         */
        private boolean boolPrice;
        private String id;
        /**
         * Getter and setter are named getPOrderId and setPOrderId with a capital P, while the
         * field starts with a lower-case p; code matching accessor names to field names must
         * account for that.
         */
        private String pOrderId;
        private String orderNo;
        private String orderSourceNo;
        private String businessNo;
        private String serviceNo;
        private String orderStatus;
        private String payStatus;
        private String business;
        private String service;
        private String orderSource;
        private long updatetimeSort;
        private long foundtimeSort;
        private double totalVolume;
        /**
         * int, while totalVolume above is double, so fractional weights cannot be stored; a value
         * such as 12.7 must be rounded or truncated by the caller before setTotalWeight.
         */
        private int totalWeight;
        private int totalPackage;
        /**
         * Its getter and setter keep the same spelling as the field, getPredictDevliveryDate and
         * setPredictDevliveryDate, so callers must use that exact name.
         */
        private long predictDevliveryDate;
        private long predictServiceDate;
        /**
         * double, while price, wokerPrice and the reference bounds below are String; comparing
         * them needs a parse step, for example Double.parseDouble on the string side.
         */
        private double cargoPrice;
        private int goodsSum;
        private String orderTempId;
        private int bidPeople;
        /**
         * Unlike the three outer lists, this list is not initialised, so getBusinessImg returns
         * null until setBusinessImg is called and callers must null-check before iterating.
         */
        private List<String> businessImg;
        /**
         * double, while price just below is String. Comparing the two needs
         * Double.parseDouble(price), which throws NullPointerException when price is null and
         * NumberFormatException for non-numeric text.
         */
        private double myPrice;
        /**
         * Stored as text, not a number; nothing here checks that it parses as one.
         */
        private String price;

        private long appointArrivalTime;
        private String memo;
        private int isArriva;
        private String imgAddress;
        /**
         * Object-typed, unlike the double cargoPrice and the String price; readers must check its
         * runtime type before use.
         */
        private Object consultPrice;

        /**
         * Returns orderWay, whose field is declared further down the class; a fresh instance
         * returns 0.
         */
        public int getOrderWay() {
            return orderWay;
        }

        public void setOrderWay(int orderWay) {
            this.orderWay = orderWay;
        }

        public String getPredictServiceDateCode() {
            return predictServiceDateCode;
        }

        public void setPredictServiceDateCode(String predictServiceDateCode) {
            this.predictServiceDateCode = predictServiceDateCode;
        }

        /**
         * Declared after its accessors, which is legal for instance fields; a value of 0 is
         * indistinguishable from "not set".
         */
        private int orderWay;
        private String predictServiceDateCode;
        /**
         * Both reference bounds are Strings, so nothing orders them; a min greater than max is
         * stored without complaint, and numeric checks need parsing first.
         */
        private String referenceMinMoney;
        private String referenceMaxMoney;

        private String founder;
        private long foundtime;
        private String updater;
        private long updatetime;

        /**
         * Accessor and field share the spelling wokerPrice; renaming one without the other breaks
         * any code that relies on matching names.
         */
        public String getWokerPrice() {
            return wokerPrice;
        }

        public void setWokerPrice(String wokerPrice) {
            this.wokerPrice = wokerPrice;
        }

        private String wokerPrice;

        public String getReferenceMinMoney() {
            return referenceMinMoney;
        }

        public void setReferenceMinMoney(String referenceMinMoney) {
            this.referenceMinMoney = referenceMinMoney;
        }

        public String getReferenceMaxMoney() {
            return referenceMaxMoney;
        }

        public void setReferenceMaxMoney(String referenceMaxMoney) {
            this.referenceMaxMoney = referenceMaxMoney;
        }

        /**
         * Primitive boolean, so a fresh instance returns false, the same as an explicitly set
         * false.
         */
        public boolean getBoolPrice() {
            return boolPrice;
        }

        public void setBoolPrice(boolean boolPrice) {
            this.boolPrice = boolPrice;
        }

        public int getIsArriva() {
            return isArriva;
        }

        public void setIsArriva(int isArriva) {
            this.isArriva = isArriva;
        }

        public long getAppointArrivalTime() {
            return appointArrivalTime;
        }

        public void setAppointArrivalTime(long appointArrivalTime) {
            this.appointArrivalTime = appointArrivalTime;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public double getMyPrice() {
            return myPrice;
        }

        public void setMyPrice(double myPrice) {
            this.myPrice = myPrice;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the lower-case pOrderId field through a capital-P accessor name.
         */
        public String getPOrderId() {
            return pOrderId;
        }

        public void setPOrderId(String pOrderId) {
            this.pOrderId = pOrderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderSourceNo() {
            return orderSourceNo;
        }

        public void setOrderSourceNo(String orderSourceNo) {
            this.orderSourceNo = orderSourceNo;
        }

        public String getBusinessNo() {
            return businessNo;
        }

        public void setBusinessNo(String businessNo) {
            this.businessNo = businessNo;
        }

        public String getServiceNo() {
            return serviceNo;
        }

        public void setServiceNo(String serviceNo) {
            this.serviceNo = serviceNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public long getUpdatetimeSort() {
            return updatetimeSort;
        }

        public void setUpdatetimeSort(long updatetimeSort) {
            this.updatetimeSort = updatetimeSort;
        }

        public long getFoundtimeSort() {
            return foundtimeSort;
        }

        public void setFoundtimeSort(long foundtimeSort) {
            this.foundtimeSort = foundtimeSort;
        }

        public double getTotalVolume() {
            return totalVolume;
        }

        public void setTotalVolume(double totalVolume) {
            this.totalVolume = totalVolume;
        }

        public int getTotalWeight() {
            return totalWeight;
        }

        public void setTotalWeight(int totalWeight) {
            this.totalWeight = totalWeight;
        }

        public int getTotalPackage() {
            return totalPackage;
        }

        public void setTotalPackage(int totalPackage) {
            this.totalPackage = totalPackage;
        }

        public long getPredictDevliveryDate() {
            return predictDevliveryDate;
        }

        public void setPredictDevliveryDate(long predictDevliveryDate) {
            this.predictDevliveryDate = predictDevliveryDate;
        }

        public long getPredictServiceDate() {
            return predictServiceDate;
        }

        /**
         * Not computed from the outer goods list, so it can differ from that list's size or from
         * the sum of its num values.
         */
        public int getGoodsSum() {
            return goodsSum;
        }

        public void setGoodsSum(int goodsSum) {
            this.goodsSum = goodsSum;
        }

        /**
         * Setter for predictServiceDate, placed after the goodsSum accessors; accessor order has
         * no effect.
         */
        public void setPredictServiceDate(long predictServiceDate) {
            this.predictServiceDate = predictServiceDate;
        }

        public double getCargoPrice() {
            return cargoPrice;
        }

        public void setCargoPrice(double cargoPrice) {
            this.cargoPrice = cargoPrice;
        }

        /**
         * Returns whatever object was stored, possibly null; no conversion to a number happens.
         */
        public Object getConsultPrice() {
            return consultPrice;
        }

        public void setConsultPrice(Object consultPrice) {
            this.consultPrice = consultPrice;
        }

        public String getOrderTempId() {
            return orderTempId;
        }

        public void setOrderTempId(String orderTempId) {
            this.orderTempId = orderTempId;
        }

        public int getBidPeople() {
            return bidPeople;
        }

        public void setBidPeople(int bidPeople) {
            this.bidPeople = bidPeople;
        }

        public String getImgAddress() {
            return imgAddress;
        }

        public void setImgAddress(String imgAddress) {
            this.imgAddress = imgAddress;
        }

        public String getUpdater() {
            return updater;
        }

        public void setUpdater(String updater) {
            this.updater = updater;
        }

        public String getFounder() {
            return founder;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public long getFoundtime() {
            return foundtime;
        }

        public void setFoundtime(long foundtime) {
            this.foundtime = foundtime;
        }

        /**
         * Returns the stored list reference directly, null by default; changes made through it
         * affect this bean.
         */
        public List<String> getBusinessImg() {
            return businessImg;
        }

        public void setBusinessImg(List<String> businessImg) {
            this.businessImg = businessImg;
        }
    }

    /**
     * Address bean whose consigne fields are all Strings, including the No codes, so they are
     * compared as text, not as numbers. Its trailing audit-style fields mix long and Object types.
     */
    public static class FhbOrderConsigneeInfoBean {

        private String id;
        /**
         * Links back to an order by id text only; nothing here verifies it equals
         * FhbOrderBean.getId().
         */
        private String fhbOrderId;
        private String consigneCity;
        private String consigneProvince;
        private String consigneDistrict;
        private String consigneCityNo;
        private String consigneProvinceNo;
        private String consigneDistrictNo;
        private String consignePhone;
        private String consigneName;
        private String consigneAddress;
        /**
         * Object-typed here but long in FhbOrderBean and in FhbOrderBiddingLogsBean, so code
         * reading this field across beans cannot share one numeric path.
         */
        private Object updatetimeSort;
        private Object updater;
        private String founder;
        private Object updatetime;
        /**
         * long, while updatetime just above is Object; only the creation time and its sort value
         * are primitive in this bean.
         */
        private long foundtime;
        private long foundtimeSort;
        /**
         * Primitive int defaulting to 0; no range is enforced by the setter.
         */
        private int state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFhbOrderId() {
            return fhbOrderId;
        }

        public void setFhbOrderId(String fhbOrderId) {
            this.fhbOrderId = fhbOrderId;
        }

        public String getConsigneCity() {
            return consigneCity;
        }

        public void setConsigneCity(String consigneCity) {
            this.consigneCity = consigneCity;
        }

        public String getConsigneProvince() {
            return consigneProvince;
        }

        public void setConsigneProvince(String consigneProvince) {
            this.consigneProvince = consigneProvince;
        }

        public String getConsigneDistrict() {
            return consigneDistrict;
        }

        public void setConsigneDistrict(String consigneDistrict) {
            this.consigneDistrict = consigneDistrict;
        }

        public String getConsigneCityNo() {
            return consigneCityNo;
        }

        public void setConsigneCityNo(String consigneCityNo) {
            this.consigneCityNo = consigneCityNo;
        }

        public String getConsigneProvinceNo() {
            return consigneProvinceNo;
        }

        public void setConsigneProvinceNo(String consigneProvinceNo) {
            this.consigneProvinceNo = consigneProvinceNo;
        }

        public String getConsigneDistrictNo() {
            return consigneDistrictNo;
        }

        public void setConsigneDistrictNo(String consigneDistrictNo) {
            this.consigneDistrictNo = consigneDistrictNo;
        }

        public String getConsignePhone() {
            return consignePhone;
        }

        public void setConsignePhone(String consignePhone) {
            this.consignePhone = consignePhone;
        }

        public String getConsigneName() {
            return consigneName;
        }

        public void setConsigneName(String consigneName) {
            this.consigneName = consigneName;
        }

        public String getConsigneAddress() {
            return consigneAddress;
        }

        public void setConsigneAddress(String consigneAddress) {
            this.consigneAddress = consigneAddress;
        }

        public Object getUpdatetimeSort() {
            return updatetimeSort;
        }

        public void setUpdatetimeSort(Object updatetimeSort) {
            this.updatetimeSort = updatetimeSort;
        }

        public Object getUpdater() {
            return updater;
        }

        public void setUpdater(Object updater) {
            this.updater = updater;
        }

        public String getFounder() {
            return founder;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public long getFoundtime() {
            return foundtime;
        }

        public void setFoundtime(long foundtime) {
            this.foundtime = foundtime;
        }

        public long getFoundtimeSort() {
            return foundtimeSort;
        }

        public void setFoundtimeSort(long foundtimeSort) {
            this.foundtimeSort = foundtimeSort;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Small bean holding a check record tied to an order by fhbOrderId; field names keep the
     * Verifiy spelling, so accessors are getVerifiysourceNo and getVerifiySource.
     */
    public static class FhbOrderVerifiyBean {

        private String id;
        private String fhbOrderId;
        /**
         * Lower-case s in the middle of the name, so the accessors are getVerifiysourceNo and
         * setVerifiysourceNo while the next field uses getVerifiySource.
         */
        private String verifiysourceNo;
        private String verifiySource;
        private Object updatetimeSort;
        private Object updater;
        private String founder;
        private Object updatetime;
        private long foundtime;
        private long foundtimeSort;
        private int state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFhbOrderId() {
            return fhbOrderId;
        }

        public void setFhbOrderId(String fhbOrderId) {
            this.fhbOrderId = fhbOrderId;
        }

        public String getVerifiysourceNo() {
            return verifiysourceNo;
        }

        public void setVerifiysourceNo(String verifiysourceNo) {
            this.verifiysourceNo = verifiysourceNo;
        }

        public String getVerifiySource() {
            return verifiySource;
        }

        public void setVerifiySource(String verifiySource) {
            this.verifiySource = verifiySource;
        }

        public Object getUpdatetimeSort() {
            return updatetimeSort;
        }

        public void setUpdatetimeSort(Object updatetimeSort) {
            this.updatetimeSort = updatetimeSort;
        }

        public Object getUpdater() {
            return updater;
        }

        public void setUpdater(Object updater) {
            this.updater = updater;
        }

        public String getFounder() {
            return founder;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public long getFoundtime() {
            return foundtime;
        }

        public void setFoundtime(long foundtime) {
            this.foundtime = foundtime;
        }

        public long getFoundtimeSort() {
            return foundtimeSort;
        }

        public void setFoundtimeSort(long foundtimeSort) {
            this.foundtimeSort = foundtimeSort;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Same shape as the consignee bean but with delivery-prefixed fields plus deliveryMemo. Code
     * copying between the two must map each field by hand, since they share no common type.
     */
    public static class FhbOrderPickupInfoBean {

        private String id;
        private String fhbOrderId;
        private String deliveryCity;
        private String deliveryProvince;
        private String deliveryDistrict;
        private String deliveryCityNo;
        private String deliveryProvinceNo;
        private String deliveryDistrictNo;
        private String deliveryPhone;
        private String deliveryName;
        private String deliveryAddress;
        private Object updatetimeSort;
        private Object updater;
        private String founder;
        private Object updatetime;
        private long foundtime;
        private int state;
        private long foundtimeSort;
        /**
         * The only field here without a counterpart in the consignee bean; it is null until set.
         */
        private String deliveryMemo;

        public String getDeliveryMemo() {
            return deliveryMemo;
        }

        public void setDeliveryMemo(String deliveryMemo) {
            this.deliveryMemo = deliveryMemo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFhbOrderId() {
            return fhbOrderId;
        }

        public void setFhbOrderId(String fhbOrderId) {
            this.fhbOrderId = fhbOrderId;
        }

        public String getDeliveryCity() {
            return deliveryCity;
        }

        public void setDeliveryCity(String deliveryCity) {
            this.deliveryCity = deliveryCity;
        }

        public String getDeliveryProvince() {
            return deliveryProvince;
        }

        public void setDeliveryProvince(String deliveryProvince) {
            this.deliveryProvince = deliveryProvince;
        }

        public String getDeliveryDistrict() {
            return deliveryDistrict;
        }

        public void setDeliveryDistrict(String deliveryDistrict) {
            this.deliveryDistrict = deliveryDistrict;
        }

        public String getDeliveryCityNo() {
            return deliveryCityNo;
        }

        public void setDeliveryCityNo(String deliveryCityNo) {
            this.deliveryCityNo = deliveryCityNo;
        }

        public String getDeliveryProvinceNo() {
            return deliveryProvinceNo;
        }

        public void setDeliveryProvinceNo(String deliveryProvinceNo) {
            this.deliveryProvinceNo = deliveryProvinceNo;
        }

        public String getDeliveryDistrictNo() {
            return deliveryDistrictNo;
        }

        public void setDeliveryDistrictNo(String deliveryDistrictNo) {
            this.deliveryDistrictNo = deliveryDistrictNo;
        }

        public String getDeliveryPhone() {
            return deliveryPhone;
        }

        public void setDeliveryPhone(String deliveryPhone) {
            this.deliveryPhone = deliveryPhone;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public void setDeliveryName(String deliveryName) {
            this.deliveryName = deliveryName;
        }

        public String getDeliveryAddress() {
            return deliveryAddress;
        }

        public void setDeliveryAddress(String deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public Object getUpdatetimeSort() {
            return updatetimeSort;
        }

        public void setUpdatetimeSort(Object updatetimeSort) {
            this.updatetimeSort = updatetimeSort;
        }

        public Object getUpdater() {
            return updater;
        }

        public void setUpdater(Object updater) {
            this.updater = updater;
        }

        public String getFounder() {
            return founder;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public long getFoundtime() {
            return foundtime;
        }

        public void setFoundtime(long foundtime) {
            this.foundtime = foundtime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getFoundtimeSort() {
            return foundtimeSort;
        }

        public void setFoundtimeSort(long foundtimeSort) {
            this.foundtimeSort = foundtimeSort;
        }
    }

    /**
     * One status entry for an order. The outer list keeps these in insertion order; no sorting by
     * opTime or foundtimeSort is done here.
     */
    public static class FhbOrderNodesBean {

        private String id;
        private String fhbOrderId;
        private String status;
        /**
         * long time value; entries with equal opTime are kept side by side, and nothing here
         * orders or deduplicates them.
         */
        private long opTime;
        private String memo;
        private Object updatetimeSort;
        private Object updater;
        private String founder;
        private Object updatetime;
        private long foundtime;
        private long foundtimeSort;
        private int state;
        /**
         * Object-typed, while founder above is String, so the two are not kept in sync.
         */
        private Object founderName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFhbOrderId() {
            return fhbOrderId;
        }

        public void setFhbOrderId(String fhbOrderId) {
            this.fhbOrderId = fhbOrderId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getOpTime() {
            return opTime;
        }

        public void setOpTime(long opTime) {
            this.opTime = opTime;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public Object getUpdatetimeSort() {
            return updatetimeSort;
        }

        public void setUpdatetimeSort(Object updatetimeSort) {
            this.updatetimeSort = updatetimeSort;
        }

        public Object getUpdater() {
            return updater;
        }

        public void setUpdater(Object updater) {
            this.updater = updater;
        }

        public String getFounder() {
            return founder;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public long getFoundtime() {
            return foundtime;
        }

        public void setFoundtime(long foundtime) {
            this.foundtime = foundtime;
        }

        public long getFoundtimeSort() {
            return foundtimeSort;
        }

        public void setFoundtimeSort(long foundtimeSort) {
            this.foundtimeSort = foundtimeSort;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public Object getFounderName() {
            return founderName;
        }

        public void setFounderName(Object founderName) {
            this.founderName = founderName;
        }
    }

    /**
     * One bid entry. Holds its own money and count, which are not summed into BiddingInfo or
     * FhbOrderBean's bidPeople by any code here.
     */
    public static class FhbOrderBiddingLogsBean {

        private String id;
        private long biddingDate;
        private String name;
        private String nature;
        /**
         * Object here but int on the outer holder, so comparing the two needs a type check and
         * conversion.
         */
        private Object isBidding;
        private String label;
        private String people;
        private String address;
        private String peopleUserId;
        private String fhbOrderId;
        private Object updatetimeSort;
        private Object updater;
        private String founder;
        /**
         * long here, unlike the Object updatetime in most sibling beans, so a fresh entry reports
         * 0L rather than null.
         */
        private long updatetime;
        private long foundtime;
        private long foundtimeSort;
        /**
         * Object-typed, while FhbOrderBean keeps a field of the same name as List<String>; values
         * cannot move between them without conversion.
         */
        private Object businessImg;
        /**
         * double amount; a fresh entry reports 0.0, which reads the same as a real zero bid.
         */
        private double money;
        private int state;
        /**
         * Primitive int defaulting to 0; no link is kept between it and any list size.
         */
        private int count;
        /**
         * Stored as plain text; no parsing or structure is applied here.
         */
        private String costDetail;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getBiddingDate() {
            return biddingDate;
        }

        public void setBiddingDate(long biddingDate) {
            this.biddingDate = biddingDate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNature() {
            return nature;
        }

        public void setNature(String nature) {
            this.nature = nature;
        }

        public Object getIsBidding() {
            return isBidding;
        }

        public void setIsBidding(Object isBidding) {
            this.isBidding = isBidding;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getPeople() {
            return people;
        }

        public void setPeople(String people) {
            this.people = people;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPeopleUserId() {
            return peopleUserId;
        }

        public void setPeopleUserId(String peopleUserId) {
            this.peopleUserId = peopleUserId;
        }

        public String getFhbOrderId() {
            return fhbOrderId;
        }

        public void setFhbOrderId(String fhbOrderId) {
            this.fhbOrderId = fhbOrderId;
        }

        public Object getUpdatetimeSort() {
            return updatetimeSort;
        }

        public void setUpdatetimeSort(Object updatetimeSort) {
            this.updatetimeSort = updatetimeSort;
        }

        public Object getUpdater() {
            return updater;
        }

        public void setUpdater(Object updater) {
            this.updater = updater;
        }

        public String getFounder() {
            return founder;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public long getFoundtime() {
            return foundtime;
        }

        public void setFoundtime(long foundtime) {
            this.foundtime = foundtime;
        }

        public long getFoundtimeSort() {
            return foundtimeSort;
        }

        public void setFoundtimeSort(long foundtimeSort) {
            this.foundtimeSort = foundtimeSort;
        }

        public Object getBusinessImg() {
            return businessImg;
        }

        public void setBusinessImg(Object businessImg) {
            this.businessImg = businessImg;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCostDetail() {
            return costDetail;
        }

        public void setCostDetail(String costDetail) {
            this.costDetail = costDetail;
        }
    }

    /**
     * One goods line. Class names and codes are plain fields, and nothing checks that bigClass
     * matches bigClassNo.
     */
    public static class FhbOrderGoodsBean {

        private String id;
        private String bigClassNo;
        /**
         * Object-typed, while bigClassNo above is String; callers must check its runtime type
         * before use.
         */
        private Object middleClassNo;
        private String bigClass;
        private String middleClass;
        private String smallClass;
        private String name;
        private String memo;
        private String picture;
        /**
         * int quantity; nothing keeps it positive, and summing many lines into an int wraps past
         * 2147483647.
         */
        private int num;
        private String fhbOrderId;
        private Object updatetimeSort;
        private Object updater;
        private String founder;
        private Object updatetime;
        private long foundtime;
        private long foundtimeSort;
        /**
         * Defaults to 0 like every int state field in this file.
         */
        private int state;

        public String getSmallClass() {
            return smallClass;
        }

        public void setSmallClass(String smallClass) {
            this.smallClass = smallClass;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBigClassNo() {
            return bigClassNo;
        }

        public void setBigClassNo(String bigClassNo) {
            this.bigClassNo = bigClassNo;
        }

        public Object getMiddleClassNo() {
            return middleClassNo;
        }

        public void setMiddleClassNo(Object middleClassNo) {
            this.middleClassNo = middleClassNo;
        }

        public String getBigClass() {
            return bigClass;
        }

        public void setBigClass(String bigClass) {
            this.bigClass = bigClass;
        }

        public String getMiddleClass() {
            return middleClass;
        }

        public void setMiddleClass(String middleClass) {
            this.middleClass = middleClass;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getFhbOrderId() {
            return fhbOrderId;
        }

        public void setFhbOrderId(String fhbOrderId) {
            this.fhbOrderId = fhbOrderId;
        }

        public Object getUpdatetimeSort() {
            return updatetimeSort;
        }

        public void setUpdatetimeSort(Object updatetimeSort) {
            this.updatetimeSort = updatetimeSort;
        }

        public Object getUpdater() {
            return updater;
        }

        public void setUpdater(Object updater) {
            this.updater = updater;
        }

        public String getFounder() {
            return founder;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public long getFoundtime() {
            return foundtime;
        }

        public void setFoundtime(long foundtime) {
            this.foundtime = foundtime;
        }

        public long getFoundtimeSort() {
            return foundtimeSort;
        }

        public void setFoundtimeSort(long foundtimeSort) {
            this.foundtimeSort = foundtimeSort;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Delivery-stage bean. Most fields are Object-typed and stay null until set; only isElevator
     * and floor are ints, with default 0.
     */
    public static class FhbOrderDeliveryInfoBean {

        private String id;
        /**
         * Object-typed like branchId, worker, workerId and carNo; none is converted or validated
         * here.
         */
        private Object branch;
        private Object branchId;
        private Object appointmentTime;
        private Object carNo;
        private String fhbOrderId;
        private Object worker;
        private Object workerId;
        /**
         * int, not boolean, so any int is accepted; a fresh bean reports 0.
         */
        private int isElevator;
        /**
         * Primitive int, so 0 is both the default and a storable value; no range check applies.
         */
        private int floor;
        private Object updatetimeSort;
        private Object updater;
        private String founder;
        /**
         * Object here, while foundtime and foundtimeSort below are long, so only creation times
         * are numeric in this bean.
         */
        private Object updatetime;
        private long foundtime;
        private long foundtimeSort;
        private int state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getBranch() {
            return branch;
        }

        public void setBranch(Object branch) {
            this.branch = branch;
        }

        public Object getBranchId() {
            return branchId;
        }

        public void setBranchId(Object branchId) {
            this.branchId = branchId;
        }

        public Object getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(Object appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public Object getCarNo() {
            return carNo;
        }

        public void setCarNo(Object carNo) {
            this.carNo = carNo;
        }

        public String getFhbOrderId() {
            return fhbOrderId;
        }

        public void setFhbOrderId(String fhbOrderId) {
            this.fhbOrderId = fhbOrderId;
        }

        public Object getWorker() {
            return worker;
        }

        public void setWorker(Object worker) {
            this.worker = worker;
        }

        public Object getWorkerId() {
            return workerId;
        }

        public void setWorkerId(Object workerId) {
            this.workerId = workerId;
        }

        public int getIsElevator() {
            return isElevator;
        }

        public void setIsElevator(int isElevator) {
            this.isElevator = isElevator;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public Object getUpdatetimeSort() {
            return updatetimeSort;
        }

        public void setUpdatetimeSort(Object updatetimeSort) {
            this.updatetimeSort = updatetimeSort;
        }

        public Object getUpdater() {
            return updater;
        }

        public void setUpdater(Object updater) {
            this.updater = updater;
        }

        public String getFounder() {
            return founder;
        }

        public void setFounder(String founder) {
            this.founder = founder;
        }

        public Object getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(Object updatetime) {
            this.updatetime = updatetime;
        }

        public long getFoundtime() {
            return foundtime;
        }

        public void setFoundtime(long foundtime) {
            this.foundtime = foundtime;
        }

        public long getFoundtimeSort() {
            return foundtimeSort;
        }

        public void setFoundtimeSort(long foundtimeSort) {
            this.foundtimeSort = foundtimeSort;
        }

        /**
         * Returns the stored int as is; a fresh bean returns 0.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
