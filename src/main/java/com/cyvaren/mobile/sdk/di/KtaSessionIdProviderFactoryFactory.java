package com.cyvaren.mobile.sdk.di;

import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.IKtaSessionIdProviderFactory;
import com.cyvaren.mobile.sdk._internal.impl.extraction.kta.KtaSessionIdProviderFactoryImpl;

/**
 * This is a factory that yields another factory: each get() returns an
 * IKtaSessionIdProviderFactory built by the module from the implementation the provider supplies.
 */
public final class KtaSessionIdProviderFactoryFactory implements e.a.a_2 {
    private final SdkModule module;

    private final e.a.a_2<KtaSessionIdProviderFactoryImpl> provider;

    public KtaSessionIdProviderFactoryFactory(SdkModule module, e.a.a_2<KtaSessionIdProviderFactoryImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static KtaSessionIdProviderFactoryFactory create(SdkModule module, e.a.a_2<KtaSessionIdProviderFactoryImpl> provider) {
        return new KtaSessionIdProviderFactoryFactory(module, provider);
    }

    /**
     * This static variant takes the implementation directly, skips the provider and keeps the same
     * null rule as getKtaSessionIdProviderFactory.
     */
    public static IKtaSessionIdProviderFactory proxyProvideKtaSessionIdProviderFactory(SdkModule instance, KtaSessionIdProviderFactoryImpl ktaSessionIdProviderFactoryImpl) {
        IKtaSessionIdProviderFactory factory = instance.provideKtaSessionIdProviderFactory(ktaSessionIdProviderFactoryImpl);
        d.c.b_2.b(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }

    @Override
    public Object get() {
        return getKtaSessionIdProviderFactory();
    }

    public IKtaSessionIdProviderFactory getKtaSessionIdProviderFactory() {
        // The implementation is fetched again on every call, so any sharing of the returned
        // factory depends on the provider and the module.
        IKtaSessionIdProviderFactory factory = module.provideKtaSessionIdProviderFactory(provider.get());
        // A null factory from the module fails here with the given message, so callers never
        // receive null.
        d.c.b_2.b(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }
}
