/*
 * Builds BarcodeFieldExtractor instances for dependency injection, taking a reader, a parser and a
 * decoder from their providers each time.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.Base64Decoder;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldParser;
import com.cyvaren.mobile.sdk.barcode.BarcodeReader;

import javax.inject.Provider;

public final class BarcodeFieldExtractorProvider implements Provider<BarcodeFieldExtractor> {

  private final Provider<BarcodeReader> readerProvider;
  private final Provider<IdFieldParser> parserProvider;
  private final Provider<Base64Decoder> base64DecoderProvider;

  /**
   * The providers are stored without checks, so a null provider fails only when create is called.
   */
  public BarcodeFieldExtractorProvider(Provider<BarcodeReader> readerProvider,
                                       Provider<IdFieldParser> parserProvider,
                                       Provider<Base64Decoder> base64DecoderProvider) {
    this.readerProvider = readerProvider;
    this.parserProvider = parserProvider;
    this.base64DecoderProvider = base64DecoderProvider;
  }

  /**
   * Builds an extractor from dependencies that are already resolved, bypassing the providers; the
   * extractor constructor rejects nulls.
   */
  public static BarcodeFieldExtractor newInstance(BarcodeReader reader, IdFieldParser parser,
                                                  Base64Decoder base64Decoder) {
    return new BarcodeFieldExtractor(reader, parser, base64Decoder);
  }

  public static BarcodeFieldExtractorProvider of(Provider<BarcodeReader> readerProvider,
                                                 Provider<IdFieldParser> parserProvider,
                                                 Provider<Base64Decoder> base64DecoderProvider) {
    return new BarcodeFieldExtractorProvider(readerProvider, parserProvider, base64DecoderProvider);
  }

  @Override
  public BarcodeFieldExtractor get() {
    return create();
  }

  /**
   * Each call asks every provider again, so whether extractors share dependencies depends on those
   * providers. A null from any provider makes the extractor constructor throw.
   */
  public BarcodeFieldExtractor create() {
    return new BarcodeFieldExtractor(readerProvider.get(), parserProvider.get(),
        base64DecoderProvider.get());
  }
}
