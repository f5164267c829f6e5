/* Stand-in for Alibaba TAE SDK's ResourceUtils (com.alibaba.sdk.android core is not served). */
package com.alibaba.sdk.android.util;

import com.alibaba.sdk.android.context.ContextHolder;

/**
 * The app's resources by name (the SDK's screens are in the app's resources).
 */
public class ResourceUtils {

    private static int id(String name, String type) {
        return ContextHolder.context.getResources().getIdentifier(name, type, ContextHolder.context.getPackageName());
    }

    public static int getRId(String name) {
        return id(name, "id");
    }

    public static int getRLayout(String name) {
        return id(name, "layout");
    }

    public static String getString(String name) {
        return ContextHolder.context.getString(id(name, "string"));
    }
}
