/*
 * An extraction server behind the SDK's server extractor (RTTI or KTA): the data unit's images go
 * to the URL that the parameters carry, with the parameters as the request's form. Where the
 * parameters hold a user name (USER_NAME, PASSWORD), it logs on first, as KTA asks; those two are
 * not sent with the form. The answer's fields are read with the JSON helper that it is given.
 */
package com.cyvaren.mobile.sdk.capture.extraction;

import com.cyvaren.kmc.kut.utilities.CertificateValidatorListener;
import com.cyvaren.mobile.sdk._internal.extraction.DataUnit;
import com.cyvaren.mobile.sdk._internal.extraction.ExtractionResponse;
import com.cyvaren.mobile.sdk._internal.extraction.IDataUnitProcessedListener;
import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;
import com.cyvaren.mobile.sdk.capture.check.ICheckExtractionServer;
import com.cyvaren.mobile.sdk.capture.id.IIdExtractionServer;
import com.cyvaren.mobile.sdk.capture.model.Field;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;
import com.cyvaren.mobile.sdk.extract.id.ICompletionListener;
import com.cyvaren.mobile.sdk.extract.server.IServerExtractor;
import com.cyvaren.mobile.sdk.extract.server.LoginCredentials;
import com.cyvaren.mobile.sdk.extract.server.ServerExtractionParameters;
import com.cyvaren.mobile.sdk.extract.server.TimeOutParameters;

import org.json.JSONArray;
import org.json.JSONException;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Fetches an ID's or a check's fields from a server. setParameters must come before extract, which
 * reads the parameters' map and URL without a null check; the certificate listener may stay null
 * and is passed along as it is.
 */
public class ServerExtraction implements IIdExtractionServer, ICheckExtractionServer {
    /**
     * These are the parameter map's keys for logon credentials; extract takes both out of the form
     * before sending it.
     */
    public static final String USER_NAME = "UserName";
    public static final String PASSWORD = "Password";

    private final IServerExtractor extractor;
    private final IJsonExactionHelper helper;
    private CertificateValidatorListener certificateValidatorListener;
    private ExtractionParameters parameters;

    public ServerExtraction(IServerExtractor extractor, IJsonExactionHelper helper) {
        this.extractor = extractor;
        this.helper = helper;
    }

    @Override
    public void setCertificateValidatorListener(CertificateValidatorListener listener) {
        certificateValidatorListener = listener;
    }

    @Override
    public void setParameters(ExtractionParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    public void extract(final DataUnit dataUnit, final IDataUnitProcessedListener processedListener) {
        // Copies the map, so that removing the credentials below leaves the caller's parameter map
        // as it was.
        final Map<String, String> form = new HashMap<String, String>(parameters.getParameters());
        // Map.remove returns null when the key is absent, so a map without UserName goes straight
        // to extraction with no logon.
        final String userName = form.remove(USER_NAME);
        final String password = form.remove(PASSWORD);
        // Every request carries a 60-second timeout, whatever the parameters hold.
        final ServerExtractionParameters request = new ServerExtractionParameters(parameters.getServerUrl(),
                dataUnit.getImages(), null, certificateValidatorListener, form, new TimeOutParameters(60, TimeUnit.SECONDS));
        // Reports the outcome to the listener: on success an ExtractionResponse with HTTP 200, the
        // server's text and a null error, on failure a null response and the error.
        final ICompletionListener<String> done = new ICompletionListener<String>() {
            @Override
            public void onComplete(String result, Exception error) {
                processedListener.onDataUnitProcessed(dataUnit,
                        error == null ? new ExtractionResponse(HttpURLConnection.HTTP_OK, result) : null, error);
            }
        };
        if (userName == null) {
            extractor.extractData(request, done);
            return;
        }
        // The password is null when the map holds UserName without Password, and it is passed on
        // as it is.
        extractor.login(new LoginCredentials(parameters.getServerUrl(), userName, password), new ICompletionListener<String>() {
            @Override
            public void onComplete(String sessionId, Exception error) {
                // A failed logon ends the run through the same done listener, so the caller sees
                // it as an extraction error, and no extraction request is sent.
                if (error != null) {
                    done.onComplete(null, error);
                } else {
                    extractor.extractData(request, done);
                }
            }
        });
    }

    /** The fields of a server's answer ([{"fields":[{"name": …}, …]}]), by name. */
    public Map<String, Field<String>> fields(String response) {
        // LinkedHashMap keeps the fields in the order of the answer's list.
        final Map<String, Field<String>> fields = new LinkedHashMap<String, Field<String>>();
        try {
            // Throws JSONException when the text is not an array, the array is empty, or its first
            // object lacks a fields array; each of these becomes IllegalArgumentException below.
            final JSONArray list = new JSONArray(response).getJSONObject(0).getJSONArray("fields");
            helper.init(response);
            for (int i = 0; i < list.length(); i++) {
                // optString returns an empty string for an entry with no name.
                final String name = list.getJSONObject(i).optString("name");
                final Field<String> field = helper.getString(name);
                // Fields the helper returns null for are left out; a repeated name keeps its first
                // position but holds the later field.
                if (field != null) {
                    fields.put(name, field);
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not an extraction answer: " + response, e);
        }
        return fields;
    }
}
