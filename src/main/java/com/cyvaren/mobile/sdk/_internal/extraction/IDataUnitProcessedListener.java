package com.cyvaren.mobile.sdk._internal.extraction;

/**
 * Receives the outcome of extracting a data unit: the response (its body the extracted fields as
 * JSON) and the error, if any; a response can come with an error for part of the document.
 */
public interface IDataUnitProcessedListener {
    void onDataUnitProcessed(DataUnit dataUnit, ExtractionResponse response, Exception error);
}
