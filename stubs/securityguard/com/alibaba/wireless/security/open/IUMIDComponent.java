/* Stand-in for Alibaba SecurityGuard's device-id component (com.taobao.android:securityguardaar3 is not served). */
package com.alibaba.wireless.security.open;

/**
 * The device's security token.
 */
public interface IUMIDComponent {

    String getSecurityToken() throws SecException;
}
