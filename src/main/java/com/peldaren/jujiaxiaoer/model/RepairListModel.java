/*
 * Holds one repair service price entry as a mutable bean with a no-argument constructor, so a
 * reflective mapper such as Gson can fill it. The numeric getters turn a missing value into zero,
 * while the string getters return whatever was stored, null included.
 */
package com.peldaren.jujiaxiaoer.model;

public class RepairListModel{

	/**
	 * Boxed so an absent value can be told apart from zero in the field itself; only the getters
	 * below hide that difference.
	 */
	private Integer unitPrice;
	private Integer minStandard;
	private Integer minPrice;
	private Long  foundtime;
	private String id;
	private String serviceProjectCode;
	private String state;
	private String founder;
	private String updater;
	private String serviceProjectName;
	
	public RepairListModel() {
		super();
	}

	public Integer getUnitPrice() {
		return unitPrice == null ? 0 : unitPrice;
	}

	public void setUnitPrice(Integer unitPrice) {
		this.unitPrice = unitPrice;
	}

	public Integer getMinStandard() {
		return minStandard == null ? 0 : minStandard;
	}

	public void setMinStandard(Integer minStandard) {
		this.minStandard = minStandard;
	}

	public Integer getMinPrice() {
		return minPrice  == null ? 0 : minPrice;
	}

	public void setMinPrice(Integer minPrice) {
		this.minPrice = minPrice;
	}

	/**
	 * The null check unifies Long and int to long, so a missing time comes back as 0L rather than
	 * failing on unboxing.
	 */
	public Long getFoundtime() {
		return foundtime  == null ? 0 : foundtime;
	}

	public void setFoundtime(Long foundtime) {
		this.foundtime = foundtime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getServiceProjectCode() {
		return serviceProjectCode;
	}

	public void setServiceProjectCode(String serviceProjectCode) {
		this.serviceProjectCode = serviceProjectCode;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getFounder() {
		return founder;
	}

	public void setFounder(String founder) {
		this.founder = founder;
	}

	public String getUpdater() {
		return updater;
	}

	public void setUpdater(String updater) {
		this.updater = updater;
	}

	public String getServiceProjectName() {
		return serviceProjectName;
	}

	public void setServiceProjectName(String serviceProjectName) {
		this.serviceProjectName = serviceProjectName;
	}
	
}
