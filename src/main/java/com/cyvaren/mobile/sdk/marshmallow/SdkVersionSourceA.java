/*
 * Permission checks from Android 6 (API 23) on, where the user grants permissions at run time: a
 * permission counts as granted when the app holds it now.
 */
package com.cyvaren.mobile.sdk.marshmallow;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;

import com.cyvaren.mobile.sdk.ai.PermissionChecker;

@TargetApi(23)
public class SdkVersionSourceA implements PermissionChecker {
    private final Context context;

    public SdkVersionSourceA(Context context) {
        this.context = context;
    }

    @Override
    public boolean isGranted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
