/* Stand-in for Alibaba TAE SDK's Environment (com.alibaba.sdk.android core is not served). */
package com.alibaba.sdk.android;

/**
 * Which of the SDK's server environments to use.
 */
public enum Environment {
    PRE, ONLINE, TEST, SANDBOX
}
