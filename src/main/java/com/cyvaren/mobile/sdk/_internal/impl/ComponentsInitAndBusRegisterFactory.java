/*
 * Dagger members injector that fills the eight fields of a ComponentsInitAndBusRegister. It keeps
 * one javax.inject Provider per field, given to the constructor or to the static create method. On
 * injectMembers it asks each provider for a value and writes it through a matching static setter.
 * Values are fetched from the providers on every injection, so whether two injected holders share
 * objects depends on each provider. The setters assign package-private fields, which works only
 * because this class shares the holder's package.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import com.cyvaren.mobile.sdk._internal.impl.camera.focus.FocusStatistics;

/**
 * Implements dagger.MembersInjector, the interface used to inject fields into an instance that was
 * created elsewhere.
 */
public final class ComponentsInitAndBusRegisterFactory implements dagger.MembersInjector<ComponentsInitAndBusRegister> {
    /**
     * Each provider feeds exactly one holder field; injectFields fixes the pairing.
     */
    private final javax.inject.Provider<ImageCaptureController> previewSettingsProvider;
    private final javax.inject.Provider<RealtimeVideoRelay> realtimeRelayProvider;
    private final javax.inject.Provider<WindowMonitor> frameProcessorProvider;
    private final javax.inject.Provider<com.cyvaren.mobile.sdk.stats.StatsSubscribers> cameraHelperProvider;
    private final javax.inject.Provider<com.cyvaren.mobile.sdk.location.SensorTracker> focusSettingsProvider;
    private final javax.inject.Provider<com.cyvaren.mobile.sdk.location.ServiceHandler> focusControllerProvider;
    private final javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.CameraController> cameraControllerProvider;
    private final javax.inject.Provider<FocusStatistics> focusStatisticsProvider;

    /**
     * Only stores the eight providers; none of them is called until an injection runs.
     */
    public ComponentsInitAndBusRegisterFactory(
            final javax.inject.Provider<ImageCaptureController> previewSettingsProvider,
            final javax.inject.Provider<RealtimeVideoRelay> realtimeRelayProvider,
            final javax.inject.Provider<WindowMonitor> frameProcessorProvider,
            final javax.inject.Provider<com.cyvaren.mobile.sdk.stats.StatsSubscribers> cameraHelperProvider,
            final javax.inject.Provider<com.cyvaren.mobile.sdk.location.SensorTracker> focusSettingsProvider,
            final javax.inject.Provider<com.cyvaren.mobile.sdk.location.ServiceHandler> focusControllerProvider,
            final javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.CameraController> cameraControllerProvider,
            final javax.inject.Provider<FocusStatistics> focusStatisticsProvider) {
        // Providers are stored as given, so a null provider fails only later, when injectFields
        // calls get on it.
        this.previewSettingsProvider = previewSettingsProvider;
        this.realtimeRelayProvider = realtimeRelayProvider;
        this.frameProcessorProvider = frameProcessorProvider;
        this.cameraHelperProvider = cameraHelperProvider;
        this.focusSettingsProvider = focusSettingsProvider;
        this.focusControllerProvider = focusControllerProvider;
        this.cameraControllerProvider = cameraControllerProvider;
        this.focusStatisticsProvider = focusStatisticsProvider;
    }

    @Override
    public void injectMembers(final ComponentsInitAndBusRegister instance) {
        injectFields(instance);
    }

    /**
     * Calls each provider's get once per holder, in this fixed order, from ImageCaptureController
     * first to FocusStatistics last. If a get throws, the fields after it keep their earlier
     * values, which are null on a fresh holder.
     */
    public void injectFields(final ComponentsInitAndBusRegister instance) {
        setPreviewSettings(instance, previewSettingsProvider.get());
        setRealtimeRelay(instance, realtimeRelayProvider.get());
        setFrameProcessor(instance, frameProcessorProvider.get());
        setCameraHelper(instance, cameraHelperProvider.get());
        setFocusSettings(instance, focusSettingsProvider.get());
        setFocusController(instance, focusControllerProvider.get());
        setCameraController(instance, cameraControllerProvider.get());
        setFocusStatistics(instance, focusStatisticsProvider.get());
    }

    /**
     * Being static, this setter works without an injector instance; it replaces any value the
     * field already held, and a null argument is stored as is.
     */
    public static void setPreviewSettings(final ComponentsInitAndBusRegister instance,
                                         final ImageCaptureController previewSettings) {
        instance.previewSettings = previewSettings;
    }

    public static void setRealtimeRelay(final ComponentsInitAndBusRegister instance,
                                        final RealtimeVideoRelay realtimeRelay) {
        instance.realtimeRelay = realtimeRelay;
    }

    public static void setFrameProcessor(final ComponentsInitAndBusRegister instance,
                                         final WindowMonitor frameProcessor) {
        instance.frameProcessor = frameProcessor;
    }

    public static void setCameraHelper(final ComponentsInitAndBusRegister instance,
                                       final com.cyvaren.mobile.sdk.stats.StatsSubscribers cameraHelper) {
        instance.cameraHelper = cameraHelper;
    }

    public static void setFocusSettings(final ComponentsInitAndBusRegister instance,
                                        final com.cyvaren.mobile.sdk.location.SensorTracker focusSettings) {
        instance.focusSettings = focusSettings;
    }

    public static void setFocusController(final ComponentsInitAndBusRegister instance,
                                          final com.cyvaren.mobile.sdk.location.ServiceHandler focusController) {
        instance.focusController = focusController;
    }

    public static void setCameraController(final ComponentsInitAndBusRegister instance,
                                           final com.cyvaren.mobile.sdk._internal.impl.camera.CameraController cameraController) {
        instance.cameraController = cameraController;
    }

    public static void setFocusStatistics(final ComponentsInitAndBusRegister instance,
                                          final FocusStatistics focusStatistics) {
        instance.focusStatistics = focusStatistics;
    }

    /**
     * Returns the injector typed as dagger.MembersInjector, so callers see only injectMembers; the
     * arguments reach the constructor in the same order.
     */
    public static dagger.MembersInjector<ComponentsInitAndBusRegister> create(
            final javax.inject.Provider<ImageCaptureController> previewSettingsProvider,
            final javax.inject.Provider<RealtimeVideoRelay> realtimeRelayProvider,
            final javax.inject.Provider<WindowMonitor> frameProcessorProvider,
            final javax.inject.Provider<com.cyvaren.mobile.sdk.stats.StatsSubscribers> cameraHelperProvider,
            final javax.inject.Provider<com.cyvaren.mobile.sdk.location.SensorTracker> focusSettingsProvider,
            final javax.inject.Provider<com.cyvaren.mobile.sdk.location.ServiceHandler> focusControllerProvider,
            final javax.inject.Provider<com.cyvaren.mobile.sdk._internal.impl.camera.CameraController> cameraControllerProvider,
            final javax.inject.Provider<FocusStatistics> focusStatisticsProvider) {
        return new ComponentsInitAndBusRegisterFactory(previewSettingsProvider, realtimeRelayProvider, frameProcessorProvider, cameraHelperProvider, focusSettingsProvider, focusControllerProvider, cameraControllerProvider, focusStatisticsProvider);
    }
}
