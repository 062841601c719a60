/*
 * Declares filling part of a byte array, given by offset and length, returning an int.
 */
package com.cyvaren.mobile.sdk.aj;

public interface ChunkReader {
    int readChunk(byte[] buffer, int offset, int length);
}
