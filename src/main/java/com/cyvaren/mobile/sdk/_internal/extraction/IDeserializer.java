/*
 * Reads a document of type D from an extraction server's answer.
 */
package com.cyvaren.mobile.sdk._internal.extraction;

public interface IDeserializer<D> {
    D deserialize(String response);
}
