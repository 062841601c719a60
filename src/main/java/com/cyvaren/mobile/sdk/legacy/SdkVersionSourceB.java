/*
 * Permission checks before Android 6 (API 23), where permissions are granted at installation: a
 * permission counts as granted when the package holds it.
 */
package com.cyvaren.mobile.sdk.legacy;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cyvaren.mobile.sdk.ai.PermissionChecker;

public class SdkVersionSourceB implements PermissionChecker {
    private final Context context;

    public SdkVersionSourceB(Context context) {
        this.context = context;
    }

    @Override
    public boolean isGranted(String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }
}
