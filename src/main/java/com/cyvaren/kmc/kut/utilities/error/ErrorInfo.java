/*
 * The error codes of the capture SDK. Each constant has a numeric code inside its group's range
 * (ErrorCodeRanges), a short message and a longer description; a cause can be attached at run time.
 * KMC_SUCCESS is the only constant that is not an error.
 */
package com.cyvaren.kmc.kut.utilities.error;

public enum ErrorInfo {
    KMC_SUCCESS(ErrorCodeRanges.RANGE_0000, "Success",
            "The operation completed successfully."),

    // general errors
    KMC_GN_UNKNOWN_ERROR(ErrorCodeRanges.RANGE_1000 + 1, "Unknown error",
            "An unexpected error occurred."),
    KMC_GN_INTERNAL_ERROR(ErrorCodeRanges.RANGE_1000 + 2, "Internal error",
            "An internal error occurred; the cause holds the details."),
    KMC_GN_NULL_POINTER_EXCEPTION(ErrorCodeRanges.RANGE_1000 + 3, "Null pointer",
            "A required object was null."),
    KMC_GN_ILLEGAL_ARGUMENT_EXCEPTION(ErrorCodeRanges.RANGE_1000 + 4, "Illegal argument",
            "An argument was missing or out of range."),
    KMC_GN_FILE_NOT_FOUND(ErrorCodeRanges.RANGE_1000 + 5, "File not found",
            "The file does not exist or cannot be opened."),
    KMC_GN_DESERIALIZE_OBJECT_ERROR(ErrorCodeRanges.RANGE_1000 + 6, "Deserialization error",
            "The data could not be read into an object."),

    // image processing
    KMC_IP_NO_REPRESENTATION(ErrorCodeRanges.RANGE_2000 + 1, "No image representation",
            "The image holds neither a bitmap nor a file."),
    KMC_IP_FILE_AND_BUFFERED_REPRESENTATION(ErrorCodeRanges.RANGE_2000 + 2, "Buffered file representation",
            "The image file is held in a memory buffer and cannot be used here."),

    // engine events
    KMC_EV_PROCESS_PAGE_BUSY(ErrorCodeRanges.RANGE_3000 + 1, "Busy",
            "A page is already being processed."),
    KMC_EV_CANCEL_OPERATION_SUCCESS(ErrorCodeRanges.RANGE_3000 + 2, "Cancelled",
            "The operation was cancelled."),

    // classification
    KMC_CL_MODEL_NULL(ErrorCodeRanges.RANGE_4000 + 1, "No classification model",
            "The classifier has no model loaded."),
    KMC_CL_CONFIG_NULL(ErrorCodeRanges.RANGE_4000 + 2, "No classification configuration",
            "The classifier has no configuration loaded."),
    KMC_CL_INVALID_IMAGE_SUPPLIED(ErrorCodeRanges.RANGE_4000 + 3, "Invalid image",
            "The image given to the classifier is not usable."),
    KMC_CL_CLASSIFICATION_CONFIDENCE_LOW(ErrorCodeRanges.RANGE_4000 + 4, "Low confidence",
            "The classification confidence is below the required level."),
    KMC_CL_INVALID_BARCODE_STRING(ErrorCodeRanges.RANGE_4000 + 5, "Invalid barcode string",
            "The barcode text could not be parsed."),

    // barcode reading
    KMC_BC_NO_BARCODE_FOUND(ErrorCodeRanges.RANGE_5000 + 1, "No barcode found",
            "No barcode was found in the image."),

    // extraction
    KMC_EX_PASSPORT_MRZ_DATA_NOT_FOUND(ErrorCodeRanges.RANGE_6000 + 1, "No MRZ data",
            "No machine readable zone was found on the passport."),

    // licensing
    KMC_LS_INVALID_LICENSE(ErrorCodeRanges.RANGE_B000 + 1, "License refused",
            "The license was not accepted.");

    private final int err;
    private final String errMsg;
    private final String errDesc;
    private String errCause;

    ErrorInfo(int err, String errMsg, String errDesc) {
        this.err = err;
        this.errMsg = errMsg;
        this.errDesc = errDesc;
    }

    public int getErr() {
        return err;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrDesc() {
        return errDesc;
    }

    /**
     * The cause is kept on the shared constant, so it stays until the next call replaces it.
     */
    public void setErrCause(String cause) {
        this.errCause = cause;
    }

    public String getErrCause() {
        return errCause;
    }
}
