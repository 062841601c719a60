/*
 * Holds the mutable state that the stages of one on-device ID extraction pass along: the
 * parameters and listeners fixed at construction, and each side's image set, classification, error
 * and field lists as the stages set them. Many getters and setters are aliases of one field, so a
 * write under one name shows under all the others and the last write wins. Nothing is synchronized
 * and no value is checked; any field never set stays null, false or zero.
 */
package com.cyvaren.mobile.sdk.context;

import com.cyvaren.kmc.ken.engines.data.BarCodeResult;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.extract.id.AggregateException;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractionListener;
import com.cyvaren.mobile.sdk.extract.id.IIdImageProcessingListener;
import com.cyvaren.mobile.sdk.extract.id.IdExtractionParameters;
import com.cyvaren.mobile.sdk.extract.id.ImageField;
import com.cyvaren.mobile.sdk.processing.ImageSet;

import java.util.List;

/**
 * What the stages of one on-device ID extraction share. The stages name the same value in
 * several ways: the front side is also the primary, processed or plain image set, the one whose
 * class is "the" classification and whose error is "the" error; the back side is the secondary or
 * original one. The front side's fields are its first pass, the back side's its second pass, and
 * the data fields are what the merge makes of both and what the rules after it work on.
 */
public class ExtractionContext {
    /**
     * Set once. getRegion, getRegionName and isProcessed read through it, so those three need it
     * non-null.
     */
    private final IdExtractionParameters parameters;
    private final IIdExtractionListener extractionListener;
    private final IIdImageProcessingListener imageProcessingListener;

    /**
     * Written only by setFrontImageSet and read back by four getters.
     */
    private ImageSet frontImageSet;
    private ImageSet backImageSet;
    /**
     * Written by both setClassification and setPrimaryClassification, so whichever ran last
     * decides.
     */
    private Classification classification;
    private Classification secondaryClassification;
    /**
     * setError, setPrimaryError and setException all write frontError; only setSecondaryError
     * writes backError. Both feed getAggregateException.
     */
    private Exception frontError;
    private Exception backError;
    /**
     * Only setClassifiedFields writes frontFields; backFields is written by setIdFields and
     * setNonUsFields alike.
     */
    private List<DataField> frontFields;
    private List<DataField> backFields;
    /**
     * Five setters write this one list, setHistoryFields among them, which leaves historyFieldSets
     * untouched.
     */
    private List<DataField> dataFields;
    /**
     * Read back through getSecondaryFieldSets, not through getBarcodeResults.
     */
    private List<List<DataField>> barcodeFieldSets;
    // no stage of an ID's extraction makes field sets of the front or of list or history pages, or
    // barcode results apart from their fields: these stay null
    private List<List<DataField>> primaryFieldSets;
    private List<List<DataField>> listPageFieldSets;
    private List<List<DataField>> historyFieldSets;
    private List<BarCodeResult> barcodeResults;
    private ImageField faceImageField;
    private ImageField signatureImageField;
    /**
     * barcodeRead is written by setHasResult and setExtracted; ocrRead by setHasFields,
     * setHasClassifiedData and setHasData.
     */
    private boolean barcodeRead;
    private boolean ocrRead;
    /**
     * Stored as a whole number rounded from setConfidence's double.
     */
    private int documentVerificationConfidenceRating;

    public ExtractionContext(IdExtractionParameters parameters, IIdExtractionListener extractionListener,
                             IIdImageProcessingListener imageProcessingListener) {
        this.parameters = parameters;
        this.extractionListener = extractionListener;
        this.imageProcessingListener = imageProcessingListener;
    }

    public IdExtractionParameters getParameters() {
        return parameters;
    }

    /**
     * Returns the same object as getParameters.
     */
    public IdExtractionParameters getExtractionParameters() {
        return parameters;
    }

    public IIdExtractionListener getExtractionListener() {
        return extractionListener;
    }

    public IIdImageProcessingListener getImageProcessingListener() {
        return imageProcessingListener;
    }

    public String getRegion() {
        return parameters.getRegion();
    }

    /**
     * The region name is the region string itself, not a separate display name.
     */
    public String getRegionName() {
        return parameters.getRegion();
    }

    public boolean isProcessed() {
        return parameters.isProcessed();
    }

    // the front side

    public ImageSet getFrontImageSet() {
        return frontImageSet;
    }

    public void setFrontImageSet(ImageSet imageSet) {
        frontImageSet = imageSet;
    }

    public ImageSet getImageSet() {
        return frontImageSet;
    }

    public ImageSet getProcessedImageSet() {
        return frontImageSet;
    }

    public ImageSet getImageData() {
        return frontImageSet;
    }

    public Classification getClassification() {
        return classification;
    }

    public Classification getDetectedClassification() {
        return classification;
    }

    public void setClassification(Classification classification) {
        this.classification = classification;
    }

    public void setPrimaryClassification(Classification classification) {
        this.classification = classification;
    }

    public void setError(Exception error) {
        frontError = error;
    }

