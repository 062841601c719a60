/*
 * Reads the codes of output fields from an XML file found through a FileLocator, and merges
 * recognized DataField values into that list. filterFields drives the work: readOutputFields calls
 * queryOutputNodes, which locates the file, parses it into a DOM and runs one XPath query.
 * readOutputFields then turns each matched code into a placeholder DataField. Recognized fields
 * equal to a placeholder replace it, so the result keeps the file's order. Any failure while
 * reading becomes a KmcRuntimeException.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFilter;
import com.cyvaren.mobile.sdk.b.FileLocator;
import com.cyvaren.mobile.sdk.capture.model.FieldLocation;
import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlDataFieldReader implements IdFieldFilter {
    /**
     * Selects the code attribute of every field element at any depth whose isOutput and type
     * attributes are exactly the strings true and 0; the values are compared as strings.
     */
    private static final String OUTPUT_FIELD_XPATH = "//field[@isOutput='true' and @type='0']/@code";

    private final FileLocator fileLocator;

    public XmlDataFieldReader(final FileLocator fileLocator) {
        this.fileLocator = fileLocator;
    }

    private Document parseDocument(final FileInputStream stream) throws IOException, ParserConfigurationException, SAXException {
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
        return documentBuilder.parse(stream);
    }

    private List<DataField> readOutputFields(final String rcsFile) {
        final List<DataField> outputFields = new ArrayList<>();
        try {
            NodeList codes = queryOutputNodes(rcsFile);
            for (int nodeIdx = 0; nodeIdx < codes.getLength(); ++nodeIdx) {
                String fieldCode = ((Attr)codes.item(nodeIdx)).getValue();
                // The cast to Attr holds because the XPath ends in an attribute step. Each
                // placeholder has a null value, 0.0 and an UNDEFINED location, and it stays in the
                // result when no recognized field matches it.
                outputFields.add(new DataField(fieldCode, null, 0.0, FieldLocation.UNDEFINED));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every exception, including the file-not-found KmcRuntimeException from locateFile,
            // is rethrown as an internal-error KmcRuntimeException whose cause holds the
            // original's text.
            KmcRuntimeException runtimeException = new KmcRuntimeException(ErrorInfo.KMC_GN_INTERNAL_ERROR);
            runtimeException.getErrorInfo().setErrCause(e.toString());
            throw runtimeException;
        }
        return outputFields;
    }

    private NodeList queryOutputNodes(final String fileName) throws IOException, XPathExpressionException, ParserConfigurationException, SAXException {
        XPathFactory xpathFactory = XPathFactory.newInstance();
        XPath xpath = xpathFactory.newXPath();
        XPathExpression expression = xpath.compile(OUTPUT_FIELD_XPATH);

        FileInputStream inputStream = null;
        File rcsFile = locateFile(fileName);
        try {
            inputStream = new FileInputStream(rcsFile);
            // The parsed Document is held in memory, so the node set stays usable after the
            // finally block closes the stream.
            Document xmlDoc = parseDocument(inputStream);
            return  (NodeList) expression.evaluate(xmlDoc, XPathConstants.NODESET);
        } finally {
            if (inputStream != null)
                inputStream.close();
        }
    }

    private File locateFile(final String fileName) {
        File rcsFile = fileLocator.resolveFile(fileName);
        if (rcsFile == null || !rcsFile.exists())
            throw new KmcRuntimeException(ErrorInfo.KMC_GN_FILE_NOT_FOUND);
        return rcsFile;
    }

    @Override public List<DataField> filterFields(final String cassetteFilename, final List<DataField> fieldsFromRecognitionCore) {
        // Null input returns null without reading the file.
        if (fieldsFromRecognitionCore == null) return null;
        List<DataField> fields = readOutputFields(cassetteFilename);
        for (DataField field : fieldsFromRecognitionCore) {
            // indexOf relies on DataField.equals. For example, with file codes A and B, a
            // recognized field equal to placeholder B and one equal to neither, the result is
            // placeholder A then the recognized B field, and the unmatched field is dropped.
            int idx = fields.indexOf(field);
            if (idx >= 0)
                fields.set(idx, field);
        }
        return fields;
    }
}
