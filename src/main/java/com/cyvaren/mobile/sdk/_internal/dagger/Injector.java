/*
 * The SDK's component: it creates the modules, factories and members injectors of the SDK and
 * hands out what they provide, as a generated component would. There is one injector per context
 * (getInjector), holding that context's scoped objects (@Scoped, @CameraScope) and its event bus,
 * and one main singleton component for the process (getMainSingletonComponent). Unscoped objects
 * are made anew for each request. The sections below grow with the SDK's parts.
 */
package com.cyvaren.mobile.sdk._internal.dagger;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.BitmapConverter;
import com.cyvaren.mobile.sdk._internal.IImageToByteArray;
import com.cyvaren.mobile.sdk._internal.impl.ConfigDependentObject;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.KtaServerExtractorFactory;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.KtaServiceCaller;
import com.cyvaren.mobile.sdk._internal.impl.extraction.rtti.ExtractionServiceFactory;
import com.cyvaren.mobile.sdk._internal.impl.extraction.rtti.HttpExtractionClientFactory;
import com.cyvaren.mobile.sdk.di.BitmapConverterFactory;
import com.cyvaren.mobile.sdk.di.ImageToByteArrayFactory;
import com.cyvaren.mobile.sdk.extract.server.IServerExtractor;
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
import com.cyvaren.mobile.sdk.ondevice.BitmapClassifier;
import com.cyvaren.mobile.sdk.ondevice.IdDocumentExtractionEngine;
import com.cyvaren.mobile.sdk.ondevice.IdDocumentValidationEngine;
import com.cyvaren.mobile.sdk.ondevice.OnDeviceOcrEngineFactory;
import com.cyvaren.mobile.sdk.pipelines.NineStageFactory;
import com.cyvaren.mobile.sdk.results.ExtractionResult;
import java.io.File;

import com.cyvaren.kmc.ken.engines.DocumentDetector;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureAnimationsModule;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.CaptureAnimationsModule_ProvideIDocumentBaseOverlayViewFactory;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.CheckCaptureExperience;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.CheckCaptureExperience_MembersInjector;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.DocumentBaseOverlayView;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.DocumentBaseOverlayView_Factory;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.DocumentCaptureExperience;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.DocumentCaptureExperience_MembersInjector;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.FixedAspectRatioCaptureExperience;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.FixedAspectRatioCaptureExperience_MembersInjector;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.IDocumentBaseOverlayView;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.PassportCaptureExperience;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.PassportCaptureExperience_MembersInjector;
import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.capture.Capture;
import com.cyvaren.mobile.sdk._internal.capture.CaptureConfig;
import com.cyvaren.mobile.sdk._internal.capture.CaptureHandler;
import com.cyvaren.mobile.sdk._internal.capture.CaptureStarter;
import com.cyvaren.mobile.sdk._internal.impl.SafeBus;
import com.cyvaren.mobile.sdk._internal.impl.SafeBusProvider;
import com.cyvaren.mobile.sdk._internal.impl.camera.ApiCameraSource;
import com.cyvaren.mobile.sdk._internal.impl.view.CaptureScreen;
import com.cyvaren.mobile.sdk._internal.impl.view.CaptureScreenFactory;
import com.cyvaren.mobile.sdk._internal.impl.view.OrientationHelperFactory;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewAnimatorImpl;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewControllerImpl;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewFrameImpl;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewHolderImpl;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewLayoutImpl;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewPresenterImpl;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewThemeImpl;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator2;
import com.cyvaren.mobile.sdk._internal.view.ViewConfig;
import com.cyvaren.mobile.sdk._internal.view.ViewController;
import com.cyvaren.mobile.sdk._internal.view.ViewController2;
import com.cyvaren.mobile.sdk._internal.view.ViewHandle;
import com.cyvaren.mobile.sdk._internal.view.ViewHolder;
import com.cyvaren.mobile.sdk._internal.view.ViewOptions;
import com.cyvaren.mobile.sdk._internal.view.ViewPresenter;
import com.cyvaren.mobile.sdk.assist.CaptureCallbackImpl;
import com.cyvaren.mobile.sdk.assist.CaptureHandlerImpl;
import com.cyvaren.mobile.sdk.assist.CaptureSourceImpl;
import com.cyvaren.mobile.sdk.assist.SpeechAnnouncer;
import com.cyvaren.mobile.sdk.assist.SpeechAnnouncerFactory;
import com.cyvaren.mobile.sdk.di.CaptureFactory;
import com.cyvaren.mobile.sdk.di.CaptureRequestFactory;
import com.cyvaren.mobile.sdk.di.CaptureSessionFactory;
import com.cyvaren.mobile.sdk.di.CaptureStarterFactory;
import com.cyvaren.mobile.sdk.di.SdkModule;
import com.cyvaren.mobile.sdk.di.SdkViewFactory;
import com.cyvaren.mobile.sdk.di.ViewAnimator2Factory;
import com.cyvaren.mobile.sdk.di.ViewAnimatorFactory;
import com.cyvaren.mobile.sdk.di.ViewConfigFactory;
import com.cyvaren.mobile.sdk.di.ViewFactory;
import com.cyvaren.mobile.sdk.di.ViewHolderFactory;
import com.cyvaren.mobile.sdk.di.ViewHolderFactory2;
import com.cyvaren.mobile.sdk.di.ViewPresenterFactory;
import com.cyvaren.mobile.sdk.di.ViewStateFactory2;
import com.cyvaren.mobile.sdk.framing.CheckDetectorAdapterFactory;
import com.cyvaren.mobile.sdk.framing.DocumentDetectorAdapter;
import com.cyvaren.mobile.sdk.framing.DocumentDetectorAdapterFactory;
import com.cyvaren.mobile.sdk.logging.AndroidLogDelegate;
import com.cyvaren.mobile.sdk.logging.LogDelegate;

