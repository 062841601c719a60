/*
 * Fills the three injected fields of an existing CaptureScreen. Each static inject method assigns
 * one field and is also used by CaptureScreenFactory. The instance form reads from its providers
 * and applies the values in a fixed order: capture config, then view handle, then controller.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import com.cyvaren.mobile.sdk._internal.capture.CaptureConfig;
import com.cyvaren.mobile.sdk._internal.view.ViewHandle;
import com.cyvaren.mobile.sdk._internal.view.ViewController2;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CaptureScreenMembersInjector implements MembersInjector<CaptureScreen>
{
	private final Provider<CaptureConfig> captureProvider;
	private final Provider<ViewHandle> stateProvider;
	private final Provider<ViewController2> presenterProvider;

	public CaptureScreenMembersInjector(Provider<CaptureConfig> captureProvider,
			Provider<ViewHandle> stateProvider, Provider<ViewController2> presenterProvider) {
		this.captureProvider = captureProvider;
		this.stateProvider = stateProvider;
		this.presenterProvider = presenterProvider;
	}

	/**
	 * Assigns the field directly, so viewHandle must be visible to this package; a null argument
	 * is stored without any check.
	 */
	public static void injectState(CaptureScreen instance, ViewHandle state) {
		instance.viewHandle = state;
	}

	public static void injectCapture(CaptureScreen instance, CaptureConfig capture) {
		instance.captureConfig = capture;
	}

	public static void injectPresenter(CaptureScreen instance, ViewController2 presenter) {
		instance.viewController = presenter;
	}

	public static MembersInjector<CaptureScreen> create(Provider<CaptureConfig> captureProvider,
			Provider<ViewHandle> stateProvider, Provider<ViewController2> presenterProvider) {
		return new CaptureScreenMembersInjector(captureProvider, stateProvider, presenterProvider);
	}

	/**
	 * Dagger's MembersInjector entry point, which lets a screen created elsewhere, for example by
	 * newView, receive its fields.
	 */
	@Override
	public void injectMembers(CaptureScreen instance) {
		injectFields(instance);
	}

	public void injectFields(CaptureScreen instance) {
		injectCapture(instance, captureProvider.get());
		injectState(instance, stateProvider.get());
		injectPresenter(instance, presenterProvider.get());
	}
}
