package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;

/**
 * Has no fields, so an instance carries no state at all.
 */
public class OrderCost implements Serializable {
}
