/*
 * Produces a loaded ImageClassifier for a named classifier. getClassifier takes a classifier from
 * the provider and looks up the configuration file through resolveCacheFile and the model file
 * through resolveTempFile. It then loads the configuration first and the model second. A null or
 * nonexistent file raises a KmcRuntimeException whose error names which of the two was absent.
 */
package com.cyvaren.mobile.sdk.classification;

import com.cyvaren.android.abc.image_classification.ImageClassifier;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk.classifier.ModelLoader;
import com.cyvaren.mobile.sdk.b.CacheFileLocator;
import javax.inject.Provider;

import java.io.File;

public class ClassifierLoader implements ModelLoader {

    private final CacheFileLocator fileResolver;
    private final Provider<ImageClassifier> classifierProvider;

    public ClassifierLoader(CacheFileLocator fileResolver, Provider<ImageClassifier> classifierProvider) {
        this.fileResolver = fileResolver;
        this.classifierProvider = classifierProvider;
    }

    /**
     * Both paths are resolved before either load call, so a missing file throws before the
     * classifier is touched. The configuration check comes first, so when both files are missing
     * the error is KMC_CL_CONFIG_NULL.
     */
    private void loadClassifier(String classifierName, ImageClassifier classifier) {
        String configPath = configPath(classifierName);
        String binaryModelPath = modelPath(classifierName);
        classifier.loadConfigurationFile(configPath);
        classifier.loadModel(binaryModelPath);
    }

    /**
     * A null file and a file that does not exist are treated alike; only an existing file yields
     * an absolute path.
     */
    private String modelPath(String classifierName) {
        File model = fileResolver.resolveTempFile(classifierName);

        if (model == null || !model.exists()) {
            throw new KmcRuntimeException(ErrorInfo.KMC_CL_MODEL_NULL);
        }

        return model.getAbsolutePath();
    }

    private String configPath(String classifierName) {
        File classifierConfig = fileResolver.resolveCacheFile(classifierName);

        if (classifierConfig== null || !classifierConfig.exists()) {
            throw new KmcRuntimeException(ErrorInfo.KMC_CL_CONFIG_NULL);
        }

        return classifierConfig.getAbsolutePath();
    }

    /**
     * Nothing is cached here: each call asks the provider again and loads both files again.
     */
    @Override
    public ImageClassifier getClassifier(String classifierName) {
        ImageClassifier result = classifierProvider.get();
        loadClassifier(classifierName, result);
        return result;
    }

}
