/*
 * Extracts an ID's fields: its front (IMAGE_ID) and, where the caller captured it, its back
 * (BACK_IMAGE_ID), on the device or on a server as the parameters say.
 */
package com.cyvaren.mobile.sdk.capture.id;

import android.os.Bundle;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk.capture.ExtractActivity;

public class IdExtractActivity extends ExtractActivity<IdExtractorResponse> {
    public static final String BACK_IMAGE_ID = "com.cyvaren.mobile.sdk.capture.BACK_IMAGE_ID";

    IdExtractor _extractor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Injector.getInjector(this).inject(this);
        super.onCreate(savedInstanceState);
        IdParameters parameters = getParameters(savedInstanceState);
        _extractor.setParameters(parameters.getExtractionParameters());
        setExtract(_extractor);
    }

    @Override
    protected void extract(Image finalImage) {
        final String back = getIntent().getStringExtra(BACK_IMAGE_ID);
        if (back != null) {
            _extractor.extract(finalImage, getImageByBitmapId(back));
        } else {
            _extractor.extract(finalImage);
        }
    }
}