import android.app.Activity;
import com.cyvaren.kmc.ken.engines.DocumentDetector;
import com.cyvaren.kmc.ken.engines.PassportDetector;
import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.StatusSource;
import com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer;
import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;
import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;
import com.cyvaren.mobile.sdk._internal.impl.ImageParameterStore;
import com.cyvaren.mobile.sdk._internal.impl.ImageStorageImpl;
import com.cyvaren.mobile.sdk._internal.impl.UuidGenerator;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.KtaJsonExactionHelper;
import com.cyvaren.mobile.sdk._internal.impl.extraction.rtti.RttiJsonExactionHelper;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewBinderImpl;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk._internal.view.IOverlayView;
import com.cyvaren.mobile.sdk.ai.MultiPermissionChecker;
import com.cyvaren.mobile.sdk.binding.SdkBindingImpl;
import com.cyvaren.mobile.sdk.capture.ExtractActivity;
import com.cyvaren.mobile.sdk.capture.IImageStorage;
import com.cyvaren.mobile.sdk.capture.bill.*;
import com.cyvaren.mobile.sdk.capture.check.*;
import com.cyvaren.mobile.sdk.capture.extraction.ServerExtraction;
import com.cyvaren.mobile.sdk.capture.id.*;
import com.cyvaren.mobile.sdk.capture.model.Check;
import com.cyvaren.mobile.sdk.capture.model.Id;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;
import com.cyvaren.mobile.sdk.capture.parameter.IParameters;
import com.cyvaren.mobile.sdk.capture.parameter.LookAndFeelParameters;
import com.cyvaren.mobile.sdk.capture.parameter.ProcessingParameters;
import com.cyvaren.mobile.sdk.capture.passport.*;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractor;
import com.cyvaren.mobile.sdk.framing.FixedAspectRatioDetectorAdapter;
import com.cyvaren.mobile.sdk.framing.FixedAspectRatioDetectorAdapterFactory;
import com.cyvaren.mobile.sdk.framing.FramingAdapter;
import com.cyvaren.mobile.sdk.framing.PassportDetectorAdapterFactory;
import com.cyvaren.mobile.sdk.marshmallow.SdkVersionSourceA;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

/**
 * One Injector exists per context, and it is created only through getInjector. It serves the
 * extraction section of the per-context component (getExtractionParameters,
 * getOnDeviceExtractionServer, getRttiExtractor) as well as the capture, experience and activity
 * injections below. Instance field initializers, including those declared further down such as
 * idCardAdapterProvider and onDeviceModule, run before the constructor body, so they are all set
 * before any provider built there is asked for a value.
 */
public class Injector implements ISdkDaggerPerContextComponent {

    /** The process's singletons. */
    public static final class MainSingletonComponent {
        /**
         * Created once per MainSingletonComponent. getMainSingletonComponent creates at most one
         * component, so every caller of getLogDelegate gets this same AndroidLogDelegate.
         */
        private final LogDelegate logDelegate = new AndroidLogDelegate();

        /**
         * Returns the same delegate on every call; nothing here replaces it after construction.
         */
        public LogDelegate getLogDelegate() {
            return logDelegate;
        }
    }

    /**
     * Keys are held weakly, so an entry can go away once its context is no longer strongly
     * reachable elsewhere. The Injector refers to its own context only through a WeakReference,
     * which keeps a map value from pinning its key. The exception is the application context given
     * to its modules: when the key is the application itself, the entry stays for as long as the
     * application does.
     */
    private static final Map<Context, Injector> injectors = new WeakHashMap<Context, Injector>();
    /**
     * Created on first demand by getMainSingletonComponent. Both static accessors synchronize on
     * Injector.class, so this field and the map are only touched under that one lock.
     */
    private static MainSingletonComponent mainSingletonComponent;

    /**
     * Synchronized, so two threads asking for the same context at once still get a single injector
     * and therefore a single set of scoped objects, such as the device camera and the bus.
     * Example: two calls with the same Activity return one injector, while that Activity and its
     * Application are different keys and get two injectors.
     */
    public static synchronized Injector getInjector(Context context) {
        Injector injector = injectors.get(context);
        // Null means this context has not asked before, or its entry went away with the context.
        // Either way, a fresh injector with fresh scoped objects is made.
        if (injector == null) {
            injector = new Injector(context);
            injectors.put(context, injector);
        }
        return injector;
    }

    /**
     * A lazy process singleton, created under the same class lock as getInjector. Callers
     * therefore never see two components even if the first calls race.
     */
    public static synchronized MainSingletonComponent getMainSingletonComponent() {
        if (mainSingletonComponent == null) {
            mainSingletonComponent = new MainSingletonComponent();
        }
        return mainSingletonComponent;
    }

