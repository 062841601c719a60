/*
 * Baseline TIFF reading and writing in plain Java, for Image files of MIME type TIFF. Android's
 * Bitmap can neither read nor write TIFF.
 *
 * Writing: one image, uncompressed, in strips. A bitmap of pure black and white pixels is written
 * bilevel (1 bit, WhiteIsZero), one of grey pixels as 8-bit greyscale (BlackIsZero), any other as
 * 8-bit RGB. The resolution is written in dots per inch.
 * Reading: the first image of a file, little or big endian, uncompressed or PackBits, bilevel or
 * greyscale of 1, 4 or 8 bits, palette of 4 or 8 bits, or RGB of 8 bits with 3 or more samples,
 * chunky. Anything else yields null.
 */
package com.cyvaren.kmc.ken.engines.data;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Converts between Android bitmaps and TIFF bytes through static methods. write scans the bitmap
 * once to choose bilevel, grey or RGB. It then lays out the header, one IFD and that IFD's
 * out-of-line values at offsets computed in advance, and streams the pixel rows; Writer emits
 * every number little endian. read walks the first IFD through Reader, which follows the file's
 * own byte order, and gathers the strips into one packed raster. It then samples that raster by
 * nearest neighbour into an ARGB bitmap of the requested scale, returned in a Decoded with its
 * dots per inch.
 */
final class TiffCodec {

    /** A decoded TIFF picture and its resolution (0 when the file gives none). */
    static final class Decoded {
        final Bitmap bitmap;
        final int dpi;

        Decoded(Bitmap bitmap, int dpi) {
            this.bitmap = bitmap;
            this.dpi = dpi;
        }
    }

    /**
     * Pixel classes picked by classify; each sets the bits per sample, the samples per pixel and
     * the PhotometricInterpretation written (0, 1 or 2).
     */
    private static final int KIND_BILEVEL = 0;
    private static final int KIND_GRAY = 1;
    private static final int KIND_RGB = 2;

    /**
     * TIFF field type codes as stored in an IFD entry; Reader.size maps them to 1, 2, 4 and 8
     * bytes.
     */
    private static final int TYPE_BYTE = 1;
    private static final int TYPE_SHORT = 3;
    private static final int TYPE_LONG = 4;
    private static final int TYPE_RATIONAL = 5;

    /**
     * Strip size write aims at: rowsPerStrip is this divided by the row length, so an RGB row of
     * 1000 pixels (3000 bytes) gives 21 rows per strip.
     */
    private static final int STRIP_TARGET_BYTES = 64 * 1024;

    private TiffCodec() {
    }

    /** True when the data starts with a TIFF header of either byte order. */
    static boolean isTiff(byte[] head, int length) {
        // Fewer than four bytes cannot hold the byte-order mark and the number 42.
        if (length < 4) {
            return false;
        }
        // Both orders mark the same header: 'II' stores 42 low byte first, 'MM' high byte first.
        return (head[0] == 'I' && head[1] == 'I' && head[2] == 42 && head[3] == 0)
                || (head[0] == 'M' && head[1] == 'M' && head[2] == 0 && head[3] == 42);
    }

    // ---------------------------------------------------------------- writing

