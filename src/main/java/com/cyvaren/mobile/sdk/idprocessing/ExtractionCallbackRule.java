/*
 * Acts as the final callback: reads the listener and parameters from the context and delivers one
 * ExtractionOutcome to the listener. A requested cancellation produces an empty outcome with
 * cancel errors; otherwise the outcome is built from what earlier steps stored in the context.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk._internal.Logger;
import com.cyvaren.mobile.sdk.extract.id.AggregateException;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractionListener;
import com.cyvaren.mobile.sdk.extract.id.IdExtractionParameters;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import com.cyvaren.mobile.sdk.results.ExtractionOutcome;

import bolts.CancellationToken;

public class ExtractionCallbackRule implements ExtractionResult {
    /**
     * There is one exception instance per rule, shared by both sides of every cancel report.
     */
    private final KmcRuntimeException cancelException = new KmcRuntimeException(ErrorInfo.KMC_EV_CANCEL_OPERATION_SUCCESS);

    @Override
    public void process(Object dataHolder, CancellationToken observer) {
        // The cast and the two getters sit outside the try, so failures there reach the caller.
        ExtractionContext context = (ExtractionContext) dataHolder;
        IIdExtractionListener listener = context.getExtractionListener();
        IdExtractionParameters params = context.getExtractionParameters();

        try {
            if (observer.isCancellationRequested()) {
                // The cancelled outcome has no barcode or OCR read, zero ratings, and null ids and
                // fields. The aggregate carries the cancel exception only for a side whose image
                // was given; for example, a front image alone gives (cancel, null).
                listener.onExtractionComplete(new ExtractionOutcome(false, false, 0, null, 0, null, null, null),
                        new AggregateException(
                                params.getFrontImage() != null ? cancelException : null,
                                params.getBackImage() != null ? cancelException : null));
            } else {
                String classId = null;
                float classIdConfidence = 0;
                // Without a classification, the outcome gets a null class id and a confidence of
                // 0.
                if (context.getClassification() != null) {
                    classId = context.getClassification().getClassId();
                    classIdConfidence = context.getClassification().getConfidence();
                }

                listener.onExtractionComplete(new ExtractionOutcome(
                        context.isBarcodeRead(), context.isOcrRead(),
                        context.getDocumentVerificationConfidenceRating(),
                        classId, classIdConfidence,
                        context.getFaceImageField(), context.getSignatureImageField(),
                        context.getDataFields()), context.getAggregateException());
            }
        } catch (Exception e) {
            // Anything thrown while notifying, including from the listener, is logged and
            // swallowed.
            Logger.logError("Unhandled exception in application code", e);
        }
    }
}
