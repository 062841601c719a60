/*
 * Bill extraction screen. Fields are injected before the base onCreate runs, and then the
 * BillParameters from getParameters(savedInstanceState) configure the extractor before it is
 * handed to the base activity.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import android.os.Bundle;

import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk.capture.ExtractActivity;

public class BillExtractActivity extends ExtractActivity<BillExtractorResponse> {
	BillExtractor extractor;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Injection has to come first, because extractor stays null until this call and is used a
		// few lines below.
		Injector.getInjector(this).inject(this);
		super.onCreate(savedInstanceState);

		BillParameters parameters = getParameters(savedInstanceState);
		extractor.setParameters(parameters.getExtractionParameters());
		setExtract(extractor);
	}
}
