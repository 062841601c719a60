/*
 * Produces a FileLocator from a FileSource via OnDeviceModule.provideImageAnalyzer. The file
 * source is pulled from the upstream provider only when resolve runs, then passed to the module,
 * whose result must not be null.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.b.FileLocator;
import com.cyvaren.mobile.sdk.storage.FileSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageAnalyzerFactory implements Provider {
    private final OnDeviceModule module;
    private final Provider<FileSource> fileSourceProvider;

    public ImageAnalyzerFactory(OnDeviceModule module, Provider<FileSource> fileSourceProvider) {
        this.module = module;
        this.fileSourceProvider = fileSourceProvider;
    }

    /**
     * Static version that takes the file source directly and applies the same NullPointerException
     * check.
     */
    public static FileLocator provideImageAnalyzer(OnDeviceModule module, FileSource fileSource) {
        FileLocator fileLocator = module.provideImageAnalyzer(fileSource);
        Preconditions.checkNotNull(fileLocator, "Cannot return null from a non-@Nullable @Provides method");
        return fileLocator;
    }

    public static ImageAnalyzerFactory create(OnDeviceModule module, Provider<FileSource> fileSourceProvider) {
        return new ImageAnalyzerFactory(module, fileSourceProvider);
    }

    @Override
    public Object get() {
        return resolve();
    }

    public FileLocator resolve() {
        // No caching: repeated resolve calls invoke the module each time.
        FileLocator fileLocator = this.module.provideImageAnalyzer(this.fileSourceProvider.get());
        Preconditions.checkNotNull(fileLocator, "Cannot return null from a non-@Nullable @Provides method");
        return fileLocator;
    }
}
