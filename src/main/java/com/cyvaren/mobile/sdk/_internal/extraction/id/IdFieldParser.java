/*
 * Parses result XML into a DataField list for a document type, capture API and region, and
 * separately reads the set of barcode types the XML reports.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

import com.cyvaren.kmc.ken.engines.data.BarCodeType;
import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.List;
import java.util.Set;

public interface IdFieldParser {
    List<DataField> parseFields(String documentType, String captureApi, String regionName, String resultXml);
    Set<BarCodeType> parseBarCodeTypes(String captureApi, String resultXml);
}
