/*
 * An image of the capture SDK: a bitmap, a file, or both. The file is read with
 * imageReadFromFile and written from the bitmap with imageWriteToFile; JPEG and PNG go through
 * Android's BitmapFactory and Bitmap.compress, TIFF through TiffCodec. When reading, the file's
 * type is taken from its first bytes, not from its name. When writing, the type is the image's MIME
 * type, which setImageFilePath takes from the file name's extension when that names one.
 */
package com.cyvaren.kmc.ken.engines.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;

public class Image {

    public enum ImageRep {
        IMAGE_REP_NONE,
        IMAGE_REP_BITMAP,
        IMAGE_REP_FILE,
        IMAGE_REP_BOTH
    }

    public enum ImageFileRep {
        FILE_NONE,
        FILE_STORED,
        FILE_BUFFERED
    }

    public enum ImageMimeType {
        MIMETYPE_UNKNOWN,
        MIMETYPE_JPEG,
        MIMETYPE_PNG,
        MIMETYPE_TIFF
    }

    public enum OutputColor {
        BITDEPTH_BITONAL,
        BITDEPTH_GRAYSCALE,
        BITDEPTH_COLOR
    }

    private static final int JPEG_QUALITY = 95;

    private final String imageID = UUID.randomUUID().toString();
    private Bitmap bitmap;
    private String filePath;
    private ImageMimeType mimeType = ImageMimeType.MIMETYPE_UNKNOWN;
    private boolean fileStored;
    private int fileWidth;
    private int fileHeight;
    private Integer dpi;
    private String metaData;
    private float latitude;
    private float longitude;
    private float pitch;
    private float roll;

    public Image() {
    }

    public Image(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Image(String filePath, ImageMimeType mimeType) {
        setImageFilePath(filePath);
        if (mimeType != null) {
            this.mimeType = mimeType;
        }
    }

    public String getImageID() {
        return imageID;
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /** Width of the bitmap, or null when the image holds no bitmap. */
    public Integer getImageBitmapWidth() {
        return bitmap != null ? Integer.valueOf(bitmap.getWidth()) : null;
    }

    /** Height of the bitmap, or null when the image holds no bitmap. */
    public Integer getImageBitmapHeight() {
        return bitmap != null ? Integer.valueOf(bitmap.getHeight()) : null;
    }

    /** Bytes taken by the bitmap, or the length of the stored file when there is no bitmap. */
    public long getImageSize() {
        if (bitmap != null) {
            return bitmap.getByteCount();
        }
        if (fileStored && filePath != null) {
            return new File(filePath).length();
        }
        return 0;
    }

    public String getImageFilePath() {
        return filePath;
    }

    /**
     * Sets the file the image is read from and written to. A ".jpg", ".jpeg", ".png", ".tif" or
     * ".tiff" name also sets the MIME type used for writing.
     */
    public void setImageFilePath(String filePath) {
        this.filePath = filePath;
        this.fileStored = filePath != null && new File(filePath).isFile();
        final ImageMimeType fromName = mimeTypeOf(filePath);
        if (fromName != ImageMimeType.MIMETYPE_UNKNOWN) {
            this.mimeType = fromName;
        }
    }

    public ImageMimeType getImageMimeType() {
        return mimeType;
    }

    public void setImageMimeType(ImageMimeType mimeType) {
        this.mimeType = mimeType != null ? mimeType : ImageMimeType.MIMETYPE_UNKNOWN;
    }

    public ImageRep getImageRepresentation() {
        final boolean hasFile = fileStored;
        if (bitmap != null) {
            return hasFile ? ImageRep.IMAGE_REP_BOTH : ImageRep.IMAGE_REP_BITMAP;
        }
        return hasFile ? ImageRep.IMAGE_REP_FILE : ImageRep.IMAGE_REP_NONE;
    }

    /** Files are read from and written to disk, so a file is either stored or absent. */
    public ImageFileRep getImageFileRep() {
        return fileStored ? ImageFileRep.FILE_STORED : ImageFileRep.FILE_NONE;
    }

    /** Width of the file's picture, known once the file has been read or written. */
    public int getImageFileWidth() {
        return fileWidth;
    }

    public int getImageFileHeight() {
        return fileHeight;
    }

    /** Resolution in dots per inch, or null when unknown. */
    public Integer getImageDPI() {
        return dpi;
    }

    public String getImageMetaData() {
        return metaData;
    }

    /** Reads the file at the image's path into its bitmap. */
    public void imageReadFromFile() throws KmcException {
        imageReadFromFile(1f);
    }

    /**
     * Reads the file at the image's path into its bitmap, scaled by the given factor (1 for full
     * size).
     */
    public void imageReadFromFile(float scale) throws KmcException {
        if (filePath == null || filePath.length() == 0) {
            throw new KmcException(ErrorInfo.KMC_GN_ILLEGAL_ARGUMENT_EXCEPTION);
        }
        if (!(scale > 0f)) {
            throw new KmcException(ErrorInfo.KMC_GN_ILLEGAL_ARGUMENT_EXCEPTION);
        }
        final File file = new File(filePath);
        if (!file.isFile()) {
            throw new KmcException(ErrorInfo.KMC_GN_FILE_NOT_FOUND);
        }
        final byte[] head = new byte[4];
        final int headLength;
        try {
            headLength = readHead(file, head);
        } catch (IOException e) {
            throw new KmcException(ErrorInfo.KMC_GN_FILE_NOT_FOUND, e);
        }
        final Bitmap decoded;
        if (TiffCodec.isTiff(head, headLength)) {
            final TiffCodec.Decoded tiff;
            try {
                tiff = TiffCodec.read(readAll(file), scale);
            } catch (IOException e) {
                throw new KmcException(ErrorInfo.KMC_GN_FILE_NOT_FOUND, e);
            } catch (RuntimeException e) {
                throw new KmcException(ErrorInfo.KMC_GN_DESERIALIZE_OBJECT_ERROR, e);
            }
            if (tiff == null) {
                throw new KmcException(ErrorInfo.KMC_GN_DESERIALIZE_OBJECT_ERROR);
            }
            decoded = tiff.bitmap;
            mimeType = ImageMimeType.MIMETYPE_TIFF;
            if (tiff.dpi > 0) {
                dpi = Integer.valueOf(tiff.dpi);
            }
        } else {
            final Bitmap full = BitmapFactory.decodeFile(filePath);
            if (full == null) {
                throw new KmcException(ErrorInfo.KMC_GN_DESERIALIZE_OBJECT_ERROR);
            }
            if (scale != 1f) {
                decoded = Bitmap.createScaledBitmap(full,
                        Math.max(1, Math.round(full.getWidth() * scale)),
                        Math.max(1, Math.round(full.getHeight() * scale)), true);
            } else {
                decoded = full;
            }
            mimeType = isPng(head, headLength) ? ImageMimeType.MIMETYPE_PNG : ImageMimeType.MIMETYPE_JPEG;
        }
        bitmap = decoded;
        fileStored = true;
        fileWidth = Math.round(decoded.getWidth() / scale);
        fileHeight = Math.round(decoded.getHeight() / scale);
    }

    /**
     * Writes the bitmap to the image's path in the image's MIME type (JPEG when it is unknown).
     */
    public void imageWriteToFile() throws KmcException {
        if (bitmap == null) {
            throw new KmcException(ErrorInfo.KMC_IP_NO_REPRESENTATION);
        }
        if (filePath == null || filePath.length() == 0) {
            throw new KmcException(ErrorInfo.KMC_GN_ILLEGAL_ARGUMENT_EXCEPTION);
        }
        final File file = new File(filePath);
        final File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            switch (mimeType) {
                case MIMETYPE_TIFF:
                    TiffCodec.write(bitmap, dpi != null ? dpi.intValue() : 0, out);
                    break;
                case MIMETYPE_PNG:
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    break;
                default:
                    bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
                    break;
            }
            out.flush();
        } catch (IOException e) {
            final ErrorInfo error = ErrorInfo.KMC_GN_INTERNAL_ERROR;
            error.setErrCause(e.toString());
            throw new KmcException(error, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the data was flushed above
                }
            }
        }
        if (mimeType == ImageMimeType.MIMETYPE_UNKNOWN) {
            mimeType = ImageMimeType.MIMETYPE_JPEG;
        }
        fileStored = true;
        fileWidth = bitmap.getWidth();
        fileHeight = bitmap.getHeight();
    }

