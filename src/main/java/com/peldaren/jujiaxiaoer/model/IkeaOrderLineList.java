package com.peldaren.jujiaxiaoer.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One order line, not a list; the Integer quantities and BigDecimal prices are null when absent.
 */
public class IkeaOrderLineList implements Serializable {

    private String description;
    private Integer quantityOrdered;
    private Integer quantity;
    private BigDecimal unitPrice;
    private BigDecimal price;

    public String getDescription() {
        return description;
    }

    public Integer getQuantityOrdered() {
        return quantityOrdered;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }
}
