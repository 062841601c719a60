/*
 * Each test starts a fresh host in startHost, launches and settles it, and stops it in stopHost.
 * The tests then start workflows through Workflows and read the RESPONSE extra of the result. The
 * server answers echo each uploaded image's size as image0 and image1 fields and the parameters as
 * fields of their own. This lets a test check which pictures reached the server, and in which
 * order, by comparing widths with the known sizes of the plain white pictures built here.
 */
package com.cyvaren.mobile.sdk.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.cyvaren.kmc.ken.engines.data.CheckSide;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.impl.ImageStorageImpl;
import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.IdCards;
import com.cyvaren.mobile.sdk.capture.bill.BillCaptureActivity;
import com.cyvaren.mobile.sdk.capture.bill.BillExtractActivity;
import com.cyvaren.mobile.sdk.capture.bill.BillExtractorResponse;
import com.cyvaren.mobile.sdk.capture.bill.BillParameters;
import com.cyvaren.mobile.sdk.capture.check.CheckExtractActivity;
import com.cyvaren.mobile.sdk.capture.check.CheckExtractorResponse;
import com.cyvaren.mobile.sdk.capture.check.CheckParameters;
import com.cyvaren.mobile.sdk.capture.id.IdCaptureActivity;
import com.cyvaren.mobile.sdk.capture.id.IdExtractActivity;
import com.cyvaren.mobile.sdk.capture.id.IdExtractorResponse;
import com.cyvaren.mobile.sdk.capture.id.IdParameters;
import com.cyvaren.mobile.sdk.capture.model.Field;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters.ExtractionType;
import com.cyvaren.mobile.sdk.capture.passport.PassportExtractorResponse;
import com.cyvaren.mobile.sdk.capture.passport.PassportParameters;
import com.cyvaren.mobile.sdk.capture.passport.PassportWorkflowActivity;
import com.cyvaren.mobile.sdk.capture.extraction.ServerExtraction;
import com.selronix.docucite.host.AppHost;
import com.selronix.docucite.host.AppHostRunner;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

