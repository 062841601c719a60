package com.cyvaren.mobile.sdk.ondevice;

/**
 * An image perfecter that wraps the base one, as the task binds it.
 */
public interface Task extends com.cyvaren.mobile.sdk._internal.extraction.id.IdImagePerfecter {
}
