/*
 * Shared provider, obtained through getInstance, whose get returns a new ImageHandlerImpl every
 * time it is called.
 */
package com.cyvaren.mobile.sdk._internal.impl;

public final class EventHandlerFactory implements javax.inject.Provider {

    private static final EventHandlerFactory instance =
            new EventHandlerFactory();

    public static EventHandlerFactory getInstance() {

        return instance;
    }

    @Override
    public Object get() {

        return createHandler();
    }

    public ImageHandlerImpl createHandler() {

        return new ImageHandlerImpl();
    }
}
