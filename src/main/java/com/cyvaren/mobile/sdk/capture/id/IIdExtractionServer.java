package com.cyvaren.mobile.sdk.capture.id;

import com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer;

/** An extraction server for ids. */
public interface IIdExtractionServer extends IExtractionServer {
}
