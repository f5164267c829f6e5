/* Stand-in for Alibaba SecurityGuard's signature component (com.taobao.android:securityguardaar3 is not served). */
package com.alibaba.wireless.security.open;

/**
 * Signs requests.
 */
public interface ISecureSignatureComponent {

    String signRequest(SecurityGuardParamContext context, String authCode) throws SecException;
}
