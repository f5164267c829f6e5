/*
 * Serializable result of a failed check: a hint text, a list of CheckExcptionItem stored under
 * VeerType, and a list of OrderVerifiyList entries, all exposed through plain accessors.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

public class CheckFailModel implements Serializable {
	
	private String hint;
	/**
	 * The field name starts with a capital V, unlike its setter's parameter, so name-based mapping
	 * must use VeerType exactly.
	 */
	private List<CheckExcptionItem> VeerType;
	private List<OrderVerifiyList> orderVerifiyList;

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public List<CheckExcptionItem> getVeerType() {
		return VeerType;
	}

	public void setVeerType(List<CheckExcptionItem> veerType) {
		this.VeerType = veerType;
	}

	public List<OrderVerifiyList> getOrderVerifiyList() {
		return orderVerifiyList;
	}

	public void setOrderVerifiyList(List<OrderVerifiyList> orderVerifiyList) {
		this.orderVerifiyList = orderVerifiyList;
	}
}
