/*
 * The per-context component's extraction section: the extraction parameters of the context and
 * the extraction servers they choose between. The injector takes it on with the extraction parts.
 */
package com.cyvaren.mobile.sdk._internal.dagger;

import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;

public interface ISdkDaggerPerContextComponent {
    ExtractionParameters getExtractionParameters();

    IExtractionServer getOnDeviceExtractionServer();

    IExtractionServer getRttiExtractor();
}
