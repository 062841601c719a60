package com.cyvaren.mobile.sdk._internal.camera;

/**
 * Focus modes a camera frame source can be set to.
 */
public enum FocusMode {
    /** Focus moves only when a focusing round is triggered. */
    AUTO
}
