/*
 * Maps the SDK's interfaces to concrete implementations for dependency injection, and factories
 * such as BusFactory and ImageHandlerFactory call it. Most methods return their argument unchanged
 * under an interface type, so the injector builds the implementation and the module only fixes
 * which one answers for that interface. A few methods choose at runtime. The camera methods
 * consult the static CameraSourceParametersHolder to pick a video-player or device source, the
 * permission checker depends on the platform API level, and the extraction server depends on the
 * configured extraction type. The module keeps one Context, set at construction and exposed
 * through getContext.
 */
package com.cyvaren.mobile.sdk.di;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceView;

import com.cyvaren.kmc.ken.engines.DocumentDetector;
import com.cyvaren.kmc.ken.engines.IDocumentDetector;
import com.cyvaren.kmc.kui.uicontrols.ImageCaptureView;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.ILicenseOverlayView;
import com.cyvaren.kmc.kui.uicontrols.captureanimations.LicenseOverlayView;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk._internal.Base64Decoder;
import com.cyvaren.mobile.sdk._internal.BitmapConverter;
import com.cyvaren.mobile.sdk._internal.ImageDecoder;
import com.cyvaren.mobile.sdk._internal.IImageToByteArray;
import com.cyvaren.mobile.sdk._internal.ImageParamsStore;
import com.cyvaren.mobile.sdk._internal.ResourceLoader;
import com.cyvaren.mobile.sdk._internal.SessionStore;
import com.cyvaren.mobile.sdk._internal.StatusSource;
import com.cyvaren.mobile.sdk._internal.camera.CameraDelegate;
import com.cyvaren.mobile.sdk._internal.camera.CameraFrameSource;
import com.cyvaren.mobile.sdk._internal.camera.CameraSettings;
import com.cyvaren.mobile.sdk._internal.camera.CameraSettings2;
import com.cyvaren.mobile.sdk._internal.camera.CameraSourceBase;
import com.cyvaren.mobile.sdk._internal.camera.CameraSourceHolder;
import com.cyvaren.mobile.sdk._internal.camera.CameraSourceParametersHolder;
import com.cyvaren.mobile.sdk._internal.camera.CameraState;
import com.cyvaren.mobile.sdk._internal.camera.CameraView;
import com.cyvaren.mobile.sdk._internal.camera.CaptureViewController;
import com.cyvaren.mobile.sdk._internal.camera.IVideoResourceProvider;
import com.cyvaren.mobile.sdk._internal.capture.Capture;
import com.cyvaren.mobile.sdk._internal.capture.CaptureConfig;
import com.cyvaren.mobile.sdk._internal.capture.CaptureHandler;
import com.cyvaren.mobile.sdk._internal.capture.CaptureStarter;
import com.cyvaren.mobile.sdk._internal.dagger.ISdkDaggerPerContextComponent;
import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;
import com.cyvaren.mobile.sdk._internal.impl.Base64ImageDecoder;
import com.cyvaren.mobile.sdk._internal.impl.view.CaptureScreen;
import com.cyvaren.mobile.sdk._internal.impl.ConfigDependentObject;
import com.cyvaren.mobile.sdk._internal.impl.IBase64ImageDecoder;
import com.cyvaren.mobile.sdk._internal.impl.ImageBitmapDecoder;
import com.cyvaren.mobile.sdk._internal.impl.ImageHandlerImpl;
import com.cyvaren.mobile.sdk._internal.impl.ImageParameterStore;
import com.cyvaren.mobile.sdk._internal.impl.ResourceLoaderImpl;
import com.cyvaren.mobile.sdk._internal.impl.ResultSourceImpl;
import com.cyvaren.mobile.sdk._internal.impl.SafeBus;
import com.cyvaren.mobile.sdk._internal.impl.SessionStoreImpl;
import com.cyvaren.mobile.sdk._internal.impl.UuidGenerator;
import com.cyvaren.mobile.sdk._internal.impl.camera.ApiCameraSource;
import com.cyvaren.mobile.sdk._internal.impl.camera.CameraConfig;
import com.cyvaren.mobile.sdk._internal.impl.camera.CameraPreviewView;
import com.cyvaren.mobile.sdk._internal.impl.camera.CameraSettingsImpl;
import com.cyvaren.mobile.sdk._internal.impl.camera.CameraSourceImpl;
import com.cyvaren.mobile.sdk._internal.impl.camera.CameraStateImpl;
import com.cyvaren.mobile.sdk._internal.impl.camera.CameraViewImpl;
import com.cyvaren.mobile.sdk._internal.impl.camera.DeviceCameraProvider;
import com.cyvaren.mobile.sdk._internal.impl.camera.VideoPlayerCameraSourceType;
import com.cyvaren.mobile.sdk._internal.impl.camera.VideoPlayerSource;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.IKtaSessionIdProviderFactory;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.KtaServiceCaller;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.KtaSessionIdProviderFactoryImpl;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.KtaSessionService;
import com.cyvaren.mobile.sdk._internal.impl.extraction.rtti.ExtractionTransport;
import com.cyvaren.mobile.sdk._internal.impl.extraction.rtti.HttpExtractionClient;
import com.cyvaren.mobile.sdk._internal.impl.view.OverlayView;
import com.cyvaren.mobile.sdk._internal.impl.view.OverlayViewImpl;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewAnimatorImpl;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewBinderImpl;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewConfig;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewControllerImpl;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewFrameImpl;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewHolderImpl;
import com.cyvaren.mobile.sdk._internal.impl.ViewInvalidator;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewLayoutImpl;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewPresenterImpl;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewRendererImpl;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewSurfaceImpl;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewThemeImpl;
import com.cyvaren.mobile.sdk._internal.view.ButtonsBarView;
import com.cyvaren.mobile.sdk._internal.view.IOverlayView;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator;
import com.cyvaren.mobile.sdk._internal.view.ViewAnimator2;
import com.cyvaren.mobile.sdk._internal.view.ViewController;
import com.cyvaren.mobile.sdk._internal.view.ViewController2;
import com.cyvaren.mobile.sdk._internal.view.ViewHandle;
import com.cyvaren.mobile.sdk._internal.view.ViewHolder;
import com.cyvaren.mobile.sdk._internal.view.ViewModel;
import com.cyvaren.mobile.sdk._internal.view.ViewOptions;
import com.cyvaren.mobile.sdk._internal.view.ViewPresenter;
import com.cyvaren.mobile.sdk._internal.view.ViewRenderer;
import com.cyvaren.mobile.sdk._internal.view.ViewState;
import com.cyvaren.mobile.sdk._internal.view.ViewSurface;
import com.cyvaren.mobile.sdk.binding.SdkBindingImpl;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;
import com.cyvaren.mobile.sdk.capture.processing.IImageProcessor;
import com.cyvaren.mobile.sdk.assist.CaptureCallbackImpl;
import com.cyvaren.mobile.sdk.assist.CaptureHandlerImpl;
import com.cyvaren.mobile.sdk.assist.CaptureSourceImpl;
import com.cyvaren.mobile.sdk.assist.SpeechAnnouncer;
import com.cyvaren.mobile.sdk.imaging.ImageProcessorImpl;
import com.cyvaren.mobile.sdk.legacy.SdkVersionSourceB;
import com.cyvaren.mobile.sdk.marshmallow.SdkVersionSourceA;
import com.cyvaren.mobile.sdk.ai.MultiPermissionChecker;
import com.cyvaren.mobile.sdk.ai.PermissionChecker;
import com.cyvaren.mobile.sdk.location.LocationTracker;
import com.cyvaren.mobile.sdk.location.SdkProcessorImpl;
import com.cyvaren.mobile.sdk.aj.ChunkReader;
import com.cyvaren.mobile.sdk.aj.LocationService;
import com.squareup.otto.Bus;

