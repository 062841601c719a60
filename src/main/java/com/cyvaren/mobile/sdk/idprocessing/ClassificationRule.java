/*
 * Classifies an image against a group class read from the context, then reports either the result
 * or the failure through the ClassificationReader. Errors thrown during analysis are caught in
 * process and passed to report instead of propagating, including the low-confidence error raised
 * when the analyzer returns null.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.classifier.ImageAnalyzer;
import com.cyvaren.mobile.sdk.context.ExtractionContext;

public class ClassificationRule extends BaseStep {
    private final ImageAnalyzer classifier;
    private final ClassificationReader reader;

    public ClassificationRule(ImageAnalyzer classifier,
                              ClassificationReader reader) {
        this.classifier = classifier;
        this.reader = reader;
    }

    /**
     * A null image is not an error: it yields a null classification and no exception, so report
     * receives null for both.
     */
    private Classification classifyImage(Image image, String groupClass) {
        return image != null ? classifyOrFail(image, groupClass) : null;
    }

    private Classification classifyOrFail(Image image, String groupClass) {
        Classification classId = classifier.analyze(groupClass, image);
        // A null analysis result becomes a KMC_CL_CLASSIFICATION_CONFIDENCE_LOW exception, which
        // process catches and then reports.
        if (classId == null) {
            throw new KmcRuntimeException(ErrorInfo.KMC_CL_CLASSIFICATION_CONFIDENCE_LOW);
        }
        return classId;
    }

    @Override
    public void process(ExtractionContext extractionContext) {
        String groupClass = reader.readClassName(extractionContext);
        Image image = reader.readImage(extractionContext);
        Classification classId = null;
        Exception exception = null;
        try {
            classId = classifyImage(image, groupClass);
        } catch (Exception e) {
            exception = e;
        }
        reader.report(extractionContext, classId, exception);
    }

    public interface ClassificationReader {
        String readClassName(ExtractionContext context);

        Image readImage(ExtractionContext context);

        void report(ExtractionContext context, Classification classification, Exception exception);
    }
}
