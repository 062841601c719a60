/*
 * Runs field extraction on an image for a class id and language taken from the context. It blocks
 * until the asynchronous extractor finishes, then hands the fields and any error back to the host.
 * Two Capture holders carry the result out of the continuation to the calling thread.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

import java.util.List;

public class ExtractTextStep extends BaseStep {
  private final IdImageFieldExtractor ocrExtractor;
  private final ExtractTextHost host;

  public ExtractTextStep(IdImageFieldExtractor ocrExtractor, ExtractTextHost host) {
    this.ocrExtractor = ocrExtractor;
    this.host = host;
  }

  // Runs the extraction and waits for it, capturing the fields and the error
  private void runOcr(Image image,
                      String idClassId,
                      String language,
                      final bolts.Capture<List<DataField>> fieldsCompletion,
                      final bolts.Capture<Exception> errorCompletion) {
    try {
      // For a faulted task the continuation stores a null result and the task's error.
      // waitForCompletion blocks this thread until the continuation has run, so both captures are
      // set before runOcr returns. Exceptions other than interruption that extractImageFields
      // throws synchronously propagate out of process.
      ocrExtractor
          .extractImageFields(idClassId, language, image)
          .continueWith(new bolts.Continuation<List<DataField>, Void>() {
            @Override
            public Void then(bolts.Task<List<DataField>> result) {
              fieldsCompletion.set(result.getResult());
              errorCompletion.set(result.getError());
              return null;
            }
          })
          .waitForCompletion();
    } catch (InterruptedException error) {
      // Only interruption while waiting is caught here; the fields slot is then left unset and
      // the interrupt flag is restored.
      Thread.currentThread().interrupt();
      errorCompletion.set(error);
    }
  }

  @Override
  public void process(ExtractionContext context) {
    Image image = host.getImage(context);
    String primaryClassId = host.getPrimaryText(context);
    String language = host.getSecondaryText(context);
    // The class id is not checked for null. When the image or the language is missing, nothing is
    // extracted and deliverResult is not called, so the host gets no result for this pass.
    if (image != null && language != null) {
      bolts.Capture<List<DataField>> fieldsCompletion = new bolts.Capture<>();
      bolts.Capture<Exception> errorCompletion = new bolts.Capture<>();
      runOcr(image, primaryClassId, language, fieldsCompletion, errorCompletion);

      // After an interruption the fields capture was never set, so fields is null and error holds
      // the InterruptedException.
      List<DataField> fields = fieldsCompletion.get();
      Exception error = errorCompletion.get();

      host.deliverResult(context, fields, error);
    }
  }

  public interface ExtractTextHost {
    void deliverResult(ExtractionContext context, List<DataField> fields, Exception error);

    String getPrimaryText(ExtractionContext context);

    String getSecondaryText(ExtractionContext context);

    Image getImage(ExtractionContext context);
  }
}
