/* Stand-in for Alibaba SecurityGuard's static data store (com.taobao.android:securityguardaar3 is not served). */
package com.alibaba.wireless.security.open;

/**
 * The app keys and extra values shipped in the app's security image.
 */
public interface IStaticDataStoreComponent {

    String getAppKeyByIndex(int index, String authCode) throws SecException;

    String getExtraData(String key, String authCode) throws SecException;
}
