/*
 * Base of the document extractors. The parameters' extraction type chooses the branch: RTTI, KTA
 * or on the device, each with its server (and its URL, for a server), the deserializer that reads
 * the document from the server's answer, and the one that turns an error into the caller's
 * exception response. The listener gets the response: the document, or the exception response.
 */
package com.cyvaren.mobile.sdk.capture;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.extraction.DataUnit;
import com.cyvaren.mobile.sdk._internal.extraction.ExtractionResponse;
import com.cyvaren.mobile.sdk._internal.extraction.IDataUnitProcessedListener;
import com.cyvaren.mobile.sdk._internal.extraction.IDeserializer;
import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;
import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;
import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponse;
import com.cyvaren.mobile.sdk.capture.extraction.ExceptionResponseImpl;
import com.cyvaren.mobile.sdk.capture.extraction.ExtractorResponse;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;

import java.io.Serializable;

public abstract class Extractor<S extends IDeserializer<D>, D extends Serializable, R extends ExtractorResponse<D>> {

    public interface Listener<R> {
        void onExtracted(R response);
    }

    public String rttiExtractionServerUrl;
    public IExtractionServer rttiExtractionServer;
    public S rttiDeserializer;
    public IExceptionResponseDeserializer rttiExceptionResponseDeserializer;
    public String ktaExtractionServerUrl;
    public IExtractionServer ktaExtractionServer;
    public S ktaDeserializer;
    public IExceptionResponseDeserializer ktaExceptionResponseDeserializer;
    public IExtractionServer onDeviceExtractionServer;
    public S onDeviceDeserializer;
    public IExceptionResponseDeserializer onDeviceExceptionDeserializer;

    private ExtractionParameters parameters;
    private Listener<R> listener;

    public void setParameters(ExtractionParameters parameters) {
        this.parameters = parameters;
    }

    public void setListener(Listener<R> listener) {
        this.listener = listener;
    }

    /** The response of a document, or of an exception response where the extraction failed. */
    protected abstract R response(D document, ExceptionResponse exceptionResponse);

    /** Extracts the document from its images (a check: front, then back). */
    public void extract(Image... images) {
        final IExtractionServer server;
        final S deserializer;
        final IExceptionResponseDeserializer exceptionDeserializer;
        final String url;
        switch (parameters.getExtractionType()) {
            case KTA:
                server = ktaExtractionServer;
                deserializer = ktaDeserializer;
                exceptionDeserializer = ktaExceptionResponseDeserializer;
                url = ktaExtractionServerUrl;
                break;
            case ON_DEVICE:
                server = onDeviceExtractionServer;
                deserializer = onDeviceDeserializer;
                exceptionDeserializer = onDeviceExceptionDeserializer;
                url = null;
                break;
            default:
                server = rttiExtractionServer;
                deserializer = rttiDeserializer;
                exceptionDeserializer = rttiExceptionResponseDeserializer;
                url = rttiExtractionServerUrl;
        }
        if (server == null) {
            // This document has no such branch (a bill or a check on the device).
            listener.onExtracted(response(null, new ExceptionResponseImpl(new UnsupportedOperationException(
                    parameters.getExtractionType() + " extraction is not available for this document"))));
            return;
        }
        server.setParameters(parameters.withServerUrl(url));
        server.extract(new DataUnit(images), new IDataUnitProcessedListener() {
            @Override
            public void onDataUnitProcessed(DataUnit dataUnit, ExtractionResponse extractionResponse, Exception error) {
                if (error == null) {
                    try {
                        listener.onExtracted(response(deserializer.deserialize(extractionResponse.response), null));
                        return;
                    } catch (RuntimeException e) {
                        error = e;
                    }
                }
                listener.onExtracted(response(null, exceptionDeserializer.deserialize(error)));
            }
        });
    }
}
