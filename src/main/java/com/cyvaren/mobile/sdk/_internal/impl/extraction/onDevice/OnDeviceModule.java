package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import android.content.Context;

import com.cyvaren.android.abc.image_classification.ImageClassifier;
import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk._internal.dagger.SingleInstance;
import com.cyvaren.mobile.sdk._internal.extraction.id.IIdFieldNameConvention;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractor;
import com.cyvaren.mobile.sdk.extract.id.IProjectProvider;
import com.cyvaren.mobile.sdk.extract.id.LocalProjectProvider;
import com.cyvaren.mobile.sdk.extract.id.OnDeviceIdExtractor;
import com.cyvaren.mobile.sdk.extract.id.bundle.BundleCacheProvider;
import com.cyvaren.mobile.sdk.extract.id.bundle.IBundleCacheProvider;
import com.cyvaren.mobile.sdk.qualifiers.Base;

import java.io.File;
import java.lang.ref.WeakReference;

import dagger.Lazy;

/**
 * Binds the on-device extraction interfaces to their implementations. Most methods hand back the
 * injected argument unchanged, so each binding fixes which implementation a consumer of the
 * interface receives.
 */
public class OnDeviceModule
{
    public com.cyvaren.mobile.sdk._internal.extraction.ImageProfileProvider provideImageProfileProvider( com.cyvaren.mobile.sdk._internal.impl.extraction.ImageProfileProviderImpl provider )
    {
        return provider;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.ImageProcessor provideImageProcessor( com.cyvaren.mobile.sdk._internal.impl.extraction.ImageProcessorImpl processor )
    {
        return processor;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.ImageProcessorProvider provideImageProcessorProvider( com.cyvaren.mobile.sdk._internal.impl.extraction.ImageProcessorProviderImpl provider )
    {
        return provider;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.ImageProcessorFactory provideImageProcessorFactory( com.cyvaren.mobile.sdk._internal.impl.extraction.ImageProcessorFactoryImpl factory )
    {
        return factory;
    }

    public IIdFieldNameConvention provideFieldNameConvention( ConventionSource conventionSource )
    {
        return conventionSource;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor provideIdFieldExtractor( BarcodeFieldExtractor fieldExtractor )
    {
        return fieldExtractor;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger provideIdFieldMerger( DefaultIdFieldMerger fieldMerger )
    {
        return fieldMerger;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger provideIdInputFieldMerger( IdInput idInput )
    {
        return idInput;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldSimilarity provideIdFieldSimilarity( FieldSimilarityCalculator similarityCalculator )
    {
        return similarityCalculator;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder provideIdFieldFinder( DocumentFieldFinder fieldFinder )
    {
        return fieldFinder;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldParser provideIdFieldParser( IdFieldParserImpl fieldParser )
    {
        return fieldParser;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdConfigurationProvider provideIdConfigurationProvider( ScanInput requestReader )
    {
        return requestReader;
    }

    @Base
    public com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFactory provideBaseIdDocumentFactory( IdScanInput documentFactory )
    {
        return documentFactory;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFactory provideIdDocumentFactory( com.cyvaren.mobile.sdk.ondevice.VrsDocumentDeserializer deserializer,
            @Base com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFactory documentFactory )
    {
        return deserializer;
    }

    @Base
    public com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFieldExtractor provideBaseIdDocumentFieldExtractor( IdDocumentSource fieldExtractor )
    {
        return fieldExtractor;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFieldExtractor provideIdDocumentFieldExtractor( com.cyvaren.mobile.sdk.ondevice.IdDocumentExtractionEngine extractionEngine,
            @Base com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFieldExtractor fieldExtractor )
    {
        return extractionEngine;
    }

    @Base
    public com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentUpdater provideBaseIdDocumentUpdater( DocumentValidator fieldValidator )
    {
        return fieldValidator;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentUpdater provideIdDocumentUpdater( com.cyvaren.mobile.sdk.ondevice.IdDocumentValidationEngine validationEngine,
            @Base com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentUpdater fieldValidator )
    {
        return validationEngine;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdExtractorProvider provideIdExtractorProvider( OnDeviceIdExtractorProvider extractorProvider )
    {
        return extractorProvider;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFilter provideIdFieldFilter( XmlDataFieldReader requestReader )
    {
        return requestReader;
    }

    @Base
    public com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter provideBaseIdImagePerfecter( BaseImagePerfecter imagePerfecter )
    {
        return imagePerfecter;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter provideIdImagePerfecter( com.cyvaren.mobile.sdk.decorators.IdImagePerfecterDecorator perfecterDecorator,
            @Base com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter imagePerfecter )
    {
        return perfecterDecorator;
    }

    // Only the second lazy provider is resolved
    com.cyvaren.mobile.sdk._internal.extraction.id.IdDataProvider provideIdDataProvider( Lazy<LocalIdDataProvider> localProvider,
            Lazy<com.cyvaren.mobile.sdk.decorators.IdDataProviderDecorator> decoratedProvider )
    {
        // Only the second lazy provider is ever resolved, so the first is never created. The cast
        // assumes that what the decorator provider returns is a LocalIdDataProvider; if it is not,
        // this throws ClassCastException when the binding is requested.
        return ( LocalIdDataProvider )decoratedProvider.get();
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdConfidenceCalculator provideIdConfidenceCalculator( LevenshteinStringDistance distanceProvider )
    {
        return distanceProvider;
    }

    /**
     * Each call wraps the reader in a new decorator, so every injection point gets its own
     * wrapper.
     */
    public com.cyvaren.mobile.sdk.barcode.BarcodeReader providePrimaryBarcodeReader( com.cyvaren.mobile.sdk.barcodeimpl.PrimaryBarcodeReader barcodeReader )
    {
        return new com.cyvaren.mobile.sdk.decorators.BarcodeReaderDecorator( barcodeReader );
    }

    /**
     * Same wrapping as the primary reader, giving a separate decorator instance per call.
     */
    public com.cyvaren.mobile.sdk.barcode.BarcodeReader provideSecondaryBarcodeReader( com.cyvaren.mobile.sdk.barcodeimpl.SecondaryBarcodeReader barcodeReader )
    {
        return new com.cyvaren.mobile.sdk.decorators.BarcodeReaderDecorator( barcodeReader );
    }

    public com.cyvaren.mobile.sdk.b.FileLocator provideFileLocator( com.cyvaren.mobile.sdk.filesimpl.FileLocatorImpl fileLocator )
    {
        return fileLocator;
    }

    @Base
    public com.cyvaren.mobile.sdk.b.CacheFileLocator provideBaseCacheFileLocator( com.cyvaren.mobile.sdk.filesimpl.CacheFileLocatorImpl fileLocator )
    {
        return fileLocator;
    }

    public com.cyvaren.mobile.sdk.b.CacheFileLocator provideCacheFileLocator( com.cyvaren.mobile.sdk.decorators.CacheFileLocatorDecorator fileLocator, com.cyvaren.mobile.sdk.filesimpl.CacheFileLocatorImpl fileLocator1 )
    {
        return fileLocator;
    }

    @Base
    public com.cyvaren.mobile.sdk.b.DataFileLocator provideBaseDataFileLocator( com.cyvaren.mobile.sdk.filesimpl.DataFileLocatorImpl fileLocator )
    {
        return fileLocator;
    }

    public com.cyvaren.mobile.sdk.b.DataFileLocator provideDataFileLocator( com.cyvaren.mobile.sdk.decorators.DataFileLocatorDecorator dataFileLocator,
            @Base com.cyvaren.mobile.sdk.b.DataFileLocator fileLocator )
    {
        return dataFileLocator;
    }

    @SingleInstance
    public com.cyvaren.mobile.sdk.b.PathJoiner providePathJoiner( com.cyvaren.mobile.sdk.filesimpl.PathJoinerImpl pathJoiner )
    {
        return pathJoiner;
    }

    @Base
    public com.cyvaren.mobile.sdk.classification.ClassificationEngine provideBaseClassificationEngine( com.cyvaren.mobile.sdk.classification.ImageClassificationEngine classificationEngine )
    {
        return classificationEngine;
    }

    public com.cyvaren.mobile.sdk.classification.ClassificationEngine provideClassificationEngine( com.cyvaren.mobile.sdk.ondevice.BitmapClassifier bitmapClassifier,
            @Base com.cyvaren.mobile.sdk.classification.ClassificationEngine classificationEngine )
    {
        return bitmapClassifier;
    }

    @Base
    public com.cyvaren.mobile.sdk.classification.ClassificationAnalyzer provideBaseClassificationAnalyzer( com.cyvaren.mobile.sdk.classificationimpl.ClassificationAnalyzerImpl analyzer )
    {
        return analyzer;
    }

    public com.cyvaren.mobile.sdk.classification.ClassificationAnalyzer provideClassificationAnalyzer( com.cyvaren.mobile.sdk.decorators.ClassificationAnalyzerDecorator analyzerDecorator,
            @Base com.cyvaren.mobile.sdk.classification.ClassificationAnalyzer analyzer )
    {
        return analyzerDecorator;
    }

    public com.cyvaren.mobile.sdk.classification.ClassifierLoader provideClassifierLoader( com.cyvaren.mobile.sdk.classificationimpl.ClassifierLoaderImpl classifierLoader )
    {
        return classifierLoader;
    }

    public com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.ParserInput provideParserInput( ParserInputImpl parserInput )
    {
        return parserInput;
    }

    public com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.ReaderInput provideReaderInput( ReaderInputImpl readerInput )
    {
        return readerInput;
    }

    public com.cyvaren.mobile.sdk.input.ExtractionSettings provideExtractionSettings( ExtractionSettingsImpl extractionSettings )
    {
        return extractionSettings;
    }

    /**
     * This step and the barcode result step build the same step type around the same extractor.
     * Only the callback adapter differs.
     */
    public com.cyvaren.mobile.sdk.steps.Step provideBarcodeCallbacksStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor fieldExtractor,
            com.cyvaren.mobile.sdk.adapters.BarcodeCallbacks callbacks )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.FieldExtractionStep( fieldExtractor, callbacks );
    }

    /**
     * Pairs the extractor with the ID result callback in a secondary extraction step. Each call
     * yields a new step.
     */
    public com.cyvaren.mobile.sdk.steps.Step provideIdResultStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor fieldExtractor,
            com.cyvaren.mobile.sdk.adapters.IdResultCallback resultCallback )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.SecondaryFieldExtractionStep( fieldExtractor, resultCallback );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideBarcodeResultStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor fieldExtractor,
            com.cyvaren.mobile.sdk.adapters.BarcodeResultCallback result )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.FieldExtractionStep( fieldExtractor, result );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideIdDataSourceStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor fieldExtractor, com.cyvaren.mobile.sdk.adapters.IdDataSource dataSource )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.SecondaryFieldExtractionStep( fieldExtractor, dataSource );
    }

    /**
     * The data field, non-US result and extraction config steps all wrap the same image field
     * extractor. They differ only in their adapter.
     */
    public com.cyvaren.mobile.sdk.steps.Step provideDataFieldStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor imageFieldExtractor,
            com.cyvaren.mobile.sdk.adapters.DataFieldCallback dataFieldCallback )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.ImageFieldExtractionStep( imageFieldExtractor, dataFieldCallback );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideNonUsResultStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor imageFieldExtractor, com.cyvaren.mobile.sdk.adapters.NonUsResultCallback nonUsResultCallback )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.ImageFieldExtractionStep( imageFieldExtractor, nonUsResultCallback );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideExtractionConfigStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor imageFieldExtractor, com.cyvaren.mobile.sdk.adapters.ExtractionConfig config )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.ImageFieldExtractionStep( imageFieldExtractor, config );
    }

    /**
     * All five merge steps share one merger and differ only in the callback adapter.
     */
    public com.cyvaren.mobile.sdk.steps.Step provideListPageMergeStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger idDocumentFieldMerger,
            com.cyvaren.mobile.sdk.adapters.ListPageCallback config )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.FieldMergeStep( idDocumentFieldMerger, config );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideAltListPageMergeStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger idDocumentFieldMerger,
            com.cyvaren.mobile.sdk.adapters.AltListPageCallback config )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.FieldMergeStep( idDocumentFieldMerger, config );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideHistoryPageMergeStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger idDocumentFieldMerger,
            com.cyvaren.mobile.sdk.adapters.HistoryPageCallback config )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.FieldMergeStep( idDocumentFieldMerger, config );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideSingleListMergeStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger idDocumentFieldMerger,
            com.cyvaren.mobile.sdk.adapters.SingleListCallback config )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.FieldMergeStep( idDocumentFieldMerger, config );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideDataFieldListMergeStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger idDocumentFieldMerger,
            com.cyvaren.mobile.sdk.adapters.DataFieldListCallback config )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.FieldMergeStep( idDocumentFieldMerger, config );
    }

    /**
     * The argument order is reversed relative to the parameters, because FieldSimilarityStep takes
     * the accessor first.
     */
    public com.cyvaren.mobile.sdk.steps.Step provideFieldSimilarityStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldSimilarity idDocumentFieldSimilarity, com.cyvaren.mobile.sdk.adapters.FieldListAccessor fieldListAccessor )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.FieldSimilarityStep( fieldListAccessor, idDocumentFieldSimilarity );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideNameFixerStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdConfidenceCalculator calculator,
            com.cyvaren.mobile.sdk.idprocessing.NameFieldFixer.NameSource nameSource )
    {
        // NameFieldFixer takes the name source before the calculator, which reverses the parameter
        // order.
        return new com.cyvaren.mobile.sdk.idprocessing.NameFieldFixer( nameSource, calculator );
    }

    /**
     * Builds a primary and a secondary classification step on one shared analyzer. It also builds
     * a combined step whose adapter wraps both adapters, then passes all of them with the
     * unknown-class parts to the pipeline in a fixed constructor order.
     */
    public com.cyvaren.mobile.sdk.steps.Step provideClassificationStep( com.cyvaren.mobile.sdk.classification.ClassificationAnalyzer analyzer, com.cyvaren.mobile.sdk.adapters.PrimaryClassificationAdapter primaryAdapter,
            com.cyvaren.mobile.sdk.adapters.SecondaryClassificationAdapter secondaryAdapter, com.cyvaren.mobile.sdk.idprocessing.UnknownClassStep unknownClassStep, com.cyvaren.mobile.sdk.idprocessing.UnknownClassRule unknownClassRule )
    {
        com.cyvaren.mobile.sdk.idprocessing.ClassificationStep primaryStep = new com.cyvaren.mobile.sdk.idprocessing.ClassificationStep( analyzer, primaryAdapter );
        com.cyvaren.mobile.sdk.idprocessing.ClassificationStep secondaryStep = new com.cyvaren.mobile.sdk.idprocessing.ClassificationStep( analyzer, secondaryAdapter );
        com.cyvaren.mobile.sdk.idprocessing.CombinedClassificationStep combinedStep = new com.cyvaren.mobile.sdk.idprocessing.CombinedClassificationStep( new com.cyvaren.mobile.sdk.adapters.CombinedClassificationAdapter( primaryAdapter, secondaryAdapter ) );
        return new com.cyvaren.mobile.sdk.pipelines.ClassificationPipeline( primaryStep, secondaryStep, combinedStep, unknownClassStep, unknownClassRule );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideOcrPipeline( com.cyvaren.mobile.sdk.pipelines.OcrPipeline pipeline )
    {
        return pipeline;
    }

    public com.cyvaren.mobile.sdk.steps.Step provideFiveStagePipeline( com.cyvaren.mobile.sdk.pipelines.FiveStagePipeline pipeline )
    {
        return pipeline;
    }

    /**
     * Preprocessing is added before OCR, so the sequential step runs it first. Swapping the two
     * add calls reverses the order.
     */
    public com.cyvaren.mobile.sdk.steps.Step provideCombinedPipeline( com.cyvaren.mobile.sdk.pipelines.PreprocessingPipeline pipeline, com.cyvaren.mobile.sdk.pipelines.OcrPipeline pipeline1 )
    {
        com.cyvaren.mobile.sdk.steps.CompositeStep compositeStep = new com.cyvaren.mobile.sdk.stepimpl.SequentialStep();
        compositeStep.add( pipeline );
        compositeStep.add( pipeline1 );
        return compositeStep;
    }

    public com.cyvaren.mobile.sdk.steps.Step provideMergeFieldsStep( com.cyvaren.mobile.sdk.idprocessing.MergeFieldsStep mergeFieldsStep )
    {
        return mergeFieldsStep;
    }

    public com.cyvaren.mobile.sdk.steps.Step provideInputImagesStep( com.cyvaren.mobile.sdk.idprocessing.InputImagesStep inputImagesStep )
    {
        return inputImagesStep;
    }

    public com.cyvaren.mobile.sdk.steps.Step provideCpfRuleHolder( com.cyvaren.mobile.sdk.idprocessing.CpfRuleHolder cpfRuleHolder )
    {
        return cpfRuleHolder;
    }

    public com.cyvaren.mobile.sdk.steps.Step provideCpfRule( com.cyvaren.mobile.sdk.idprocessing.CpfRule cpfRule )
    {
        return cpfRule;
    }

    public com.cyvaren.mobile.sdk.steps.Step provideIdNumberRule( com.cyvaren.mobile.sdk.idprocessing.IdNumberRule idNumberRule )
    {
        return idNumberRule;
    }

    public com.cyvaren.mobile.sdk.steps.Step provideLicenseRule( com.cyvaren.mobile.sdk.idprocessing.LicenseRule licenseRule )
    {
        return licenseRule;
    }

    public com.cyvaren.mobile.sdk.steps.Step provideRfcRule( com.cyvaren.mobile.sdk.idprocessing.RfcRule rfcRule )
    {
        return rfcRule;
    }

    public com.cyvaren.mobile.sdk.steps.Step provideEvaluationRule( com.cyvaren.mobile.sdk.idprocessing.EvaluationRule evaluationRule )
    {
        return evaluationRule;
    }

    public com.cyvaren.mobile.sdk.steps.Step provideImageReleaseRule( com.cyvaren.mobile.sdk.idprocessing.ImageReleaseRule licenseReleaseRule )
    {
        return licenseReleaseRule;
    }

    public com.cyvaren.mobile.sdk.steps.Step provideHeightFormatRule( com.cyvaren.mobile.sdk.idprocessing.HeightFormatRule heightFormatRule )
    {
        return heightFormatRule;
    }

    public com.cyvaren.mobile.sdk.steps.Step provideLicenseIdNumberMergeRule( com.cyvaren.mobile.sdk.idprocessing.LicenseIdNumberMergeRule idNumberRule )
    {
        return idNumberRule;
    }

    public com.cyvaren.mobile.sdk.steps.Step provideEmptyFieldRule( com.cyvaren.mobile.sdk.idprocessing.EmptyFieldRule emptyFieldRule )
    {
        return emptyFieldRule;
    }

    public com.cyvaren.mobile.sdk.steps.Step provideIdDataExtractor( com.cyvaren.mobile.sdk.idprocessing.IdDataExtractor idDataExtractor )
    {
        return idDataExtractor;
    }

    public com.cyvaren.mobile.sdk.steps.Step provideImageFieldFinderStep( com.cyvaren.mobile.sdk.adapters.ImageFieldSource imageFieldSource,
            com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder fieldFinder )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.FieldFinderStep( imageFieldSource, fieldFinder );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideFrontImageNotifierStep( com.cyvaren.mobile.sdk.adapters.FrontImageCallback frontImageCallback )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.ImageNotifierStep( frontImageCallback );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideValidationStep( com.cyvaren.mobile.sdk.adapters.ValidationSource pipelineValidation )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.ValidationStep( pipelineValidation );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideDocumentStep( com.cyvaren.mobile.sdk.adapters.DocumentStepAdapter documentStepAdapter )
    {
        return documentStepAdapter;
    }

    /**
     * This step and the processed, original and processed-image perfection steps share one
     * perfecter and locator. Only the stage adapter varies.
     */
    public com.cyvaren.mobile.sdk.steps.Step provideOriginalClassifiedStep( com.cyvaren.mobile.sdk.adapters.OriginalClassifiedStage originalClassifiedStage, com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter imagePerfecter,
            com.cyvaren.mobile.sdk._internal.MobileFilesLocator mobileFilesLocator )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep( originalClassifiedStage, imagePerfecter, mobileFilesLocator );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideProcessedClassifiedStep( com.cyvaren.mobile.sdk.adapters.ProcessedClassifiedStage processedClassifiedStage, com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter imagePerfecter,
            com.cyvaren.mobile.sdk._internal.MobileFilesLocator mobileFilesLocator )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep( processedClassifiedStage, imagePerfecter, mobileFilesLocator );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideBitmapFieldFinderStep( com.cyvaren.mobile.sdk.adapters.BitmapDataSource source,
            com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder fieldFinder )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.FieldFinderStep( source, fieldFinder );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideBackImageNotifierStep( com.cyvaren.mobile.sdk.adapters.BackImageNotifier backImageNotifier )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.ImageNotifierStep( backImageNotifier );
    }

    public com.cyvaren.mobile.sdk.steps.Step provideCountryFieldStep( com.cyvaren.mobile.sdk.adapters.CountryFieldSource countryFieldSource )
    {
        return new com.cyvaren.mobile.sdk.adapters.CountryFieldHandler( countryFieldSource );
    }

    public IIdExtractor provideIdExtractor( com.cyvaren.mobile.sdk.decorators.IdExtractorDecorator extractorDecorator, @Base IIdExtractor extractor )
    {
        return extractorDecorator;
    }

    /**
     * Unwraps the cached provider. The interface binding is whatever getProjectProvider returns,
     * not the cache object itself.
     */
    public IProjectProvider provideProjectProvider( CachedProjectProvider cachedProjectProvider )
    {
        return cachedProjectProvider.getProjectProvider();
    }

    public IBundleCacheProvider provideBundleCacheProvider( BundleCacheProvider cacheProvider )
    {
        return cacheProvider;
    }

    public com.cyvaren.mobile.sdk.idprocessing.UnknownClassStep.UnknownClassHost provideUnknownClassHost( com.cyvaren.mobile.sdk.adapters.IdStepAdapter idStepAdapter )
    {
        return idStepAdapter;
    }

    public com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep provideOriginalImagePerfectionStep( com.cyvaren.mobile.sdk.adapters.OriginalImageStage imageStage, com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter imagePerfecter,
            com.cyvaren.mobile.sdk._internal.MobileFilesLocator mobileFilesLocator )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep( imageStage, imagePerfecter, mobileFilesLocator );
    }

    public com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep provideProcessedImagePerfectionStep( com.cyvaren.mobile.sdk.adapters.ProcessedImageStage imageStage, com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter processedImagePerfecter,
            com.cyvaren.mobile.sdk._internal.MobileFilesLocator mobileFilesLocator )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep( imageStage, processedImagePerfecter, mobileFilesLocator );
    }

    public com.cyvaren.mobile.sdk.idprocessing.UnknownClassRule.Classifier provideClassifier( com.cyvaren.mobile.sdk.adapters.UnknownClassRuleSource adapter )
    {
        return adapter;
    }

    public com.cyvaren.mobile.sdk.idprocessing.NameFieldFixer.NameSource provideNameSource( com.cyvaren.mobile.sdk.adapters.NameSourceAdapter value )
    {
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor provideIdImageFieldExtractor( OnDeviceImageFieldExtractor imageFieldExtractor )
    {
        return imageFieldExtractor;
    }

    public com.cyvaren.mobile.sdk.barcode.BarcodeParser provideBarcodeParser( com.cyvaren.mobile.sdk.barcodeimpl.BarcodeParserImpl barcodeParser )
    {
        return barcodeParser;
    }

    @Base
    public IIdExtractor provideBaseIdExtractor( OnDeviceIdExtractor extractor )
    {
        return extractor;
    }

    /**
     * The app's internal files directory, taken from the given Context.
     */
    public File provideFilesDir( Context context )
    {
        return context.getFilesDir();
    }

    /**
     * Each call creates a new provider; no scope annotation is present.
     */
    public LocalProjectProvider provideLocalProjectProvider( Context context )
    {
        return new LocalProjectProvider( context );
    }

    public CachedProjectProvider provideCachedProjectProvider( Context context )
    {
        return new CachedProjectProvider( context );
    }

    /**
     * No scope annotation, so every request makes a new classifier.
     */
    public ImageClassifier provideImageClassifier()
    {
        return new ImageClassifier();
    }

    /**
     * Resolves the extractor through the injector at call time instead of holding it, so it is
     * built on each getExtractor call.
     */
    public static class OnDeviceIdExtractorProvider implements com.cyvaren.mobile.sdk._internal.extraction.id.IdExtractorProvider
    {

        private final WeakReference<Context> contextRef;

        public OnDeviceIdExtractorProvider( Context context )
        {
            // Holds the application context weakly so this provider does not keep an Activity
            // context alive.
            this.contextRef = new WeakReference<>( context.getApplicationContext() );
        }

        @Override
        public IIdExtractor getExtractor()
        {
            try
            {
                // If the weak reference has been cleared, get() returns null and this passes null
                // to getInjector.
                final ExtractionComponent onDeviceIdExtractor = Injector.getInjector( this.contextRef.get() ).getOnDeviceIdExtractor();
                return new com.cyvaren.mobile.sdk.decorators.IdExtractorDecorator( onDeviceIdExtractor );
            }
            catch( Exception e )
            {
                // Any failure is rethrown unchecked, and the original exception is not attached as
                // the cause.
                throw new RuntimeException( "Could not load extractor" );
            }
        }
    }
}
