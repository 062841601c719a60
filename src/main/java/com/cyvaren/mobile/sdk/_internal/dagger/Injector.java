package com.cyvaren.mobile.sdk._internal.dagger;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.BitmapConverter;
import com.cyvaren.mobile.sdk._internal.extraction.ImageProcessorProvider;
import com.cyvaren.mobile.sdk._internal.extraction.ImageProfileProvider;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentFieldExtractor;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdDocumentUpdater;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdImageFieldExtractor;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter;
import com.cyvaren.mobile.sdk._internal.impl.ImageHandlerImpl;
import com.cyvaren.mobile.sdk._internal.impl.ResultSourceImpl;
import com.cyvaren.mobile.sdk._internal.impl.extraction.ImageProcessorProviderImpl;
import com.cyvaren.mobile.sdk._internal.impl.extraction.ImageProfileProviderImpl;
import com.cyvaren.mobile.sdk._internal.impl.extraction.ValidatorInput;
import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.*;
import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.ExtractionResultFactory;
import com.cyvaren.mobile.sdk.adapters.*;
import com.cyvaren.mobile.sdk.b.CacheFileLocator;
import com.cyvaren.mobile.sdk.b.DataFileLocator;
import com.cyvaren.mobile.sdk.b.PathJoiner;
import com.cyvaren.mobile.sdk.barcodeimpl.BarcodeParserImpl;
import com.cyvaren.mobile.sdk.barcodeimpl.PrimaryBarcodeReader;
import com.cyvaren.mobile.sdk.classification.ClassificationAnalyzer;
import com.cyvaren.mobile.sdk.classification.ClassificationAnalyzerFactory;
import com.cyvaren.mobile.sdk.classification.ClassifierLoader;
import com.cyvaren.mobile.sdk.classification.ImageClassificationEngineFactory;
import com.cyvaren.mobile.sdk.classifier.ClassificationEngine;
import com.cyvaren.mobile.sdk.extract.id.LocalProjectProvider;
import com.cyvaren.mobile.sdk.fields.HeightFormatter;
import com.cyvaren.mobile.sdk.fields.IdFieldSink;
import com.cyvaren.mobile.sdk.filesimpl.CacheFileLocatorImpl;
import com.cyvaren.mobile.sdk.filesimpl.DataFileLocatorImpl;
import com.cyvaren.mobile.sdk.filesimpl.PathJoinerImpl;
import com.cyvaren.mobile.sdk.idprocessing.*;
import com.cyvaren.mobile.sdk.logging.LogDelegate;
import com.cyvaren.mobile.sdk.logging.LogcatDelegate;
import com.cyvaren.mobile.sdk.ondevice.BitmapClassifier;
import com.cyvaren.mobile.sdk.ondevice.IdDocumentExtractionEngine;
import com.cyvaren.mobile.sdk.ondevice.IdDocumentValidationEngine;
import com.cyvaren.mobile.sdk.ondevice.OnDeviceOcrEngineFactory;
import com.cyvaren.mobile.sdk.pipelines.NineStageFactory;
import com.cyvaren.mobile.sdk.results.ExtractionResult;

import java.io.File;
import java.util.WeakHashMap;

import javax.inject.Provider;

/**
 * The SDK's component, one per context: it makes what the modules and factories of the tree
 * provide and hands it out.
 */
public class Injector {
    private static final WeakHashMap<Context, Injector> injectors = new WeakHashMap<>();
    private static Injector mainSingletonComponent;

    private final Context context;
    private final Provider<Context> contextProvider;

    private Injector(Context context) {
        this.context = context;
        this.contextProvider = new Provider<Context>() {
            @Override
            public Context get() {
                return Injector.this.context;
            }
        };
    }

    public static synchronized Injector getInjector(Context context) {
        Injector injector = injectors.get(context);
        if (injector == null) {
            injector = new Injector(context);
            injectors.put(context, injector);
        }
        return injector;
    }

    public static synchronized Injector getMainSingletonComponent() {
        if (mainSingletonComponent == null) {
            mainSingletonComponent = new Injector(null);
        }
        return mainSingletonComponent;
    }

    public LogDelegate getLogDelegate() {
        return new LogcatDelegate();
    }

    // on-device extraction

    private final OnDeviceModule onDeviceModule = new OnDeviceModule();

    public OnDeviceExtractionServer getOnDeviceExtractionServer() {
        final OnDeviceModule.OnDeviceIdExtractorProvider extractors =
                (OnDeviceModule.OnDeviceIdExtractorProvider) ModuleContextFactory.create(contextProvider).get();
        return OnDeviceExtractionServerFactory.create(() -> onDeviceModule.provideIdExtractorProvider(extractors).getExtractor()).getServer();
    }

    public LocalProjectProvider getLocalProjectProvider() {
        return LocalProjectProviderFactory.create(onDeviceModule, contextProvider).get();
    }

