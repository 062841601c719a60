package com.cyvaren.mobile.sdk.extract.id;

import java.util.List;

/**
 * What an ID extraction found: the fields, the ID's class, the face and signature images, and
 * whether the barcode and the printed text were read.
 */
public interface IIdExtractionResult {
    boolean isBarcodeRead();

    boolean isOcrRead();

    int getDocumentVerificationConfidenceRating();

    String getClassId();

    float getClassIdConfidence();

    ImageField getFaceImage();

    ImageField getSignatureImage();

    List<DataField> getDataFields();
}
