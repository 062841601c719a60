/*
 * Exposes SdkModule.provideDocumentDetector as a Provider of IDocumentDetector, fed by a
 * Provider<DocumentDetector> and guarded by a null check that throws NullPointerException. get
 * itself declares IDocumentDetector as its return type and does the work directly, so there is no
 * separate typed getter.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.kmc.ken.engines.DocumentDetector;
import com.cyvaren.kmc.ken.engines.IDocumentDetector;

public final class DocumentDetectorFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<DocumentDetector> provider;

    public DocumentDetectorFactory(SdkModule module, javax.inject.Provider<DocumentDetector> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Static path for a caller that already has a DocumentDetector; the same null rule applies.
     */
    public static IDocumentDetector proxyProvideDocumentDetector(SdkModule instance, DocumentDetector documentDetector) {
        IDocumentDetector detector = instance.provideDocumentDetector(documentDetector);
        dagger.internal.Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable @Provides method");
        return detector;
    }

    public static DocumentDetectorFactory create(SdkModule module, javax.inject.Provider<DocumentDetector> provider) {
        return new DocumentDetectorFactory(module, provider);
    }

    @Override
    public IDocumentDetector get() {
        // Runs on each call: a fresh provider lookup, a module call and the check.
        IDocumentDetector detector = module.provideDocumentDetector(provider.get());
        dagger.internal.Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable @Provides method");
        return detector;
    }
}