    /**
     * Casts a raw Provider to Provider<T> with no check at this point. Because of erasure, a
     * provider of the wrong type only fails with a ClassCastException where its value is used as
     * T.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> Provider<T> typed(Provider provider) {
        return provider;
    }

    /**
     * Read through contextProvider on every request. After the context is collected, get() returns
     * null, and that null is what the providers below hand to the objects they build.
     */
    private final WeakReference<Context> context;
    /**
     * Built over the application context, not the weak one, so the module itself never holds an
     * Activity.
     */
    private final SdkModule sdkModule;
    /**
     * One module per injector. The overlay provider built in the constructor keeps it for every
     * overlay it hands out.
     */
    private final CaptureAnimationsModule captureAnimationsModule = new CaptureAnimationsModule();

    /**
     * Reads the weak reference at each get() instead of capturing the context. Objects built later
     * get the context as it is at that moment, and the providers themselves do not keep it alive.
     */
    private final Provider<Context> contextProvider = new Provider<Context>() {
        @Override
        public Context get() {
            return context.get();
        }
    };

    // ---------------------------------------------------------------- the capture layer

    private final Provider<SafeBus> busProvider = DoubleCheck.provider(typed(SafeBusProvider.getInstance()));
    /**
     * DoubleCheck-wrapped in the constructor, so it holds one ApiCameraSource per injector.
     */
    private final Provider<CameraFrameSource> deviceCameraProvider;
    private final Provider<SpeechAnnouncer> speechAnnouncerProvider;
    private final Provider<CaptureConfig> captureConfigProvider;
    private final Provider<ViewConfig> viewConfigProvider;
    private final Provider<ViewHolder> viewHolderProvider;
    private final Provider<ViewController> viewControllerProvider;
    private final Provider<ViewAnimator> viewAnimatorProvider;
    private final Provider<ViewPresenter> viewPresenterProvider;
    private final Provider<ViewAnimator2> viewAnimator2Provider;
    /**
     * Shared by the experiences and, retyped through overlayViewProvider, by the capture
     * activities.
     */
    private final Provider<IDocumentBaseOverlayView> documentBaseOverlayViewProvider;
    /**
     * Not wrapped in DoubleCheck here, so each injection asks CaptureFactory again rather than
     * reusing a held Capture.
     */
    private final Provider<Capture> captureProvider;
    private final Provider<DocumentDetectorAdapter> documentDetectorAdapterProvider;
    /**
     * The only members injector built once in the constructor. The other experiences and
     * activities build theirs anew at each inject call.
     */
    private final MembersInjector<DocumentCaptureExperience> documentCaptureExperienceMembersInjector;

