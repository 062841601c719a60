package com.cyvaren.mobile.sdk._internal.impl.camera;

import android.content.Context;

import e.a.a_2;

public final class CameraPreviewViewFactory implements a_2 {

    private final a_2<Context> contextProvider;

    public CameraPreviewViewFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CameraPreviewViewFactory create(a_2<Context> contextProvider) {
        return new CameraPreviewViewFactory(contextProvider);
    }

    @Override
    public Object get() {
        return createPreviewView();
    }

    /**
     * Returns a new view on every call; views are never shared between callers.
     */
    public CameraPreviewView createPreviewView() {
        return new CameraPreviewView(contextProvider.get());
    }
}
