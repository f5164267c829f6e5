/*
 * Serializable appointment record: an id, a waybill code, three code/time pairs, a general time, a
 * transfer cause, a service mode, a parcel number and a memo. All are plain strings with accessors
 * and no checks, so unset values stay null.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so serialization relies on the default computed one.
 */
public class AppointmentModel implements Serializable {

	/**
	 * 预约id
	 */
	private String id;
	/**
	 * 运单号
	 */
	private String code;
	/**
	 * 偏远取件单号
	 */
	private String codeYT;
	/**
	 * 偏远取件时间
	 */
	private String timeYT;
	/**
	 * The PS and AZ pairs follow the same code/time layout as codeYT and timeYT, and match by name
	 * the suffixed fields of AppointRedeoloyCommitModel.
	 */
	private String codePS;
	private String timePS;
	private String codeAZ;
	private String timeAZ;
	/**
	 * 取件时间
	 */
	private String time;
	/**
	 * 转单原因
	 */
	private String cause;
	/**
	 * 服务模式
	 */
	private String serviceMode;
	/**
	 * 快件单号
	 */
	private String orderNo;
	/**
	 * 备注
	 */
	private String memo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public String getServiceMode() {
		return serviceMode;
	}

	public void setServiceMode(String serviceMode) {
		this.serviceMode = serviceMode;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

}
