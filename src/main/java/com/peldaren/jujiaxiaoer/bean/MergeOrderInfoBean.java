/*
 * Holds one order as a tree of plain serializable data objects. The root keeps the sections in the
 * fields head, customer, pickUp, goods, sign, appoint, orderCost, collectionCost and
 * paymentBehalfList, beside a list of strings. Every section, and the root itself, carries its own
 * Map from String to OptionsBean, so the same option shape repeats at each level. No method
 * computes, validates or links values, and apart from the two lists created empty, unset
 * references stay null. The nested types are static, so each can be built on its own without an
 * outer instance.
 */
package com.peldaren.jujiaxiaoer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Because no serialVersionUID is declared, the JVM derives one from the class's shape. Adding,
 * removing or retyping a field here or in a nested class changes that id, and copies serialized
 * before the change then fail to deserialize. Serialization also walks every non-null field and
 * throws NotSerializableException if a stored list, map or element, such as an orderProductList or
 * orderCosts entry, is not itself serializable.
 */
public class MergeOrderInfoBean implements Serializable {
    private PaymentBehalfListBean paymentBehalfList;
    private AppointBean appoint;
    private HeadBean head;
    private CustomerBean customer;
    private CollectionCostBean collectionCost;
    /**
     * Starts as an empty ArrayList, so a freshly built instance returns an empty list rather than
     * null. setModuleConfig can still replace it with null or with any other list.
     */
    private List<String> moduleConfig = new ArrayList<>();
    private PickUpBean pickUp;
    private GoodsBean goods;
    private SignBean sign;
    private OrderCostBean orderCost;
    /**
     * Nothing in this class fills or reads this map, so a caller must null-check it before looking
     * up a key.
     */
    private Map<String, OptionsBean> options;

    /**
     * Each accessor pair below stores and returns the reference as is, with no copy and no null
     * check. A section object returned from a getter is the same instance the bean holds, so
     * editing it changes the bean.
     */
    public AppointBean getAppoint() {
        return appoint;
    }

    public void setAppoint(AppointBean appoint) {
        this.appoint = appoint;
    }

    public PaymentBehalfListBean getPaymentBehalfList() {
        return paymentBehalfList;
    }

    public void setPaymentBehalfList(PaymentBehalfListBean paymentBehalfList) {
        this.paymentBehalfList = paymentBehalfList;
    }

    public SignBean getSign() {
        return sign;
    }

    public void setSign(SignBean sign) {
        this.sign = sign;
    }

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public CollectionCostBean getCollectionCost() {
        return collectionCost;
    }

    public void setCollectionCost(CollectionCostBean collectionCost) {
        this.collectionCost = collectionCost;
    }

    public PickUpBean getPickUp() {
        return pickUp;
    }

