/* Stand-in for Alibaba SecurityGuard's dynamic data store (com.taobao.android:securityguardaar3 is not served). */
package com.alibaba.wireless.security.open;

/**
 * Values the app stores and reads back.
 */
public interface IDynamicDataStoreComponent {

    byte[] getByteArray(String key) throws SecException;

    void putByteArray(String key, byte[] value) throws SecException;

    String getString(String key) throws SecException;

    void putString(String key, String value) throws SecException;

    void removeString(String key) throws SecException;
}
