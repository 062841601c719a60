/*
 * The overlay that shows the user instruction message of a capture (see OverlayViewImpl); init
 * clears it before the message is shown.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.impl.view.OverlayViewImpl;

public class LicenseOverlayView extends OverlayViewImpl implements ILicenseOverlayView {

    public LicenseOverlayView(Context context) {
        super(context);
    }

    @Override
    public void setUserInstructionMessage(CaptureMessage captureMessage) {
        setInstructionMsg(captureMessage);
    }

    @Override
    public void init() {
        showDocumentBounds(null, 0, 0);
        showMessage(null);
    }

    @Override
    public void showUserInstructionMessage() {
        showMessage(getInstructionMsg());
    }

    @Override
    public CaptureMessage getUserInstructionMessage() {
        return getInstructionMsg();
    }
}
