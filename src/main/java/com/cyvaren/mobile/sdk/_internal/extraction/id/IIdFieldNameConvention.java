/*
 * Supplies the field name under which each ID-document attribute is found: the ID number and name
 * parts, dates of birth, issue and expiration, six numbered address lines with city, state, zip
 * and both country forms, face and signature images, physical traits such as eyes, hair, height
 * and weight, the license, the document state, type, class and verification confidence, and flags
 * for whether the barcode or OCR was read.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

import com.cyvaren.mobile.sdk._internal.KeepName;

@KeepName
public interface IIdFieldNameConvention {
    String getIdNumberFieldName();
    String getFirstNameFieldName();
    String getLastNameFieldName();
    String getGenderFieldName();
    String getNationalityFieldName();
    String getNameSuffixFieldName();
    String getMiddleNameFieldName();
    String getDateOfBirthFieldName();
    String getDateOfIssueFieldName();
    String getDateOfExpirationFieldName();
    String getAddress1FieldName();
    String getAddress2FieldName();
    String getAddress3FieldName();
    String getAddress4FieldName();
    String getAddress5FieldName();
    String getAddress6FieldName();
    String getCityFieldName();
    String getCountryFieldName();
    String getStateFieldName();
    String getZipFieldName();
    String getFaceImageFieldName();
    String getSignatureImageFieldName();
    String getDocumentStateFieldName();
    String getDocumentTypeFieldName();
    String getDocumentVerificationConfidenceFieldName();
    String getEyesFieldName();
    String getHeightFieldName();
    String getIdClassFieldName();
    String getWeightFieldName();
    String getCountryShortFieldName();
    String getHairFieldName();
    String getIsBarcodeReadFieldName();
    String getIsOcrReadFieldName();
    String getLicenseFieldName();
}
