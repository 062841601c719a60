/*
 * Reads a region, a document type and an image through a FieldReader, runs the extractor's field
 * extraction on the image, and hands either the fields or the error back to the same reader. The
 * extractor returns a bolts Task, and the rule blocks the calling thread until that task ends, so
 * process returns only after the report has been made.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

import java.util.List;

import bolts.Continuation;
import bolts.Capture;
import bolts.Task;

public class BarcodeFieldRule extends BaseStep {
    private final IdFieldExtractor extractor;
    private final FieldReader reader;

    public BarcodeFieldRule(IdFieldExtractor extractor, FieldReader reader) {

        this.extractor = extractor;
        this.reader = reader;
    }

    /**
     * An image counts as usable only when it exists and carries a bitmap, so a missing image and
     * an image without a bitmap both skip extraction.
     */
    private boolean hasImageBitmap(Image img) {
        return img != null && img.getImageBitmap() != null;
    }

    /**
     * Blocks until extraction ends. The continuation fills the fields holder on success or the
     * error holder on a fault, and the caller reads both holders afterwards.
     */
    private void extractFields(String regionName, String documentType, Image img,
                               Capture<List<DataField>> fieldsHolder,
                               final Capture<Exception> errorHolder) {
        Task<Void> task = extractor.extractFields(regionName, documentType, img)
                .continueWith(new Continuation<List<DataField>, Void>() {
                    @Override
                    public Void then(Task<List<DataField>> result) {
                        if (result.isFaulted()) {
                            errorHolder.set(result.getError());
                        } else {
                            fieldsHolder.set(result.getResult());
                        }
                        return null;
                    }
                });
        try {
            task.waitForCompletion();
        } catch (InterruptedException e) {
            // An interrupt while waiting is recorded as the error rather than rethrown, and the
            // fields holder stays empty; the interrupt flag is restored.
            Thread.currentThread().interrupt();
            errorHolder.set(e);
        }
    }

    @Override
    public void process(ExtractionContext extractionContext) {
        final String region = reader.readFirst(extractionContext);
        final String docType = reader.readSecond(extractionContext);
        Image image = reader.readImage(extractionContext);
        Capture<List<DataField>> fieldsHolder = new Capture<>();
        Capture<Exception> errorHolder = new Capture<>();
        // Region is not checked here, so a null region is passed on to the extractor. When the
        // bitmap or the document type is missing, no extraction runs and the report below receives
        // null for both fields and error.
        if (hasImageBitmap(image) && docType != null) {
            extractFields(region, docType, image, fieldsHolder, errorHolder);
        }
        // A report is made once for every process call, carrying whichever holder was filled.
        reader.report(extractionContext, fieldsHolder.get(), errorHolder.get());
    }

    public interface FieldReader {
        String readFirst(ExtractionContext context);

        String readSecond(ExtractionContext context);

        Image readImage(ExtractionContext context);

        void report(ExtractionContext extractionContext, List<DataField> dataFields, Exception aggregateException);
    }
}
