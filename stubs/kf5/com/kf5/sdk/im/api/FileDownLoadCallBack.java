/* Stand-in for KF5 SDK's FileDownLoadCallBack (the KF5 module is a vendor module, not served). */
package com.kf5.sdk.im.api;

/**
 * Handed to a voice message's holder for the download of its audio file (nothing here downloads).
 */
public interface FileDownLoadCallBack {
}