    public void setPickUp(PickUpBean pickUp) {
        this.pickUp = pickUp;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public OrderCostBean getOrderCost() {
        return orderCost;
    }

    public void setOrderCost(OrderCostBean orderCost) {
        this.orderCost = orderCost;
    }

    /**
     * Returns the stored map itself, so putting or removing entries through it changes this bean's
     * options directly.
     */
    public Map<String, OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(Map<String, OptionsBean> options) {
        this.options = options;
    }

    /**
     * Hands out the live list, so add or clear calls on the result modify moduleConfig in place.
     */
    public List<String> getModuleConfig() {
        return moduleConfig;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null discards the empty default.
     */
    public void setModuleConfig(List<String> moduleConfig) {
        this.moduleConfig = moduleConfig;
    }

    /**
     * Signing section. It holds a long date that is 0 until set, two picture strings (signPicture
     * and signaturePicture) stored independently with no rule linking them, and its own options
     * map.
     */
    public static class SignBean implements Serializable {
        /**
         * No unit or epoch is applied here; the long is stored and returned unchanged.
         */
        private long signDate;
        private String signPicture;
        private Map<String, OptionsBean> options;
        private String signaturePicture;

        public String getSignaturePicture() {
            return signaturePicture;
        }

        public void setSignaturePicture(String signaturePicture) {
            this.signaturePicture = signaturePicture;
        }

        public String getSignPicture() {
            return signPicture;
        }

        public void setSignPicture(String signPicture) {
            this.signPicture = signPicture;
        }

        public long getSignDate() {
            return signDate;
        }

        public void setSignDate(long signDate) {
            this.signDate = signDate;
        }

        public Map<String, OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(Map<String, OptionsBean> options) {
            this.options = options;
        }
    }

    /**
     * One entry of PaymentBehalfListBean's list. It is a separate class from that wrapper even
     * though the two names differ only by a trailing s. money defaults to 0.0, and id and name
     * stay null until set.
     */
    public static class PaymentBehalfListBeans implements Serializable {
        private String id;
        private double money;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }

    /**
     * Wrapper that pairs an options map with the list of PaymentBehalfListBeans entries. The outer
     * bean holds one of these in its paymentBehalfList field, so reaching an entry takes
     * getPaymentBehalfList().getPaymentBehalfList().
     */
    public static class PaymentBehalfListBean implements Serializable {
        private Map<String, OptionsBean> options;
        /**
         * Created empty, unlike orderCosts in OrderCostBean. A new wrapper can therefore be
         * iterated without a null check unless setPaymentBehalfList later stores null.
         */
        private List<PaymentBehalfListBeans> paymentBehalfList = new ArrayList<>();

        public Map<String, OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(Map<String, OptionsBean> options) {
            this.options = options;
        }

        public List<PaymentBehalfListBeans> getPaymentBehalfList() {
            return paymentBehalfList;
        }

        public void setPaymentBehalfList(List<PaymentBehalfListBeans> paymentBehalfList) {
            this.paymentBehalfList = paymentBehalfList;
        }
    }

    /**
     * Value type stored in every options map in this file. It does not override equals or
     * hashCode, so two instances with identical id, mark and name compare unequal and count as
     * distinct elements in a HashSet.
     */
    public static class OptionsBean implements Serializable {
        private String id;
        private String mark;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }
    }

    /**
     * Order cost section. orderCosts is null until set, so a caller must check it before
     * iterating.
     */
    public static class OrderCostBean implements Serializable {
        private Map<String, OptionsBean> options;
        private List<BalanceInfoBean> orderCosts;

        public Map<String, OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(Map<String, OptionsBean> options) {
            this.options = options;
        }

        public List<BalanceInfoBean> getOrderCosts() {
            return orderCosts;
        }

        public void setOrderCosts(List<BalanceInfoBean> orderCosts) {
            this.orderCosts = orderCosts;
        }
    }

    /**
     * Goods section. The totals and cargoPrice are stored as given and are never derived from
     * orderProductList here. Replacing the product list therefore leaves totalPackage, totalWeight
     * and totalVolume untouched, and keeping them in step is the caller's job.
     */
    public static class GoodsBean implements Serializable {
        private String memo;
        /**
         * Primitive fields default to 0 or 0.0, so an unset total cannot be told apart from a real
         * zero.
         */
        private int totalPackage;
        private double totalWeight;
        private double totalVolume;
        private Map<String, OptionsBean> options;
        /**
         * Null until setOrderProductList is called; nothing here initializes it.
         */
        private List<DotOrderInfoGoodsBean> orderProductList;
        private double cargoPrice;

        public double getCargoPrice() {
            return cargoPrice;
        }

        public void setCargoPrice(double cargoPrice) {
            this.cargoPrice = cargoPrice;
        }

        public double getTotalVolume() {
            return totalVolume;
        }

        public void setTotalVolume(double totalVolume) {
            this.totalVolume = totalVolume;
        }

        public int getTotalPackage() {
            return totalPackage;
        }

        public void setTotalPackage(int totalPackage) {
            this.totalPackage = totalPackage;
        }

        public double getTotalWeight() {
            return totalWeight;
        }

        public void setTotalWeight(double totalWeight) {
            this.totalWeight = totalWeight;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public Map<String, OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(Map<String, OptionsBean> options) {
            this.options = options;
        }

        public List<DotOrderInfoGoodsBean> getOrderProductList() {
            return orderProductList;
        }

        public void setOrderProductList(List<DotOrderInfoGoodsBean> orderProductList) {
            this.orderProductList = orderProductList;
        }
    }

    /**
     * Pickup section that holds a place as name and code pairs for province, city and district,
     * plus a free-text address. Each field is set separately, and nothing checks that a name
     * matches its code or that the city lies within the province.
     */
    public static class PickUpBean implements Serializable {
        private String pickUpCityNo;
        private String pickUpName;
        private String pickUpPhone;
        private String pickUpAddress;
        private String pickUpProvince;
        private String pickUpProvinceNo;
        private String pickUpCity;
        private Map<String, OptionsBean> options;
        private String pickUpMemo;
        /**
         * Kept as a String, unlike the long dates in SignBean and HeadBean; its format is not
         * parsed or checked here.
         */
        private String predictPickUpDate;
        private String pickUpDistrict;
        private String pickUpDistrictNo;

        public Map<String, OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(Map<String, OptionsBean> options) {
            this.options = options;
        }

        public String getPickUpName() {
            return pickUpName;
        }

        public void setPickUpName(String pickUpName) {
            this.pickUpName = pickUpName;
        }

        public String getPickUpPhone() {
            return pickUpPhone;
        }

        public void setPickUpPhone(String pickUpPhone) {
            this.pickUpPhone = pickUpPhone;
        }

        public String getPickUpProvince() {
            return pickUpProvince;
        }

        public void setPickUpProvince(String pickUpProvince) {
            this.pickUpProvince = pickUpProvince;
        }

        public String getPickUpProvinceNo() {
            return pickUpProvinceNo;
        }

        public void setPickUpProvinceNo(String pickUpProvinceNo) {
            this.pickUpProvinceNo = pickUpProvinceNo;
        }

        public String getPickUpCity() {
            return pickUpCity;
        }

        public void setPickUpCity(String pickUpCity) {
            this.pickUpCity = pickUpCity;
        }

        public String getPickUpCityNo() {
            return pickUpCityNo;
        }

        public void setPickUpCityNo(String pickUpCityNo) {
            this.pickUpCityNo = pickUpCityNo;
        }

        public String getPickUpDistrict() {
            return pickUpDistrict;
        }

        public void setPickUpDistrict(String pickUpDistrict) {
            this.pickUpDistrict = pickUpDistrict;
        }

        public String getPickUpDistrictNo() {
            return pickUpDistrictNo;
        }

        public void setPickUpDistrictNo(String pickUpDistrictNo) {
            this.pickUpDistrictNo = pickUpDistrictNo;
        }

        public String getPickUpAddress() {
            return pickUpAddress;
        }

        public void setPickUpAddress(String pickUpAddress) {
            this.pickUpAddress = pickUpAddress;
        }

        public String getPickUpMemo() {
            return pickUpMemo;
        }

        public void setPickUpMemo(String pickUpMemo) {
            this.pickUpMemo = pickUpMemo;
        }

        public String getPredictPickUpDate() {
            return predictPickUpDate;
        }

        public void setPredictPickUpDate(String predictPickUpDate) {
            this.predictPickUpDate = predictPickUpDate;
        }
    }

    /**
     * One collection cost line. boolCollection is a String, not a boolean, and no code here parses
     * it, so it holds whatever value is set. money defaults to 0.0.
     */
    public static class ServiceCollectionInfosBean implements Serializable {
        private String collectionId;
        private String boolCollection;
        private String costName;
        private double money;

        public String getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(String collectionId) {
            this.collectionId = collectionId;
        }

        public String getBoolCollection() {
            return boolCollection;
        }

        public void setBoolCollection(String boolCollection) {
            this.boolCollection = boolCollection;
        }

        public String getCostName() {
            return costName;
        }

        public void setCostName(String costName) {
            this.costName = costName;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }

    /**
     * Collection cost section that pairs an options map with a list of ServiceCollectionInfosBean
     * lines; the list is null until set.
     */
    public static class CollectionCostBean implements Serializable {
        private Map<String, OptionsBean> options;
        /**
         * The accessors for this field are named get/setServiceCollectionInfos. A tool that maps
         * by getter and setter therefore sees a property called serviceCollectionInfos, while one
         * that maps by field sees chServiceCollectionCosts. Renaming either side changes which key
         * that tool reads or writes.
         */
        private List<ServiceCollectionInfosBean> chServiceCollectionCosts;

        public Map<String, OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(Map<String, OptionsBean> options) {
            this.options = options;
        }

        public List<ServiceCollectionInfosBean> getServiceCollectionInfos() {
            return chServiceCollectionCosts;
        }

        /**
         * Stores the list reference as passed, null included.
         */
        public void setServiceCollectionInfos(List<ServiceCollectionInfosBean> chServiceCollectionCosts) {
            this.chServiceCollectionCosts = chServiceCollectionCosts;
        }
    }

    /**
     * Customer section. Contact, address parts, memo and predicted service date are strings, while
     * floor and elevator are ints that default to 0, so an unset value reads the same as 0.
     */
    public static class CustomerBean implements Serializable {
        private int floor;
        private String consignePhone;
        private String consigneProvince;
        private String consigneCity;
        private String consigneAddress;
        private int elevator;
        private String consigneDistrict;
        private Map<String, OptionsBean> options;
        private String predictServiceDate;
        private String consigneName;
        private String consigneMemo;

        public String getConsigneMemo() {
            return consigneMemo;
        }

        public void setConsigneMemo(String consigneMemo) {
            this.consigneMemo = consigneMemo;
        }

        public String getPredictServiceDate() {
            return predictServiceDate;
        }

        public void setPredictServiceDate(String predictServiceDate) {
            this.predictServiceDate = predictServiceDate;
        }

        public String getConsigneName() {
            return consigneName;
        }

        public void setConsigneName(String consigneName) {
            this.consigneName = consigneName;
        }

        public String getConsignePhone() {
            return consignePhone;
        }

        public void setConsignePhone(String consignePhone) {
            this.consignePhone = consignePhone;
        }

        public String getConsigneProvince() {
            return consigneProvince;
        }

        public void setConsigneProvince(String consigneProvince) {
            this.consigneProvince = consigneProvince;
        }

        public String getConsigneCity() {
            return consigneCity;
        }

        public void setConsigneCity(String consigneCity) {
            this.consigneCity = consigneCity;
        }

        public String getConsigneDistrict() {
            return consigneDistrict;
        }

        public void setConsigneDistrict(String consigneDistrict) {
            this.consigneDistrict = consigneDistrict;
        }

        public String getConsigneAddress() {
            return consigneAddress;
        }

        public void setConsigneAddress(String consigneAddress) {
            this.consigneAddress = consigneAddress;
        }

        public int getElevator() {
            return elevator;
        }

        public void setElevator(int elevator) {
            this.elevator = elevator;
        }

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public Map<String, OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(Map<String, OptionsBean> options) {
            this.options = options;
        }
    }

    /**
     * Header section, the widest here. It holds identifiers, state strings, a long opTime and two
     * doubles, money and clearingMoney, each stored independently with no rule relating one amount
     * to the other.
     */
    public static class HeadBean implements Serializable {
        /**
         * State-like fields such as isVerifity, serviceState and orderState are Strings, so
         * comparisons must use equals rather than ==.
         */
        private String isVerifity;
        private String id;//主键订单账单id
        private String userName;
        private String orderNo;
        private Map<String, OptionsBean> options;
        private String phone;
        private String serviceState;
        private String verificationType;
        private String service;
        private double money;
        /**
         * Kept apart from id; nothing here copies one into the other.
         */
        private String orderId;
        private String verifitySource;
        /**
         * 0 until set; stored and returned without conversion.
         */
        private long opTime;
        private String cargoOwner;
        private String orderSourceId;
        private String orderSourceRealCode;
        private String cargoOwnerId;
        private String orderState;
        private double clearingMoney;
        private String outNo;

        public String getOutNo() {
            return outNo;
        }

        public void setOutNo(String outNo) {
            this.outNo = outNo;
        }

        public double getClearingMoney() {
            return clearingMoney;
        }

        public void setClearingMoney(double clearingMoney) {
            this.clearingMoney = clearingMoney;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getOrderSourceRealCode() {
            return orderSourceRealCode;
        }

        public void setOrderSourceRealCode(String orderSourceRealCode) {
            this.orderSourceRealCode = orderSourceRealCode;
        }

        public String getOrderSourceId() {
            return orderSourceId;
        }

        public void setOrderSourceId(String orderSourceId) {
            this.orderSourceId = orderSourceId;
        }

        public String getCargoOwnerId() {
            return cargoOwnerId;
        }

        public void setCargoOwnerId(String cargoOwnerId) {
            this.cargoOwnerId = cargoOwnerId;
        }

        public String getCargoOwner() {
            return cargoOwner;
        }

        public void setCargoOwner(String cargoOwner) {
            this.cargoOwner = cargoOwner;
        }

        public long getOpTime() {
            return opTime;
        }

        public void setOpTime(long opTime) {
            this.opTime = opTime;
        }

        public String getVerifitySource() {
            return verifitySource;
        }

        public void setVerifitySource(String verifitySource) {
            this.verifitySource = verifitySource;
        }

        public String getIsVerifity() {
            return isVerifity;
        }

        public void setIsVerifity(String isVerifity) {
            this.isVerifity = isVerifity;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getServiceState() {
            return serviceState;
        }

        public void setServiceState(String serviceState) {
            this.serviceState = serviceState;
        }

        public String getVerificationType() {
            return verificationType;
        }

        public void setVerificationType(String verificationType) {
            this.verificationType = verificationType;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public Map<String, OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(Map<String, OptionsBean> options) {
            this.options = options;
        }
    }

    /**
     * Appointment section. Inside this class the field appoint is a long, while the outer bean's
     * field of the same name holds this whole object. outer.getAppoint().getAppoint() therefore
     * yields the long, which defaults to 0.
     */
    public static class AppointBean implements Serializable {
        private long appoint;
        /**
         * Free text, not parsed or checked against the appoint value.
         */
        private String timeInterval;
        private Map<String, OptionsBean> options;

        public long getAppoint() {
            return appoint;
        }

        public void setAppoint(long appoint) {
            this.appoint = appoint;
        }

        public String getTimeInterval() {
            return timeInterval;
        }

        public void setTimeInterval(String timeInterval) {
            this.timeInterval = timeInterval;
        }

        public Map<String, OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(Map<String, OptionsBean> options) {
            this.options = options;
        }
    }


}
