/*
 * Provides an IdParser by handing an XmlDataFieldReader to OnDeviceModule.provideIdParser. The
 * instance draws the reader from its provider per call. The static method takes a reader directly.
 * A null parser from the module makes either path throw NullPointerException.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdParser;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IdParserFactory
  implements Provider
{
  private final OnDeviceModule module;
  /**
   * Supplies the XmlDataFieldReader that becomes the module's only argument.
   */
  private final Provider<XmlDataFieldReader> fieldSource;
  
  public IdParserFactory(OnDeviceModule module, Provider<XmlDataFieldReader> fieldSource)
  {
    this.module = module;
    this.fieldSource = fieldSource;
  }
  
  public static IdParserFactory create(OnDeviceModule module, Provider<XmlDataFieldReader> fieldSource)
  {
    return new IdParserFactory(module, fieldSource);
  }
  
  public static IdParser provideIdParser(OnDeviceModule module, XmlDataFieldReader fieldReader)
  {
    // Same null guard as provideInstance, for a reader already in hand.
    IdParser idParser = module.provideIdParser(fieldReader);
    Preconditions.checkNotNull(idParser, "Cannot return null from a non-@Nullable @Provides method");
    return idParser;
  }
  
  @Override
  public Object get()
  {
    return provideInstance();
  }
  
  public IdParser provideInstance()
  {
    // The reader is fetched on each call, and the IdParser is not retained.
    IdParser idParser = module.provideIdParser(fieldSource.get());
    Preconditions.checkNotNull(idParser, "Cannot return null from a non-@Nullable @Provides method");
    return idParser;
  }
}
