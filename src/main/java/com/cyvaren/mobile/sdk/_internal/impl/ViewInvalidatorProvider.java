/*
 * Single shared provider returning a new ViewInvalidator per call, each with its own main-thread
 * handler and no view until start() is called.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import javax.inject.Provider;

public final class ViewInvalidatorProvider implements Provider<ViewInvalidator> {

    private static final ViewInvalidatorProvider INSTANCE = new ViewInvalidatorProvider();

    public static ViewInvalidatorProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewInvalidator get()
    {
        return createViewInvalidator();
    }

    public ViewInvalidator createViewInvalidator()
    {
        return new ViewInvalidator();
    }
}
