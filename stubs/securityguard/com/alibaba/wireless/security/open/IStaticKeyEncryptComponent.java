/* Stand-in for Alibaba SecurityGuard's key encryption component (com.taobao.android:securityguardaar3 is not served). */
package com.alibaba.wireless.security.open;

/**
 * Symmetric encryption with named secret keys.
 */
public interface IStaticKeyEncryptComponent {

    byte[] encrypt(int algorithm, String keyName, byte[] data) throws SecException;

    byte[] decrypt(int algorithm, String keyName, byte[] data) throws SecException;

    void saveSecret(String keyName, byte[] secret) throws SecException;
}