public class SdkModule {
   /**
    * Set once by the constructor and read only by getContext. provideExtractionServer works from
    * its own Context argument instead.
    */
   private final Context context;

   public SdkModule(Context context) {
      this.context = context;
   }

   /**
    * Like most methods here, this returns the very instance it receives, so the binding only
    * widens CameraPreviewView to SurfaceView.
    */
   public SurfaceView provideSurfaceView(CameraPreviewView view) {
      return view;
   }

   public IDocumentDetector provideDocumentDetector(DocumentDetector detector) {
      return detector;
   }

   /**
    * Binds ConfigDependentObject as IImageToByteArray. The provideCameraSourceBase overload
    * further down returns the same argument under the same interface.
    */
   public IImageToByteArray provideImageToByteArray(ConfigDependentObject converter) {
      return converter;
   }

   /**
    * Returns the ImageHandlerImpl as a Base64Decoder. An overload taking ImageProcessorImpl shares
    * this name, and Java picks between them by the static argument type, which is why
    * ImageHandlerFactory passes an ImageHandlerImpl.
    */
   public Base64Decoder provideImageHandler(ImageHandlerImpl handler) {
      return handler;
   }

   /**
    * Chooses the frame source from the holder's static state. When it reports a video-player
    * provider, the file name and storage type go to resourceProvider and the source type goes to
    * videoProvider, so getCamera runs only after both are configured. Otherwise the device
    * provider's camera is returned, and resourceProvider and videoProvider are left untouched.
    */
   public CameraFrameSource provideCameraSource(DeviceCameraProvider deviceProvider, CameraConfig videoProvider, IVideoResourceProvider resourceProvider) {
      if (CameraSourceParametersHolder.isVideoPlayerCameraSourceProvider()) {
         resourceProvider.setFileParameters(CameraSourceParametersHolder.getFilename(), CameraSourceParametersHolder.getStorageType());
         videoProvider.setCameraSourceType(CameraSourceParametersHolder.getCameraSourceType());
         return videoProvider.getCamera();
      } else {
         return deviceProvider.getCamera();
      }
   }