    /** Drops the image's bitmap; the bitmap itself is left to its other holders. */
    public void imageClearBitmap() {
        bitmap = null;
    }

    /**
     * Frees the in-memory copy of the image file. Files are written straight to disk here, so no
     * such copy is ever held; the stored file stays.
     */
    public void imageClearFileBuffer() {
    }

    /**
     * Privileged setters for the SDK's own packages; the constructor takes the caller's package
     * name and refuses any outside the SDK.
     */
    public class FriendI {

        public FriendI(String callerPackage) throws KmcException {
            if (callerPackage == null
                    || !(callerPackage.equals("com.cyvaren") || callerPackage.startsWith("com.cyvaren."))) {
                throw new KmcException(ErrorInfo.KMC_GN_ILLEGAL_ARGUMENT_EXCEPTION);
            }
        }

        public void setImageDPI(Integer value) {
            dpi = value;
        }

        public void setImageMetaData(String value) {
            metaData = value;
        }

        public void setImageLatitude(float value) {
            latitude = value;
        }

        public void setImageLongitude(float value) {
            longitude = value;
        }

        public void setImagePitch(float value) {
            pitch = value;
        }

        public void setImageRoll(float value) {
            roll = value;
        }
    }

    private static ImageMimeType mimeTypeOf(String path) {
        if (path == null) {
            return ImageMimeType.MIMETYPE_UNKNOWN;
        }
        final String name = path.toLowerCase(Locale.US);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return ImageMimeType.MIMETYPE_JPEG;
        }
        if (name.endsWith(".png")) {
            return ImageMimeType.MIMETYPE_PNG;
        }
        if (name.endsWith(".tif") || name.endsWith(".tiff")) {
            return ImageMimeType.MIMETYPE_TIFF;
        }
        return ImageMimeType.MIMETYPE_UNKNOWN;
    }

    private static boolean isPng(byte[] head, int length) {
        return length >= 4 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G';
    }

    private static int readHead(File file, byte[] head) throws IOException {
        final InputStream in = new FileInputStream(file);
        try {
            int total = 0;
            while (total < head.length) {
                final int n = in.read(head, total, head.length - total);
                if (n < 0) {
                    break;
                }
                total += n;
            }
            return total;
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(File file) throws IOException {
        final long length = file.length();
        if (length > Integer.MAX_VALUE) {
            throw new IOException("file too large: " + file);
        }
        final byte[] data = new byte[(int) length];
        final InputStream in = new FileInputStream(file);
        try {
            int total = 0;
            while (total < data.length) {
                final int n = in.read(data, total, data.length - total);
                if (n < 0) {
                    break;
                }
                total += n;
            }
            return total == data.length ? data : java.util.Arrays.copyOf(data, total);
        } finally {
            in.close();
        }
    }
}
