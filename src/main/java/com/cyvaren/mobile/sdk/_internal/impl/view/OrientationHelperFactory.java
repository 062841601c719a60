/*
 * Singleton whose get and createOrientationHelper return a new ViewControllerImpl on every call,
 * so callers never share controller state.
 */
package com.cyvaren.mobile.sdk._internal.impl.view;

import javax.inject.Provider;

public final class OrientationHelperFactory implements Provider {

	private final static OrientationHelperFactory	instance	= new OrientationHelperFactory();

	public static OrientationHelperFactory getInstance() {
		return instance;
	}

	@Override
	public Object get() {
		return createOrientationHelper();
	}

	public ViewControllerImpl createOrientationHelper() {
		return new ViewControllerImpl();
	}
}
