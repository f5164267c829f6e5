package com.alibaba.sdk.android.msf.common.location;

/**
 * Receives the device's location fixes.
 */
public interface ITMLocationListener {

    /**
     * Called once for each new fix.
     */
    void onLocationChanged(TMLocation location);
}
