/*
 * Supplies OverlayView instances, constructing a new one on every get() call with the Context
 * taken from its provider and injecting no further fields.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;

import javax.inject.Provider;

public final class OverlayViewFactory implements Provider<OverlayView>
{
	private final Provider<Context> contextProvider;

	public OverlayViewFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public OverlayView get() {
		return createView();
	}

	public static OverlayViewFactory create(Provider<Context> contextProvider) {
		return new OverlayViewFactory(contextProvider);
	}

	public OverlayView createView() {
		return new OverlayView(contextProvider.get());
	}
}
