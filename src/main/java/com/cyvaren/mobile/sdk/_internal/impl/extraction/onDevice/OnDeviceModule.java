/*
 * Declares the bindings of the on-device ID extraction graph, where many methods simply return
 * their argument under an interface type so the injector maps that interface to one
 * implementation. Decorated bindings come in pairs: a @Base-qualified method exposes the plain
 * implementation, and an unqualified method requests that base as an argument and returns the
 * wrapper. A large group builds ExtractionResult steps by pairing an extractor, merger, similarity
 * or confidence object with a callback adapter, and two methods assemble five-stage classification
 * pipelines. Later methods forward to these builders under the names the factories call, and
 * OnDeviceIdExtractorProvider fetches an extractor from the injector when asked.
 */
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

public class OnDeviceModule
{
    /**
     * Maps the ImageProfileProvider interface to ImageProfileProviderImpl; the injector builds the
     * implementation and this method only narrows its type.
     */
    public com.cyvaren.mobile.sdk._internal.extraction.ImageProfileProvider provideImageProfileProvider( com.cyvaren.mobile.sdk._internal.impl.extraction.ImageProfileProviderImpl provider )
    {
        return provider;
    }

    public com.cyvaren.kmc.ken.engines.ImageProcessor provideImageProcessor( com.cyvaren.kmc.ken.engines.ImageProcessor processor )
    {
        return processor;
    }

