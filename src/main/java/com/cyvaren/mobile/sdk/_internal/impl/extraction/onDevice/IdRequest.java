package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

/**
 * An image perfecter, as the request binds it.
 */
public interface IdRequest extends com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter {
}
