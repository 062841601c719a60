/*
 * Reads the server type and the image path from system properties, then starts a BackendServer on
 * the port given in server_base. For KTA it logs on before extracting, while RTTI extracts at
 * once. The answer's JSON is printed field by field. An error is printed instead, and a JSON error
 * body is reduced to its message. The server is stopped in finally, even after the early return on
 * error.
 */
package com.cyvaren.mobile.sdk.extract.server;

import android.content.Context;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.impl.extraction.rtti.JsonExceptionResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.URL;
import java.util.Collections;

import backend.BackendServer;

/**
 * The README's example of server extraction (not one of the tests): an image file goes to the
 * RTTI or the KTA stand-in of the replacement back end (-Dserver=RTTI or KTA, -Dimage=FILE)
 * through ServerBuilder, as a caller app sends it, and the fields it answers with, or the error,
 * are printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerExtractionExample {
    @Test
    public void extract() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // valueOf accepts only the enum's constant names and throws IllegalArgumentException for
        // anything else. When the property is unset, the default is RTTI.
        ServerBuilder.ServerType type = ServerBuilder.ServerType.valueOf(System.getProperty("server", "RTTI"));
        // The default path is resolved against the working directory the test runs in.
        File file = new File(System.getProperty("image", "src/main/res/drawable-mdpi/login_blur_bg_new.png"));
        String base = ServerCalls.serverBase(context);
        // The port is taken from the same base the extractor is sent to, so the two agree. A base
        // with no explicit port gives -1 here.
        BackendServer server = BackendServer.start(new URL(base).getPort());
        try {
            IServerExtractor extractor = ServerBuilder.build(context, type);
            // KTA is sent to "/kta", and RTTI to "/rtti/extract" under the same base.
            String url = base + (type == ServerBuilder.ServerType.KTA ? "/kta" : "/rtti/extract");
            // Only KTA logs on. A null answer marks the RTTI case and leads straight to
            // extraction.
            ServerCalls.Answer answer = type == ServerBuilder.ServerType.KTA
                    ? ServerCalls.login(extractor, new LoginCredentials(url, "S200", "Sales-2024")) : null;
            // Extraction is skipped when the log-on failed, so the log-on error is the one
            // printed.
            if (answer == null || answer.error == null) {
                answer = ServerCalls.extract(extractor, ServerCalls.request(url,
                        Collections.singletonList(new Image(file.getAbsolutePath(), null)),
                        Collections.singletonMap("Region", "US")));
            }
            if (answer.error != null) {
                String message = answer.error.getMessage();
                // A message beginning with "{" is taken as a JSON error body and reduced to its
                // message. Any other message, including null, is printed as it stands.
                System.out.println("Error: " + (message != null && message.startsWith("{")
                        ? new JsonExceptionResponse(message).exceptionMessage() : message));
                return;
            }
            System.out.println("Fields of " + file + " from the " + type + " server:");
            // Expects an array whose first element holds a "fields" array of name and text pairs.
            // Any other shape throws JSONException.
            JSONArray fields = new JSONArray(answer.result).getJSONObject(0).getJSONArray("fields");
            for (int i = 0; i < fields.length(); i++) {
                JSONObject field = fields.getJSONObject(i);
                System.out.println("  " + field.getString("name") + ": " + field.getString("text"));
            }
        } finally {
            server.stop();
        }
    }
}