   public ILicenseOverlayView provideLicenseOverlayView(LicenseOverlayView view) {
      return view;
   }

   public IOverlayView provideOverlayView(OverlayViewImpl view) {
      return view;
   }

   public CameraDelegate provideCameraFrameSource(CameraFrameSource source) {
      return source;
   }

   public CameraView provideCameraView(CameraViewImpl view) {
      return view;
   }

   /**
    * Binds CameraSettingsImpl as CameraSettings. The later provideCameraSettings overload takes a
    * PlatformSizeFactory instead and returns CameraSettings2, the same binding
    * provideCameraSettings2 gives.
    */
   public CameraSettings provideCameraSettings(CameraSettingsImpl settings) {
      return settings;
   }

   public CameraSettings2 provideCameraSettings2(SdkModule.PlatformSizeFactory factory) {
      return factory;
   }

   /**
    * Picks videoSource only when the holder's video-player flag is set and its source type equals
    * VIDEO_PLAYER. A set flag with any other type still yields apiSource. The constant is the
    * receiver of equals, so a null type gives false rather than a NullPointerException. Both
    * sources are already built when this runs, and the unused one is dropped.
    */
   public CameraSourceBase provideVideoSource(ApiCameraSource apiSource, VideoPlayerSource videoSource) {
      return CameraSourceParametersHolder.isVideoPlayerCameraSourceProvider() && VideoPlayerCameraSourceType.VIDEO_PLAYER.equals(CameraSourceParametersHolder.getCameraSourceType()) ? videoSource : apiSource;
   }

   /**
    * Binds CameraSourceImpl as CameraSourceHolder. Despite the shared name, the overload taking
    * ConfigDependentObject returns an IImageToByteArray.
    */
   public CameraSourceHolder provideCameraSourceBase(CameraSourceImpl source) {
      return source;
   }

   public CameraState provideCameraState(CameraStateImpl state) {
      return state;
   }

   public CaptureStarter provideCaptureSource(CaptureSourceImpl source) {
      return source;
   }

   public ImageParamsStore provideExtractionSource(ImageParameterStore store) {
      return store;
   }

   public StatusSource provideStatusSource(UuidGenerator generator) {
      return generator;
   }

   public SessionStore provideSessionStore(SessionStoreImpl store) {
      return store;
   }

   public ResourceLoader provideResourceLoader(ResourceLoaderImpl loader) {
      return loader;
   }

   public IBase64ImageDecoder provideBase64Decoder(Base64ImageDecoder decoder) {
      return decoder;
   }

   public IKtaSessionIdProviderFactory provideKtaSessionIdProviderFactory(KtaSessionIdProviderFactoryImpl factory) {
      return factory;
   }

   public KtaSessionService provideKtaServiceCaller(KtaServiceCaller caller) {
      return caller;
   }

   public ExtractionTransport provideRttiExtractor(HttpExtractionClient client) {
      return client;
   }

   public ViewHandle provideViewHandle(ViewConfig config) {
      return config;
   }

   public ViewController provideViewLayout(ViewLayoutImpl layout) {
      return layout;
   }

   public ViewState provideViewState(OverlayView view) {
      return view;
   }

   public ViewController2 provideViewController(ViewControllerImpl controller) {
      return controller;
   }

   public ViewPresenter provideViewPresenter(ViewPresenterImpl presenter) {
      return presenter;
   }

   /**
    * Selects by the running platform's API level. A device on API 22 gets legacyChecker, and one
    * on API 23 or higher gets marshmallowChecker. Both checkers are constructed and passed in
    * before the choice is made.
    */
   public PermissionChecker provideSdkVersionSource(SdkVersionSourceA marshmallowChecker, SdkVersionSourceB legacyChecker) {
      return Build.VERSION.SDK_INT >= 23 ? marshmallowChecker : legacyChecker;
   }

   public MultiPermissionChecker provideSdkBinding(SdkBindingImpl binding) {
      return binding;
   }

   /**
    * Binds LocationTracker as LocationService. provideLocationService below returns the same
    * argument under the same interface.
    */
   public LocationService provideSdkProcessorAdapter(LocationTracker tracker) {
      return tracker;
   }

   /**
    * The SafeBus returned here is what BusFactory null-checks and hands out as the Otto Bus.
    */
   public Bus provideEventBus(SafeBus bus) {
      return bus;
   }

   public ViewHolder provideViewHolder(ViewHolderImpl holder) {
      return holder;
   }

