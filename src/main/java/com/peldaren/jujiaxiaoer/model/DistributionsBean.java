package com.peldaren.jujiaxiaoer.model;

import com.peldaren.jujiaxiaoer.bean.ReservationSubmitBean;

/**
 * One order of a dispatch (id, serviceMode): the same shape as
 * ReservationSubmitBean.DistributionsBean, whose members it takes.
 */
public class DistributionsBean extends ReservationSubmitBean.DistributionsBean {
}
