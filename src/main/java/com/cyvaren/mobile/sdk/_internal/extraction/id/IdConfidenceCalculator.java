/*
 * Computes a double confidence for a document type from its extraction XML.
 */
package com.cyvaren.mobile.sdk._internal.extraction.id;

public interface IdConfidenceCalculator {
    double getConfidence(String documentType, String extractionXml);
}