    /**
     * The order of the local providers below matters: each anonymous class or lambda may only use
     * locals declared before it, such as captureHandlerProvider and captureStarterProvider, which
     * the capture provider reads. Fields are read at get() time, so their order is free.
     */
    private Injector(Context context) {
        // Only a weak reference is kept, so the injectors map can drop this injector together with
        // its context.
        this.context = new WeakReference<Context>(context);
        // What the injector keeps holds the application's context, never this one, which the
        // injectors map only holds weakly.
        final Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Example: for an Activity, application is its Application. If getApplicationContext
        // returns null, the given context itself is used, and the module then holds that context
        // strongly.
        sdkModule = new SdkModule(application);

        // DoubleCheck memoizes the first get() in a thread-safe way. Every later request on this
        // injector returns that same camera, which is what getDeviceCamera relies on.
        deviceCameraProvider = DoubleCheck.provider(new Provider<CameraFrameSource>() {
            @Override
            public CameraFrameSource get() {
                // Runs only on the first get(). The bus is read from busProvider, also
                // DoubleCheck-wrapped, so the camera posts on this injector's single bus.
                return new ApiCameraSource(busProvider.get());
            }
        });

        // Scoped to the injector. Its context supplier returns the captured application rather
        // than contextProvider, so the one announcer never holds an Activity and never receives a
        // null context.
        speechAnnouncerProvider = DoubleCheck.provider(typed(SpeechAnnouncerFactory.create(new Provider<Context>() {
            @Override
            public Context get() {
                return application;
            }
        })));
        // Each CaptureConfig made from this provider gets the one scoped announcer, so guidance
        // from every capture screen of this context is announced through the same object.
        captureConfigProvider = typed(CaptureRequestFactory.create(sdkModule, speechAnnouncerProvider));
        // ViewThemeImpl is built afresh from the current context at each get(), so the options
        // follow the context of the moment and are null-backed once it is collected.
        final Provider<ViewOptions> viewOptionsProvider = typed(ViewPresenterFactory.create(sdkModule,
                new Provider<ViewThemeImpl>() {
                    @Override
                    public ViewThemeImpl get() {
                        return new ViewThemeImpl(contextProvider.get());
                    }
                }));
        // The impl package's ViewConfig is written out in full because the simple name ViewConfig
        // is already imported for the view-package interface. A new one is built at each get().
        final Provider<ViewHandle> viewHandleProvider = typed(ViewFactory.create(sdkModule,
                new Provider<com.cyvaren.mobile.sdk._internal.impl.view.ViewConfig>() {
                    @Override
                    public com.cyvaren.mobile.sdk._internal.impl.view.ViewConfig get() {
                        return new com.cyvaren.mobile.sdk._internal.impl.view.ViewConfig();
                    }
                }));
        // The orientation helper's provider is retyped to Provider<ViewControllerImpl> for
        // SdkViewFactory. A mismatch would only show as a ClassCastException when a value is used.
        final Provider<ViewController2> viewController2Provider = typed(SdkViewFactory.create(sdkModule,
                Injector.<ViewControllerImpl>typed(OrientationHelperFactory.getInstance())));
        // The capture screen draws on five providers, including the shared captureConfigProvider,
        // so it announces through the same scoped SpeechAnnouncer.
        final Provider<CaptureScreen> captureScreenProvider = CaptureScreenFactory.create(contextProvider,
                viewOptionsProvider, captureConfigProvider, viewHandleProvider, viewController2Provider);
        // ViewConfig is derived from the capture screen provider just built, which is why it is
        // assigned after it.
        viewConfigProvider = typed(ViewConfigFactory.create(sdkModule, captureScreenProvider));
        // This provider and the four after it each wrap a view part that is constructed over
        // contextProvider.get() at the time it is requested.
        viewHolderProvider = typed(ViewHolderFactory2.create(sdkModule, new Provider<ViewHolderImpl>() {
            @Override
            public ViewHolderImpl get() {
                return new ViewHolderImpl(contextProvider.get());
            }
        }));
        viewControllerProvider = typed(ViewStateFactory2.create(sdkModule, new Provider<ViewLayoutImpl>() {
            @Override
            public ViewLayoutImpl get() {
                return new ViewLayoutImpl(contextProvider.get());
            }
        }));
        viewAnimatorProvider = typed(ViewAnimatorFactory.create(sdkModule, new Provider<ViewFrameImpl>() {
            @Override
            public ViewFrameImpl get() {
                return new ViewFrameImpl(contextProvider.get());
            }
        }));
        viewPresenterProvider = typed(ViewHolderFactory.create(sdkModule, new Provider<ViewPresenterImpl>() {
            @Override
            public ViewPresenterImpl get() {
                return new ViewPresenterImpl(contextProvider.get());
            }
        }));
        viewAnimator2Provider = typed(ViewAnimator2Factory.create(sdkModule, new Provider<ViewAnimatorImpl>() {
            @Override
            public ViewAnimatorImpl get() {
                return new ViewAnimatorImpl(contextProvider.get());
            }
        }));
        // Takes eight providers in this exact order, which must match the factory's parameter
        // list. Every provider it uses must already be assigned at this point.
        final Provider<DocumentBaseOverlayView> documentBaseOverlayView = typed(DocumentBaseOverlayView_Factory.create(
                contextProvider, viewConfigProvider, viewHolderProvider, viewControllerProvider, viewAnimatorProvider,
                captureConfigProvider, viewPresenterProvider, viewAnimator2Provider));
        // The module method turns the concrete overlay into the IDocumentBaseOverlayView type that
        // the experiences' members injectors expect.
        documentBaseOverlayViewProvider = CaptureAnimationsModule_ProvideIDocumentBaseOverlayViewFactory.create(
                captureAnimationsModule, documentBaseOverlayView);

        // CaptureHandlerImpl is built with the current context whenever a handler is requested.
        // The vibration switch of Capture.setVibrationEnabled ends up on that handler.
        final Provider<CaptureHandler> captureHandlerProvider = typed(CaptureSessionFactory.create(sdkModule,
                new Provider<CaptureHandlerImpl>() {
                    @Override
                    public CaptureHandlerImpl get() {
                        return new CaptureHandlerImpl(contextProvider.get());
                    }
                }));
        // A new CaptureSourceImpl is built for each starter, so each capture starts and stops its
        // own flow of preview frames.
        final Provider<CaptureStarter> captureStarterProvider = typed(CaptureStarterFactory.create(sdkModule,
                new Provider<CaptureSourceImpl>() {
                    @Override
                    public CaptureSourceImpl get() {
                        return new CaptureSourceImpl();
                    }
                }));
        // Each CaptureCallbackImpl takes a fresh handler and starter from their providers at the
        // moment it is built. Two captures therefore never share the picture-taking or frame-flow
        // objects built here.
        captureProvider = typed(CaptureFactory.create(sdkModule, new Provider<CaptureCallbackImpl>() {
            @Override
            public CaptureCallbackImpl get() {
                return new CaptureCallbackImpl(captureHandlerProvider.get(), captureStarterProvider.get());
            }
        }));
        // Each adapter gets its own new DocumentDetector, so detector state is not shared between
        // experiences.
        documentDetectorAdapterProvider = typed(DocumentDetectorAdapterFactory.create(new Provider<DocumentDetector>() {
            @Override
            public DocumentDetector get() {
                return new DocumentDetector();
            }
        }));
        // The Capture, the overlay and the document adapter are drawn from their providers when
        // injectMembers runs, not now.
        documentCaptureExperienceMembersInjector = DocumentCaptureExperience_MembersInjector.create(captureProvider,
                documentBaseOverlayViewProvider, documentDetectorAdapterProvider);
    }

    /** The device's camera, one for the context. */
    public CameraFrameSource getDeviceCamera() {
        // Always the DoubleCheck-held camera, so all callers on this injector share one
        // ApiCameraSource.
        return deviceCameraProvider.get();
    }

