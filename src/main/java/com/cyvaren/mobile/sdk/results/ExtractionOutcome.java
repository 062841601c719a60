/*
 * Holds the finished result of an on-device extraction as fixed values, and each getter returns
 * its field unchanged to satisfy IIdExtractionResult. The fields are final, but dataFields keeps
 * the caller's list, so later changes to that list show through getDataFields.
 */
package com.cyvaren.mobile.sdk.results;

import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractionResult;
import com.cyvaren.mobile.sdk.extract.id.ImageField;

import java.util.List;

/**
 * The outcome of an on-device ID extraction, as the pipeline's last stage hands it over.
 */
public class ExtractionOutcome implements IIdExtractionResult {
    private final boolean barcodeRead;
    private final boolean ocrRead;
    private final int documentVerificationConfidenceRating;
    private final String classId;
    private final float classIdConfidence;
    private final ImageField faceImage;
    private final ImageField signatureImage;
    private final List<DataField> dataFields;

    /**
     * Arguments are stored as given, with no range check on the rating or the confidence and no
     * null check on the class id, the images or the list.
     */
    public ExtractionOutcome(boolean barcodeRead, boolean ocrRead, int documentVerificationConfidenceRating,
                             String classId, float classIdConfidence, ImageField faceImage,
                             ImageField signatureImage, List<DataField> dataFields) {
        this.barcodeRead = barcodeRead;
        this.ocrRead = ocrRead;
        this.documentVerificationConfidenceRating = documentVerificationConfidenceRating;
        this.classId = classId;
        this.classIdConfidence = classIdConfidence;
        this.faceImage = faceImage;
        this.signatureImage = signatureImage;
        this.dataFields = dataFields;
    }

    @Override
    public boolean isBarcodeRead() {
        return barcodeRead;
    }

    @Override
    public boolean isOcrRead() {
        return ocrRead;
    }

    @Override
    public int getDocumentVerificationConfidenceRating() {
        return documentVerificationConfidenceRating;
    }

    @Override
    public String getClassId() {
        return classId;
    }

    @Override
    public float getClassIdConfidence() {
        return classIdConfidence;
    }

    @Override
    public ImageField getFaceImage() {
        return faceImage;
    }

    @Override
    public ImageField getSignatureImage() {
        return signatureImage;
    }

    @Override
    public List<DataField> getDataFields() {
        // Returns the same list object the constructor received, not a copy, so callers that
        // change it change this outcome too.
        return dataFields;
    }
}
