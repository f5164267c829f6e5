package com.peldaren.jujiaxiaoer.activity;

/**
 * Collects the money of the merged order passed as "orderId" (sent as the collection service's
 * "packageId"), as an outlet order's collection does: the amount and the payment page, then
 * "客户已付款" asks whether the payment arrived and, once it has, closes with RESULT_OK.
 */
public class ReceivablesActivity extends DotReceivablesActivity {

    /**
     * Sent as the collection service's "packageId"; null if the caller gave no "orderId".
     */
    @Override
    protected String packageId() {
        return getIntent().getStringExtra("orderId");
    }
}
