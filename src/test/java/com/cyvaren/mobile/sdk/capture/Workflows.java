package com.cyvaren.mobile.sdk.capture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.ViewGroup;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;
import com.cyvaren.kmc.kui.uicontrols.ImageCapturedListener;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.CheckCaptureExperience;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.CheckCaptureExperienceCriteriaHolder;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.DocumentBaseCaptureExperience;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.FixedAspectRatioCaptureExperience;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.FixedAspectRatioExperienceCriteriaHolder;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.PassportCaptureExperience;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.PassportCaptureExperienceCriteriaHolder;
import com.cyvaren.mobile.sdk._internal.impl.ImageStorageImpl;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;
import com.cyvaren.mobile.sdk.capture.parameter.IParameters;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.order.PaperSteps;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Test helpers: the SDK's workflows started as a caller app starts them, by an intent for a
 * result from the app's screen in front, and what each screen hands back.
 */
public final class Workflows {
    private Workflows() {
    }

    /** A screen's result: its code and intent. */
    public static final class Result {
        public final int code;
        public final Intent data;

        Result(int code, Intent data) {
            this.code = code;
            this.data = data;
        }
    }

    /** Starts the screen by the intent, lets it work until it finishes, and gives its result. */
    public static Result run(AppHost host, Intent intent) throws Exception {
        final Activity[] screen = new Activity[1];
        final String name = intent.getComponent().getClassName();
        Application app = RuntimeEnvironment.getApplication();
        Application.ActivityLifecycleCallbacks created = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                if (activity.getClass().getName().equals(name) && screen[0] == null) {
                    screen[0] = activity;
                }
            }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        };
        app.registerActivityLifecycleCallbacks(created);
        try {
            host.current().startActivityForResult(intent, 1);
            long end = System.currentTimeMillis() + 60000;
            do {
                host.answerPermissions(true);
                host.settle(200);
            } while ((screen[0] == null || !screen[0].isFinishing()) && System.currentTimeMillis() < end);
        } finally {
            app.unregisterActivityLifecycleCallbacks(created);
        }
        host.settle(100);
        return new Result(shadowOf(screen[0]).getResultCode(), shadowOf(screen[0]).getResultIntent());
    }

    /** A capture screen that the camera shows a document, as a caller starts it. */
    public static Result capture(AppHost host, Class<? extends CaptureActivity> screen) throws Exception {
        Activity caller = host.current();
        caller.startActivityForResult(new Intent(caller, screen), 1);
        CaptureActivity capture = host.waitFor(screen, 5000);
        host.answerPermissions(true);
        Camera.Size size = host.cameraPreviewSize();
        byte[] document = PaperSteps.pageFrame(size.width, size.height);
        // the capture waits for focus, which takes about two seconds of real time
        long end = System.currentTimeMillis() + 30000;
        while (!capture.isFinishing() && System.currentTimeMillis() < end) {
            host.cameraSees(document);
            host.settle(200);
        }
        host.settle(100);
        return new Result(shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /**
     * The pictures of a cheque, an ID card and a passport page drawn in the camera's frame, as the
     * SDK's cheque, ID-card and passport capture experiences take them, each set up with its
     * criteria holder as a caller sets it up, on a camera view over the app's screen.
     */
    public static Image[] captureDocuments(AppHost host) throws Exception {
        ImageCaptureView view = new ImageCaptureView(host.current());
        host.current().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Camera.Size size = host.cameraPreviewSize();
        CheckCaptureExperience check = new CheckCaptureExperience(view);
        check.setCaptureCriteria(new CheckCaptureExperienceCriteriaHolder());
        FixedAspectRatioCaptureExperience card = new FixedAspectRatioCaptureExperience(view);
        card.setCaptureCriteria(new FixedAspectRatioExperienceCriteriaHolder());
        PassportCaptureExperience passport = new PassportCaptureExperience(view);
        passport.setCaptureCriteria(new PassportCaptureExperienceCriteriaHolder());
        return new Image[] {takePicture(host, check, documentFrame(size, 2.2)),
                takePicture(host, card, documentFrame(size, 1.586)), takePicture(host, passport, documentFrame(size, 1.42))};
    }

    /** The first picture that the experience takes while the camera sees the frame; then it is destroyed. */
    private static Image takePicture(AppHost host, DocumentBaseCaptureExperience experience, byte[] frame) throws Exception {
        final Image[] picture = new Image[1];
        ImageCapturedListener listener = event -> picture[0] = event.getImage();
        experience.addOnImageCapturedListener(listener);
        experience.takePictureContinually();
        // the capture waits for focus, which takes about two seconds of real time
        long end = System.currentTimeMillis() + 30000;
        while (picture[0] == null && System.currentTimeMillis() < end) {
            host.cameraSees(frame);
            host.settle(200);
        }
        experience.removeOnImageCapturedListener(listener);
        experience.destroy();
        return picture[0];
    }

    /** A preview frame (NV21) of a white document of the aspect ratio, lying across a dark table. */
    private static byte[] documentFrame(Camera.Size size, double aspect) {
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, 0, size.width * size.height, (byte) 40);
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        int width = (int) Math.min(size.width * 0.8, size.height * 0.8 * aspect);
        int height = (int) (width / aspect);
        for (int y = (size.height - height) / 2; y < (size.height + height) / 2; y++) {
            Arrays.fill(frame, y * size.width + (size.width - width) / 2, y * size.width + (size.width + width) / 2, (byte) 220);
        }
        return frame;
    }

    /** An extract screen's intent, for the image stored under id. */
    public static Intent extract(AppHost host, Class<? extends Activity> screen, IParameters parameters, String id) {
        return new Intent(host.current(), screen).putExtra(ExtractActivity.PARAMETERS, parameters)
                .putExtra(ExtractActivity.IMAGE_ID, id);
    }

    /** Keeps a picture in the image storage, as a capture screen does; its id. */
    public static String store(Image image) {
        String id = UUID.randomUUID().toString();
        new ImageStorageImpl().storeImage(id, image);
        return id;
    }

    /** Extraction parameters of the type, with the form's values as name, value pairs. */
    public static ExtractionParameters extraction(ExtractionParameters.ExtractionType type, String... form) {
        Map<String, String> values = new HashMap<String, String>();
        for (int i = 0; i + 1 < form.length; i += 2) {
            values.put(form[i], form[i + 1]);
        }
        return new ExtractionParameters(type, values);
    }
}