   public ViewAnimator provideViewFrame(ViewFrameImpl frame) {
      return frame;
   }

   public ViewRenderer provideViewRenderer(ViewRendererImpl renderer) {
      return renderer;
   }

   /**
    * The return type is written in full because the imported ViewConfig is the impl.view class
    * used by provideViewHandle, while this binding returns the view package's ViewConfig.
    */
   public com.cyvaren.mobile.sdk._internal.view.ViewConfig provideViewOverlay(CaptureScreen screen) {
      return screen;
   }

   public ChunkReader provideChunkReader(SdkProcessorImpl processor) {
      return processor;
   }

   public ViewSurface provideViewSurface(ViewSurfaceImpl surface) {
      return surface;
   }

   public ViewOptions provideViewTheme(ViewThemeImpl theme) {
      return theme;
   }

   public ViewModel provideViewModel(ViewInvalidator invalidator) {
      return invalidator;
   }

   public CaptureHandler provideCaptureHandler(CaptureHandlerImpl handler) {
      return handler;
   }

   public Capture provideCaptureCallback(CaptureCallbackImpl callback) {
      return callback;
   }

   public Context getContext() {
      return this.context;
   }

   public CaptureConfig provideCaptureRequest(SpeechAnnouncer announcer) {
      return announcer;
   }

   /**
    * Reads ExtractionParameters from the per-context injector for the given Context and switches
    * on the extraction type's ordinal. Ordinal 1 throws UnsupportedOperationException, ordinal 2
    * returns the on-device extraction server, and every other ordinal, 0 for example, falls to the
    * default and returns the RTTI extractor. The injector is fetched again in each branch and
    * cast, so an injector of another type fails with ClassCastException. Because ordinal() is
    * used, reordering the enum constants changes which server is chosen.
    */
   public IExtractionServer provideExtractionServer(Context context) {
      ExtractionParameters parameters = ((ISdkDaggerPerContextComponent)Injector.getInjector(context)).getExtractionParameters();
      switch(parameters.getExtractionType().ordinal()) {
      case 1:
         throw new UnsupportedOperationException("KTA server not implemented");
      case 2:
         return ((ISdkDaggerPerContextComponent)Injector.getInjector(context)).getOnDeviceExtractionServer();
      default:
         return ((ISdkDaggerPerContextComponent)Injector.getInjector(context)).getRttiExtractor();
      }
   }

   public ButtonsBarView provideViewBinder(ViewBinderImpl binder) {
      return binder;
   }

   public ViewAnimator2 provideViewAnimator(ViewAnimatorImpl animator) {
      return animator;
   }

   public IImageProcessor provideImageProcessor(ImageProcessorImpl processor) {
      return processor;
   }

   public CaptureViewController provideImageCaptureView(ImageCaptureView view) {
      return view;
   }

   public BitmapConverter provideBitmapConverter(ResultSourceImpl source) {
      return source;
   }

   public ImageDecoder provideImageDecoder(ImageBitmapDecoder decoder) {
      return decoder;
   }

   public LocationService provideLocationService(LocationTracker tracker) {
      return tracker;
   }

   public IImageToByteArray provideCameraSourceBase(ConfigDependentObject converter) {
      return converter;
   }

   /**
    * This provideImageHandler overload returns the ImageProcessorImpl as IImageProcessor, the same
    * binding provideImageProcessor gives. A caller reaches it only when the argument's static type
    * is ImageProcessorImpl.
    */
   public IImageProcessor provideImageHandler(ImageProcessorImpl processor) {
      return processor;
   }

   /**
    * This provideCameraSettings overload takes a PlatformSizeFactory and returns it as
    * CameraSettings2, just as provideCameraSettings2 does.
    */
   public CameraSettings2 provideCameraSettings(SdkModule.PlatformSizeFactory factory) {
      return factory;
   }

   /**
    * Implements CameraSettings2 by creating Camera.Size objects from a Point. It takes the point's
    * x and y and passes them to the first entry of Camera.Size's public constructors, called
    * reflectively.
    */
   public static class PlatformSizeFactory implements CameraSettings2 {
      @Override
      public Camera.Size createCameraSize(Point point) {
         // Any failure inside is printed and rethrown as KmcRuntimeException with
         // KMC_GN_UNKNOWN_ERROR and the original exception as cause, so callers see one unchecked
         // type. This covers a null point, an empty constructor array, an argument mismatch or an
         // invocation error.
         try {
            // Camera.Size is an inner class; the first constructor argument is the enclosing Camera, left null
            return (Camera.Size)Camera.Size.class.getConstructors()[0].newInstance(null, point.x, point.y);
         } catch (Exception e) {
            e.printStackTrace();
            throw new KmcRuntimeException(ErrorInfo.KMC_GN_UNKNOWN_ERROR, e);
         }
      }
   }
}
