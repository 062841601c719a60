/*
 * Declares a yes-or-no check over a varargs list of permission names.
 */
package com.cyvaren.mobile.sdk.ai;

public interface MultiPermissionChecker {

    boolean areAllGranted(String... permissions);
}
