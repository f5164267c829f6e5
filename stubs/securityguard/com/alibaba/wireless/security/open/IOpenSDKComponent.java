/* Stand-in for Alibaba SecurityGuard's open-id component (com.taobao.android:securityguardaar3 is not served). */
package com.alibaba.wireless.security.open;

/**
 * Decodes Alibaba's encoded open ids.
 */
public interface IOpenSDKComponent {

    Long analyzeOpenId(String encodedId, String appIdKey, String saltKey, byte[] appId, String authCode) throws SecException;
}
