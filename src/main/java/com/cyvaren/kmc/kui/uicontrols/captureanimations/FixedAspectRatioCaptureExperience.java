/*
 * Automatic capture of a document of fixed aspect ratio (an ID card) over an ImageCaptureView, as the document capture does it,
 * with the document of fixed aspect ratio (an ID card) detector's adapter. Its capture controller, overlay and adapter come from the SDK's
 * injector, through FixedAspectRatioCaptureExperience_MembersInjector.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;
import com.cyvaren.mobile.sdk._internal.capture.FrameDetector;
import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk.framing.FixedAspectRatioDetectorAdapter;

public class FixedAspectRatioCaptureExperience extends DocumentBaseCaptureExperience {

    FixedAspectRatioDetectorAdapter adapter;

    public FixedAspectRatioCaptureExperience(ImageCaptureView view) {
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
    public void setCaptureCriteria(FixedAspectRatioExperienceCriteriaHolder criteria) {
        adapter.setSettings(criteria.getDetectionSettings());
        captureController.setCaptureCriteria(criteria.deviceOrientationCriteria);
    }
}
