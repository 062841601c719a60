/*
 * What a face detector found in a frame; the selfie capture defines its content.
 */
package com.cyvaren.mobile.sdk._internal.detection;

public interface IFaceDetectionResult {
}
