/*
 * Folds every non-empty field list from the host's first-pass results and then its second-pass
 * results into one list using the merger. It always delivers the outcome and any error to the
 * host.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

import java.util.Arrays;
import java.util.List;

public class MergeFieldsStep extends BaseStep {
  private final IdFieldMerger merger;
  private final MergeFieldsHost host;

  public MergeFieldsStep(IdFieldMerger merger, MergeFieldsHost host) {
    this.merger = merger;
    this.host = host;
  }

  @Override
  public void process(ExtractionContext context) {
    List<DataField> fields = null;
    Exception error = null;
    try {
      // Lists are merged in order starting from null; for example, lists A then B give
      // mergeFields(mergeFields(null, A), B). Null or empty outer and inner lists are skipped, so
      // if none remain, fields stays null.
      List<List<List<DataField>>> sources = Arrays.asList(host.getFirstPassFields(context), host.getSecondPassFields(context));
      for (List<List<DataField>> next : sources) {
        if (next != null && next.size() > 0) {
          for (List<DataField> list : next) {
            if (list != null && list.size() > 0) {
              fields = merger.mergeFields(fields, list);
            }
          }
        }
      }
    } catch (Exception e) {
      // On failure, fields keeps the last completed merge, so a partial result is delivered
      // together with the error.
      error = e;
    }
    host.deliver(context, fields, error);
  }

  public interface MergeFieldsHost {
    void deliver(ExtractionContext context, List<DataField> fields, Exception error);

    List<List<DataField>> getFirstPassFields(ExtractionContext context);

    List<List<DataField>> getSecondPassFields(ExtractionContext context);
  }
}
