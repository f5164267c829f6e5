package com.alibaba.sdk.android.msf.plugin.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.msf.activity.VerifyBySdkActivity;
import com.alibaba.sdk.android.msf.common.GlobalUserInfo;

/**
 * The msf module's entry for partner apps: sign opens the verify screen for an order, and the
 * screen's result (JSON under "ResultToPartner") comes back to the partner activity's
 * onActivityResult with the request code given.
 */
public class MsfServiceImpl {

    /**
     * With a context, the module's device info is read at once; the verify screen reads it
     * itself as well, so null is fine.
     */
    public MsfServiceImpl(Context context) {
        // With a null context, the device info is left for the verify screen to read.
        if (context != null) {
            GlobalUserInfo.init(context);
        }
    }

    /**
     * Opens the verify screen for the partner order outerId (the order ids comma-joined in
     * orderIds), for partner tpId and service type serviceType.
     */
    public void sign(Activity parentActivity, String outerId, String orderIds, String tpId, Integer serviceType,
                     int requestCode) {
        Intent intent = new Intent(parentActivity, VerifyBySdkActivity.class);
        intent.putExtra("outerId", outerId);
        intent.putExtra("orderIds", orderIds);
        // Extra keys are case-sensitive: tpId goes under "tpid".
        intent.putExtra("tpid", tpId);
        // Put only when given, so a null serviceType leaves the screen's default in place.
        if (serviceType != null) {
            intent.putExtra("serviceType", serviceType.intValue());
        }
        // The partner activity's Class goes along as a Serializable extra.
        intent.putExtra("tagclass", parentActivity.getClass());
        // The result comes back to parentActivity's onActivityResult under requestCode.
        parentActivity.startActivityForResult(intent, requestCode);
    }
}