    /**
     * Sets the experience's capture controller, overlay and adapter from the providers at this
     * call. Until it runs, those fields are unset.
     */
    public void inject(DocumentCaptureExperience experience) {
        documentCaptureExperienceMembersInjector.injectMembers(experience);
    }

    // the cheque, ID-card and passport experiences, with the detectors of the workflows' capture screens

    public void inject(CheckCaptureExperience experience) {
        // A new members injector per call. The cheque experience gets a CheckDetectorAdapter whose
        // detector supplier makes a new DocumentDetector whenever it is asked.
        CheckCaptureExperience_MembersInjector.create(captureProvider, documentBaseOverlayViewProvider,
                typed(CheckDetectorAdapterFactory.create(DocumentDetector::new))).injectMembers(experience);
    }

    /**
     * Uses idCardAdapterProvider, the same provider IdCaptureActivity receives. It is assigned by
     * its field initializer, which has already run by the time this method can be called.
     */
    public void inject(FixedAspectRatioCaptureExperience experience) {
        FixedAspectRatioCaptureExperience_MembersInjector.create(captureProvider, documentBaseOverlayViewProvider,
                idCardAdapterProvider).injectMembers(experience);
    }

    /**
     * Called from PassportCaptureExperience's constructor. It sets the adapter field that
     * frameDetector and setCaptureCriteria read, so it must run before either is used. The
     * PassportCaptureModule is built over the context current at this call.
     */
    public void inject(PassportCaptureExperience experience) {
        PassportCaptureExperience_MembersInjector.create(captureProvider, documentBaseOverlayViewProvider,
                typed(PassportDetectorAdapterFactory.create(PassportCaptureModule_GetIPassportDetectorFactory.create(
                        new PassportCaptureModule(contextProvider.get()), PassportDetector::new)))).injectMembers(experience);
    }

    // on-device extraction

    private final OnDeviceModule onDeviceModule = new OnDeviceModule();

    /**
     * A new server on each call. The ID extractor is passed as a method reference, so the
     * on-device extractor is only assembled when the server asks for it.
     */
    public OnDeviceExtractionServer getOnDeviceExtractionServer() {
        return OnDeviceExtractionServerFactory.create(this::onDeviceIdExtractor).getServer();
    }

    /** The on-device ID extractor, as the on-device extraction servers take it. */
    private IIdExtractor onDeviceIdExtractor() {
        // The factory's object is cast to the on-device module's extractor provider. Each call
        // builds it again from the current context.
        final OnDeviceModule.OnDeviceIdExtractorProvider extractors =
                (OnDeviceModule.OnDeviceIdExtractorProvider) ModuleContextFactory.create(contextProvider).get();
        // The shared onDeviceModule turns that provider into the extractor that the on-device
        // servers use.
        return onDeviceModule.provideIdExtractorProvider(extractors).getExtractor();
    }

    public LocalProjectProvider getLocalProjectProvider() {
        return LocalProjectProviderFactory.create(onDeviceModule, contextProvider).get();
    }

