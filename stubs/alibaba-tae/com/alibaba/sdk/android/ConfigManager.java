/* Stand-in for Alibaba TAE SDK's ConfigManager (com.alibaba.sdk.android core is not served). */
package com.alibaba.sdk.android;

/**
 * The SDK's settings: its environment, the index of the app key in the security store, and the
 * name suffix of the security image the keys come from.
 */
public class ConfigManager {

    public static final String POSTFIX_OF_SECURITY_JPG = "";

    private static final ConfigManager sInstance = new ConfigManager();

    private volatile Environment mEnvironment = Environment.ONLINE;

    public static ConfigManager getInstance() {
        return sInstance;
    }

    public static int getAppKeyIndex() {
        return 0;
    }

    public Environment getEnvironment() {
        return mEnvironment;
    }

    void setEnvironment(Environment environment) {
        mEnvironment = environment;
    }
}
