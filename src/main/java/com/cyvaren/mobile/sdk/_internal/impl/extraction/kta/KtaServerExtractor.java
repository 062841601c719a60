/*
 * Runs server extraction and login against a KtaSessionService on Bolts tasks, and reports each
 * outcome to the caller's listener on the UI thread. An extraction converts any images to bytes,
 * uploads the parameters, checks for cancellation, then reads a session ID as its result. The lock
 * and current task are static and shared by every instance, so only one extraction runs at a time
 * across them all. cancelExtraction marks the current task cancelled and handleResult clears it;
 * login uses neither.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.kta;

import bolts.Continuation;
import bolts.Task;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk._internal.IImageToByteArray;
import com.cyvaren.mobile.sdk.extract.id.ICompletionListener;
import com.cyvaren.mobile.sdk.extract.server.ExtractionServerException;
import com.cyvaren.mobile.sdk.extract.server.IServerExtractor;
import com.cyvaren.mobile.sdk.extract.server.LoginCredentials;
import com.cyvaren.mobile.sdk.extract.server.ServerExtractionParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class KtaServerExtractor implements IServerExtractor {

    /**
     * Static, so starting, cancelling and finishing an extraction are serialized across all
     * instances.
     */
    private static final Object lock = new Object();
    private final KtaSessionService sessionService;
    private final IImageToByteArray imageConverter;
    private final ErrorInfo cancelError = ErrorInfo.KMC_EV_CANCEL_OPERATION_SUCCESS;
    /**
     * Replaced by PrepareParametersTask with a copy that also carries the converted image bytes.
     */
    private ServerExtractionParameters serverParameters;


    public KtaServerExtractor(IImageToByteArray imageConverter, KtaSessionService sessionService) {
        this.imageConverter = imageConverter;
        this.sessionService = sessionService;
    }

    /**
     * Non-null from an accepted extractData until handleResult runs; the chain only reads its
     * cancelled state, so it serves as both busy marker and cancel flag.
     */
    private static Task<Void>.TaskCompletionSource currentTask;

    /**
     * A cancel outranks any result: even after the session ID was read, the listener gets null and
     * an ExtractionServerException with code 0 and the cancel message.
     */
    private Void handleResult(ICompletionListener completionListener, Task<String> task) {
        synchronized (lock) {
            try {
                if (currentTask.getTask().isCancelled()) {
                    completionListener.onComplete(null, new ExtractionServerException(0, cancelError.getErrMsg()));
                } else {
                    completionListener.onComplete(task.getResult(), task.getError());
                }
            }catch (Exception e) {
                // A listener exception is printed and swallowed so the finally block still frees
                // the slot.
                e.printStackTrace();
            } finally {
                // Without this reset every later extractData would fail as busy.
                currentTask = null;
            }
        }
        return null;
    }

    @Override
    public void cancelExtraction() {
        synchronized (lock) {
            // Cancelling with nothing running throws rather than doing nothing.
            if (currentTask == null) {
                throw new KmcRuntimeException(cancelError);
            }
            // Only sets the flag: a running upload goes on, and the cancel is seen in
            // ErrorCheckContinuation or handleResult.
            currentTask.trySetCancelled();
        }
    }

    @Override
    public void extractData(final ServerExtractionParameters serverExtractionParameters, final ICompletionListener<String> completionListener) {
        if(completionListener == null){
            throw new KmcRuntimeException(ErrorInfo.KMC_GN_ILLEGAL_ARGUMENT_EXCEPTION, new com.cyvaren.kmc.kut.utilities.error.IllegalArgumentException("listener cannot be null"));
        }
        // Assigned inside the lock once the busy check passes, so a rejected call leaves the
        // running extraction's parameters alone.
        synchronized (lock) {
            // A second call while any instance's extraction is running fails with the busy error.
            if (currentTask != null) {
                throw new KmcRuntimeException(ErrorInfo.KMC_EV_PROCESS_PAGE_BUSY);
            }
            serverParameters = serverExtractionParameters;

            currentTask = Task.create();
            // Order matters: upload parameters, check for cancel or error, read the session ID,
            // then report on the UI thread.
            Task.callInBackground(new PrepareParametersTask())
                    .onSuccess(new ErrorCheckContinuation<Void>(), Task.BACKGROUND_EXECUTOR)

                    .onSuccess(new SessionIdFetchContinuation(), Task.BACKGROUND_EXECUTOR)

                    .continueWith(new Continuation<String, Void>() {
                        @Override
                        public Void then(final Task<String> task) {
                            // continueWith runs on success, fault or cancel, so the slot is always
                            // cleared; a fault from an earlier step skips the onSuccess steps
                            // after it and lands here.
                            return handleResult(completionListener, task);
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void login(LoginCredentials credentials, final ICompletionListener<String> completionListener) {
        if(completionListener == null){
            throw new KmcRuntimeException(ErrorInfo.KMC_GN_ILLEGAL_ARGUMENT_EXCEPTION, new com.cyvaren.kmc.kut.utilities.error.IllegalArgumentException("listener cannot be null"));
        }
        // LoginTask takes the credentials of its own call, so overlapping logins each use their own.
        Task.callInBackground(new LoginTask(credentials))
                .continueWith(new Continuation<String, Void>() {
                    @Override
                    public Void then(final Task<String> task) {
                        // Login passes the session ID or error through unchanged.
                        completionListener.onComplete(task.getResult(), task.getError());
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Raw Callable whose call returns the session ID requested with the credentials captured at
     * construction.
     */
    private class LoginTask implements Callable {
        private final LoginCredentials credentials;

        LoginTask(LoginCredentials credentials) {
            this.credentials = credentials;
        }

        @Override
        public Object call() {
            return loginWithCredentials();
        }

        public String loginWithCredentials(){
            return sessionService.requestSessionId(credentials);
        }
    }

    /**
     * Reached only when the error check passed, so a cancelled or failed upload never calls
     * readSessionId; the task argument is unused.
     */
    private class SessionIdFetchContinuation implements Continuation<Void, String> {

        public String fetchSessionId(Task<Void> task){
            return sessionService.readSessionId();
        }

        @Override
        public String then(Task task) {
            return fetchSessionId(task);
        }
    }

    private class PrepareParametersTask implements Callable<Void> {
        @Override
        public Void call() {

            try {
                // Null or empty images upload the parameters as given; otherwise each image is
                // converted in order (two images give a two-element byte list) and every other
                // field is copied over.
                if (serverParameters.getImages() != null && serverParameters.getImages().size() >= 1) {
                    List<byte[]> jpegByteArrayList = new ArrayList<byte[]>();
                    for (Image localImage : serverParameters.getImages()) {
                        jpegByteArrayList.add(imageConverter.convert(localImage));
                    }
                    serverParameters = new ServerExtractionParameters(serverParameters.getServerUrl(), serverParameters.getImages(), jpegByteArrayList
                            , serverParameters.getCertificateValidationListener(), serverParameters.getParameters(), serverParameters.getTimeOutParameters());
                }

                sessionService.uploadParameters(serverParameters);

            } catch (Exception e) {
                // Any conversion or upload failure becomes an ExtractionServerException with code
                // 0 and the original message, faulting the chain.
                throw new ExtractionServerException(0, e.getMessage());
            }

            return null;
        }
    }

    /**
     * Passes the previous result through unless the shared task was cancelled, which faults the
     * chain with the cancel error.
     */
    private class ErrorCheckContinuation<T> implements Continuation<T, T> {

        @SuppressWarnings("unchecked")
        @Override
        public T then(Task<T> task) {

            try {
                if (currentTask.getTask().isCancelled()) {
                    throw new KmcRuntimeException(cancelError);
                } else if (task.isFaulted()) {
                    throw task.getError();
                } else {
                    return task.getResult();
                }
            } catch (Throwable throwable) {
                // The throwable is rethrown as-is, so the chain faults with it rather than a
                // wrapper.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows the task's checked error without declaring it
        @SuppressWarnings("unchecked")
        private <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
            throw (E) throwable;
        }
    }
}