    /**
     * Builds the whole on-device ID extraction graph anew at each call, and nothing is cached
     * between calls. Within one call, every lambda below returns the captured locals, so all
     * stages share one field finder, field sink, profile provider, path joiner, perfecter and
     * bitmap converter.
     */
    public ExtractionComponent getOnDeviceIdExtractor() {
        OnDeviceModule module = onDeviceModule;
        // One directory from the module's cache-dir factory backs both the data and the cache file
        // locators below.
        File files = (File) CacheDirFactory.create(module, contextProvider).get();
        DataFileLocator dataFiles = module.provideBaseDataFileLocator(new DataFileLocatorImpl(files));
        CacheFileLocator cacheFiles = module.provideBaseCacheFileLocator(new CacheFileLocatorImpl(files));
        PathJoiner pathJoiner = module.providePathJoiner(new PathJoinerImpl());
        IdFieldFinder fieldFinder = module.provideIdFieldFinder(new DocumentFieldFinder());
        BitmapConverter bitmapConverter = new ResultSourceImpl();
        ImageProfileProvider profiles = module.provideImageProfileProvider(new ImageProfileProviderImpl());
        ImageProcessorProvider processors = module.provideImageProcessorProvider(new ImageProcessorProviderImpl(profiles));
        // The perfecter draws its processors from the profile provider built just above, so image
        // processing follows those profiles.
        IdImagePerfecter perfecter = module.provideBaseIdImagePerfecter(new BaseImagePerfecter(processors));
        IdFieldSink fieldSink = new IdFieldSink();

        // classification
        ClassifierLoader classifierLoader = module.provideClassifierLoader(
                new ClassifierLoader(cacheFiles, ImageClassifierFactory.create(module)));
        ClassificationEngine baseEngine = module.provideBaseClassificationEngine(
                ImageClassificationEngineFactory.newInstance(classifierLoader));
        // The module receives both the BitmapClassifier wrapper and the base engine it wraps, and
        // chooses the engine used from there.
        ClassificationEngine engine = module.provideClassificationEngine(new BitmapClassifier(baseEngine), baseEngine);
        // The analyzer classifies through the chosen engine and converts bitmaps with the shared
        // ResultSourceImpl.
        ClassificationAnalyzer analyzer = module.provideBaseClassificationAnalyzer(
                ClassificationAnalyzerFactory.newInstance(engine, bitmapConverter));

        // text: the document is read by the OCR engine, whose fields the validation engine checks
        IdDocumentFieldExtractor documentFields = module.provideBaseIdDocumentFieldExtractor(new IdDocumentSource());
        // The same pattern as the classifier: the module receives the engine-wrapped extractor
        // together with the plain one it wraps.
        IdDocumentFieldExtractor timedDocumentFields = module.provideIdDocumentFieldExtractor(
                new IdDocumentExtractionEngine(documentFields), documentFields);
        IdDocumentUpdater validator = module.provideBaseIdDocumentUpdater(new DocumentValidator(
                module.provideMultiValidationEngineFactory(new ValidatorInput()),
                module.provideIdConfigurationProvider(new ScanInput(dataFiles))));
        // The validator is paired with its engine wrapper in the same way. The text session below
        // uses this timedValidator.
        IdDocumentUpdater timedValidator = module.provideIdDocumentUpdater(new IdDocumentValidationEngine(validator), validator);
        // The lambdas return the captured locals, so the OCR engine reads the same data files and
        // field extractor as the rest of this graph.
        Provider ocrEngine = OnDeviceOcrEngineFactory.of(contextProvider, () -> dataFiles, () -> timedDocumentFields);
        // Reads context.get() directly each time it builds, so after the context is collected the
        // ImageSource2 gets null.
        Provider documentBuilder = IdNodeFactory.create(module, () -> new ImageSource2(context.get(), dataFiles, timedDocumentFields), ocrEngine);
        // The session's product is cast to OnDeviceIdExtractor2 before the module wraps it as the
        // text extractor shared by two pipeline stages.
        IdImageFieldExtractor textExtractor = module.provideIdImageFieldExtractor(
                (OnDeviceIdExtractor2) SessionFactory.create(() -> dataFiles, documentBuilder, () -> timedValidator).get());

        // barcode
        IdFieldExtractor barcodeExtractor = module.provideIdFieldExtractor(BarcodeFieldExtractorProvider.newInstance(
                module.providePrimaryBarcodeReader(new PrimaryBarcodeReader()),
                module.provideIdFieldParser(new IdFieldParserImpl(module.provideFieldNameConvention(new ConventionSource()),
                        module.provideBarcodeParser(new BarcodeParserImpl()))),
                new ImageHandlerImpl()));

        // Nine stage providers are handed over in the order the factory's parameters declare. The
        // first two share the text extractor, the third uses the barcode extractor, and later ones
        // share the field finder and field sink.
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

        // The processed-image and original-image stages both use the same perfecter, converter,
        // profiles and path joiner. The nine-stage OCR pipeline sits among the rule stages, in
        // argument order.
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

    // server extraction

    /** The RTTI server's extractor: images as JPEG bytes, posted over HTTP. */
    public IServerExtractor getRttiExtraction() {
        // A new service on every call. The client lambda asks the HTTP factory for a new client
        // each time the service requests one.
        return ExtractionServiceFactory.create(imageToByteArray(),
                () -> sdkModule.provideRttiExtractor(HttpExtractionClientFactory.getInstance().newInstance())).newInstance();
    }

    /** The KTA server's extractor, with its own session (log in through it before extracting). */
    public IServerExtractor getKtaExtraction() {
        // A new extractor on every call, and with it a new session. A login made through one
        // returned extractor does not carry over to the next call's extractor.
        return KtaServerExtractorFactory.newInstance(imageToByteArray(),
                () -> sdkModule.provideKtaServiceCaller(new KtaServiceCaller())).createExtractor();
    }

    /**
     * Builds a fresh provider on each call. The byte conversion wraps a bitmap converter from
     * ResultSourceImpl inside a ConfigDependentObject.
     */
    private Provider<IImageToByteArray> imageToByteArray() {
        return typed(ImageToByteArrayFactory.create(sdkModule, () -> new ConfigDependentObject(
                BitmapConverterFactory.create(sdkModule, ResultSourceImpl::new).getBitmapConverter())));
    }

    /**
     * Pairs a new RTTI extractor with an RTTI JSON helper. Each call gives a separate
     * ServerExtraction.
     */
    @Override
    public IExtractionServer getRttiExtractor() {
        return new ServerExtraction(getRttiExtraction(), new RttiJsonExactionHelper());
    }

    // capture workflows

    /** The extraction parameters of the context: those of the parameters in its intent. */
    @Override
    public ExtractionParameters getExtractionParameters() {
        // Null once the context is collected, which leads to the null result below.
        final Context current = context.get();
        // Only an Activity has an intent. A service or application context gives null here without
        // touching any extras.
        final Object parameters = current instanceof Activity
                ? ((Activity) current).getIntent().getSerializableExtra(ExtractActivity.PARAMETERS) : null;
        // instanceof is false for null, so a missing extra or one of another type returns null.
        // Example: an Activity started without ExtractActivity.PARAMETERS yields null.
        return parameters instanceof IParameters ? ((IParameters) parameters).getExtractionParameters() : null;
    }

    /**
     * Each of these providers builds a new object at each get(), through the sdkModule provide
     * method where one is called. The permission checker reads the SDK version via the current
     * context.
     */
    private final Provider<MultiPermissionChecker> permissionCheckerProvider =
            () -> Injector.this.sdkModule.provideSdkBinding(new SdkBindingImpl(new SdkVersionSourceA(contextProvider.get())));
    private final Provider<IImageStorage> imageStorageProvider = ImageStorageImpl::new;
    private final Provider<ImageParamsStore> imageParamsStoreProvider =
            () -> Injector.this.sdkModule.provideExtractionSource(new ImageParameterStore());
    private final Provider<ButtonsBarView> buttonsBarViewProvider =
            () -> Injector.this.sdkModule.provideViewBinder(new ViewBinderImpl(contextProvider.get()));
    /**
     * A new UuidGenerator for each status source requested.
     */
    private final Provider<StatusSource> statusSourceProvider = () -> Injector.this.sdkModule.provideStatusSource(new UuidGenerator());
    /**
     * A field initializer, so it is set before the constructor runs. The fixed-aspect-ratio
     * experience and IdCaptureActivity share this provider, and its supplier makes a new
     * DocumentDetector whenever it is asked.
     */
    private final Provider<FixedAspectRatioDetectorAdapter> idCardAdapterProvider =
            typed(FixedAspectRatioDetectorAdapterFactory.create(DocumentDetector::new));

    /**
     * A retyped view of the same overlay provider. The activities receive the overlays the
     * experiences get, typed as IOverlayView.
     */
    private Provider<IOverlayView> overlayViewProvider() {
        return typed(documentBaseOverlayViewProvider);
    }

    /**
     * The bill screen's frame detector is a FramingAdapter over a new DocumentDetector each time
     * one is requested. The other parts come from the shared field providers.
     */
    public void inject(BillCaptureActivity activity) {
        BillCaptureActivity_MembersInjector.create(permissionCheckerProvider, imageStorageProvider,
                imageParamsStoreProvider, captureProvider, buttonsBarViewProvider, statusSourceProvider,
                () -> new FramingAdapter(new DocumentDetector()), overlayViewProvider()).injectMembers(activity);
    }

    public void inject(IdCaptureActivity activity) {
        IdCaptureActivity_MembersInjector.create(permissionCheckerProvider, imageStorageProvider,
                imageParamsStoreProvider, captureProvider, buttonsBarViewProvider, statusSourceProvider,
                idCardAdapterProvider, overlayViewProvider()).injectMembers(activity);
    }

    /**
     * Builds a new module per injection. The rtti and kta providers construct a new extractor, and
     * so a new server extractor and session, at each get().
     */
    public void inject(BillExtractActivity activity) {
        final BillCaptureModule module = new BillCaptureModule(contextProvider.get());
        final Provider<RttiBillExtractor> rtti = () -> new RttiBillExtractor(getRttiExtraction(),
                BillCaptureModule_GetIJsonExactionHelperRttiFactory.create(module, RttiJsonExactionHelper::new).get());
        final Provider<KtaBillExtractor> kta = () -> new KtaBillExtractor(getKtaExtraction(),
                BillCaptureModule_GetIJsonExactionHelperKtaFactory.create(module, KtaJsonExactionHelper::new).get());
        // The extractor factory takes the RTTI and KTA parts as two parallel sets of URI, server,
        // deserializer and error-deserializer providers, in that order.
        BillExtractActivity_MembersInjector.create(imageStorageProvider, buttonsBarViewProvider, imageParamsStoreProvider,
                BillExtractor_Factory.create(BillCaptureModule_GetUriRttiFactory.create(module),
                        BillCaptureModule_GetIExtractionServerRttiFactory.create(module, rtti),
                        BillCaptureModule_GetIBillDeserializerRttiFactory.create(module, contextProvider, rtti),
                        BillCaptureModule_GetIExceptionResponseDeserializerRttiFactory.create(module,
                                BillCaptureModule_RttiExceptionResponseDeserializer_Factory.create()),
                        BillCaptureModule_GetUriKtaFactory.create(module),
                        BillCaptureModule_GetIExtractionServerKtaFactory.create(module, kta),
                        BillCaptureModule_GetIBillDeserializerKtaFactory.create(module, contextProvider, rtti),
                        BillCaptureModule_GetIExceptionResponseDeserializerKtaFactory.create(module,
                                BillCaptureModule_KtaExceptionResponseDeserializer_Factory.create())))
                .injectMembers(activity);
    }

    /**
     * rtti and kta are built once here and shared through the lambdas. The Check deserializers
     * read fields through the same ServerExtraction objects the server providers return.
     */
    public void inject(CheckExtractActivity activity) {
        final CheckCaptureModule module = new CheckCaptureModule(contextProvider.get());
        final ServerExtraction rtti = new ServerExtraction(getRttiExtraction(),
                module.getIJsonExactionHelperRtti(new RttiJsonExactionHelper()));
        final ServerExtraction kta = new ServerExtraction(getKtaExtraction(),
                module.getIJsonExactionHelperKta(new KtaJsonExactionHelper()));
        // Both error deserializers are the module's generated factories, retyped to the common
        // IExceptionResponseDeserializer.
        final Provider<IExceptionResponseDeserializer> rttiErrors = typed(CheckCaptureModule_RttiExceptionResponseDeserializer_Factory.create());
        final Provider<IExceptionResponseDeserializer> ktaErrors = typed(CheckCaptureModule_KtaExceptionResponseDeserializer_Factory.create());
        CheckExtractActivity_MembersInjector.create(imageStorageProvider, buttonsBarViewProvider, imageParamsStoreProvider,
                CheckExtractor_Factory.create(CheckCaptureModule_GetUriRttiFactory.create(module), () -> rtti,
                        () -> response -> new Check(rtti.fields(response)), rttiErrors,
                        CheckCaptureModule_GetUriKtaFactory.create(module), () -> kta,
                        () -> response -> new Check(kta.fields(response)), ktaErrors))
                .injectMembers(activity);
    }

    /**
     * Both server extractors are built once per injection and shared by the server and
     * deserializer slots. The on-device slot gets a new server from getOnDeviceExtractionServer at
     * each get().
     */
    public void inject(IdExtractActivity activity) {
        final IdCaptureModule module = new IdCaptureModule(contextProvider.get());
        final Provider<IJsonExactionHelper> rttiHelper = typed(IdCaptureModule_GetIJsonExactionHelperRttiFactory.create(module, RttiJsonExactionHelper::new));
        final Provider<IJsonExactionHelper> ktaHelper = typed(IdCaptureModule_GetIJsonExactionHelperKtaFactory.create(module, KtaJsonExactionHelper::new));
        final RttiIdExtractor rtti = new RttiIdExtractor(getRttiExtraction(), rttiHelper.get());
        // The KTA path uses RttiIdExtractor over the KTA extractor and KTA JSON helper.
        final RttiIdExtractor kta = new RttiIdExtractor(getKtaExtraction(), ktaHelper.get());
        IdExtractActivity_MembersInjector.create(imageStorageProvider, buttonsBarViewProvider, imageParamsStoreProvider,
                typed(IdExtractor_Factory.create(typed(IdCaptureModule_GetUriRttiFactory.create(module)),
                        typed(IdCaptureModule_GetIIdExtractionServerRttiFactory.create(module, () -> rtti)), () -> rtti,
                        typed(IdCaptureModule_RttiExceptionResponseDeserializer_Factory.create()),
                        typed(IdCaptureModule_GetUriKtaFactory.create(module)), () -> kta, () -> kta,
                        typed(IdCaptureModule_KtaExceptionResponseDeserializer_Factory.create()),
                        this::getOnDeviceExtractionServer, () -> response -> new Id(OnDeviceExtractionServer.fields(response)),
                        typed(IdCaptureModule_OnDeviceExceptionResponseDeserializer_Factory.create()))))
                .injectMembers(activity);
    }

    /**
     * The RTTI extractor is rebuilt at each get(), while the KTA one is built once when this
     * method runs. The on-device server assembles its ID extractor only when it asks for one.
     */
    private Provider<PassportExtractor> passportExtractorProvider(PassportCaptureModule module) {
        final Provider<RttiPassportExtractor> rtti = () -> new RttiPassportExtractor(getRttiExtraction(),
                module.getIJsonExactionHelperRtti(new RttiJsonExactionHelper()));
        final RttiPassportExtractor kta = new RttiPassportExtractor(getKtaExtraction(),
                module.getIJsonExactionHelperKta(new KtaJsonExactionHelper()));
        return PassportExtractor_Factory.create(PassportCaptureModule_GetUriRttiFactory.create(module),
                typed(rtti), PassportCaptureModule_GetIPassportDeserializerRttiFactory.create(module, contextProvider, rtti),
                typed(PassportCaptureModule_RttiExceptionResponseDeserializer_Factory.create()),
                PassportCaptureModule_GetUriKtaFactory.create(module), () -> kta, () -> kta,
                typed(PassportCaptureModule_KtaExceptionResponseDeserializer_Factory.create()),
                PassportCaptureModule_GetOnDeviceExtractionServerFactory.create(module,
                        PassportCaptureModule_PassportOnDeviceExtractionServer_Factory.create(contextProvider, this::onDeviceIdExtractor)),
                PassportCaptureModule_GetOnDevicePassportDeserializerFactory.create(module,
                        PassportCaptureModule_OnDevicePassportDeserializer_Factory.create(contextProvider)),
                PassportCaptureModule_GetOnDeviceExceptionResponseDeserializerFactory.create(module));
    }

    /**
     * A new PassportCaptureModule per injection, built over the context current at this call.
     */
    public void inject(PassportExtractActivity activity) {
        PassportExtractActivity_MembersInjector.create(imageStorageProvider, buttonsBarViewProvider,
                imageParamsStoreProvider, passportExtractorProvider(new PassportCaptureModule(contextProvider.get())))
                .injectMembers(activity);
    }

    /**
     * The passport parameters read the extraction parameters from the intent at get() time through
     * getExtractionParameters. They may therefore be null when the activity's intent lacks them.
     */
    public void inject(PassportWorkflowActivity activity) {
        final PassportCaptureModule module = new PassportCaptureModule(contextProvider.get());
        PassportWorkflowActivity_MembersInjector.create(typed(PassportParameters_Factory.create(this::getExtractionParameters,
                PassportCaptureModule_GetLookAndFeelParametersFactory.create(module, LookAndFeelParameters::new),
                ProcessingParameters::new))).injectMembers(activity);
    }
}
