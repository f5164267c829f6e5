/* Stand-in for Alibaba TAE SDK's SecurityGuardService (com.alibaba.sdk.android core is not served). */
package com.alibaba.sdk.android.security;

/**
 * The SDK's security operations: keys, signatures, symmetric encryption and the data stores.
 */
public interface SecurityGuardService {

    Long analyzeUserId(String encodedUId);

    Long analyzeItemId(String encodedItemId);

    String genAsymEncryptedSeedKey();

    String genAsymEncryptedSeedKey(String alias);

    String getAppKey();

    String getSecurityToken();

    String sign(String data);

    String sign(String data, String seedKey);

    String signTopOld(String data);

    String symDecrypt(String encString);

    String symDecrypt(String encString, String seedKey);

    String symEncrypt(String data);

    String symEncrypt(String data, String seedKeyName);

    void putValueInDynamicDataStore(String key, String value);

    void removeValueFromDynamicDataStore(String key);

    String getValueFromDynamicDataStore(String key);

    String getValueFromStaticDataStore(String key);
}
