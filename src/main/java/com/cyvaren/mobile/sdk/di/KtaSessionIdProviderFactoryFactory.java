/*
 * Supplies an IKtaSessionIdProviderFactory by passing a KtaSessionIdProviderFactoryImpl from the
 * held provider to SdkModule.provideKtaSessionIdProviderFactory, and throws NullPointerException
 * if that returns null. The value handed out is itself the factory interface; this class only
 * wires it and builds nothing further.
 */
package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.IKtaSessionIdProviderFactory;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.KtaSessionIdProviderFactoryImpl;

public final class KtaSessionIdProviderFactoryFactory implements javax.inject.Provider {
    private final SdkModule module;

    private final javax.inject.Provider<KtaSessionIdProviderFactoryImpl> provider;

    public KtaSessionIdProviderFactoryFactory(SdkModule module, javax.inject.Provider<KtaSessionIdProviderFactoryImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Only stores the two arguments; the module is not called until get or
     * getKtaSessionIdProviderFactory runs.
     */
    public static KtaSessionIdProviderFactoryFactory create(SdkModule module, javax.inject.Provider<KtaSessionIdProviderFactoryImpl> provider) {
        return new KtaSessionIdProviderFactoryFactory(module, provider);
    }

    /**
     * For a caller already holding the implementation; it skips the provider and keeps the null
     * check.
     */
    public static IKtaSessionIdProviderFactory proxyProvideKtaSessionIdProviderFactory(SdkModule instance, KtaSessionIdProviderFactoryImpl ktaSessionIdProviderFactoryImpl) {
        IKtaSessionIdProviderFactory factory = instance.provideKtaSessionIdProviderFactory(ktaSessionIdProviderFactoryImpl);
        dagger.internal.Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }

    @Override
    public Object get() {
        return getKtaSessionIdProviderFactory();
    }

    /**
     * No caching: every call asks the provider and the module again.
     */
    public IKtaSessionIdProviderFactory getKtaSessionIdProviderFactory() {
        IKtaSessionIdProviderFactory factory = module.provideKtaSessionIdProviderFactory(provider.get());
        dagger.internal.Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }
}
