package com.cyvaren.mobile.sdk._internal.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.ken.engines.data.Image.ImageFileRep;
import com.cyvaren.kmc.ken.engines.data.Image.ImageMimeType;
import com.cyvaren.kmc.ken.engines.data.Image.ImageRep;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcException;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk._internal.ImageDecoder;

public class ImageBitmapDecoder implements ImageDecoder {

    // This method calculates the appropriate factor for subsampling to the size specified in
    // reqWidth X reqHeight
    public static int calculateInSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        // The outWidth and outHeight values come from createDecodeOptions, not from a bounds
        // decode.
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // Double the sample size until the height or the width no longer exceeds
            // the requested height or width
            while ((height / inSampleSize) > reqHeight && (width / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private Bitmap decodeSampled(final Image image, final BitmapFactory.Options options, final int reqWidth, final int reqHeight)
            throws KmcException
    {
        final int sampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        if (image.getImageRepresentation() == ImageRep.IMAGE_REP_FILE && image.getImageFileRep() == ImageFileRep.FILE_STORED) {
            // TIFF files are read and scaled through the Image class instead of BitmapFactory
            if (image.getImageMimeType() == ImageMimeType.MIMETYPE_TIFF) {
                final Image sampledImage = new Image(image.getImageFilePath(), image.getImageMimeType());
                // The power-of-two sample size becomes a fractional scale, for example 4 gives
                // 0.25.
                final float scaleFactor = 1f / sampleSize;
                sampledImage.imageReadFromFile(scaleFactor);
                return sampledImage.getImageBitmap();
            } else {
                // The decode must be real this time and use the computed subsampling.
                options.inJustDecodeBounds = false;
                options.inSampleSize = sampleSize;
                return BitmapFactory.decodeFile(image.getImageFilePath(), options);

            }
        } else {
            /**
             * Don't read image from buffer. Instead scale the same Bitmap on image
             */
            final int scaledWidth = image.getImageBitmapWidth() / sampleSize;
            final int scaledHeight = image.getImageBitmapHeight() / sampleSize;
            return Bitmap.createScaledBitmap(image.getImageBitmap(), scaledWidth, scaledHeight, false);
        }
    }

    private Options createDecodeOptions(final Image image) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        if (image.getImageRepresentation() == ImageRep.IMAGE_REP_FILE) {
            // Raw height and width of image
            options.outHeight = image.getImageFileHeight();
            options.outWidth = image.getImageFileWidth();
        } else {
            options.outHeight = image.getImageBitmapHeight();
            options.outWidth = image.getImageBitmapWidth();
        }
        return options;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bitmap decode(final Image image, final int reqWidth, final int reqHeight) throws KmcException {
        // These checks run before any sizing, so an image with no usable representation fails with
        // a KmcRuntimeException.
        if (image.getImageRepresentation() == ImageRep.IMAGE_REP_NONE) {
            throw new KmcRuntimeException(ErrorInfo.KMC_IP_NO_REPRESENTATION);
        } else if (image.getImageFileRep() == ImageFileRep.FILE_BUFFERED) {
            throw new KmcRuntimeException(ErrorInfo.KMC_IP_FILE_AND_BUFFERED_REPRESENTATION);
        }
        // Set the source dimensions used to compute the sample size
        final Options decodeOptions = createDecodeOptions(image);
        return decodeSampled(image, decodeOptions, reqWidth, reqHeight);
    }
}
