/*
 * Checks a set of permissions together with the single-permission checker: true only when every
 * one is granted.
 */
package com.cyvaren.mobile.sdk.binding;

import com.cyvaren.mobile.sdk.ai.MultiPermissionChecker;
import com.cyvaren.mobile.sdk.ai.PermissionChecker;

public class SdkBindingImpl implements MultiPermissionChecker {
    private final PermissionChecker checker;

    public SdkBindingImpl(PermissionChecker checker) {
        this.checker = checker;
    }

    @Override
    public boolean areAllGranted(String... permissions) {
        for (String permission : permissions) {
            if (!checker.isGranted(permission)) {
                return false;
            }
        }
        return true;
    }
}
