/*
 * Holds one reserved-orders response: an order-count object, two counts, and the orders grouped by
 * day that ReservationListData flattens into rows.
 */
package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.util.List;

public class ReservationModel implements Serializable {
	
	private OrderNumber distributionNum;//订单数
	private int appoint_N;//未预约
	private int appoint_Y;//已预约
	/**
	 * Each entry is a day group; formatData reads its year, month, day, order count and order
	 * list.
	 */
	private List<ReservationListModel> orders;

	public List<ReservationListModel> getOrders() {
		return orders;
	}

	public void setOrders(List<ReservationListModel> orders) {
		this.orders = orders;
	}

	public OrderNumber getDistributionNum() {
		return distributionNum;
	}

	public void setDistributionNum(OrderNumber distributionNum) {
		this.distributionNum = distributionNum;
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
