/*
 * The owner of scoped objects (a screen or a capture session); what a scoped object holds is
 * released when its owner ends.
 */
package com.cyvaren.mobile.sdk._internal.dagger;

public interface Lifecycle {
}
