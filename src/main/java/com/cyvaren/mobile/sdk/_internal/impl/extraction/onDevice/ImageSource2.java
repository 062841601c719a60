package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import android.content.Context;

import com.cyvaren.android.abc.configuration.Configuration;
import com.cyvaren.android.abc.document.Document;
import com.cyvaren.android.abc.vrs.VrsImage;
import com.cyvaren.mobile.commonextractionengine.recognition.TextRecognizer;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentBuilder;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFieldExtractor;
import com.cyvaren.mobile.sdk.b.DataFileLocator;

/**
 * Reads the text of an ID's image with the recognition engine, set up with the configuration of
 * the ID's region and class, in two passes: the first finds the lines of text, the second reads
 * the fields that the field extractor takes from them.
 */
public class ImageSource2 implements IdDocumentBuilder {
    private final Context context;
    private final DataFileLocator dataFiles;
    private final IdDocumentFieldExtractor fieldExtractor;
    private String region;
    private String classId;

    public ImageSource2(Context context, DataFileLocator dataFiles, IdDocumentFieldExtractor fieldExtractor) {
        this.context = context;
        this.dataFiles = dataFiles;
        this.fieldExtractor = fieldExtractor;
    }

    @Override
    public synchronized Document buildDocument(String region, String classId, VrsImage vrsImage) {
        this.region = region;
        this.classId = classId;
        TextRecognizer recognizer = new TextRecognizer(context);
        try {
            Configuration configuration = new Configuration(dataFiles.resolveDataPathFor(region, classId));
            try {
                recognizer.initializeWithConfiguration(configuration);
            } finally {
                configuration.dispose();
            }
            Document lines = runPassOne(recognizer, vrsImage);
            try {
                return runPassTwo(recognizer, vrsImage, lines);
            } finally {
                lines.dispose();
            }
        } finally {
            recognizer.dispose();
        }
    }

    protected Document runPassOne(TextRecognizer recognizer, VrsImage image) {
        return recognizer.findTextLines(image);
    }

    protected Document runPassTwo(TextRecognizer recognizer, VrsImage image, Document lines) {
        return recognizer.recognizeText(image, fieldExtractor.extractDocumentFields(region, classId, lines));
    }
}
