package com.cyvaren.mobile.sdk.extract.id;

/**
 * Extracts the fields of an ID from its images. extractFields returns at once; the outcome goes
 * to the extraction listener, the images prepared on the way to the image processing listener.
 */
public interface IIdExtractor {
    void setExtractionListener(IIdExtractionListener listener);

    void setImageProcessingListener(IIdImageProcessingListener listener);

    void extractFields(IdExtractionParameters parameters);

    /**
     * Asks a running extraction to stop; it then completes with cancellation errors.
     */
    void cancelExtraction();
}
