/*
 * Holds one custom permission name as a constant string for this app's package.
 */
package com.peldaren.jujiaxiaoer;

public final class Manifest {
    public static final class permission {
        public static final String jujiaxiaoer = "getui.permission.GetuiService.com.peldaren.jujiaxiaoer";
    }
}