    public void setPrimaryError(Exception error) {
        frontError = error;
    }

    public void setException(Exception error) {
        frontError = error;
    }

    public void setClassifiedFields(List<DataField> fields) {
        frontFields = fields;
    }

    public List<DataField> getFirstPassFields() {
        return frontFields;
    }

    public List<DataField> getPrimaryFields() {
        return frontFields;
    }

    public List<DataField> getDetectedFields() {
        return frontFields;
    }

    public List<DataField> getFieldList() {
        return frontFields;
    }

    public List<List<DataField>> getPrimaryFieldSets() {
        return primaryFieldSets;
    }

    // the back side

    public ImageSet getBackImageSet() {
        return backImageSet;
    }

    public void setBackImageSet(ImageSet imageSet) {
        backImageSet = imageSet;
    }

    /**
     * The original image set is the back side's set, a different field from the front's
     * getImageSet.
     */
    public ImageSet getOriginalImageSet() {
        return backImageSet;
    }

    public Classification getSecondaryClassification() {
        return secondaryClassification;
    }

    public void setSecondaryClassification(Classification classification) {
        secondaryClassification = classification;
    }

    public void setSecondaryError(Exception error) {
        backError = error;
    }

    /**
     * setIdFields and setNonUsFields write the same list, so a later call replaces an earlier one.
     */
    public void setIdFields(List<DataField> fields) {
        backFields = fields;
    }

    public void setNonUsFields(List<DataField> fields) {
        backFields = fields;
    }

    public List<DataField> getSecondPassFields() {
        return backFields;
    }

    public List<DataField> getSecondaryFields() {
        return backFields;
    }

    public List<DataField> getExtraFieldList() {
        return backFields;
    }

    public List<BarCodeResult> getBarcodeResults() {
        return barcodeResults;
    }

    public List<BarCodeResult> getBarcodes() {
        return barcodeResults;
    }

    /**
     * Stores into the field that getSecondaryFieldSets returns; barcodeResults stays as it was.
     */
    public void setBarcodeFields(List<List<DataField>> fieldSets) {
        barcodeFieldSets = fieldSets;
    }

    public List<List<DataField>> getSecondaryFieldSets() {
        return barcodeFieldSets;
    }

    public List<List<DataField>> getListPageFieldSets() {
        return listPageFieldSets;
    }

    public List<List<DataField>> getHistoryFieldSets() {
        return historyFieldSets;
    }

    // both sides

    public List<DataField> getDataFields() {
        return dataFields;
    }

    public List<DataField> getAllDataFields() {
        return dataFields;
    }

    public List<DataField> getUnfilteredFields() {
        return dataFields;
    }

    public void setDataFields(List<DataField> fields) {
        dataFields = fields;
    }

    public void setExtractedFields(List<DataField> fields) {
        dataFields = fields;
    }

    public void setMergedFields(List<DataField> fields) {
        dataFields = fields;
    }

    public void setAltMergedFields(List<DataField> fields) {
        dataFields = fields;
    }

    /**
     * Writes dataFields, the same list as setMergedFields, so calling it after the merge replaces
     * the merged fields.
     */
    public void setHistoryFields(List<DataField> fields) {
        dataFields = fields;
    }

    public AggregateException getAggregateException() {
        // Returns null only when neither side failed; otherwise builds a new AggregateException on
        // each call, front first, with the side that didn't fail as null. For example, when only
        // the back failed, the result is AggregateException(null, backError).
        return frontError == null && backError == null ? null : new AggregateException(frontError, backError);
    }

    public boolean isBarcodeRead() {
        return barcodeRead;
    }

    /**
     * setHasResult and setExtracted are the same switch; the later call decides isBarcodeRead.
     */
    public void setHasResult(boolean hasResult) {
        barcodeRead = hasResult;
    }

    public void setExtracted(boolean extracted) {
        barcodeRead = extracted;
    }

    public boolean isOcrRead() {
        return ocrRead;
    }

    /**
     * Three setters share ocrRead, so the last of them decides isOcrRead.
     */
    public void setHasFields(boolean hasFields) {
        ocrRead = hasFields;
    }

    public void setHasClassifiedData(boolean hasClassifiedData) {
        ocrRead = hasClassifiedData;
    }

    public void setHasData(boolean hasData) {
        ocrRead = hasData;
    }

    public int getDocumentVerificationConfidenceRating() {
        return documentVerificationConfidenceRating;
    }

    public void setConfidence(double confidence) {
        // Math.round rounds half up to a long, so 87.5 gives 88 and 87.4 gives 87, and NaN gives
        // 0. The int cast keeps the low 32 bits, so a value past the int range does not clamp.
        documentVerificationConfidenceRating = (int) Math.round(confidence);
    }

    public ImageField getFaceImageField() {
        return faceImageField;
    }

    public void setFaceImageField(ImageField field) {
        faceImageField = field;
    }

    public ImageField getSignatureImageField() {
        return signatureImageField;
    }

    public void setSignatureImageField(ImageField field) {
        signatureImageField = field;
    }
}
