/*
 * Drives each workflow through one host in turn and prints what it hands back. Bill and ID
 * pictures are captured first, and the id they are stored under is fed into the matching extract
 * screen. The cheque run, the on-device ID run and the passport run start from pictures stored
 * directly. The host is started once before every run and stopped in the finally block, so a
 * failing workflow still releases it.
 */
package com.cyvaren.mobile.sdk.capture;

import android.content.Intent;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.IdCards;
import com.cyvaren.mobile.sdk.capture.bill.BillCaptureActivity;
import com.cyvaren.mobile.sdk.capture.bill.BillExtractActivity;
import com.cyvaren.mobile.sdk.capture.bill.BillParameters;
import com.cyvaren.mobile.sdk.capture.check.CheckExtractActivity;
import com.cyvaren.mobile.sdk.capture.check.CheckParameters;
import com.cyvaren.mobile.sdk.capture.extraction.ExtractorResponse;
import com.cyvaren.mobile.sdk.capture.id.IdCaptureActivity;
import com.cyvaren.mobile.sdk.capture.id.IdExtractActivity;
import com.cyvaren.mobile.sdk.capture.id.IdParameters;
import com.cyvaren.mobile.sdk.capture.model.Field;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters.ExtractionType;
import com.cyvaren.mobile.sdk.capture.passport.PassportParameters;
import com.cyvaren.mobile.sdk.capture.passport.PassportWorkflowActivity;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/**
 * The README's example of the capture SDK's workflows (not one of the tests): each is started by
 * an intent from the app's screen, as a caller app starts it, with the camera seeing a document
 * where it captures, against the back end's extraction stand-ins; the response that each hands
 * back is printed. Then the SDK's cheque, ID-card and passport capture experiences take their
 * documents' pictures, and each picture's size is printed.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkflowsExample {
    /**
     * Reports a run as cancelled when the result has no intent or no RESPONSE extra. An
     * exceptionResponse is printed in place of the results, and otherwise each result field is
     * printed as its name and value.
     */
    private static void print(String workflow, Workflows.Result result) {
        System.out.println(workflow + ":");
        // data is null when the screen finished without a result intent, which is how leaving a
        // capture screen comes back.
        ExtractorResponse<?> response = result.data == null ? null
                : (ExtractorResponse<?>) result.data.getSerializableExtra(ExtractActivity.RESPONSE);
        if (response == null) {
            System.out.println("  cancelled");
        } else if (response.exceptionResponse != null) {
            System.out.println("  error: " + response.exceptionResponse.exceptionMessage());
        } else {
            // results is cast to a raw Map because ExtractorResponse<?> hides its type. Each value
            // must be a Field, or the cast on the next line throws ClassCastException.
            for (Map.Entry<?, ?> field : ((Map<?, ?>) response.results).entrySet()) {
                System.out.println("  " + field.getKey() + ": " + ((Field<?>) field.getValue()).getObject());
            }
        }
    }

    @Test
    public void runWorkflows() throws Exception {
        // Every run below shares this one host, and its screens launch each workflow.
        AppHost host = AppHost.start();
        try {
            host.launch();
            // Gives the launched screen time to settle before the first workflow is started from
            // it.
            host.settle(500);
            // IMAGE_ID in the capture result is the key of the stored picture, and it is passed on
            // unchanged as the extract screen's image. This needs the capture to finish with data,
            // because a null data intent would throw here.
            String bill = Workflows.capture(host, BillCaptureActivity.class).data.getStringExtra(CaptureActivity.IMAGE_ID);
            print("Bill (captured, extracted by RTTI)", Workflows.run(host, Workflows.extract(host, BillExtractActivity.class,
                    new BillParameters(Workflows.extraction(ExtractionType.RTTI, "Country", "US")), bill)));

            // A cheque sends two images: the one given as the intent's image, and the reverse side
            // set on the parameters through its own stored id.
            CheckParameters check = new CheckParameters(Workflows.extraction(ExtractionType.RTTI));
            check.reverseSideCheck = new CheckParameters.CheckSideImage(Workflows.store(IdCards.back(IdCards.AAMVA)));
            print("Check (front and back, extracted by RTTI)", Workflows.run(host,
                    Workflows.extract(host, CheckExtractActivity.class, check, Workflows.store(IdCards.front()))));

            String id = Workflows.capture(host, IdCaptureActivity.class).data.getStringExtra(CaptureActivity.IMAGE_ID);
            print("ID (captured, extracted by RTTI)", Workflows.run(host, Workflows.extract(host, IdExtractActivity.class,
                    new IdParameters(Workflows.extraction(ExtractionType.RTTI, "Region", "US")), id)));

            // On-device ID extraction gets both sides on one intent: the front as the image and
            // the back as the BACK_IMAGE_ID extra.
            Intent onDevice = Workflows.extract(host, IdExtractActivity.class,
                    new IdParameters(Workflows.extraction(ExtractionType.ON_DEVICE, "Region", "US")), Workflows.store(IdCards.front()))
                    .putExtra(IdExtractActivity.BACK_IMAGE_ID, Workflows.store(IdCards.back(IdCards.AAMVA)));
            print("ID (front and back, extracted on the device)", Workflows.run(host, onDevice));

            // The passport workflow is started by hand, not through Workflows.extract. Its KTA
            // extraction carries the log-on as extraction parameters.
            Intent passport = new Intent(host.current(), PassportWorkflowActivity.class)
                    .putExtra(ExtractActivity.PARAMETERS, new PassportParameters(Workflows.extraction(ExtractionType.KTA,
                            "UserName", "S200", "Password", "Sales-2024", "Country", "MX")))
                    .putExtra(ExtractActivity.IMAGE_ID, Workflows.store(IdCards.front()));
            print("Passport (extracted by KTA)", Workflows.run(host, passport));

            // captureDocuments returns one picture per capture experience. The documents array
            // must label them in the same order, and hold at least as many labels as there are
            // pictures.
            Image[] pictures = Workflows.captureDocuments(host);
            String[] documents = {"Cheque (CheckCaptureExperience)", "ID card (FixedAspectRatioCaptureExperience)",
                    "Passport (PassportCaptureExperience)"};
            for (int i = 0; i < pictures.length; i++) {
                System.out.println(documents[i] + ": " + (pictures[i] == null ? "no picture"
                        : pictures[i].getImageBitmapWidth() + " x " + pictures[i].getImageBitmapHeight()));
            }
        } finally {
            // Runs even when a workflow throws, so the host never outlives the example.
            host.stop();
        }
    }
}
