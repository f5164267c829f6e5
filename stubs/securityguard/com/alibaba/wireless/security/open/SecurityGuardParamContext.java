/* Stand-in for Alibaba SecurityGuard's SecurityGuardParamContext (com.taobao.android:securityguardaar3 is not served). */
package com.alibaba.wireless.security.open;

import java.util.Map;

/**
 * What to sign: the app key, the request type (0 with a named seed key, 2 with the app key) and the
 * parameters (INPUT, SEEDKEY).
 */
public class SecurityGuardParamContext {

    public String appKey;
    public int requestType;
    public Map<String, String> paramMap;
}
