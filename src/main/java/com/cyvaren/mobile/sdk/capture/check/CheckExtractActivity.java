/*
 * Runs check extraction for the capture screen. onCreate injects the CheckExtractor, reads the
 * CheckParameters and registers the extractor with the base activity, and extract then sends one
 * image, or two when a reverse-side check is set.
 */
package com.cyvaren.mobile.sdk.capture.check;

import android.os.Bundle;

import com.cyvaren.kmc.ken.engines.data.CheckSide;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk.capture.ExtractActivity;

public class CheckExtractActivity extends ExtractActivity<CheckExtractorResponse> {

	CheckExtractor extractor;
	private CheckParameters parameters;

	@Override
	protected void extract(final Image finalImage) {

		if (null != parameters && null != parameters.reverseSideCheck) {
			// CheckSide.FRONT.equals tolerates a null side, which falls to the else branch. For
			// FRONT the new capture is passed first and the stored image second; for any other
			// side the order is swapped.
			if (CheckSide.FRONT.equals(parameters.side)) {
				extractor.extract(finalImage, getImageByBitmapId(parameters.reverseSideCheck.processedImageId));
			}
			else {
				extractor.extract(getImageByBitmapId(parameters.reverseSideCheck.processedImageId), finalImage);
			}
		}
		else {
			extractor.extract(finalImage);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		// Injection comes before super.onCreate so that extractor and the inherited injected
		// fields are already set when ExtractActivity.onCreate runs.
		Injector.getInjector(this).inject(this);
		super.onCreate(savedInstanceState);
		parameters = (CheckParameters) getParameters(savedInstanceState);
		extractor.setParameters(parameters);
		setExtract(extractor);
	}
}
