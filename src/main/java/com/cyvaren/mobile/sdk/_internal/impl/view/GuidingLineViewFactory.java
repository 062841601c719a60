/*
 * Supplies GuidingLineView instances for Dagger-style injection, building a new view on every
 * get() with the Context from its provider. Each view starts with its guide line OFF.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import android.content.Context;

import javax.inject.Provider;

public final class GuidingLineViewFactory implements Provider<GuidingLineView>
{
	private final Provider<Context> contextProvider;

	public GuidingLineViewFactory(Provider<Context> contextProvider) {
		this.contextProvider = contextProvider;
	}

	@Override
	public GuidingLineView get() {
		return createView();
	}

	public static GuidingLineViewFactory create(Provider<Context> contextProvider) {
		return new GuidingLineViewFactory(contextProvider);
	}

	public GuidingLineView createView() {
		return new GuidingLineView(contextProvider.get());
	}
}
