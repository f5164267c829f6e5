/* Stand-in for Alibaba TAE SDK's ContextHolder (com.alibaba.sdk.android core is not served). */
package com.alibaba.sdk.android.context;

import android.content.Context;

/**
 * The application context the SDK works in, set when it starts.
 */
public class ContextHolder {

    public static volatile Context context;
}
