/*
 * Builds one ExtractionContext per call from the parameters and the listeners set at that moment,
 * then passes it with a new cancellation token to the shared pipeline on a background task. Set
 * the listeners before calling extractFields, because a listener set later reaches only the next
 * call. cancelExtraction reaches only the token of the latest call, because each call replaces the
 * stored source.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.AggregateException;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractionListener;
import com.cyvaren.mobile.sdk.extract.id.IIdImageProcessingListener;
import com.cyvaren.mobile.sdk.extract.id.IdExtractionParameters;
import com.cyvaren.mobile.sdk.extract.id.OnDeviceIdExtractor;
import com.cyvaren.mobile.sdk.pipeline.BasePipeline;
import com.cyvaren.mobile.sdk.results.ExtractionOutcome;
import com.cyvaren.mobile.sdk.results.ExtractionResult;

import java.util.concurrent.Callable;

import bolts.CancellationTokenSource;
import bolts.Task;

/**
 * The on-device ID extractor: it runs its thirteen stages, in order, on a worker thread over the
 * context of one extraction; its last stage tells the extraction listener the outcome. A stage
 * that fails ends the extraction: the listener hears its failure as the extraction's error, with
 * no fields.
 */
public class ExtractionComponent implements OnDeviceIdExtractor {
    private final BasePipeline pipeline = new BasePipeline();
    private IIdExtractionListener extractionListener;
    private IIdImageProcessingListener imageProcessingListener;
    /**
     * Each extractFields call replaces this. It is null until the first call, and until then
     * cancelExtraction does nothing.
     */
    private CancellationTokenSource cancellation;

    public ExtractionComponent(ExtractionResult one, ExtractionResult two, ExtractionResult three,
                               ExtractionResult four, ExtractionResult five, ExtractionResult six,
                               ExtractionResult seven, ExtractionResult eight, ExtractionResult nine,
                               ExtractionResult ten, ExtractionResult eleven, ExtractionResult twelve,
                               ExtractionResult thirteen) {
        pipeline.add(one, two, three, four, five, six, seven, eight, nine, ten, eleven, twelve, thirteen);
    }

    @Override
    public void setExtractionListener(IIdExtractionListener listener) {
        extractionListener = listener;
    }

    @Override
    public void setImageProcessingListener(IIdImageProcessingListener listener) {
        imageProcessingListener = listener;
    }

    @Override
    public synchronized void extractFields(IdExtractionParameters parameters) {
        // The listeners are read here, so this extraction keeps them even if a setter replaces
        // them while it runs.
        final ExtractionContext context = new ExtractionContext(parameters, extractionListener, imageProcessingListener);
        final CancellationTokenSource source = new CancellationTokenSource();
        // The source is stored before the task starts, so a cancel right after this call reaches
        // this extraction's token. Both methods synchronize on this object.
        cancellation = source;
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                try {
                    pipeline.process(context, source.getToken());
                } catch (RuntimeException e) {
                    context.getExtractionListener().onExtractionComplete(
                            new ExtractionOutcome(false, false, 0, null, 0, null, null, null), new AggregateException(e, null));
                }
                return null;
            }
        });
    }

    @Override
    public synchronized void cancelExtraction() {
        if (cancellation != null) {
            cancellation.cancel();
        }
    }
}