    public ExtractionComponent getOnDeviceIdExtractor() {
        OnDeviceModule module = onDeviceModule;
        File files = (File) CacheDirFactory.create(module, contextProvider).get();
        DataFileLocator dataFiles = module.provideBaseDataFileLocator(new DataFileLocatorImpl(files));
        CacheFileLocator cacheFiles = module.provideBaseCacheFileLocator(new CacheFileLocatorImpl(files));
        PathJoiner pathJoiner = module.providePathJoiner(new PathJoinerImpl());
        IdFieldFinder fieldFinder = module.provideIdFieldFinder(new DocumentFieldFinder());
        BitmapConverter bitmapConverter = new ResultSourceImpl();
        ImageProfileProvider profiles = module.provideImageProfileProvider(new ImageProfileProviderImpl());
        ImageProcessorProvider processors = module.provideImageProcessorProvider(new ImageProcessorProviderImpl(profiles));
        IdImagePerfecter perfecter = module.provideBaseIdImagePerfecter(new BaseImagePerfecter(processors));
        IdFieldSink fieldSink = new IdFieldSink();

        // classification
        ClassifierLoader classifierLoader = module.provideClassifierLoader(
                new ClassifierLoader(cacheFiles, ImageClassifierFactory.create(module)));
        ClassificationEngine baseEngine = module.provideBaseClassificationEngine(
                ImageClassificationEngineFactory.newInstance(classifierLoader));
        ClassificationEngine engine = module.provideClassificationEngine(new BitmapClassifier(baseEngine), baseEngine);
        ClassificationAnalyzer analyzer = module.provideBaseClassificationAnalyzer(
                ClassificationAnalyzerFactory.newInstance(engine, bitmapConverter));

        // text: the document is read by the OCR engine, whose fields the validation engine checks
        IdDocumentFieldExtractor documentFields = module.provideBaseIdDocumentFieldExtractor(new IdDocumentSource());
        IdDocumentFieldExtractor timedDocumentFields = module.provideIdDocumentFieldExtractor(
                new IdDocumentExtractionEngine(documentFields), documentFields);
        IdDocumentUpdater validator = module.provideBaseIdDocumentUpdater(new DocumentValidator(
                module.provideMultiValidationEngineFactory(new ValidatorInput()),
                module.provideIdConfigurationProvider(new ScanInput(dataFiles))));
        IdDocumentUpdater timedValidator = module.provideIdDocumentUpdater(new IdDocumentValidationEngine(validator), validator);
        Provider ocrEngine = OnDeviceOcrEngineFactory.of(contextProvider, () -> dataFiles, () -> timedDocumentFields);
        Provider documentBuilder = IdNodeFactory.create(module, () -> new ImageSource2(context, dataFiles, timedDocumentFields), ocrEngine);
        IdImageFieldExtractor textExtractor = module.provideIdImageFieldExtractor(
                (OnDeviceIdExtractor2) SessionFactory.create(() -> dataFiles, documentBuilder, () -> timedValidator).get());

        // barcode
        IdFieldExtractor barcodeExtractor = module.provideIdFieldExtractor(BarcodeFieldExtractorProvider.newInstance(
                module.providePrimaryBarcodeReader(new PrimaryBarcodeReader()),
                module.provideIdFieldParser(new IdFieldParserImpl(module.provideFieldNameConvention(new ConventionSource()),
                        module.provideBarcodeParser(new BarcodeParserImpl()))),
                new ImageHandlerImpl()));

        Provider ocrPipeline = NineStageFactory.create(
                IdAndClassifiedDataExtractionFactory.create(module, () -> textExtractor, ClassifiedDataCallbackFactory.getInstance()),
                IdExtractionBProviderFactory.create(module, () -> textExtractor, NonUsResultCallbackProvider.getInstance()),
                IdExtractionProviderFactory.create(module, () -> barcodeExtractor, IdResultCallbackProvider.getInstance()),
                DetectorResultFactory.create(module, IdResultFactory2.create(module, LevenshteinStringDistanceProvider.getInstance()),
                        () -> module.provideNameSource(new NameSourceAdapter(fieldFinder))),
                ExtractionResultFactory.create(module, BitmapDataSourceProvider.getInstance(), () -> fieldFinder),
                ImageFieldExtractionResultFactory.create(module, ImageFieldSourceFactory.getInstance(), () -> fieldFinder),
                FlashPipelineFactory.create(module, () -> module.provideIdFieldMerger(new DefaultIdFieldMerger()),
                        SingleListCallbackProvider.getInstance()),
                HeightFormatEngineFactory.create(module, HeightFormatRuleProvider.of(() -> fieldSink, HeightFormatter::new)),
                PolicyProviderFactory.create(module, LicenseIdNumberMergeRuleProvider.of(() -> fieldFinder)));

        return ExtractionComponentFactory.create(
                InputImagesStepResultFactory.create(module, InputImagesStepFactory.getInstance()),
                BoundsSourceFactory.create(module, ProcessBothImagesStageProvider.of(
                        TrackerFactory.create(module, ProcessedImageStageProvider.of(() -> profiles, () -> pathJoiner),
                                () -> perfecter, () -> bitmapConverter),
                        SessionTrackerFactory.create(module, OriginalImageStageProvider.of(() -> profiles, () -> pathJoiner),
                                () -> perfecter, () -> bitmapConverter))),
                CompositeProviderFactory.create(module, ClassifierConfigFactory.create(module, () -> analyzer),
                        GenericClassificationResultFactory.getInstance(), UsImageStageProvider.getInstance(),
                        ClassRuleProvider.of(() -> module.provideUnknownClassHost(new IdStepAdapter())),
                        UnknownClassRuleProvider.of(() -> module.provideClassifier(new UsRegionCondition()))),
                ImageOptionsSourceFactory.create(module, FrontImageCallbackFactory.getInstance()),
                ImageOptionsFactory.create(module, BackImageNotifierProvider.getInstance()),
                ocrPipeline,
                CpfRuleHolderResultFactory.create(module, CpfRuleHolderProvider.of(() -> fieldFinder)),
                CpfRuleResultFactory.create(module, CpfRuleProvider.of(() -> fieldSink)),
                RfcRuleResultFactory.create(module, RfcRuleProvider.of(() -> fieldSink)),
                IdNumberRuleResultFactory.create(module, IdNumberRuleProvider.of(() -> fieldSink)),
                LicenseRuleResultFactory.create(module, LicenseRuleProvider.of(() -> fieldSink)),
                LicenseProviderFactory.create(module, ImageReleaseRuleProvider.getInstance()),
                ExtractionCallbackRule::new).getComponent();
    }
}