/**
 * The capture SDK's workflows, each started by an intent from the app's screen as a caller app
 * starts it, with the camera seeing a document, against the back end's extraction stand-ins: what
 * each hands back, and the branches they rest on; and the cheque, ID-card and passport capture
 * experiences that a caller runs on its own camera view.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkflowsTest {
    /**
     * Replaced before each test, so no state carries over between tests.
     */
    private AppHost host;

    @Before
    public void startHost() throws Exception {
        host = AppHost.start();
        host.launch();
        host.settle(500);
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /**
     * Returns null for an absent field instead of throwing, so a missing field fails assertEquals
     * with a readable message.
     */
    private static String text(Map<String, Field<String>> fields, String name) {
        return fields.get(name) == null ? null : fields.get(name).getObject();
    }

    /**
     * Builds a picture of an exact size, so the width or height the server reports can be compared
     * with a literal such as "800".
     */
    private static Image picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Paints every pixel white, because a newly created bitmap starts fully transparent.
        bitmap.eraseColor(Color.WHITE);
        return new Image(bitmap);
    }

    @Test
    public void billIsCapturedThenExtractedByTheServer() throws Exception {
        Workflows.Result captured = Workflows.capture(host, BillCaptureActivity.class);
        assertEquals(Activity.RESULT_OK, captured.code);
        String id = captured.data.getStringExtra(CaptureActivity.IMAGE_ID);
        // The stored picture is read back to learn its real width. The captured size depends on
        // the camera, so it cannot be written as a literal.
        Image picture = new ImageStorageImpl().getImage(id);
        assertNotNull(picture);

        Workflows.Result extracted = Workflows.run(host, Workflows.extract(host, BillExtractActivity.class,
                new BillParameters(Workflows.extraction(ExtractionType.RTTI, "Country", "US")), id));
        assertEquals(Activity.RESULT_OK, extracted.code);
        BillExtractorResponse response = (BillExtractorResponse) extracted.data.getSerializableExtra(ExtractActivity.RESPONSE);
        assertNull(response.exceptionResponse);
        // image0 is the first, and here the only, image sent. Its reported width must equal the
        // stored picture's width.
        assertEquals(String.valueOf(picture.getImageBitmap().getWidth()), text(response.results, "image0.width"));
        assertEquals("US", text(response.results, "Country"));
    }

    /**
     * Whichever side is handed in as the intent's image, the front must be sent first. Front is
     * 800 wide and back is 600, so image0 must report 800 and image1 600 in both runs.
     */
    @Test
    public void checkSidesGoToTheServerFrontFirst() throws Exception {
        String front = Workflows.store(picture(800, 360));
        String back = Workflows.store(picture(600, 280));
        CheckParameters parameters = new CheckParameters(Workflows.extraction(ExtractionType.RTTI));
        parameters.reverseSideCheck = new CheckParameters.CheckSideImage(back);
        CheckExtractorResponse response = (CheckExtractorResponse) Workflows.run(host,
                Workflows.extract(host, CheckExtractActivity.class, parameters, front)).data.getSerializableExtra(ExtractActivity.RESPONSE);
        assertEquals("800", text(response.results, "image0.width"));
        assertEquals("600", text(response.results, "image1.width"));

        // the image given is the back: the stored side goes first
        parameters.side = CheckSide.BACK;
        // Now the intent carries the 600-wide back and the parameters carry the 800-wide front.
        // The expected order stays 800 then 600.
        parameters.reverseSideCheck = new CheckParameters.CheckSideImage(front);
        response = (CheckExtractorResponse) Workflows.run(host,
                Workflows.extract(host, CheckExtractActivity.class, parameters, back)).data.getSerializableExtra(ExtractActivity.RESPONSE);
        assertEquals("800", text(response.results, "image0.width"));
        assertEquals("600", text(response.results, "image1.width"));
    }

    @Test
    public void idIsCapturedThenExtractedByTheServer() throws Exception {
        Workflows.Result captured = Workflows.capture(host, IdCaptureActivity.class);
        assertEquals(Activity.RESULT_OK, captured.code);
        String id = captured.data.getStringExtra(CaptureActivity.IMAGE_ID);

        IdExtractorResponse response = (IdExtractorResponse) Workflows.run(host, Workflows.extract(host,
                IdExtractActivity.class, new IdParameters(Workflows.extraction(ExtractionType.RTTI)), id))
                .data.getSerializableExtra(ExtractActivity.RESPONSE);
        assertNull(response.exceptionResponse);
        // Checks height instead of width. The value must match the stored capture, because the
        // camera decides its size.
        assertEquals(String.valueOf(new ImageStorageImpl().getImage(id).getImageBitmap().getHeight()),
                text(response.results, "image0.height"));
    }

    /**
     * Extracts on the device from both sample card sides, with no server involved. The expected
     * values are those carried by the IdCards samples.
     */
    @Test
    public void idIsExtractedOnTheDeviceFromItsFrontAndBack() throws Exception {
        Intent intent = Workflows.extract(host, IdExtractActivity.class,
                new IdParameters(Workflows.extraction(ExtractionType.ON_DEVICE, "Region", "US")), Workflows.store(IdCards.front()))
                .putExtra(IdExtractActivity.BACK_IMAGE_ID, Workflows.store(IdCards.back(IdCards.AAMVA)));
        IdExtractorResponse response = (IdExtractorResponse) Workflows.run(host, intent).data.getSerializableExtra(ExtractActivity.RESPONSE);
        assertNull(response.exceptionResponse);
        assertEquals("SAMPLE", text(response.results, "LastName"));
        assertEquals("1985-07-04", text(response.results, "DateOfBirth"));
    }

    /**
     * The passport workflow's result code and response are those of the extract screen it runs.
     * The 880 width shows the picture named by IMAGE_ID is the one that reached the server.
     */
    @Test
    public void passportWorkflowHandsBackTheExtractScreensResponse() throws Exception {
        Intent intent = new Intent(host.current(), PassportWorkflowActivity.class)
                .putExtra(ExtractActivity.PARAMETERS, new PassportParameters(Workflows.extraction(ExtractionType.RTTI, "Country", "MX")))
                .putExtra(ExtractActivity.IMAGE_ID, Workflows.store(picture(880, 620)));
        Workflows.Result result = Workflows.run(host, intent);
        assertEquals(Activity.RESULT_OK, result.code);
        PassportExtractorResponse response = (PassportExtractorResponse) result.data.getSerializableExtra(ExtractActivity.RESPONSE);
        assertEquals("880", text(response.results, "image0.width"));
        assertEquals("MX", text(response.results, "Country"));
    }

    @Test
    public void chequeIdCardAndPassportCaptureExperiencesTakeTheDocumentsPicture() throws Exception {
        // An empty array passes with no checks made. A null picture would throw
        // NullPointerException on the next line, whereas the example prints "no picture" for that
        // case.
        for (Image picture : Workflows.captureDocuments(host)) {
            Bitmap bitmap = picture.getImageBitmap();
            // Color.red gives 0 to 255, and white gives 255. A red value above 150 at the frame's
            // centre means the bright document filled the middle of the picture.
            assertTrue("the white document", Color.red(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)) > 150);
        }
    }

    /**
     * The extraction type alone picks the back end. KTA gets its log-on from the extraction
     * parameters, while ON_DEVICE is refused for bills.
     */
    @Test
    public void extractionTypeOfTheParametersChoosesTheServer() throws Exception {
        String id = Workflows.store(picture(640, 400));
        BillExtractorResponse kta = (BillExtractorResponse) Workflows.run(host, Workflows.extract(host, BillExtractActivity.class,
                new BillParameters(Workflows.extraction(ExtractionType.KTA, ServerExtraction.USER_NAME, "S200",
                        ServerExtraction.PASSWORD, "Sales-2024")), id)).data.getSerializableExtra(ExtractActivity.RESPONSE);
        assertNull(kta.exceptionResponse);
        assertEquals("640", text(kta.results, "image0.width"));
        // The log-on parameters are used to sign in, and are not echoed back as form fields.
        assertNull("the log-on stays out of the form", kta.results.get(ServerExtraction.PASSWORD));

        // a bill is not extracted on the device
        BillExtractorResponse onDevice = (BillExtractorResponse) Workflows.run(host, Workflows.extract(host, BillExtractActivity.class,
                new BillParameters(Workflows.extraction(ExtractionType.ON_DEVICE)), id)).data.getSerializableExtra(ExtractActivity.RESPONSE);
        // When extraction fails, results is null and only exceptionResponse is filled.
        assertNull(onDevice.results);
        assertEquals("UnsupportedOperationException", onDevice.exceptionResponse.exceptionType());
    }

    /**
     * With a wrong password, the log-on failure comes back inside the response rather than as a
     * thrown exception. The message doubles as the assertion's failure text, so an empty message
     * would be shown if the check fails.
     */
    @Test
    public void serverErrorComesBackAsTheExceptionResponse() throws Exception {
        BillExtractorResponse response = (BillExtractorResponse) Workflows.run(host, Workflows.extract(host, BillExtractActivity.class,
                new BillParameters(Workflows.extraction(ExtractionType.KTA, ServerExtraction.USER_NAME, "S200",
                        ServerExtraction.PASSWORD, "wrong")), Workflows.store(picture(640, 400))))
                .data.getSerializableExtra(ExtractActivity.RESPONSE);
        assertNull(response.results);
        assertNotNull(response.exceptionResponse);
        assertTrue(response.exceptionResponse.exceptionMessage(), response.exceptionResponse.exceptionMessage().length() > 0);
    }

    /**
     * Tests two ways out of a capture screen: refusing the camera permission, and pressing the
     * first button of the buttons bar. Both must finish the screen with RESULT_CANCELED.
     */
    @Test
    public void captureRefusedTheCameraOrLeftByExitHandsBackNothing() throws Exception {
        // Request code 1 is arbitrary. waitFor allows the screen up to 5000 to appear.
        host.current().startActivityForResult(new Intent(host.current(), IdCaptureActivity.class), 1);
        IdCaptureActivity refused = host.waitFor(IdCaptureActivity.class, 5000);
        // Denies the camera permission. The call must report true, or the test fails here.
        assertTrue(host.answerPermissions(false));
        host.settle(200);
        assertTrue(refused.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());

        host.current().startActivityForResult(new Intent(host.current(), BillCaptureActivity.class), 1);
        BillCaptureActivity capture = host.waitFor(BillCaptureActivity.class, 5000);
        host.answerPermissions(true);
        ((ViewGroup) ((CaptureActivity) capture).buttonsBarView.getView()).getChildAt(0).performClick();
        // Lets the click's finish take effect before the screen's state is checked.
        host.settle(200);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        // Leaving by the button sets no result intent at all. This is why callers of Workflows see
        // data as null on a cancel.
        assertNull(shadowOf(capture).getResultIntent());
    }
}
