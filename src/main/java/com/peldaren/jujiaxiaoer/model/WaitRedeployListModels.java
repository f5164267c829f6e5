package com.peldaren.jujiaxiaoer.model;


/**
 * The element type of WaitRedeployModel.orders; the same rows as WaitRedeployListModel.
 */
public class WaitRedeployListModels extends WaitRedeployListModel {
}
