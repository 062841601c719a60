/*
 * Adds to IOverlayView a user instruction message that can be set, read back and shown, plus an
 * init step.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.view.IOverlayView;

public interface ILicenseOverlayView extends IOverlayView {
    void setUserInstructionMessage(CaptureMessage captureMessage);

    void init();

    void showUserInstructionMessage();

    CaptureMessage getUserInstructionMessage();
}
