/*
 * Declares a face detector that reports whether it is operational, can be destroyed, and runs
 * detection with selfie settings on either a Bitmap or a raw byte frame, which needs its width,
 * height and rotation.
 */
package com.cyvaren.mobile.sdk._internal.detection;

import android.graphics.Bitmap;

import com.cyvaren.kmc.ken.engines.data.SelfieDetectionSettings;
import com.cyvaren.mobile.sdk._internal.KeepName;

@KeepName
public interface IFaceDetector {

    boolean isOperational();
    void destroy();
    IFaceDetectionResult detect(SelfieDetectionSettings settings, Bitmap image, int frameRotation);
    IFaceDetectionResult detect(SelfieDetectionSettings settings, byte[] imageData, int frameWidth, int frameHeight,
                                int frameRotation);

}
