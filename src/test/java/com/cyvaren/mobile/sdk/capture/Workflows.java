package com.cyvaren.mobile.sdk.capture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.impl.ImageStorageImpl;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;
import com.cyvaren.mobile.sdk.capture.parameter.IParameters;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.order.PaperSteps;

import org.robolectric.RuntimeEnvironment;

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