    static void write(Bitmap bitmap, int dpi, OutputStream out) throws IOException {
        // The header is fixed at 8 bytes and the IFD follows at once, so every offset below is
        // known before any byte is written and the file goes out in one forward pass.
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int[] row = new int[width];
        // classify reads every row once before any output; row is then reused as the per-row pixel
        // buffer.
        final int kind = classify(bitmap, row);

        final int samples = kind == KIND_RGB ? 3 : 1;
        final int bits = kind == KIND_BILEVEL ? 1 : 8;
        // Bilevel rows pack eight pixels per byte, rounded up: a width of 10 takes 2 bytes.
        final int rowBytes = kind == KIND_BILEVEL ? (width + 7) / 8 : width * samples;
        // At least one row per strip even when a single row exceeds the target, never more rows
        // than the image has; the inner max keeps a zero row length from dividing by zero.
        final int rowsPerStrip = Math.max(1, Math.min(height, STRIP_TARGET_BYTES / Math.max(1, rowBytes)));
        // Ceiling division: 100 rows at 21 per strip give 5 strips, the last holding 16 rows.
        final int strips = (height + rowsPerStrip - 1) / rowsPerStrip;
        // A dpi of zero or less is written as 72.
        final int resolution = dpi > 0 ? dpi : 72;

        // Must equal the number of w.entry calls below; the IFD is a 2-byte count, 12 bytes per
        // entry and a 4-byte next-IFD offset, 2 + 156 + 4 = 162 bytes.
        final int entries = 13;
        final int ifdOffset = 8;
        final int ifdSize = 2 + entries * 12 + 4;
        // Values too large for an entry's 4-byte field follow the IFD in this order: three
        // BitsPerSample shorts for RGB, the two resolution rationals, then the strip offset and
        // byte count tables when there is more than one strip.
        int extra = ifdOffset + ifdSize;
        final int bitsOffset = extra;
        if (samples == 3) {
            extra += 6;
        }
        final int xResOffset = extra;
        extra += 8;
        final int yResOffset = extra;
        extra += 8;
        final int stripOffsetsOffset = extra;
        if (strips > 1) {
            extra += 4 * strips;
        }
        final int stripCountsOffset = extra;
        if (strips > 1) {
            extra += 4 * strips;
        }
        // For a single-strip grey or bilevel image the pixels start at 8 + 162 + 16 = 186; RGB
        // adds 6.
        final int dataOffset = extra;

        final Writer w = new Writer(out);
        // Little-endian byte order mark and 42, then the offset of the only IFD.
        w.bytes('I', 'I');
        w.short16(42);
        w.int32(ifdOffset);

        // Entries go out in ascending tag order, as TIFF requires.
        w.short16(entries);
        // NewSubfileType 0: a full-resolution image.
        w.entry(254, TYPE_LONG, 1, 0);
        w.entry(256, TYPE_LONG, 1, width);
        w.entry(257, TYPE_LONG, 1, height);
        if (samples == 3) {
            // Three SHORTs take 6 bytes, more than the value field holds, so the field holds
            // bitsOffset instead.
            w.entry(258, TYPE_SHORT, 3, bitsOffset);
        } else {
            w.entry(258, TYPE_SHORT, 1, bits);
        }
        w.entry(259, TYPE_SHORT, 1, 1);
        // Photometric 0 (WhiteIsZero) for bilevel, 1 (BlackIsZero) for grey, 2 for RGB; encodeRow
        // must write pixel values to match.
        w.entry(262, TYPE_SHORT, 1, kind == KIND_BILEVEL ? 0 : kind == KIND_GRAY ? 1 : 2);
        // With one strip the offset itself fits in the value field; otherwise the field points at
        // the offset table.
        w.entry(273, TYPE_LONG, strips, strips > 1 ? stripOffsetsOffset : dataOffset);
        w.entry(277, TYPE_SHORT, 1, samples);
        w.entry(278, TYPE_LONG, 1, rowsPerStrip);
        w.entry(279, TYPE_LONG, strips, strips > 1 ? stripCountsOffset : rowBytes * height);
        w.entry(282, TYPE_RATIONAL, 1, xResOffset);
        w.entry(283, TYPE_RATIONAL, 1, yResOffset);
        // ResolutionUnit 2 is inches, so the rationals below are dots per inch.
        w.entry(296, TYPE_SHORT, 1, 2);
        // Zero next-IFD offset: the file holds one image.
        w.int32(0);

        // The out-of-line values must be written in exactly the order and sizes the offsets above
        // assumed.
        if (samples == 3) {
            w.short16(8);
            w.short16(8);
            w.short16(8);
        }
        w.int32(resolution);
        w.int32(1);
        w.int32(resolution);
        w.int32(1);
        if (strips > 1) {
            for (int i = 0; i < strips; i++) {
                // Every strip but the last holds rowsPerStrip full rows, so strip i begins i times
                // rowsPerStrip times rowBytes after the pixel start.
                w.int32(dataOffset + i * rowsPerStrip * rowBytes);
            }
            for (int i = 0; i < strips; i++) {
                // The last strip may be shorter: with 100 rows at 21 per strip it holds 16 rows.
                final int rows = Math.min(rowsPerStrip, height - i * rowsPerStrip);
                w.int32(rows * rowBytes);
            }
        }

        final byte[] line = new byte[rowBytes];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            encodeRow(kind, row, width, line);
            out.write(line);
        }
        out.flush();
    }

    /**
     * Returns RGB at the first pixel whose channels differ; otherwise grey unless every pixel is
     * pure black or pure white. Alpha is masked off and ignored.
     */
    private static int classify(Bitmap bitmap, int[] row) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        boolean bilevel = true;
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                final int c = row[x] & 0xFFFFFF;
                final int r = (c >> 16) & 0xFF;
                final int g = (c >> 8) & 0xFF;
                final int b = c & 0xFF;
                if (r != g || g != b) {
                    return KIND_RGB;
                }
                if (c != 0 && c != 0xFFFFFF) {
                    bilevel = false;
                }
            }
        }
        return bilevel ? KIND_BILEVEL : KIND_GRAY;
    }

    /**
     * Fills line with one encoded row of the given kind; line must be rowBytes long.
     */
    private static void encodeRow(int kind, int[] row, int width, byte[] line) {
        if (kind == KIND_BILEVEL) {
            // Bits are only set below, so the reused buffer is cleared first.
            java.util.Arrays.fill(line, (byte) 0);
            for (int x = 0; x < width; x++) {
                // WhiteIsZero: a set bit is a black pixel
                if ((row[x] & 0xFFFFFF) == 0) {
                    // Most significant bit first: pixel 9 sets bit 0x40 of byte 1.
                    line[x >> 3] |= (byte) (0x80 >> (x & 7));
                }
            }
        } else if (kind == KIND_GRAY) {
            for (int x = 0; x < width; x++) {
                // Grey pixels have equal channels, so the blue byte serves as the grey value.
                line[x] = (byte) (row[x] & 0xFF);
            }
        } else {
            // Samples are stored red, green, blue; each cast keeps the low byte of its shift.
            for (int x = 0, i = 0; x < width; x++) {
                final int c = row[x];
                line[i++] = (byte) (c >> 16);
                line[i++] = (byte) (c >> 8);
                line[i++] = (byte) c;
            }
        }
    }

    /**
     * Writes every value little endian, matching the 'II' mark written first; values are cut to 16
     * or 32 bits.
     */
    private static final class Writer {
        private final OutputStream out;

        Writer(OutputStream out) {
            this.out = out;
        }

        void bytes(int a, int b) throws IOException {
            out.write(a);
            out.write(b);
        }

        void short16(int v) throws IOException {
            out.write(v & 0xFF);
            out.write((v >> 8) & 0xFF);
        }

        void int32(int v) throws IOException {
            out.write(v & 0xFF);
            out.write((v >> 8) & 0xFF);
            out.write((v >> 16) & 0xFF);
            out.write((v >> 24) & 0xFF);
        }

        /** One IFD entry; a single SHORT value sits in the low bytes of the value field. */
        void entry(int tag, int type, int count, int value) throws IOException {
            short16(tag);
            short16(type);
            int32(count);
            // Any other case stores a 4-byte value or an offset to out-of-line values, such as the
            // BitsPerSample triple.
            if (type == TYPE_SHORT && count == 1) {
                short16(value);
                short16(0);
            } else {
                int32(value);
            }
        }
    }

    // ---------------------------------------------------------------- reading

    static Decoded read(byte[] data, float scale) {
        // Anything not decodable gives null; the length check also ensures the IFD offset at byte
        // 4 can be read.
        if (!isTiff(data, data.length) || data.length < 8) {
            return null;
        }
        // The byte order comes from the first byte; isTiff has already ruled out anything but 'II'
        // and 'MM'.
        final Reader r = new Reader(data, data[0] == 'I');
        final int ifd = r.int32(4);
        // The IFD offset and its 2-byte entry count must lie inside the data.
        if (ifd <= 0 || ifd + 2 > data.length) {
            return null;
        }
        // Defaults match the baseline meaning of absent tags: 1 bit, no compression, one sample,
        // one strip for the whole image, chunky layout, inches; photometric has none and a missing
        // one is rejected.
        int width = 0;
        int height = 0;
        int bits = 1;
        int compression = 1;
        int photometric = -1;
        int samples = 1;
        int rowsPerStrip = Integer.MAX_VALUE;
        int planar = 1;
        long[] stripOffsets = null;
        long[] stripCounts = null;
        long[] colorMap = null;
        double xRes = 0;
        int resUnit = 2;

        final int count = r.short16(ifd);
        for (int i = 0; i < count; i++) {
            final int e = ifd + 2 + i * 12;
            // An entry table running past the end of the data rejects the whole file.
            if (e + 12 > data.length) {
                return null;
            }
            final int tag = r.short16(e);
            switch (tag) {
                // Only the first value of a multi-valued tag is kept, so an RGB BitsPerSample of
                // 8,8,8 reads as 8.
                case 256: width = (int) r.value(e, 0); break;
                case 257: height = (int) r.value(e, 0); break;
                case 258: bits = (int) r.value(e, 0); break;
                case 259: compression = (int) r.value(e, 0); break;
                case 262: photometric = (int) r.value(e, 0); break;
                case 273: stripOffsets = r.values(e); break;
                case 277: samples = (int) r.value(e, 0); break;
                // A RowsPerStrip beyond the int range is clamped.
                case 278: rowsPerStrip = (int) Math.min(Integer.MAX_VALUE, r.value(e, 0)); break;
                case 279: stripCounts = r.values(e); break;
                case 282: xRes = r.rational(e); break;
                case 284: planar = (int) r.value(e, 0); break;
                case 296: resUnit = (int) r.value(e, 0); break;
                case 320: colorMap = r.values(e); break;
                default: break;
            }
        }
        // Only chunky layout and compression 1 (none) or 32773 (PackBits) are handled.
        if (width <= 0 || height <= 0 || stripOffsets == null || planar != 1
                || (compression != 1 && compression != 32773)) {
            return null;
        }
        final int pixelBits;
        // Samples beyond the first three count toward the pixel size but are ignored by pixel.
        if (photometric == 2) {
            if (bits != 8 || samples < 3) {
                return null;
            }
            pixelBits = 8 * samples;
        } else if (photometric == 0 || photometric == 1 || photometric == 3) {
            if (samples != 1 || (bits != 1 && bits != 4 && bits != 8)) {
                return null;
            }
            // A colour map holds three tables of 2^bits entries, red then green then blue, so a
            // 4-bit palette needs at least 48 values.
            if (photometric == 3 && (colorMap == null || colorMap.length < 3 * (1 << bits))) {
                return null;
            }
            pixelBits = bits;
        } else {
            return null;
        }
        // Rows are padded to whole bytes: 10 pixels at 1 bit take 2 bytes.
        final int rowBytes = (width * pixelBits + 7) / 8;
        final byte[] raster = new byte[rowBytes * height];
        int filled = 0;
        // Strips are copied back to back into the raster until it is full; rows no strip reaches
        // stay zero.
        for (int s = 0; s < stripOffsets.length && filled < raster.length; s++) {
            final int offset = (int) stripOffsets[s];
            // Without a byte count for a strip, a full strip of uncompressed rows is assumed.
            int length = stripCounts != null && s < stripCounts.length ? (int) stripCounts[s]
                    : Math.min(rowsPerStrip, height) * rowBytes;
            if (offset < 0 || offset >= data.length) {
                return null;
            }
            // A byte count running past the data is cut at its end.
            length = Math.min(length, data.length - offset);
            // Each strip fills at most rowsPerStrip rows and never more than the raster has left,
            // so an oversize strip cannot spill into the next strip's rows.
            final int expected = Math.min(raster.length - filled,
                    (int) Math.min((long) rowsPerStrip * rowBytes, Integer.MAX_VALUE));
            if (compression == 1) {
                final int n = Math.min(length, expected);
                System.arraycopy(data, offset, raster, filled, n);
                filled += n;
            } else {
                filled += unpackBits(data, offset, length, raster, filled, expected);
            }
        }

        // The scaled size is rounded and at least 1 by 1: 1000 pixels at scale 0.25 give 250.
        final int outWidth = Math.max(1, Math.round(width * scale));
        final int outHeight = Math.max(1, Math.round(height * scale));
        final Bitmap bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        final int[] line = new int[outWidth];
        for (int oy = 0; oy < outHeight; oy++) {
            // Nearest neighbour: with height 1000 and outHeight 250, output row 3 takes source row
            // 12; the long product avoids overflow on large images.
            final int y = Math.min(height - 1, (int) ((long) oy * height / outHeight));
            final int base = y * rowBytes;
            for (int ox = 0; ox < outWidth; ox++) {
                final int x = Math.min(width - 1, (int) ((long) ox * width / outWidth));
                line[ox] = pixel(raster, base, x, photometric, bits, samples, colorMap);
            }
            bitmap.setPixels(line, 0, outWidth, 0, oy, outWidth, 1);
        }

        // Only XResolution is read; centimetres (unit 3) become inches at 2.54, and unit 1 (no
        // absolute unit) gives no dpi.
        int dpi = 0;
        if (xRes > 0) {
            dpi = (int) Math.round(resUnit == 3 ? xRes * 2.54 : xRes);
            if (resUnit == 1) {
                dpi = 0;
            }
        }
        // The dpi scales with the picture so the physical size is kept: 300 dpi at scale 0.5
        // becomes 150.
        if (scale != 1f && dpi > 0) {
            dpi = Math.max(1, Math.round(dpi * scale));
        }
        return new Decoded(bitmap, dpi);
    }

    /**
     * Turns the sample at column x of the raster row starting at base into opaque ARGB.
     */
    private static int pixel(byte[] raster, int base, int x, int photometric, int bits, int samples,
                             long[] colorMap) {
        if (photometric == 2) {
            final int i = base + x * samples;
            return 0xFF000000 | ((raster[i] & 0xFF) << 16) | ((raster[i + 1] & 0xFF) << 8)
                    | (raster[i + 2] & 0xFF);
        }
        final int value;
        if (bits == 8) {
            value = raster[base + x] & 0xFF;
        } else if (bits == 4) {
            final int b = raster[base + (x >> 1)] & 0xFF;
            // Two 4-bit values per byte, the high nibble first.
            value = (x & 1) == 0 ? b >> 4 : b & 0x0F;
        } else {
            // Eight 1-bit values per byte, most significant bit first.
            value = (raster[base + (x >> 3)] >> (7 - (x & 7))) & 1;
        }
        if (photometric == 3) {
            final int entries = 1 << bits;
            // Colour map entries are 16-bit; the high byte gives the 8-bit channel.
            final int red = (int) (colorMap[value] >> 8) & 0xFF;
            final int green = (int) (colorMap[entries + value] >> 8) & 0xFF;
            final int blue = (int) (colorMap[2 * entries + value] >> 8) & 0xFF;
            return 0xFF000000 | (red << 16) | (green << 8) | blue;
        }
        final int max = (1 << bits) - 1;
        // Stretches the value to 0..255: a 4-bit 15 gives 255, an 8 gives 136.
        int gray = value * 255 / max;
        if (photometric == 0) {
            // WhiteIsZero inverts, so a set bilevel bit is black.
            gray = 255 - gray;
        }
        return 0xFF000000 | (gray << 16) | (gray << 8) | gray;
    }

    /** PackBits decoding of one strip; returns the number of bytes written. */
    private static int unpackBits(byte[] src, int offset, int length, byte[] dst, int dstOffset, int expected) {
        // A header byte n of 0..127 copies the next n+1 bytes, -127..-1 repeats the next byte 1-n
        // times, and -128 is skipped; decoding stops at the strip's end or once expected bytes are
        // written.
        int i = offset;
        final int end = offset + length;
        int o = dstOffset;
        final int limit = Math.min(dst.length, dstOffset + expected);
        while (i < end && o < limit) {
            final int n = src[i++];
            if (n >= 0) {
                // The copy is cut to what source and destination have left, yet i still advances
                // by the full literal length so the next header is found where it belongs.
                final int run = Math.min(n + 1, Math.min(end - i, limit - o));
                System.arraycopy(src, i, dst, o, run);
                i += n + 1;
                o += run;
            } else if (n != -128) {
                // A repeat header as the strip's last byte has no byte to repeat.
                if (i >= end) {
                    break;
                }
                final byte b = src[i++];
                // A header of -3 repeats the byte 4 times.
                final int run = Math.min(1 - n, limit - o);
                for (int k = 0; k < run; k++) {
                    dst[o++] = b;
                }
            }
        }
        return o - dstOffset;
    }

    /**
     * short16 and int32 read without bounds checks; value and rational check their positions.
     */
    private static final class Reader {
        private final byte[] d;
        private final boolean little;

        Reader(byte[] d, boolean little) {
            this.d = d;
            this.little = little;
        }

        int short16(int p) {
            final int a = d[p] & 0xFF;
            final int b = d[p + 1] & 0xFF;
            return little ? a | (b << 8) : (a << 8) | b;
        }

        int int32(int p) {
            final int a = short16(p);
            final int b = short16(p + 2);
            return little ? a | (b << 16) : (a << 16) | b;
        }

        long uint32(int p) {
            return int32(p) & 0xFFFFFFFFL;
        }

        private int size(int type) {
            switch (type) {
                case TYPE_BYTE: return 1;
                case TYPE_SHORT: return 2;
                case TYPE_LONG: return 4;
                case TYPE_RATIONAL: return 8;
                default: return 0;
            }
        }

        private int valuesAt(int entry) {
            final int type = short16(entry + 2);
            final long count = uint32(entry + 4);
            // Values totalling 4 bytes or fewer sit in the entry's own value field at entry+8;
            // larger ones are at the offset stored there.
            return size(type) * count <= 4 ? entry + 8 : int32(entry + 8);
        }

        long value(int entry, int index) {
            final int type = short16(entry + 2);
            final int at = valuesAt(entry) + index * size(type);
            // Positions outside the data read as 0 instead of failing.
            if (at < 0 || at + size(type) > d.length) {
                return 0;
            }
            switch (type) {
                case TYPE_BYTE: return d[at] & 0xFF;
                case TYPE_SHORT: return short16(at);
                case TYPE_LONG: return uint32(at);
                default: return 0;
            }
        }

        long[] values(int entry) {
            final long count = uint32(entry + 4);
            // A count of zero or larger than the file is treated as absent.
            if (count <= 0 || count > d.length) {
                return null;
            }
            final long[] result = new long[(int) count];
            for (int i = 0; i < result.length; i++) {
                result[i] = value(entry, i);
            }
            return result;
        }

        double rational(int entry) {
            if (short16(entry + 2) != TYPE_RATIONAL) {
                // A resolution stored as an integer type is taken as is.
                return value(entry, 0);
            }
            final int at = int32(entry + 8);
            if (at < 0 || at + 8 > d.length) {
                return 0;
            }
            final long num = uint32(at);
            final long den = uint32(at + 4);
            // A zero denominator gives 0, which read treats as no resolution.
            return den == 0 ? 0 : (double) num / den;
        }
    }
}
