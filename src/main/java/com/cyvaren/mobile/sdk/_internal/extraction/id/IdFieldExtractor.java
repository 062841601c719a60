/*
 * Extracts DataField lists asynchronously as bolts Tasks, either from an Image for a document type
 * and capture API, or from text data using an API key.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.List;

public interface IdFieldExtractor {
    bolts.Task<List<DataField>> extractFields(String documentType, String captureApi, Image image);

    bolts.Task<List<DataField>> extractFieldsFromText(String apiKey, String documentType, String textData);
}
