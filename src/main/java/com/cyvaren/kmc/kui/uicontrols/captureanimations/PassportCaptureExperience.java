/*
 * Automatic capture of a passport page over an ImageCaptureView, as the document capture does it,
 * with the passport page detector's adapter. Its capture controller, overlay and adapter come from the SDK's
 * injector, through PassportCaptureExperience_MembersInjector.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;
import com.cyvaren.mobile.sdk._internal.capture.FrameDetector;
import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk.framing.PassportDetectorAdapter;

public class PassportCaptureExperience extends DocumentBaseCaptureExperience {

    PassportDetectorAdapter adapter;

    public PassportCaptureExperience(ImageCaptureView view) {
        super(view);
        Injector.getInjector(view.getContext()).inject(this);
    }

    @Override
    protected FrameDetector frameDetector() {
        return adapter;
    }

    /**
     * The capture criteria are used as they are, so later changes to the holder's criteria take
     * effect at once; its detection settings are read here.
     */
    public void setCaptureCriteria(PassportCaptureExperienceCriteriaHolder criteria) {
        adapter.setSettings(criteria.getPassportDetectionSettings());
        captureController.setCaptureCriteria(criteria.deviceOrientationCriteria);
    }
}
