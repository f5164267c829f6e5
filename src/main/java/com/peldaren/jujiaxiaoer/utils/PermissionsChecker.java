package com.peldaren.jujiaxiaoer.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Tells whether runtime permissions are still missing.
 */
public class PermissionsChecker {

    private final Context context;

    public PermissionsChecker(Context context) {
        // Only the application context is kept, so the checker does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * True when at least one of the permissions has not been granted.
     */
    public boolean lacksPermissions(String... permissions) {
        // With no permissions given the loop is skipped and the result is false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
