/*
 * Runs text field extraction on each decoded barcode value read from the context, one barcode at a
 * time, and reports each barcode's fields and errors through the BarcodeReader. Each non-empty
 * barcode gets its own extraction task, its own lists and its own report call, made once the wait
 * on its task ends. An interrupt during the wait stops the loop after one last report.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.kmc.ken.engines.data.BarCodeResult;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import bolts.Continuation;
import bolts.Capture;
import bolts.Task;

public class MultiBarcodeRule extends BaseStep {
    private final IdFieldExtractor extractor;
    private final BarcodeReader reader;

    public MultiBarcodeRule(IdFieldExtractor extractor, BarcodeReader reader) {

        this.extractor = extractor;
        this.reader = reader;
    }

    @Override
    public void process(ExtractionContext context) {
        final String region = reader.readFirst(context);
        final String docType = reader.readSecond(context);
        for (final BarCodeResult result : reader.readResults(context)) {
            // A barcode with a null or empty value is skipped and produces no report.
            if (StringUtils.isEmpty(result.getValue())) {
                continue;
            }
            List<Task<Void>> list = new ArrayList<>();
            // These lists are created fresh for each barcode. The continuation adds either the
            // result or the error to them, so after a normal wait exactly one entry is present
            // across the two lists.
            final Capture<ArrayList<List<DataField>>> fieldsHolder = new Capture<>(new ArrayList<List<DataField>>());
            final Capture<ArrayList<Exception>> errorHolder = new Capture<>(new ArrayList<Exception>());
            Task<Void> task = extractor.extractFieldsFromText(region, docType, result.getValue())
                    .continueWith(new Continuation<List<DataField>, Void>() {
                        @Override
                        public Void then(Task<List<DataField>> result) {
                            if (result.isFaulted()) {
                                errorHolder.get().add(result.getError());
                            } else {
                                fieldsHolder.get().add(result.getResult());
                            }
                            return null;
                        }
                    });
            list.add(task);
            // These references are taken before the wait but point at the same lists the
            // continuation fills, so the report sees the finished task's output.
            List<List<DataField>> reportedFields = fieldsHolder.get();
            List<Exception> reportedErrors = errorHolder.get();
            try {
                Task.whenAll(list).waitForCompletion();
            } catch (InterruptedException e) {
                // An interrupt is reported in its own lists that the unfinished task cannot reach,
                // the interrupt flag is restored and no further barcodes are processed.
                Thread.currentThread().interrupt();
                // The report in finally runs after these assignments, so it receives an empty
                // field list and an error list holding only the interrupt.
                reportedFields = new ArrayList<>();
                reportedErrors = new ArrayList<>();
                reportedErrors.add(e);
                return;
            } finally {
                reader.report(context, reportedFields, reportedErrors);
            }

        }
    }

    public interface BarcodeReader {
        String readFirst(ExtractionContext context);

        String readSecond(ExtractionContext context);

        List<BarCodeResult> readResults(ExtractionContext context);

        void report(ExtractionContext extractionContext, List<List<DataField>> dataFields, List<Exception> aggregateException);
    }
}
