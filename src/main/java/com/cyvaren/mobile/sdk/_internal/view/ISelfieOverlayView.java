/*
 * The overlay of the selfie capture.
 */
package com.cyvaren.mobile.sdk._internal.view;

public interface ISelfieOverlayView extends IOverlayView {
}
