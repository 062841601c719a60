package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.pipeline.ExtractionContext;

import java.util.List;

/**
 * Runs field extraction on the host's image and hands the fields and any error to the host.
 */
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
                      final b.g_2<List<DataField>> fieldsCompletion,
                      final b.g_2<Exception> errorCompletion) {
    try {
      ocrExtractor
          .extractImageFields(idClassId, language, image)
          .j(new b.h_2<List<DataField>, Void>() {
            @Override
            public Void then(b.j<List<DataField>> result) {
              fieldsCompletion.b(result.v());
              errorCompletion.b(result.u());
              return null;
            }
          })
          .K();
    } catch (InterruptedException error) {
      // Only interruption while waiting is caught here; the fields slot is then left unset.
      errorCompletion.b(error);
    }
  }

  @Override
  public void process(ExtractionContext context) {
    Image image = host.getImage(context);
    String primaryClassId = host.getPrimaryText(context);
    String language = host.getSecondaryText(context);
    // The class id may be null, but without an image or a language nothing is delivered at all.
    if (image != null && language != null) {
      b.g_2<List<DataField>> fieldsCompletion = new b.g_2<>();
      b.g_2<Exception> errorCompletion = new b.g_2<>();
      runOcr(image, primaryClassId, language, fieldsCompletion, errorCompletion);

      List<DataField> fields = fieldsCompletion.a();
      Exception error = errorCompletion.a();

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
