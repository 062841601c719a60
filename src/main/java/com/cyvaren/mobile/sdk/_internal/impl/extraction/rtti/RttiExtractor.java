/*
 * The RTTI server's extractor: it sends a document's images, as JPEG bytes, with the extraction
 * parameters to the server's URL in one request, and hands the server's reply (the fields as JSON)
 * to the completion listener on the main thread. A refusal comes as an ExtractionServerException
 * with the server's status and its reply (an exception response as JSON). An RTTI server opens no
 * session, so a login completes at once.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.rtti;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.mobile.sdk._internal.IImageToByteArray;
import com.cyvaren.mobile.sdk.extract.id.ICompletionListener;
import com.cyvaren.mobile.sdk.extract.server.ExtractionServerException;
import com.cyvaren.mobile.sdk.extract.server.IServerExtractor;
import com.cyvaren.mobile.sdk.extract.server.LoginCredentials;
import com.cyvaren.mobile.sdk.extract.server.ServerExtractionParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

public class RttiExtractor implements IServerExtractor {
    private final IImageToByteArray imageConverter;
    private final ExtractionTransport transport;
    private volatile boolean cancelled;

    public RttiExtractor(IImageToByteArray imageConverter) {
        this(imageConverter, new HttpExtractionClient());
    }

    public RttiExtractor(IImageToByteArray imageConverter, ExtractionTransport transport) {
        this.imageConverter = imageConverter;
        this.transport = transport;
    }

    @Override
    public void login(LoginCredentials credentials, ICompletionListener<String> completionListener) {
        completionListener.onComplete(null, null);
    }

    @Override
    public void extractData(final ServerExtractionParameters parameters, final ICompletionListener<String> completionListener) {
        cancelled = false;
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() {
                return transport.execute(withImageBytes(parameters));
            }
        }).continueWith(new Continuation<String, Void>() {
            @Override
            public Void then(Task<String> task) {
                if (cancelled) {
                    completionListener.onComplete(null,
                            new ExtractionServerException(0, ErrorInfo.KMC_EV_CANCEL_OPERATION_SUCCESS.getErrMsg()));
                } else {
                    completionListener.onComplete(task.getResult(), task.getError());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void cancelExtraction() {
        cancelled = true;
    }

    /**
     * The parameters with the images' bytes; parameters without images are sent as they are.
     */
    private ServerExtractionParameters withImageBytes(ServerExtractionParameters parameters) {
        if (parameters.getImages() == null || parameters.getImages().isEmpty()) {
            return parameters;
        }
        final List<byte[]> bytes = new ArrayList<byte[]>();
        for (Image image : parameters.getImages()) {
            bytes.add(imageConverter.convert(image));
        }
        return new ServerExtractionParameters(parameters.getServerUrl(), parameters.getImages(), bytes,
                parameters.getCertificateValidationListener(), parameters.getParameters(),
                parameters.getTimeOutParameters());
    }
}
