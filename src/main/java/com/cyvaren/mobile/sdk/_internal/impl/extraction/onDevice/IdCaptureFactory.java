/*
 * Supplies an IdFieldMerger by handing an IdInput to OnDeviceModule.provideIdFieldMerger and
 * refusing a null result. newIdCapture() reads the input from the held provider on every call, so
 * each get() asks the module again.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldMerger;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdCaptureFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<IdInput> inputProvider;

    public IdCaptureFactory(OnDeviceModule module, Provider<IdInput> inputProvider)
    {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static IdCaptureFactory create(OnDeviceModule module, Provider<IdInput> inputProvider)
    {
        return new IdCaptureFactory(module, inputProvider);
    }

    /**
     * The input is typed Object and cast to IdInput, so a value of any other type throws
     * ClassCastException before the module is called; null passes the cast.
     */
    public static IdFieldMerger provideIdCapture(OnDeviceModule module, Object input)
    {
        return Preconditions.checkNotNull(module.provideIdFieldMerger((IdInput)input), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get()
    {
        return newIdCapture();
    }

    public IdFieldMerger newIdCapture()
    {
        return Preconditions.checkNotNull(module.provideIdFieldMerger(inputProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
