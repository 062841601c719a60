package com.cyvaren.mobile.sdk.ondevice;

import android.util.Log;

import com.cyvaren.mobile.sdk.extract.id.AggregateException;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractionListener;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractionResult;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractor;
import com.cyvaren.mobile.sdk.extract.id.IIdImageProcessingListener;
import com.cyvaren.mobile.sdk.extract.id.IdExtractionParameters;

import bolts.Continuation;

/**
 * The base of the on-device extractor's decorators. Made with an extractor, it hands extractions
 * to it and reports their end through onExtractionFinished, which passes the outcome on to this
 * extractor's listener. It also times the work of the decorators around the engines: measure
 * runs a piece of work, measureTask follows a task until it ends, and both log how long it took.
 */
public class AbstractIdExtractor<T> implements IIdExtractor {
    private static final String TAG = "OnDeviceExtraction";

    /**
     * A piece of work to time.
     */
    public interface Task<T> {
        T run();
    }

    private final IIdExtractor wrapped;
    private IIdExtractionListener listener;
    private IdExtractionParameters parameters;

    public AbstractIdExtractor() {
        this(null);
    }

    public AbstractIdExtractor(IIdExtractor wrapped) {
        this.wrapped = wrapped;
        if (wrapped != null) {
            wrapped.setExtractionListener(new IIdExtractionListener() {
                @Override
                public void onExtractionComplete(IIdExtractionResult result, AggregateException exception) {
                    onExtractionFinished(parameters, result, exception);
                }
            });
        }
    }

    public T measure(String label, Task<T> task) {
        long start = System.currentTimeMillis();
        try {
            return task.run();
        } finally {
            Log.d(TAG, label + " took " + (System.currentTimeMillis() - start) + " ms");
        }
    }

    public <R> bolts.Task<R> measureTask(final String label, bolts.Task<R> task) {
        final long start = System.currentTimeMillis();
        return task.continueWithTask(new Continuation<R, bolts.Task<R>>() {
            @Override
            public bolts.Task<R> then(bolts.Task<R> finished) {
                Log.d(TAG, label + " took " + (System.currentTimeMillis() - start) + " ms");
                return finished;
            }
        });
    }

    protected void onExtractionFinished(IdExtractionParameters extractionParameters,
                                        IIdExtractionResult result, AggregateException exception) {
        if (listener != null) {
            listener.onExtractionComplete(result, exception);
        }
    }

    @Override
    public void setExtractionListener(IIdExtractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setImageProcessingListener(IIdImageProcessingListener listener) {
        wrapped.setImageProcessingListener(listener);
    }

    @Override
    public void extractFields(IdExtractionParameters extractionParameters) {
        this.parameters = extractionParameters;
        wrapped.extractFields(extractionParameters);
    }

    @Override
    public void cancelExtraction() {
        wrapped.cancelExtraction();
    }
}
