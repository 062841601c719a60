package com.cyvaren.mobile.sdk.decorators;

/**
 * An image perfecter that wraps the base one.
 */
public interface IdImagePerfecterDecorator extends com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter {
}
