package com.alibaba.sdk.android.msf.plugin.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.msf.net.top.MtopU;
import com.alibaba.sdk.android.rpc.model.RpcRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The msf module's services. Its RPC service (used by the *TopImp clients) sends each call
 * through the MTOP gateway: the request's target is the api name, its version the api version,
 * its params the data (values as text), and the reply's "data" comes back as JSON text.
 */
public class MsfComponent {

    /**
     * One shared instance with no state, handed out by getRpcService.
     */
    private static final RpcService RPC_SERVICE = new RpcService() {
        @Override
        public String invoke(RpcRequest request) {
            Map<String, String> data = new HashMap<String, String>();
            Map<?, ?> params = request.params;
            if (params != null) {
                for (Map.Entry<?, ?> entry : params.entrySet()) {
                    // Keys and values become text through String.valueOf; a null value stays null
                    // rather than becoming "null".
                    data.put(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
                }
            }
            JSONObject reply = MtopU.call(request.target, request.version, data);
            // Returns null when the reply is null or carries no "data" object.
            JSONObject body = reply == null ? null : reply.getJSONObject("data");
            return body == null ? null : body.toJSONString();
        }
    };

    public static RpcService getRpcService() {
        return RPC_SERVICE;
    }

    /**
     * A blocking remote call; null when the reply carries no data.
     */
    public interface RpcService {
        String invoke(RpcRequest request);
    }
}
