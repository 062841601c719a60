/*
 * Automatic document capture over an ImageCaptureView. Its capture controller, overlay and page
 * detector adapter come from the SDK's injector: while capture runs, each preview frame is
 * searched for the document, the document's outline and one guidance message are drawn over the
 * camera view, and the picture is taken when the frame and the device meet the capture criteria
 * (see Capture); takePictureContinually then goes on to the next picture after a short pause.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.kmc.ken.engines.data.DocumentDetectionSettings;
import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;
import com.cyvaren.mobile.sdk._internal.capture.FrameDetector;
import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk.framing.DocumentDetectorAdapter;

public class DocumentCaptureExperience extends DocumentBaseCaptureExperience {

    DocumentDetectorAdapter adapter;

    public DocumentCaptureExperience(ImageCaptureView view) {
        super(view);
        Injector.getInjector(view.getContext()).inject(this);
        setCaptureCriteria(null);
    }

    @Override
    protected FrameDetector frameDetector() {
        return adapter;
    }

    /**
     * The capture criteria are used as they are, so later changes to the holder's criteria take
     * effect at once; its detection settings are read here.
     */
    public void setCaptureCriteria(DocumentCaptureExperienceCriteriaHolder criteria) {
        final DocumentCaptureExperienceCriteriaHolder holder =
                criteria != null ? criteria : new DocumentCaptureExperienceCriteriaHolder();
        adapter.setSettings(holder.getDetectionSettings() != null
                ? holder.getDetectionSettings() : new DocumentDetectionSettings());
        captureController.setCaptureCriteria(holder.deviceOrientationCriteria);
    }
}
