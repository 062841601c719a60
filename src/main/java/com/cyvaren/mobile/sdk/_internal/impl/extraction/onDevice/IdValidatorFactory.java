/*
 * Obtains an IdFieldSimilarity from an IdValidator by calling OnDeviceModule.provideIdValidator.
 * The validator is pulled from the upstream provider only when resolve runs. The module's output
 * must be non-null, or the call fails with NullPointerException.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldSimilarity;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdValidatorFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<IdValidator> idValidatorProvider;

    public IdValidatorFactory(OnDeviceModule module, Provider<IdValidator> idValidatorProvider) {
        this.module = module;
        this.idValidatorProvider = idValidatorProvider;
    }

    /**
     * Lets a caller that already holds an IdValidator skip the stored provider; otherwise it
     * behaves like resolve.
     */
    public static IdFieldSimilarity provideIdValidator(OnDeviceModule module, IdValidator idValidator) {
        IdFieldSimilarity similarity = module.provideIdValidator(idValidator);
        Preconditions.checkNotNull(similarity, "Cannot return null from a non-@Nullable @Provides method");
        return similarity;
    }

    public static IdValidatorFactory create(OnDeviceModule module, Provider<IdValidator> idValidatorProvider) {
        return new IdValidatorFactory(module, idValidatorProvider);
    }

    /**
     * Untyped accessor required by the raw Provider interface.
     */
    @Override
    public Object get() {
        return resolve();
    }

    public IdFieldSimilarity resolve() {
        IdFieldSimilarity similarity = this.module.provideIdValidator(this.idValidatorProvider.get());
        Preconditions.checkNotNull(similarity, "Cannot return null from a non-@Nullable @Provides method");
        return similarity;
    }
}
