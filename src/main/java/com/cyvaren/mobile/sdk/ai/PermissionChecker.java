/*
 * Declares a yes-or-no check for one named permission.
 */
package com.cyvaren.mobile.sdk.ai;

public interface PermissionChecker {

    boolean isGranted(String permission);
}
