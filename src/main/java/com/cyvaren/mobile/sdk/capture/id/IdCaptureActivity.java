/*
 * Runs an ID-document capture screen on top of CaptureActivity. On creation it fills its fields
 * through the injector and lets the base activity set up. It then turns every overlay message to
 * reverse portrait and passes the overlay and detector adapter to initController. Only after that
 * does the adapter get its detection settings. Pitch and roll limits are set to 45 before the base
 * class receives the capture criteria.
 */
package com.cyvaren.mobile.sdk.capture.id;

import android.os.Bundle;

import com.cyvaren.kmc.ken.engines.data.FixedAspectRatioDetectionSettings;
import com.cyvaren.mobile.sdk._internal.capture.CaptureCriteria;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureMessage;
import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk._internal.view.IOverlayView;
import com.cyvaren.mobile.sdk.capture.CaptureActivity;
import com.cyvaren.mobile.sdk.framing.FixedAspectRatioDetectorAdapter;

public class IdCaptureActivity extends CaptureActivity {
    /**
     * Set by IdCaptureActivity_MembersInjector, which can assign it directly because the field is
     * package-private; it stays null until onCreate's injection step runs.
     */
    IOverlayView frameView;
    FixedAspectRatioDetectorAdapter adapter;
    /**
     * Default-constructed, and the same object is handed to the adapter in onCreate.
     */
    private final FixedAspectRatioDetectionSettings detectionSettings = new FixedAspectRatioDetectionSettings();

    /**
     * Each of the nine messages is read from the view, set to REVERSEPORTRAIT and written back
     * through its matching setter, so the view ends up holding the changed message; a null view or
     * message makes this throw.
     */
    private void applyReversePortraitOrientation(final IOverlayView view) {
        {
            CaptureMessage msg = view.getInstructionMsg();
            msg.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
            view.setInstructionMsg(msg);
        }

        {
            CaptureMessage msg = view.getCenterMsg();
            msg.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
            view.setCenterMsg(msg);
        }

        {
            CaptureMessage msg = view.getZoomInMsg();
            msg.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
            view.setZoomInMsg(msg);
        }

        {
            CaptureMessage msg = view.getZoomOutMsg();
            msg.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
            view.setZoomOutMsg(msg);
        }

        {
            CaptureMessage msg = view.getHoldParallelMsg();
            msg.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
            view.setHoldParallelMsg(msg);
        }

        {
            CaptureMessage msg = view.getRotateMsg();
            msg.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
            view.setRotateMsg(msg);
        }

        {
            CaptureMessage msg = view.getSteadyMsg();
            msg.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
            view.setSteadyMsg(msg);
        }

        {
            CaptureMessage msg = view.getCapturedMsg();
            msg.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
            view.setCapturedMsg(msg);
        }

        {
            CaptureMessage msg = view.getTutorialDismissMsg();
            msg.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
            view.setTutorialDismissMsg(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so frameView and adapter are already set during
        // base creation and for the calls below.
        Injector.getInjector(this).inject(this);

        super.onCreate(savedInstanceState);
        applyReversePortraitOrientation(frameView);

        initController(frameView, adapter);
        // Settings reach the adapter only after initController has received it.
        adapter.setSettings(detectionSettings);
    }

    @Override
    protected void setCaptureCriteria(CaptureCriteria criteria) {
        // Both limits are overwritten before delegating, so the base class always sees 45 for
        // pitch and roll; the other criteria pass through as given.
        criteria.setPitchThreshold(45);
        criteria.setRollThreshold(45);
        super.setCaptureCriteria(criteria);
    }
}
