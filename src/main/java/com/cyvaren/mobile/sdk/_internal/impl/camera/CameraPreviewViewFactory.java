/*
 * Creates a CameraPreviewView from the injected Context provider and resolves the Context only
 * when a view is requested. Each get() builds a new view.
 */
package com.cyvaren.mobile.sdk._internal.impl.camera;

import android.content.Context;

import javax.inject.Provider;

public final class CameraPreviewViewFactory implements Provider {

    private final Provider<Context> contextProvider;

    public CameraPreviewViewFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CameraPreviewViewFactory create(Provider<Context> contextProvider) {
        return new CameraPreviewViewFactory(contextProvider);
    }

    /**
     * Returns Object because the raw Provider is implemented; createPreviewView() is the typed
     * form.
     */
    @Override
    public Object get() {
        return createPreviewView();
    }

    public CameraPreviewView createPreviewView() {
        return new CameraPreviewView(contextProvider.get());
    }
}
