/*
 * Holds one transfer-review response: an order-count object, the submitted distributions as
 * TransferVerifyListModel entries, and the counts of orders without and with an appointment. It is
 * a plain serializable bean of getters and setters with no logic, and null fields stay null.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

public class TransferVerifyModel implements Serializable {
	
	private OrderNumber distributionNum;//订单数
	private List<TransferVerifyListModel> appDistributions;//订单提交
	private int appoint_N;//未预约
	private int appoint_Y;//已预约
	
	public OrderNumber getDistributionNum() {
		return distributionNum;
	}
	public void setDistributionNum(OrderNumber distributionNum) {
		this.distributionNum = distributionNum;
	}
	public List<TransferVerifyListModel> getAppDistributions() {
		return appDistributions;
	}
	public void setAppDistributions(List<TransferVerifyListModel> appDistributions) {
		this.appDistributions = appDistributions;
	}
	public int getAppoint_N() {
		return appoint_N;
	}
	public void setAppoint_N(int appoint_N) {
		this.appoint_N = appoint_N;
	}
	public int getAppoint_Y() {
		return appoint_Y;
	}
	public void setAppoint_Y(int appoint_Y) {
		this.appoint_Y = appoint_Y;
	}
	
	
}
