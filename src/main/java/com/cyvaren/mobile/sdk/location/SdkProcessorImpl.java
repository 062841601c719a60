/*
 * Reads a stream in chunks: each call fills part of the caller's buffer and returns how many bytes
 * were read, -1 at the end of the stream or when it cannot be read.
 */
package com.cyvaren.mobile.sdk.location;

import com.cyvaren.mobile.sdk.aj.ChunkReader;

import java.io.IOException;
import java.io.InputStream;

public class SdkProcessorImpl implements ChunkReader {
    private final InputStream stream;

    public SdkProcessorImpl(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public int readChunk(byte[] buffer, int offset, int length) {
        try {
            return stream.read(buffer, offset, length);
        } catch (IOException e) {
            return -1;
        }
    }
}
