/*
 * Asynchronously extracts DataFields from an Image for a document type and capture API, returning
 * them through a bolts Task.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.List;

public interface IdImageFieldExtractor {
    bolts.Task<List<DataField>> extractImageFields(String documentType, String captureApi, Image image);
}