    /**
     * Maps ImageProcessorProvider to ImageProcessorProviderImpl; provideImageProcessorFactory
     * below returns the same implementation class under the same interface.
     */
    public com.cyvaren.mobile.sdk._internal.extraction.ImageProcessorProvider provideImageProcessorProvider( com.cyvaren.mobile.sdk._internal.impl.extraction.ImageProcessorProviderImpl provider )
    {
        return provider;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.ImageProcessorProvider provideImageProcessorFactory( com.cyvaren.mobile.sdk._internal.impl.extraction.ImageProcessorProviderImpl factory )
    {
        return factory;
    }

    /**
     * ConventionSource acts as the IIdFieldNameConvention; the method only returns it under the
     * interface type.
     */
    public IIdFieldNameConvention provideFieldNameConvention( ConventionSource conventionSource )
    {
        return conventionSource;
    }

    /**
     * Maps IdFieldExtractor to BarcodeFieldExtractor, which is the extractor type the barcode and
     * ID result steps further down take as their first argument.
     */
    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor provideIdFieldExtractor( BarcodeFieldExtractor fieldExtractor )
    {
        return fieldExtractor;
    }

    /**
     * Both this method and provideIdInputFieldMerger return an IdFieldMerger, one backed by
     * DefaultIdFieldMerger and one by IdInput; the merge steps below take the interface type.
     */
    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger provideIdFieldMerger( DefaultIdFieldMerger fieldMerger )
    {
        return fieldMerger;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger provideIdInputFieldMerger( IdInput idInput )
    {
        return idInput;
    }

    /**
     * FieldSimilarityCalculator serves as IdFieldSimilarity, the type that
     * provideFieldSimilarityStep hands to its ScoreRule.
     */
    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldSimilarity provideIdFieldSimilarity( FieldSimilarityCalculator similarityCalculator )
    {
        return similarityCalculator;
    }

    /**
     * DocumentFieldFinder serves as IdFieldFinder, the finder passed into the ImageFieldStep
     * objects built below.
     */
    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder provideIdFieldFinder( DocumentFieldFinder fieldFinder )
    {
        return fieldFinder;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldParser provideIdFieldParser( IdFieldParserImpl fieldParser )
    {
        return fieldParser;
    }

    /**
     * ScanInput, here named requestReader, acts as the IdConfigurationProvider; provideIdField
     * exposes the same class as IdField as well.
     */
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

    /**
     * IdExtractorProvider resolves to the nested OnDeviceIdExtractorProvider, which looks the
     * extractor up through the injector on each call rather than at injection time.
     */
    public com.cyvaren.mobile.sdk._internal.extraction.id.IdExtractorProvider provideIdExtractorProvider( OnDeviceIdExtractorProvider extractorProvider )
    {
        return extractorProvider;
    }

    /**
     * XmlDataFieldReader doubles as the IdFieldFilter; provideIdParser further down wraps its
     * filterFields method as an IdParser.
     */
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
        // Because both arguments are dagger.Lazy, neither object is built until get() is called on
        // it; the cast holds only when the decorated object is a LocalIdDataProvider at run time,
        // otherwise a ClassCastException is thrown.
        return ( LocalIdDataProvider )decoratedProvider.get();
    }

    /**
     * LevenshteinStringDistance serves as the IdConfidenceCalculator, the type
     * provideNameFixerStep passes to NameFieldFixer.
     */
    public com.cyvaren.mobile.sdk._internal.extraction.id.IdConfidenceCalculator provideIdConfidenceCalculator( LevenshteinStringDistance distanceProvider )
    {
        return distanceProvider;
    }

    /**
     * Each call wraps the reader in a new BarCodeReaderDecorator, so the primary and secondary
     * readers share the wrapper class but never one wrapper instance.
     */
    public com.cyvaren.mobile.sdk.barcode.BarcodeReader providePrimaryBarcodeReader( com.cyvaren.mobile.sdk.barcodeimpl.PrimaryBarcodeReader barcodeReader )
    {
        return new com.cyvaren.mobile.sdk.ondevice.BarCodeReaderDecorator( barcodeReader );
    }

    /**
     * Same wrapping as providePrimaryBarcodeReader, applied to the SecondaryBarcodeReader.
     */
    public com.cyvaren.mobile.sdk.barcode.BarcodeReader provideSecondaryBarcodeReader( com.cyvaren.mobile.sdk.barcodeimpl.SecondaryBarcodeReader barcodeReader )
    {
        return new com.cyvaren.mobile.sdk.ondevice.BarCodeReaderDecorator( barcodeReader );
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
    public com.cyvaren.mobile.sdk.classifier.ClassificationEngine provideBaseClassificationEngine( com.cyvaren.mobile.sdk.classification.ImageClassificationEngine classificationEngine )
    {
        return classificationEngine;
    }

    public com.cyvaren.mobile.sdk.classifier.ClassificationEngine provideClassificationEngine( com.cyvaren.mobile.sdk.ondevice.BitmapClassifier bitmapClassifier,
            @Base com.cyvaren.mobile.sdk.classifier.ClassificationEngine classificationEngine )
    {
        return bitmapClassifier;
    }

    @Base
    public com.cyvaren.mobile.sdk.classification.ClassificationAnalyzer provideBaseClassificationAnalyzer( com.cyvaren.mobile.sdk.classification.ClassificationAnalyzer analyzer )
    {
        return analyzer;
    }

    /**
     * Returns the ClassificationAnalyzerDecorator as the unqualified analyzer, which is the
     * analyzer provideClassificationStep receives.
     */
    public com.cyvaren.mobile.sdk.classification.ClassificationAnalyzer provideClassificationAnalyzer( com.cyvaren.mobile.sdk.decorators.ClassificationAnalyzerDecorator analyzerDecorator,
            @Base com.cyvaren.mobile.sdk.classification.ClassificationAnalyzer analyzer )
    {
        return analyzerDecorator;
    }

    public com.cyvaren.mobile.sdk.classification.ClassifierLoader provideClassifierLoader( com.cyvaren.mobile.sdk.classification.ClassifierLoader classifierLoader )
    {
        return classifierLoader;
    }

    /**
     * ParserInputImpl serves as ParserInput, which provideParser in turn exposes as a Parser, so
     * one object backs both types.
     */
    public com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.ParserInput provideParserInput( ParserInputImpl parserInput )
    {
        return parserInput;
    }

    /**
     * ReaderInputImpl serves as ReaderInput, which provideReader in turn exposes as a Reader.
     */
    public com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.ReaderInput provideReaderInput( ReaderInputImpl readerInput )
    {
        return readerInput;
    }

    /**
     * ExtractionSettingsImpl serves as the ExtractionSettings interface.
     */
    public com.cyvaren.mobile.sdk.input.ExtractionSettings provideExtractionSettings( ExtractionSettingsImpl extractionSettings )
    {
        return extractionSettings;
    }

    /**
     * Builds a new MultiBarcodeRule from the field extractor and the barcode callbacks on every
     * call; provideIdAndBarcode forwards here.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideBarcodeCallbacksStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor fieldExtractor,
            com.cyvaren.mobile.sdk.adapters.BarcodeCallbacks callbacks )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.MultiBarcodeRule( fieldExtractor, callbacks );
    }

    /**
     * Builds a BarcodeFieldRule that reports to the IdResultCallback; provideIdExtractionN
     * forwards here.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideIdResultStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor fieldExtractor,
            com.cyvaren.mobile.sdk.adapters.IdResultCallback resultCallback )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.BarcodeFieldRule( fieldExtractor, resultCallback );
    }

    /**
     * Builds a MultiBarcodeRule like provideBarcodeCallbacksStep, but with a BarcodeResultCallback
     * as its target; provideIdExtractionBarcode forwards here.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideBarcodeResultStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor fieldExtractor,
            com.cyvaren.mobile.sdk.adapters.BarcodeResultCallback result )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.MultiBarcodeRule( fieldExtractor, result );
    }

    /**
     * Builds a BarcodeFieldRule that reports to the RecognitionResultHandler; provideIdAndData
     * forwards here.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideIdDataSourceStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor fieldExtractor, com.cyvaren.mobile.sdk.adapters.RecognitionResultHandler dataSource )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.BarcodeFieldRule( fieldExtractor, dataSource );
    }

    /**
     * Builds an ExtractTextStep from the image field extractor, not the barcode extractor, with
     * the classified data callback; provideIdAndClassifiedData forwards here.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideDataFieldStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor imageFieldExtractor,
            com.cyvaren.mobile.sdk.adapters.ClassifiedDataCallback dataFieldCallback )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.ExtractTextStep( imageFieldExtractor, dataFieldCallback );
    }

    /**
     * Same ExtractTextStep construction with the NonUsResultCallback; provideImageExtractionNonUs
     * forwards here.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideNonUsResultStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor imageFieldExtractor, com.cyvaren.mobile.sdk.adapters.NonUsResultCallback nonUsResultCallback )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.ExtractTextStep( imageFieldExtractor, nonUsResultCallback );
    }

    /**
     * Same ExtractTextStep construction with the ExtractionConfig adapter as the callback; the
     * two-argument provideExtractionResult taking an IdImageFieldExtractor forwards here.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideExtractionConfigStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor imageFieldExtractor, com.cyvaren.mobile.sdk.adapters.ExtractionConfig config )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.ExtractTextStep( imageFieldExtractor, config );
    }

    /**
     * Each page merge builder creates a new MergeFieldsStep around the shared IdFieldMerger
     * binding and one callback type; bindCameraDetector forwards here.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideListPageMergeStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger idDocumentFieldMerger,
            com.cyvaren.mobile.sdk.adapters.ListPageCallback config )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.MergeFieldsStep( idDocumentFieldMerger, config );
    }

    /**
     * MergeFieldsStep for the AltListPageCallback; bindExposureDetector forwards here.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideAltListPageMergeStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger idDocumentFieldMerger,
            com.cyvaren.mobile.sdk.adapters.AltListPageCallback config )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.MergeFieldsStep( idDocumentFieldMerger, config );
    }

    /**
     * MergeFieldsStep for the HistoryPageCallback; bindFocusDetector forwards here.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideHistoryPageMergeStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger idDocumentFieldMerger,
            com.cyvaren.mobile.sdk.adapters.HistoryPageCallback config )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.MergeFieldsStep( idDocumentFieldMerger, config );
    }

    /**
     * MergeFieldsStep for the SingleListCallback; bindFlashDetector forwards here.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideSingleListMergeStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger idDocumentFieldMerger,
            com.cyvaren.mobile.sdk.adapters.SingleListCallback config )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.MergeFieldsStep( idDocumentFieldMerger, config );
    }

    /**
     * MergeFieldsStep for the DataFieldListCallback; bindZoomDetector forwards here.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideDataFieldListMergeStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger idDocumentFieldMerger,
            com.cyvaren.mobile.sdk.adapters.DataFieldListCallback config )
    {
        return new com.cyvaren.mobile.sdk.idprocessing.MergeFieldsStep( idDocumentFieldMerger, config );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideFieldSimilarityStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldSimilarity idDocumentFieldSimilarity, com.cyvaren.mobile.sdk.adapters.FieldListAccessor fieldListAccessor )
    {
        // ScoreRule takes the accessor first and the similarity second, the reverse of this
        // method's parameter order; provideIdDetection forwards here.
        return new com.cyvaren.mobile.sdk.idprocessing.ScoreRule( fieldListAccessor, idDocumentFieldSimilarity );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideNameFixerStep( com.cyvaren.mobile.sdk._internal.extraction.id.IdConfidenceCalculator calculator,
            com.cyvaren.mobile.sdk.idprocessing.NameFieldFixer.NameSource nameSource )
    {
        // NameFieldFixer takes the name source first and the calculator second, again the reverse
        // of the parameters; bindDetector forwards here.
        return new com.cyvaren.mobile.sdk.idprocessing.NameFieldFixer( nameSource, calculator );
    }

    /**
     * Each call builds fresh rule and listener objects; only the analyzer, the two adapters and
     * the two unknown-class pieces come from the injector.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideClassificationStep( com.cyvaren.mobile.sdk.classification.ClassificationAnalyzer analyzer, com.cyvaren.mobile.sdk.adapters.GenericClassificationResult primaryAdapter,
            com.cyvaren.mobile.sdk.adapters.UsImageStage secondaryAdapter, com.cyvaren.mobile.sdk.idprocessing.UnknownClassStep unknownClassStep, com.cyvaren.mobile.sdk.idprocessing.UnknownClassRule unknownClassRule )
    {
        // Both ClassificationRule objects share the one analyzer and differ only in the adapter
        // that receives their result.
        com.cyvaren.mobile.sdk.idprocessing.ClassificationRule primaryStep = new com.cyvaren.mobile.sdk.idprocessing.ClassificationRule( analyzer, primaryAdapter );
        com.cyvaren.mobile.sdk.idprocessing.ClassificationRule secondaryStep = new com.cyvaren.mobile.sdk.idprocessing.ClassificationRule( analyzer, secondaryAdapter );
        // The DualStageListener is handed the same two adapters, in the same order, as the rules
        // above.
        com.cyvaren.mobile.sdk.idprocessing.ClassResultStep combinedStep = new com.cyvaren.mobile.sdk.idprocessing.ClassResultStep( new com.cyvaren.mobile.sdk.adapters.DualStageListener( primaryAdapter, secondaryAdapter ) );
        // Stage order is primary rule, secondary rule, combined step, unknown-class step,
        // unknown-class rule; provideCompositeResult passes its parts in the same order.
        return new com.cyvaren.mobile.sdk.pipelines.FiveStagePipeline( primaryStep, secondaryStep, combinedStep, unknownClassStep, unknownClassRule );
    }

    /**
     * Returns the injected OcrPipeline unchanged under the ExtractionResult type.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideOcrPipeline( com.cyvaren.mobile.sdk.pipelines.OcrPipeline pipeline )
    {
        return pipeline;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideFiveStagePipeline( com.cyvaren.mobile.sdk.pipelines.FiveStagePipeline pipeline )
    {
        return pipeline;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideCombinedPipeline( com.cyvaren.mobile.sdk.pipelines.DateFormats pipeline, com.cyvaren.mobile.sdk.pipelines.OcrPipeline pipeline1 )
    {
        // A new BasePipeline per call, held as a Pipeline so add can be called; DateFormats is
        // added before OcrPipeline, and the returned composite is typed as ExtractionResult.
        com.cyvaren.mobile.sdk.pipeline.Pipeline compositeStep = new com.cyvaren.mobile.sdk.pipeline.BasePipeline();
        compositeStep.add( pipeline );
        compositeStep.add( pipeline1 );
        return compositeStep;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideMergeFieldsStep( com.cyvaren.mobile.sdk.idprocessing.MergeFieldsStep mergeFieldsStep )
    {
        return mergeFieldsStep;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideInputImagesStep( com.cyvaren.mobile.sdk.idprocessing.InputImagesStep inputImagesStep )
    {
        return inputImagesStep;
    }

    /**
     * The single-rule bindings from here to provideIdDataExtractor each return the injected rule
     * as an ExtractionResult; the forwarders further down call several of them by name.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideCpfRuleHolder( com.cyvaren.mobile.sdk.idprocessing.CpfRuleHolder cpfRuleHolder )
    {
        return cpfRuleHolder;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideCpfRule( com.cyvaren.mobile.sdk.idprocessing.CpfRule cpfRule )
    {
        return cpfRule;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideIdNumberRule( com.cyvaren.mobile.sdk.idprocessing.IdNumberRule idNumberRule )
    {
        return idNumberRule;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideLicenseRule( com.cyvaren.mobile.sdk.idprocessing.LicenseRule licenseRule )
    {
        return licenseRule;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideRfcRule( com.cyvaren.mobile.sdk.idprocessing.RfcRule rfcRule )
    {
        return rfcRule;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideEvaluationRule( com.cyvaren.mobile.sdk.idprocessing.ScoreRule evaluationRule )
    {
        return evaluationRule;
    }

    /**
     * The parameter is named licenseReleaseRule but its type is ImageReleaseRule, and the type
     * alone decides what the injector passes.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideImageReleaseRule( com.cyvaren.mobile.sdk.idprocessing.ImageReleaseRule licenseReleaseRule )
    {
        return licenseReleaseRule;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideHeightFormatRule( com.cyvaren.mobile.sdk.idprocessing.HeightFormatRule heightFormatRule )
    {
        return heightFormatRule;
    }

    /**
     * The parameter name idNumberRule aside, the injected type is LicenseIdNumberMergeRule, not
     * IdNumberRule.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideLicenseIdNumberMergeRule( com.cyvaren.mobile.sdk.idprocessing.LicenseIdNumberMergeRule idNumberRule )
    {
        return idNumberRule;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideEmptyFieldRule( com.cyvaren.mobile.sdk.idprocessing.EmptyFieldFillRule emptyFieldRule )
    {
        return emptyFieldRule;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideIdDataExtractor( com.cyvaren.mobile.sdk.idprocessing.IdDataExtractor idDataExtractor )
    {
        return idDataExtractor;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideImageFieldFinderStep( com.cyvaren.mobile.sdk.adapters.ImageFieldSource imageFieldSource,
            com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder fieldFinder )
    {
        // ImageFieldStep takes the image field source first and the finder second;
        // provideImageFieldExtractionResult forwards here.
        return new com.cyvaren.mobile.sdk.idprocessing.ImageFieldStep( imageFieldSource, fieldFinder );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideFrontImageNotifierStep( com.cyvaren.mobile.sdk.adapters.FrontImageCallback frontImageCallback )
    {
        // Wraps the front image callback in a new ImageListenerStep; provideFrontImageResult
        // forwards here.
        return new com.cyvaren.mobile.sdk.idprocessing.ImageListenerStep( frontImageCallback );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideValidationStep( com.cyvaren.mobile.sdk.adapters.ValidationSource pipelineValidation )
    {
        // Wraps the validation source in a new ValidationStep on each call.
        return new com.cyvaren.mobile.sdk.idprocessing.ValidationStep( pipelineValidation );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideDocumentStep( com.cyvaren.mobile.sdk.adapters.DocumentStepAdapter documentStepAdapter )
    {
        // DocumentStepAdapter is returned as a step directly, with no wrapper.
        return documentStepAdapter;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideOriginalClassifiedStep( com.cyvaren.mobile.sdk.adapters.OriginalClassifiedStage originalClassifiedStage, com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter imagePerfecter,
            com.cyvaren.mobile.sdk._internal.BitmapConverter mobileFilesLocator )
    {
        // ImagePerfectionStep receives the stage, the unqualified perfecter and the
        // BitmapConverter, here named mobileFilesLocator; provideOriginalClassifiedResult forwards
        // here.
        return new com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep( originalClassifiedStage, imagePerfecter, mobileFilesLocator );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideProcessedClassifiedStep( com.cyvaren.mobile.sdk.adapters.ProcessedClassifiedStage processedClassifiedStage, com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter imagePerfecter,
            com.cyvaren.mobile.sdk._internal.BitmapConverter mobileFilesLocator )
    {
        // Same construction for the processed classified stage; provideProcessedClassifiedResult
        // forwards here.
        return new com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep( processedClassifiedStage, imagePerfecter, mobileFilesLocator );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideBitmapFieldFinderStep( com.cyvaren.mobile.sdk.adapters.BitmapDataSource source,
            com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder fieldFinder )
    {
        // Same ImageFieldStep construction as provideImageFieldFinderStep, with a BitmapDataSource
        // as the source; one provideExtractionResult overload forwards here.
        return new com.cyvaren.mobile.sdk.idprocessing.ImageFieldStep( source, fieldFinder );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideBackImageNotifierStep( com.cyvaren.mobile.sdk.adapters.BackImageNotifier backImageNotifier )
    {
        // Wraps the back image notifier in a new ImageListenerStep; provideBackImageResult
        // forwards here.
        return new com.cyvaren.mobile.sdk.idprocessing.ImageListenerStep( backImageNotifier );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideCountryFieldStep( com.cyvaren.mobile.sdk.adapters.CountryFieldSource countryFieldSource )
    {
        // Wraps the country source in a new CountryFieldHandler and that in an EmptyFieldFillRule;
        // provideCountryField builds the same rule from a handler the injector supplies.
        return new com.cyvaren.mobile.sdk.idprocessing.EmptyFieldFillRule( new com.cyvaren.mobile.sdk.adapters.CountryFieldHandler( countryFieldSource ) );
    }

    public IIdExtractor provideIdExtractor( com.cyvaren.mobile.sdk.decorators.IdExtractorDecorator extractorDecorator, @Base IIdExtractor extractor )
    {
        return extractorDecorator;
    }

    public IProjectProvider provideProjectProvider( CachedProjectProvider cachedProjectProvider )
    {
        // Callers of IProjectProvider get the object returned by getProjectProvider(), not the
        // CachedProjectProvider itself.
        return cachedProjectProvider.getProjectProvider();
    }

    public IBundleCacheProvider provideBundleCacheProvider( BundleCacheProvider cacheProvider )
    {
        return cacheProvider;
    }

    /**
     * ExtractorFactory calls this method; the IdStepAdapter itself is returned as the host, so no
     * separate host object exists.
     */
    public com.cyvaren.mobile.sdk.idprocessing.UnknownClassStep.UnknownClassHost provideUnknownClassHost( com.cyvaren.mobile.sdk.adapters.IdStepAdapter idStepAdapter )
    {
        return idStepAdapter;
    }

    public com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep provideOriginalImagePerfectionStep( com.cyvaren.mobile.sdk.adapters.OriginalImageStage imageStage, com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter imagePerfecter,
            com.cyvaren.mobile.sdk._internal.BitmapConverter mobileFilesLocator )
    {
        // Returns the concrete ImagePerfectionStep rather than ExtractionResult; the
        // provideImagePerfectionStep overload taking an OriginalImageStage forwards here.
        return new com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep( imageStage, imagePerfecter, mobileFilesLocator );
    }

    public com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep provideProcessedImagePerfectionStep( com.cyvaren.mobile.sdk.adapters.ProcessedImageStage imageStage, com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter processedImagePerfecter,
            com.cyvaren.mobile.sdk._internal.BitmapConverter mobileFilesLocator )
    {
        // Same construction for the processed image stage; the ProcessedImageStage overload of
        // provideImagePerfectionStep forwards here.
        return new com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep( imageStage, processedImagePerfecter, mobileFilesLocator );
    }

    public com.cyvaren.mobile.sdk.idprocessing.UnknownClassRule.Classifier provideClassifier( com.cyvaren.mobile.sdk.adapters.UsRegionCondition adapter )
    {
        // UsRegionCondition serves as the UnknownClassRule.Classifier.
        return adapter;
    }

    public com.cyvaren.mobile.sdk.idprocessing.NameFieldFixer.NameSource provideNameSource( com.cyvaren.mobile.sdk.adapters.NameSourceAdapter value )
    {
        // NameSourceAdapter serves as the NameFieldFixer.NameSource that the name fixer step
        // takes.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor provideIdImageFieldExtractor( OnDeviceIdExtractor2 imageFieldExtractor )
    {
        // OnDeviceIdExtractor2 serves as the IdImageFieldExtractor used by the ExtractTextStep
        // builders.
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

    public File provideFilesDir( Context context )
    {
        // Context.getFilesDir() gives the application's private files directory.
        return context.getFilesDir();
    }

    public LocalProjectProvider provideLocalProjectProvider( Context context )
    {
        // Builds a new LocalProjectProvider from the context on every call.
        return new LocalProjectProvider( context );
    }

    public CachedProjectProvider provideCachedProjectProvider( Context context )
    {
        // Builds a new CachedProjectProvider per call; ProjectProviderFactory reaches it through
        // this method.
        return new CachedProjectProvider( context );
    }

    public ImageClassifier provideImageClassifier()
    {
        // Returns a new ImageClassifier on every call; ImageClassifierFactory calls this method
        // directly, so it never shares one instance.
        return new ImageClassifier();
    }

    // The bindings that the factories of the tree call. Where a factory names a stage under
    // another name than the method above that builds it, its method hands that stage on.

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideProcessBothImagesResult( com.cyvaren.mobile.sdk.adapters.ProcessBothImagesStage stage )
    {
        // ProcessBothImagesStage is returned as a step directly, with no wrapper.
        return stage;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideCpfRuleResult( com.cyvaren.mobile.sdk.idprocessing.CpfRule rule )
    {
        // Forwards to provideCpfRule, so both names yield the one injected CpfRule object.
        return provideCpfRule( rule );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideCpfRuleHolderResult( com.cyvaren.mobile.sdk.idprocessing.CpfRuleHolder rule )
    {
        // Forwards to provideCpfRuleHolder with the injected holder.
        return provideCpfRuleHolder( rule );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideIdNumberRuleResult( com.cyvaren.mobile.sdk.idprocessing.IdNumberRule rule )
    {
        // Forwards to provideIdNumberRule; both return the rule unchanged.
        return provideIdNumberRule( rule );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideLicenseRuleResult( com.cyvaren.mobile.sdk.idprocessing.LicenseRule rule )
    {
        return provideLicenseRule( rule );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideRfcRuleResult( com.cyvaren.mobile.sdk.idprocessing.RfcRule rule )
    {
        return provideRfcRule( rule );
    }

    /**
     * Forwards to provideInputImagesStep with the injected step.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideInputImagesStepResult( com.cyvaren.mobile.sdk.idprocessing.InputImagesStep rule )
    {
        return provideInputImagesStep( rule );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideRemoveCityResult( com.cyvaren.mobile.sdk.idprocessing.RemoveCityStep step )
    {
        // RemoveCityStep is returned as a step directly.
        return step;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideHeightFormatEngine( com.cyvaren.mobile.sdk.idprocessing.HeightFormatRule rule )
    {
        // Despite its name, this forwards to provideHeightFormatRule and returns the rule itself.
        return provideHeightFormatRule( rule );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideImageRelease( com.cyvaren.mobile.sdk.idprocessing.ImageReleaseRule rule )
    {
        return provideImageReleaseRule( rule );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideLicenseIdMerge( com.cyvaren.mobile.sdk.idprocessing.LicenseIdNumberMergeRule rule )
    {
        return provideLicenseIdNumberMergeRule( rule );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideEngine( com.cyvaren.mobile.sdk.pipeline.Pipeline pipeline )
    {
        // provideEngine and provideValidationResult both return the injected Pipeline unchanged,
        // so both names lead to one Pipeline binding.
        return pipeline;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideValidationResult( com.cyvaren.mobile.sdk.pipeline.Pipeline pipeline )
    {
        return pipeline;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideExtractionResult( com.cyvaren.mobile.sdk.adapters.BitmapDataSource source, com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder fieldFinder )
    {
        // One of four provideExtractionResult overloads; Java picks among them by argument types,
        // and this one by its BitmapDataSource parameter.
        return provideBitmapFieldFinderStep( source, fieldFinder );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideImageFieldExtractionResult( com.cyvaren.mobile.sdk.adapters.ImageFieldSource source, com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder fieldFinder )
    {
        return provideImageFieldFinderStep( source, fieldFinder );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideOriginalClassifiedResult( com.cyvaren.mobile.sdk.adapters.OriginalClassifiedStage stage, com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter imagePerfecter, com.cyvaren.mobile.sdk._internal.BitmapConverter bitmapConverter )
    {
        // Forwards to provideOriginalClassifiedStep, so a new ImagePerfectionStep is built per
        // call.
        return provideOriginalClassifiedStep( stage, imagePerfecter, bitmapConverter );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideProcessedClassifiedResult( com.cyvaren.mobile.sdk.adapters.ProcessedClassifiedStage stage, com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter imagePerfecter, com.cyvaren.mobile.sdk._internal.BitmapConverter bitmapConverter )
    {
        // Forwards to provideProcessedClassifiedStep, which also builds a new step per call.
        return provideProcessedClassifiedStep( stage, imagePerfecter, bitmapConverter );
    }

    public com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep provideImagePerfectionStep( com.cyvaren.mobile.sdk.adapters.OriginalImageStage stage, com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter imagePerfecter, com.cyvaren.mobile.sdk._internal.BitmapConverter bitmapConverter )
    {
        // The two provideImagePerfectionStep overloads differ only in the stage type, which
        // selects the original or processed builder.
        return provideOriginalImagePerfectionStep( stage, imagePerfecter, bitmapConverter );
    }

    public com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep provideImagePerfectionStep( com.cyvaren.mobile.sdk.adapters.ProcessedImageStage stage, com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter imagePerfecter, com.cyvaren.mobile.sdk._internal.BitmapConverter bitmapConverter )
    {
        return provideProcessedImagePerfectionStep( stage, imagePerfecter, bitmapConverter );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideIdAndBarcode( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor extractor, com.cyvaren.mobile.sdk.adapters.BarcodeCallbacks host )
    {
        // Forwards to provideBarcodeCallbacksStep, building a new MultiBarcodeRule.
        return provideBarcodeCallbacksStep( extractor, host );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideIdAndClassifiedData( com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor extractor, com.cyvaren.mobile.sdk.adapters.ClassifiedDataCallback host )
    {
        return provideDataFieldStep( extractor, host );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideIdAndData( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor extractor, com.cyvaren.mobile.sdk.adapters.RecognitionResultHandler host )
    {
        // Forwards to provideIdDataSourceStep, building a new BarcodeFieldRule.
        return provideIdDataSourceStep( extractor, host );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideIdExtractionBarcode( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor extractor, com.cyvaren.mobile.sdk.adapters.BarcodeResultCallback host )
    {
        return provideBarcodeResultStep( extractor, host );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideIdExtractionN( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor extractor, com.cyvaren.mobile.sdk.adapters.IdResultCallback host )
    {
        // Forwards to provideIdResultStep, building a BarcodeFieldRule for the IdResultCallback.
        return provideIdResultStep( extractor, host );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideImageExtractionNonUs( com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor extractor, com.cyvaren.mobile.sdk.adapters.NonUsResultCallback host )
    {
        // Forwards to provideNonUsResultStep, building a new ExtractTextStep.
        return provideNonUsResultStep( extractor, host );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideExtractionResult( com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor extractor, com.cyvaren.mobile.sdk.adapters.ExtractionConfig host )
    {
        return provideExtractionConfigStep( extractor, host );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideIdDetection( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldSimilarity extractor, com.cyvaren.mobile.sdk.adapters.FieldListAccessor host )
    {
        // Forwards to provideFieldSimilarityStep, building a new ScoreRule.
        return provideFieldSimilarityStep( extractor, host );
    }

    /**
     * The bind*Detector methods forward to the page merge builders, and the callback type of the
     * second argument decides which step is built: Flash goes to the single list merge, Focus to
     * the history page merge.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult bindCameraDetector( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger extractor, com.cyvaren.mobile.sdk.adapters.ListPageCallback host )
    {
        return provideListPageMergeStep( extractor, host );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult bindExposureDetector( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger extractor, com.cyvaren.mobile.sdk.adapters.AltListPageCallback host )
    {
        return provideAltListPageMergeStep( extractor, host );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult bindFlashDetector( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger extractor, com.cyvaren.mobile.sdk.adapters.SingleListCallback host )
    {
        return provideSingleListMergeStep( extractor, host );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult bindFocusDetector( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger extractor, com.cyvaren.mobile.sdk.adapters.HistoryPageCallback host )
    {
        return provideHistoryPageMergeStep( extractor, host );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult bindZoomDetector( com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger extractor, com.cyvaren.mobile.sdk.adapters.DataFieldListCallback host )
    {
        return provideDataFieldListMergeStep( extractor, host );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult bindDetector( com.cyvaren.mobile.sdk._internal.extraction.id.IdConfidenceCalculator calculator, com.cyvaren.mobile.sdk.idprocessing.NameFieldFixer.NameSource nameSource )
    {
        // Forwards to provideNameFixerStep, building a new NameFieldFixer.
        return provideNameFixerStep( calculator, nameSource );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideBackImageResult( com.cyvaren.mobile.sdk.adapters.BackImageNotifier notifier )
    {
        // Forwards to provideBackImageNotifierStep with the injected notifier.
        return provideBackImageNotifierStep( notifier );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideFrontImageResult( com.cyvaren.mobile.sdk.adapters.FrontImageCallback callback )
    {
        return provideFrontImageNotifierStep( callback );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideCountryField( com.cyvaren.mobile.sdk.adapters.CountryFieldHandler handler )
    {
        // Skips the CountryFieldHandler construction that provideCountryFieldStep performs and
        // wraps a handler supplied by the injector instead.
        return new com.cyvaren.mobile.sdk.idprocessing.EmptyFieldFillRule( handler );
    }

    /**
     * The classification as provideClassificationStep builds it, classifying with the configured
     * analyzer.
     */
    public com.cyvaren.mobile.sdk.results.ExtractionResult provideCompositeResult( com.cyvaren.mobile.sdk.config.ExtractionConfig config, com.cyvaren.mobile.sdk.adapters.GenericClassificationResult primaryAdapter, com.cyvaren.mobile.sdk.adapters.UsImageStage secondaryAdapter,
            com.cyvaren.mobile.sdk.idprocessing.UnknownClassStep unknownClassStep, com.cyvaren.mobile.sdk.idprocessing.UnknownClassRule unknownClassRule )
    {
        // Unlike provideClassificationStep, both ClassificationRule objects are constructed from
        // the ExtractionConfig rather than from a ClassificationAnalyzer, and every stage object
        // is created anew on each call.
        return new com.cyvaren.mobile.sdk.pipelines.FiveStagePipeline( new com.cyvaren.mobile.sdk.idprocessing.ClassificationRule( config, primaryAdapter ), new com.cyvaren.mobile.sdk.idprocessing.ClassificationRule( config, secondaryAdapter ),
                new com.cyvaren.mobile.sdk.idprocessing.ClassResultStep( new com.cyvaren.mobile.sdk.adapters.DualStageListener( primaryAdapter, secondaryAdapter ) ), unknownClassStep, unknownClassRule );
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideExtractionResult( com.cyvaren.mobile.sdk.processing.ExtractionSource source )
    {
        // ExtractionSource is returned as a step directly.
        return source;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideConfig( com.cyvaren.mobile.sdk.processing.ConfigStep step )
    {
        return step;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideImageSourceResult( com.cyvaren.mobile.sdk.adapters.ImageSourceAdapter adapter )
    {
        return adapter;
    }

    public com.cyvaren.mobile.sdk.results.ExtractionResult provideExtractionResult( com.cyvaren.mobile.sdk.pipelines.OcrPipeline pipeline, com.cyvaren.mobile.sdk.pipelines.PipelineSettings settings )
    {
        // The PipelineSettings argument is requested but not referenced; the OcrPipeline is
        // returned unchanged.
        return pipeline;
    }

    public com.cyvaren.mobile.sdk.extract.id.bundle.IBundleCacheProvider asBundleCacheProvider( com.cyvaren.mobile.sdk.extract.id.bundle.BundleCacheProvider value )
    {
        // Maps IBundleCacheProvider to BundleCacheProvider, the same implementation class
        // provideBundleCacheProvider uses.
        return value;
    }

    public com.cyvaren.mobile.sdk.b.CacheFileLocator provideCacheFileLocator( com.cyvaren.mobile.sdk.config.CacheFileConfig value )
    {
        // CacheFileConfig serves as a CacheFileLocator; this overload is chosen by its single
        // parameter type.
        return value;
    }

    public com.cyvaren.mobile.sdk.b.DataFileLocator provideDataFileLocator( com.cyvaren.mobile.sdk.config.DataFileConfig value )
    {
        // DataFileConfig serves as a DataFileLocator, one of three provideDataFileLocator
        // overloads.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.MultiExtractionEngineFactory provideMultiExtractionEngineFactory( com.cyvaren.mobile.sdk._internal.impl.extraction.ClassifierInput value )
    {
        // ClassifierInput serves as the MultiExtractionEngineFactory.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.MultiValidationEngineFactory provideMultiValidationEngineFactory( com.cyvaren.mobile.sdk._internal.impl.extraction.ValidatorInput value )
    {
        // ValidatorInput serves as the MultiValidationEngineFactory.
        return value;
    }

    public com.cyvaren.mobile.sdk.barcode.BarcodeReader provideBarcodeReader( com.cyvaren.mobile.sdk.reader.ReaderContext value )
    {
        // ReaderContext serves as a BarcodeReader without the BarCodeReaderDecorator wrapping used
        // above.
        return value;
    }

    public com.cyvaren.mobile.sdk.configuration.Configuration asConfiguration( com.cyvaren.mobile.sdk.settings.ConfigurationSource value )
    {
        // ConfigurationSource serves as the Configuration.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.ImageProcessorProvider provideImageProcessorProvider( com.cyvaren.mobile.sdk._internal.impl.extraction.ExtractorInput value )
    {
        // A second ImageProcessorProvider mapping, here from ExtractorInput, distinguished from
        // the earlier one by parameter type.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldParser provideIdAggregator( IdAggregator value )
    {
        // IdAggregator serves as an IdFieldParser, next to the IdFieldParserImpl mapping above.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger provideIdFieldMerger( IdInput value )
    {
        // Overloads provideIdFieldMerger by parameter type: DefaultIdFieldMerger above, IdInput
        // here.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder provideIdCatalog( IdCatalog value )
    {
        // IdCatalog serves as an IdFieldFinder.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger provideIdCollector( IdCollector value )
    {
        // IdCollector serves as an IdFieldMerger.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFactory provideIdDocumentFactory( IdScanInput value )
    {
        // Single-argument overload of provideIdDocumentFactory returning IdScanInput directly,
        // with no decorator.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFieldExtractor provideIdDocumentFieldExtractor( IdDocumentSource value )
    {
        // Single-argument overload returning IdDocumentSource directly as the field extractor.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentUpdater provideIdDocumentUpdater( DocumentValidator value )
    {
        // Single-argument overload returning DocumentValidator directly as the updater.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter provideIdImagePerfecter( IdRequest value )
    {
        // IdRequest serves as an IdImagePerfecter in this overload.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdField provideIdField( ScanInput value )
    {
        // ScanInput serves as IdField, the same class that provideIdConfigurationProvider maps.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor provideIdMapper( OnDeviceIdImageExtractor value )
    {
        // OnDeviceIdImageExtractor serves as an IdImageFieldExtractor, alongside
        // OnDeviceIdExtractor2 above.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdRule provideIdRule( DefaultIdRule value )
    {
        // DefaultIdRule, declared below, serves as the IdRule.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldSimilarity provideIdValidator( IdValidator value )
    {
        // IdValidator serves as an IdFieldSimilarity, despite the method name.
        return value;
    }

    public com.cyvaren.mobile.sdk.b.FileLocator provideImageAnalyzer( com.cyvaren.mobile.sdk.storage.FileSource value )
    {
        // FileSource serves as a FileLocator, despite the method name.
        return value;
    }

    public com.cyvaren.mobile.sdk.b.PathJoiner providePathJoiner( com.cyvaren.mobile.sdk.imaging.ImagePerfectionProfile value )
    {
        // This providePathJoiner overload carries no @SingleInstance, unlike the PathJoinerImpl
        // one.
        return value;
    }

    public com.cyvaren.mobile.sdk.images.ImageSource provideImageSource( ImageSourceInput value )
    {
        // ImageSourceInput serves as the ImageSource.
        return value;
    }

    public com.cyvaren.mobile.sdk.parsing.Parser provideParser( ParserInput value )
    {
        // Exposes ParserInput, backed by ParserInputImpl above, as a Parser.
        return value;
    }

    public com.cyvaren.mobile.sdk.parsing.Reader provideReader( ReaderInput value )
    {
        // Exposes ReaderInput, backed by ReaderInputImpl above, as a Reader.
        return value;
    }

    public com.cyvaren.mobile.sdk.idprocessing.NameFieldFixer.NameSource asScanner( com.cyvaren.mobile.sdk.adapters.ScannerInput value )
    {
        // ScannerInput serves as a NameFieldFixer.NameSource, alongside NameSourceAdapter.
        return value;
    }

    public com.cyvaren.mobile.sdk.management.SessionManager provideSessionManager( com.cyvaren.mobile.sdk.session.Session value )
    {
        // Session serves as the SessionManager.
        return value;
    }

    public IIdExtractor provideOnDeviceIdExtractor( OnDeviceIdExtractor value )
    {
        // Returns the plain OnDeviceIdExtractor without @Base and without the decorator.
        return value;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor provideIdExtractor( BarcodeFieldExtractor value )
    {
        // Overloads provideIdExtractor by argument count and type: this one returns an
        // IdFieldExtractor, not an IIdExtractor.
        return value;
    }

    public com.cyvaren.mobile.sdk.b.DataFileLocator provideDataFileLocator( com.cyvaren.mobile.sdk.config.DataFileLocatorConfig decorator, com.cyvaren.mobile.sdk.b.DataFileLocator base )
    {
        return decorator;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFactory provideIdDocumentFactory( com.cyvaren.mobile.sdk.config.IdDocumentFactoryConfig decorator, com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFactory base )
    {
        return decorator;
    }

    public IIdExtractor bindIdExtractor( com.cyvaren.mobile.sdk.config.IdExtractorConfig decorator, IIdExtractor base )
    {
        return decorator;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter provideIdImagePerfecter( com.cyvaren.mobile.sdk.ondevice.Task decorator, com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter base )
    {
        return decorator;
    }

    public com.cyvaren.mobile.sdk.engine.RecognitionEngine provideRecognitionEngine( com.cyvaren.mobile.sdk.config.RecognitionEngineConfig decorator, com.cyvaren.mobile.sdk.core.CoreRecognitionEngine base )
    {
        // Here the base is the concrete CoreRecognitionEngine rather than the RecognitionEngine
        // interface.
        return decorator;
    }

    public com.cyvaren.mobile.sdk.capture.CaptureSession provideCaptureSession( com.cyvaren.mobile.sdk.config.CaptureSessionConfig decorator, com.cyvaren.mobile.sdk.capture.CaptureSession base )
    {
        return decorator;
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentBuilder provideIdDocumentBuilder( Lazy<ImageSource2> imageSource, Lazy<com.cyvaren.mobile.sdk.ondevice.OnDeviceOcrEngine> ocrEngine )
    {
        // Only ocrEngine.get() runs, so the OnDeviceOcrEngine is built on the first call and the
        // image source is never built by this method.
        return ocrEngine.get();
    }

    public com.cyvaren.mobile.sdk._internal.extraction.id.IdParser provideIdParser( XmlDataFieldReader reader )
    {
        // A method reference: the returned IdParser calls reader.filterFields with whatever it
        // receives, so IdParser must have one abstract method matching that signature.
        return reader::filterFields;
    }

    public com.cyvaren.mobile.sdk.capture.Capture provideCapture( com.cyvaren.mobile.sdk.ondevice.BitmapClassifier bitmapClassifier, com.cyvaren.mobile.sdk.capture.Capture capture )
    {
        // The capture argument is not referenced; the returned Capture delegates to
        // bitmapClassifier.classify.
        return bitmapClassifier::classify;
    }

    public com.cyvaren.mobile.sdk.capture.CaptureConfig provideCaptureConfig( com.cyvaren.mobile.sdk.classification.ImageClassificationEngine engine )
    {
        // The returned CaptureConfig delegates each call to engine.classify.
        return engine::classify;
    }

    public com.cyvaren.mobile.sdk.capture.ClassifierConfig provideClassifierConfig( com.cyvaren.mobile.sdk.classification.ClassificationAnalyzer analyzer )
    {
        // The returned ClassifierConfig delegates each call to analyzer.analyze.
        return analyzer::analyze;
    }

    public com.cyvaren.mobile.sdk.capture.ImageProcessor provideImageProcessor( com.cyvaren.mobile.sdk.classification.ClassifierLoader loader )
    {
        // The returned ImageProcessor delegates each call to loader.getClassifier.
        return loader::getClassifier;
    }

    /**
     * A rule of the ID extraction, as the rule factory binds it.
     */
    public interface DefaultIdRule extends com.cyvaren.mobile.sdk._internal.extraction.id.IdRule
    {
    }

    /**
     * Looks the extractor up through the injector tied to the stored context on every
     * getExtractor() call, wrapping it in a new IdExtractorDecorator each time.
     */
    public static class OnDeviceIdExtractorProvider implements com.cyvaren.mobile.sdk._internal.extraction.id.IdExtractorProvider
    {

        /**
         * Only a weak reference is held, so this provider does not keep the context alive; once
         * collected, get() returns null and the injector lookup receives null.
         */
        private final WeakReference<Context> contextRef;

        public OnDeviceIdExtractorProvider( Context context )
        {
            // The application context is stored instead of the one passed in, so an Activity
            // handed to the constructor is not the object referenced.
            this.contextRef = new WeakReference<>( context.getApplicationContext() );
        }

        @Override
        public IIdExtractor getExtractor()
        {
            try
            {
                // No extractor is cached in this provider; each call asks the injector anew.
                final ExtractionComponent onDeviceIdExtractor = Injector.getInjector( this.contextRef.get() ).getOnDeviceIdExtractor();
                return new com.cyvaren.mobile.sdk.decorators.IdExtractorDecorator( onDeviceIdExtractor );
            }
            catch( Exception e )
            {
                // Any exception from the lookup becomes a RuntimeException with this fixed message
                // and without the caught exception as its cause.
                throw new RuntimeException( "Could not load extractor" );
            }
        }
    }
}
