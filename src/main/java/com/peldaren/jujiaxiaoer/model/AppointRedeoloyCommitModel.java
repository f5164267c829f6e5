/*
 * Serializable body for a reassignment commit: a cause and memo, three code/time pairs told apart
 * by the suffixes PS, AZ and YT, three branch user ids, and both a single id and an id array. Only
 * accessors are defined and no field is checked, combined or defaulted, so every value is exactly
 * what the caller set and unset fields stay null.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

public class AppointRedeoloyCommitModel implements Serializable {

	private String cause;
	private String memo;
	private String codePS;
	private String timePS;
	private String codeAZ;
	private String timeAZ;
	private String codeYT;
	private String timeYT;
	/**
	 * There is an unsuffixed branch user id plus PS and AZ variants, but no YT variant.
	 */
	private String branchUserId;
	private String branchUserIdPS;
	private String branchUserIdAZ;
	/**
	 * id and ids are independent of each other; setting one leaves the other unchanged.
	 */
	private String id;
	private String[] ids;

	public String[] getIds() {
		return ids;
	}

	public void setIds(String[] ids) {
		this.ids = ids;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCodeYT() {
		return codeYT;
	}

	public void setCodeYT(String codeYT) {
		this.codeYT = codeYT;
	}

	public String getTimeYT() {
		return timeYT;
	}

	public void setTimeYT(String timeYT) {
		this.timeYT = timeYT;
	}

	public String getBranchUserId() {
		return branchUserId;
	}

	public void setBranchUserId(String branchUserId) {

		this.branchUserId = branchUserId;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getCodePS() {
		return codePS;
	}

	public void setCodePS(String codePS) {
		this.codePS = codePS;
	}

	public String getTimePS() {
		return timePS;
	}

	public void setTimePS(String timePS) {
		this.timePS = timePS;
	}

	public String getCodeAZ() {
		return codeAZ;
	}

	public void setCodeAZ(String codeAZ) {
		this.codeAZ = codeAZ;
	}

	public String getTimeAZ() {
		return timeAZ;
	}

	public void setTimeAZ(String timeAZ) {
		this.timeAZ = timeAZ;
	}

	public String getBranchUserIdPS() {
		return branchUserIdPS;
	}

	public void setBranchUserIdPS(String branchUserIdPS) {
		this.branchUserIdPS = branchUserIdPS;
	}

	public String getBranchUserIdAZ() {
		return branchUserIdAZ;
	}

	public void setBranchUserIdAZ(String branchUserIdAZ) {
		this.branchUserIdAZ = branchUserIdAZ;
	}

}
