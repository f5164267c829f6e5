/*
 * Serializable body for a transfer commit: addressee text, memo, source and master ids, a list of
 * assign ids and a list of CareOfOrderModel orders, the same element type CanCareOfListData loads.
 * It shares assignIds, sourceId, masterId and memo by name with BackoutRedeoloyModel.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

public class CanCareOfCommitModel implements Serializable {

	/**
	 * Addressee info is held as one string, not as a structured object.
	 */
	private String addresseeInfo;
	private String memo;
	private String sourceId;
	private String masterId;
	private List<String> assignIds;
	private List<CareOfOrderModel> orders;

	public List<CareOfOrderModel> getOrders() {
		return orders;
	}

	public void setOrders(List<CareOfOrderModel> orders) {
		this.orders = orders;
	}

	public List<String> getAssignIds() {
		return assignIds;
	}

	public void setAssignIds(List<String> assignIds) {
		this.assignIds = assignIds;
	}

	public String getMasterId() {
		return masterId;
	}

	public void setMasterId(String masterId) {
		this.masterId = masterId;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getAddresseeInfo() {
		return addresseeInfo;
	}

	public void setAddresseeInfo(String addresseeInfo) {
		this.addresseeInfo = addresseeInfo;
	}

}
