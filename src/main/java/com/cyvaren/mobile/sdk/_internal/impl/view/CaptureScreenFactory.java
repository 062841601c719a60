/*
 * Builds CaptureScreen instances for Dagger-style injection. get() constructs a screen from a
 * Context and ViewOptions, then fills its capture config, view handle and controller fields
 * through the static setters of CaptureScreenMembersInjector. Every value comes from the providers
 * held here.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.capture.CaptureConfig;
import com.cyvaren.mobile.sdk._internal.view.ViewHandle;
import com.cyvaren.mobile.sdk._internal.view.ViewController2;
import com.cyvaren.mobile.sdk._internal.view.ViewOptions;
import javax.inject.Provider;

public final class CaptureScreenFactory implements Provider<CaptureScreen>
{
	private final Provider<Context> contextProvider;
	private final Provider<ViewOptions> optionsProvider;
	private final Provider<CaptureConfig> captureProvider;
	private final Provider<ViewHandle> stateProvider;
	private final Provider<ViewController2> presenterProvider;

	public CaptureScreenFactory(Provider<Context> contextProvider, Provider<ViewOptions> optionsProvider,
			Provider<CaptureConfig> captureProvider, Provider<ViewHandle> stateProvider,
			Provider<ViewController2> presenterProvider) {
		this.contextProvider = contextProvider;
		this.optionsProvider = optionsProvider;
		this.captureProvider = captureProvider;
		this.stateProvider = stateProvider;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public CaptureScreen get() {
		return injectView();
	}

	/**
	 * Constructs a screen without field injection, so captureConfig, viewHandle and viewController
	 * stay unset until they are injected separately.
	 */
	public static CaptureScreen newView(Context context, ViewOptions options) {
		return new CaptureScreen(context, options);
	}

	public static CaptureScreenFactory create(Provider<Context> contextProvider,
			Provider<ViewOptions> optionsProvider, Provider<CaptureConfig> captureProvider,
			Provider<ViewHandle> stateProvider, Provider<ViewController2> presenterProvider) {
		return new CaptureScreenFactory(contextProvider, optionsProvider, captureProvider, stateProvider, presenterProvider);
	}

	/**
	 * Fields are set only after the constructor returns, so CaptureScreen's constructor cannot
	 * rely on them. Each call queries every provider anew and receives whatever instance that
	 * provider returns, shared or fresh.
	 */
	public CaptureScreen injectView() {
		CaptureScreen result = new CaptureScreen(contextProvider.get(), optionsProvider.get());
		CaptureScreenMembersInjector.injectCapture(result, captureProvider.get());
		CaptureScreenMembersInjector.injectState(result, stateProvider.get());
		CaptureScreenMembersInjector.injectPresenter(result, presenterProvider.get());
		return result;
	}
}
