/*
 * Deletes the City field from the secondary field list, in place, only when the secondary
 * classification id equals AADHAR_CLASS_ID exactly.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

import java.util.List;

public class RemoveCityStep extends BaseStep {
  /**
   * Ends with the " - Back" suffix that ClassResultStep appends when it derives a secondary id.
   */
  private final static String AADHAR_CLASS_ID = "India (IND) Aadhar Card - Back";
  private final static String CITY_FIELD = "City";
  private final IdFieldFinder fieldFinder;

  public RemoveCityStep(IdFieldFinder fieldFinder) {
    this.fieldFinder = fieldFinder;
  }

  /**
   * Only the first match returned by the finder is removed. A null list or a missing field leaves
   * everything unchanged.
   */
  private static void removeField(List<DataField> fields, String fieldName, IdFieldFinder finder) {
    if (fields == null)
      return;

    DataField city = finder.findField(fieldName, fields);
    if (city == null)
      return;

    fields.remove(city);
  }

  @Override
  public void process(ExtractionContext context) {
    Classification classification = context.getSecondaryClassification();
    // A missing classification gives a null id, which never equals the constant.
    String idClassId = classification != null ? classification.getClassId() : null;
    boolean isAadhar = AADHAR_CLASS_ID.equals(idClassId);

    if(isAadhar) {
      List<DataField> fields = context.getSecondaryFields();
      removeField(fields, CITY_FIELD, fieldFinder);
    }
  }
}
