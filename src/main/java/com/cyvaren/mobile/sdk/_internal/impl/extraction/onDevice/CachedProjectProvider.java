/*
 * Supplies one project provider shared by all instances. Unless one was set first, it is created
 * lazily from the injector for the stored application context.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import android.content.Context;

import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk.extract.id.IProjectProvider;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

public class CachedProjectProvider implements Provider<IProjectProvider> {

    private static final Object lock = new Object();

    /**
     * Static, so a value set or created through any instance serves every instance.
     */
    private static IProjectProvider projectProvider;

    /**
     * Weakly referenced context being used by this provider
     */
    private final WeakReference<Context> contextRef;

    public CachedProjectProvider(Context context) {
        contextRef = new WeakReference<>(context.getApplicationContext());
    }

    public void setProjectProvider(IProjectProvider projectProvider) {
        synchronized (lock) {
            this.projectProvider = projectProvider;
        }
    }

    @Override
    public IProjectProvider get() {
        return getProjectProvider();
    }

    public IProjectProvider getProjectProvider() {
        synchronized (lock) {
            // The check and creation happen under the lock, so concurrent first calls create the
            // provider only once. The nested setProjectProvider call re-enters the same lock,
            // which Java monitors allow.
            if (projectProvider == null) {
                Injector injector = Injector.getInjector(contextRef.get());
                setProjectProvider(injector.getLocalProjectProvider());
            }
            return projectProvider;
        }
    }
}
