/*
 * Serializable holder of a list of assign ids, a source id, a master id and a memo; the same four
 * fields appear by name in CanCareOfCommitModel, which adds addressee info and orders.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

public class BackoutRedeoloyModel implements Serializable {

	private List<String> assignIds;
	private String sourceId;
	private String masterId;
	private String memo;

	public List<String> getAssignIds() {
		return assignIds;
	}

	public void setAssignIds(List<String> assignIds) {
		this.assignIds = assignIds;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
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

}
