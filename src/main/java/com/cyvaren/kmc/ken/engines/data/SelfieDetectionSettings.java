/*
 * Settings of face detection for selfie capture; the detector's defaults apply.
 */
package com.cyvaren.kmc.ken.engines.data;

public class SelfieDetectionSettings {

    public SelfieDetectionSettings() {
    }
}
