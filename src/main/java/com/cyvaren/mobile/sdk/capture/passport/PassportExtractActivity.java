/*
 * Runs passport extraction on top of ExtractActivity. onCreate injects dependencies, runs the base
 * setup, then gives the injected PassportExtractor its extraction parameters and registers it with
 * setExtract.
 */
package com.cyvaren.mobile.sdk.capture.passport;

import android.os.Bundle;

import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk.capture.ExtractActivity;

/**
 * Provides passport extract functionality.
 */
public class PassportExtractActivity extends ExtractActivity<PassportExtractorResponse> {
  public static final String PASSPORT_EXTRACT = "_passport_extract_";

  /**
   * Package-private so PassportExtractActivity_MembersInjector can assign it directly.
   */
  PassportExtractor extractor;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Must run before super.onCreate, so this field and the inherited injected fields are filled
    // before the base setup runs.
    Injector.getInjector(this).inject(this);
    super.onCreate(savedInstanceState);
    extractor.setParameters(getParameters(savedInstanceState).getExtractionParameters());
    setExtract(extractor);
  }
}
