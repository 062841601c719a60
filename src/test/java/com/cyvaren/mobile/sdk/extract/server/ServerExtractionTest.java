/*
 * Each test gets a BackendServer on the port taken from server_base, started in startServer and
 * stopped in stopServer. Extractors come from ServerBuilder and are called through ServerCalls,
 * which waits for the answer. The returned JSON is then read back by field name with
 * RttiJsonExactionHelper. The server echoes each uploaded image's file name, content type, byte
 * count and size, and the request parameters, so the tests can check exactly what was sent.
 */
package com.cyvaren.mobile.sdk.extract.server;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.impl.ConfigDependentObject;
import com.cyvaren.mobile.sdk._internal.impl.ResultSourceImpl;
import com.cyvaren.mobile.sdk._internal.impl.extraction.rtti.RttiJsonExactionHelper;
import com.cyvaren.mobile.sdk.capture.extraction.ServerExtraction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Server extraction through ServerBuilder, as a caller app does it, against the replacement back
 * end's RTTI and KTA stand-ins: the fields come back from each, and a wrong log-on comes back as
 * an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerExtractionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        base = ServerCalls.serverBase(context);
        server = BackendServer.start(new URL(base).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns a picture of a known size and colour, so the sizes the server reports can be
     * compared with literals.
     */
    private static Image picture(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return new Image(bitmap);
    }

    /**
     * Parses the answer with a fresh helper on each call. It returns null when the field is
     * absent.
     */
    private static String field(String json, String name) {
        RttiJsonExactionHelper fields = new RttiJsonExactionHelper();
        fields.init(json);
        return fields.getString(name) == null ? null : fields.getString(name).getObject();
    }

    /**
     * A LinkedHashMap keeps the parameters in the order they were put.
     */
    @Test
    public void theRttiServerReceivesEachImageAsAJpegPartWithTheParameters() throws Exception {
        Image front = picture(64, 40, Color.WHITE);
        Image back = picture(32, 20, Color.BLUE);
        Map<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("Region", "US");
        // A parameter with a null value is sent with the rest. The final assertion expects it to
        // come back as no field at all.
        parameters.put("ExtractFaceImage", null);

        ServerCalls.Answer answer = ServerCalls.extract(ServerBuilder.build(context, ServerBuilder.ServerType.RTTI),
                ServerCalls.request(base + "/rtti/extract", Arrays.asList(front, back), parameters));

        assertNull(answer.error);
        String json = answer.result;
        assertEquals("file0.jpg", field(json, "image0.fileName"));
        assertEquals("image/jpeg", field(json, "image0.contentType"));
        // The expected byte count is the length of the JPEG that ConfigDependentObject makes from
        // the same image. This checks that the extractor sends exactly that encoding.
        assertEquals(String.valueOf(new ConfigDependentObject(new ResultSourceImpl()).convert(front).length),
                field(json, "image0.bytes"));
        assertEquals("64", field(json, "image0.width"));
        assertEquals("40", field(json, "image0.height"));
        // Parts are named by their position in the list: the first is file0.jpg and the second
        // file1.jpg.
        assertEquals("file1.jpg", field(json, "image1.fileName"));
        assertEquals("32", field(json, "image1.width"));
        assertEquals("US", field(json, "Region"));
        assertNull(field(json, "ExtractFaceImage"));
    }

    /**
     * The fields come from the document uploaded after logging on. Both calls therefore go through
     * the same extractor, and the log-on must come first.
     */
    @Test
    public void theKtaServerAnswersWithTheFieldsOfTheDocumentUploadedInTheSession() throws Exception {
        IServerExtractor kta = ServerBuilder.build(context, ServerBuilder.ServerType.KTA);
        ServerCalls.Answer login = ServerCalls.login(kta, new LoginCredentials(base + "/kta", "S200", "Sales-2024"));
        assertNull(login.error);
        assertNotNull(login.result);

        ServerCalls.Answer answer = ServerCalls.extract(kta, ServerCalls.request(base + "/kta",
                Collections.singletonList(picture(50, 70, Color.GRAY)), Collections.singletonMap("Region", "MX")));

        assertNull(answer.error);
        assertEquals("image/jpeg", field(answer.result, "image0.contentType"));
        assertEquals("50", field(answer.result, "image0.width"));
        assertEquals("70", field(answer.result, "image0.height"));
        assertEquals("MX", field(answer.result, "Region"));
    }

    @Test
    public void aWrongLogOnComesBackAsAnError() throws Exception {
        IServerExtractor kta = ServerBuilder.build(context, ServerBuilder.ServerType.KTA);
        ServerCalls.Answer wrongLogin = ServerCalls.login(kta, new LoginCredentials(base + "/kta", "S200", "wrong"));
        assertNull(wrongLogin.result);
        // The cast fails with ClassCastException if the error is any other exception type. The
        // code 500 and the message must both come from the server's refusal.
        assertEquals(500, ((ExtractionServerException) wrongLogin.error).getCode());
        assertEquals("The user name or password is incorrect.", wrongLogin.error.getMessage());
    }

    /**
     * One ServerExtraction object reads two different answers. The second call must give OTHER,
     * not the first answer's SAMPLE, so no fields may carry over from one call to the next.
     */
    @Test
    public void eachAnswerIsReadForItsOwnFields() {
        ServerExtraction extraction = new ServerExtraction(null, new RttiJsonExactionHelper());
        assertEquals("SAMPLE", extraction.fields("[{\"fields\":[{\"name\":\"LastName\",\"text\":\"SAMPLE\"}]}]").get("LastName").getObject());
        assertEquals("OTHER", extraction.fields("[{\"fields\":[{\"name\":\"LastName\",\"text\":\"OTHER\"}]}]").get("LastName").getObject());
    }
}
