/* Stand-in for Alibaba TAE SDK's RpcRequest (com.alibaba.sdk.android core is not served). */
package com.alibaba.sdk.android.rpc.model;

import java.util.Map;

/**
 * An RPC call: the target service, its version and the parameters.
 */
public class RpcRequest {

    public String target;
    public String version;
    public Map<String, Object> params;
}
