/*
 * Converts Android bitmaps to and from bytes, either as compressed PNG or as raw pixel buffers
 * that carry no size or format. A null input comes back as null, and a failed decode or compress
 * becomes an IOException. The stream pair stores a PNG byte array as one serialized object, so
 * readBitmap reads what writeBitmap wrote.
 */
package com.cyvaren.mobile.sdk.ak;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

public class BitmapCodec {
    private BitmapCodec() {
    }

    public static Bitmap decodeBytes(byte[] bytes) throws IOException {
        if (bytes == null) {
            return null;
        }
        // decodeByteArray returns null for data it cannot decode, and only that case reaches the
        // IOException.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap != null) {
            return bitmap;
        }
        throw new IOException("Unable to decode bitmap");
    }

    /**
     * Raw bytes hold no dimensions or config, so the caller passes the ones the bytes were taken
     * with; for example 4x2 ARGB_8888 needs 4*2*4 = 32 bytes, and a shorter array makes
     * copyPixelsFromBuffer throw.
     */
    public static Bitmap decodeRaw(byte[] pixels, int width, int height, Bitmap.Config config) throws IOException {
        if (pixels == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
        if (bitmap != null && bitmap.getByteCount() != 0) {
            return bitmap;
        }
        throw new IOException("Unable to decode bitmap");
    }

    public static byte[] toPng(Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
            return stream.toByteArray();
        }
        throw new IOException("Unable to compress bitmap");
    }

    public static byte[] toRawBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    public static Bitmap readBitmap(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        return decodeBytes((byte[]) stream.readObject());
    }

    /**
     * A null bitmap is written as a null object, which readBitmap turns back into null through
     * decodeBytes.
     */
    public static void writeBitmap(ObjectOutputStream stream, Bitmap bitmap) throws IOException {
        stream.writeObject(toPng(bitmap));
    }
}
