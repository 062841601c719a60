package com.cyvaren.mobile.sdk.extract.server;

import android.content.Context;
import android.os.Looper;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk.extract.id.ICompletionListener;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the server extraction tests and the README's example share: the servers' addresses from
 * the app's setting (server_base), the request as a caller makes it, and the wait for the answer,
 * which the extractors hand over on the main thread.
 */
final class ServerCalls {
    /** A call's outcome: the result, or the error. */
    static final class Answer {
        String result;
        Exception error;
        boolean done;
    }

    private ServerCalls() {
    }

    /** The base of the app's servers (the replacement back end on this machine). */
    static String serverBase(Context context) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = context.getAssets().open("environment.properties")) {
            settings.load(in);
        }
        return settings.getProperty("server_base");
    }

    static ServerExtractionParameters request(String url, List<Image> images, Map<String, String> parameters) {
        return new ServerExtractionParameters(url, images, Collections.<byte[]>emptyList(), null, parameters,
                new TimeOutParameters(20, TimeUnit.SECONDS));
    }

    static Answer login(IServerExtractor extractor, LoginCredentials credentials) throws InterruptedException {
        Answer answer = new Answer();
        extractor.login(credentials, listener(answer));
        return await(answer);
    }

    static Answer extract(IServerExtractor extractor, ServerExtractionParameters parameters) throws InterruptedException {
        Answer answer = new Answer();
        extractor.extractData(parameters, listener(answer));
        return await(answer);
    }

    private static ICompletionListener<String> listener(final Answer answer) {
        return new ICompletionListener<String>() {
            @Override
            public void onComplete(String result, Exception error) {
                answer.result = result;
                answer.error = error;
                answer.done = true;
            }
        };
    }

    private static Answer await(Answer answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!answer.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!answer.done) {
            throw new AssertionError("the extractor did not answer");
        }
        return answer;
    }
}
