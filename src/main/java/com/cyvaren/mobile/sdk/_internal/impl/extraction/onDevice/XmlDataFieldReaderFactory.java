/*
 * Creates a new XmlDataFieldReader on every get or getReader call, passing it a FileLocator
 * fetched from the injected provider at that moment.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.mobile.sdk.b.FileLocator;

public final class XmlDataFieldReaderFactory implements javax.inject.Provider {
  private final javax.inject.Provider<FileLocator> fileLocatorProvider;

  public XmlDataFieldReaderFactory(javax.inject.Provider<FileLocator> fileLocatorProvider) {  
    this.fileLocatorProvider = fileLocatorProvider;
  }

  @Override
  public Object get() {  
    // The result is typed Object because the raw Provider is implemented; use getReader for the
    // typed reader.
    return getReader();
  }

  public XmlDataFieldReader getReader() {  
    return new XmlDataFieldReader(fileLocatorProvider.get());
  }

  public static XmlDataFieldReaderFactory create(javax.inject.Provider<FileLocator> fileLocatorProvider) {  
    return new XmlDataFieldReaderFactory(fileLocatorProvider);
  }
}
