/*
 * Processes an image in Java as its BasicSettingsProfile asks: crops it to the cropping tetragon or
 * to the document found in it (straightening the document in either case), deskews it, rotates
 * it, resamples it to the output resolution and converts it to greyscale or bitonal. The result is
 * kept as a bitmap, written to the processed image file path in the processed MIME type, or both,
 * as the processed representation says.
 *
 * processImage returns at once; the work runs on a background thread and every ImageOutListener
 * gets an ImageOutEvent on the main thread, with KMC_SUCCESS and the processed image, or with the
 * error and no image. One image is processed at a time.
 */
package com.cyvaren.kmc.ken.engines;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.cyvaren.kmc.ken.engines.data.BasicSettingsProfile;
import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcException;

import java.util.EventListener;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImageProcessor {

    public interface ImageOutListener extends EventListener {
        void imageOut(ImageOutEvent event);
    }

    public static class ImageOutEvent extends EventObject {

        private static final long serialVersionUID = 1L;

        private final ErrorInfo status;
        private final Image image;

        public ImageOutEvent(Object source, ErrorInfo status, Image image) {
            super(source);
            this.status = status;
            this.image = image;
        }

        public ErrorInfo getStatus() {
            return status;
        }

        public Image getImage() {
            return image;
        }
    }

    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;
    private static final double MAX_SKEW_DEGREES = 10.0;
    private static final double SKEW_STEP_DEGREES = 0.5;
    private static final int SKEW_GRID_SIZE = 600;
    private static final int BITONAL_PERCENT = 15;

    /**
     * CopyOnWriteArrayList lets deliver iterate a snapshot, so a listener may add or remove
     * listeners inside imageOut without disturbing the loop that is calling it.
     */
    private final List<ImageOutListener> listeners = new CopyOnWriteArrayList<ImageOutListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The setter may store null here; processImage then falls back to a new default profile.
     */
    private BasicSettingsProfile profile = new BasicSettingsProfile();
    private Image.ImageRep representation = Image.ImageRep.IMAGE_REP_BITMAP;
    /**
     * MIMETYPE_UNKNOWN means no type is set on the output Image, so it keeps the type its own
     * constructor gave it.
     */
    private Image.ImageMimeType mimeType = Image.ImageMimeType.MIMETYPE_UNKNOWN;
    private String filePath;
    /**
     * busy is guarded by this object's monitor. processImage sets it on the calling thread and
     * deliver clears it on the main thread, so a second image is refused until the first one's
     * event is posted.
     */
    private boolean busy;

    public ImageProcessor() {
    }

    public void addImageOutEventListener(ImageOutListener listener) {
        // A null listener is ignored, and so is one already in the list, so a listener never gets
        // the same event twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeImageOutEventListener(ImageOutListener listener) {
        listeners.remove(listener);
    }

    public void setBasicSettingsProfile(BasicSettingsProfile profile) {
        this.profile = profile;
    }

    public void setProcessedImageRepresentation(Image.ImageRep representation) {
        this.representation = representation;
    }

    public void setProcessedImageMimeType(Image.ImageMimeType mimeType) {
        this.mimeType = mimeType;
    }

    public void setProcessedImageFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Starts processing the image; the result arrives through the ImageOutListeners.
     *
     * @throws KmcException when the image is missing or empty, or another image is being processed.
     */
    public void processImage(final Image image) throws KmcException {
        // The argument checks come before the busy flag is set, so a rejected image never leaves
        // the processor locked.
        if (image == null) {
            throw new KmcException(ErrorInfo.KMC_GN_ILLEGAL_ARGUMENT_EXCEPTION);
        }
        if (image.getImageRepresentation() == Image.ImageRep.IMAGE_REP_NONE) {
            throw new KmcException(ErrorInfo.KMC_IP_NO_REPRESENTATION);
        }
        // The check and the set happen under one lock, so two threads calling at once cannot both
        // start a worker.
        synchronized (this) {
            if (busy) {
                throw new KmcException(ErrorInfo.KMC_EV_PROCESS_PAGE_BUSY);
            }
            busy = true;
        }
        // The settings are copied into finals here, so setters called after this point affect only
        // the next image. The profile object itself is shared, though, and its fields are read
        // later on the worker thread.
        final BasicSettingsProfile settings = profile != null ? profile : new BasicSettingsProfile();
        final Image.ImageRep outRep = representation != null ? representation : Image.ImageRep.IMAGE_REP_BITMAP;
        final Image.ImageMimeType outType = mimeType;
        final String outPath = filePath;
        final Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                ErrorInfo status;
                Image result = null;
                // Every failure is turned into an ErrorInfo so that deliver still runs and clears
                // busy; a KmcException keeps its own code, and anything else becomes
                // KMC_GN_INTERNAL_ERROR with the exception text as the cause.
                try {
                    result = process(image, settings, outRep, outType, outPath);
                    status = ErrorInfo.KMC_SUCCESS;
                } catch (KmcException e) {
                    status = e.getErrorInfo();
                } catch (RuntimeException e) {
                    status = ErrorInfo.KMC_GN_INTERNAL_ERROR;
                    status.setErrCause(e.toString());
                } catch (OutOfMemoryError e) {
                    status = ErrorInfo.KMC_GN_INTERNAL_ERROR;
                    status.setErrCause(e.toString());
                }
                deliver(status, result);
            }
        }, "ImageProcessor");
        worker.start();
    }

    private void deliver(final ErrorInfo status, final Image result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // busy is cleared before the listeners run, so a listener may call processImage
                // again straight from imageOut.
                synchronized (ImageProcessor.this) {
                    busy = false;
                }
                final ImageOutEvent event = new ImageOutEvent(ImageProcessor.this, status, result);
                for (ImageOutListener listener : listeners) {
                    listener.imageOut(event);
                }
            }
        });
    }

    // ---------------------------------------------------------------- the processing

    /** Pixels of an image, row by row. */
    private static final class Raster {
        /**
         * ARGB pixels; the pixel at (x, y) lies at index y * width + x, and no padding is added
         * between rows.
         */
        final int[] pixels;
        final int width;
        final int height;

        Raster(int[] pixels, int width, int height) {
            this.pixels = pixels;
            this.width = width;
            this.height = height;
        }
    }

    private static Image process(Image input, BasicSettingsProfile settings, Image.ImageRep outRep,
                                 Image.ImageMimeType outType, String outPath) throws KmcException {
        // An in-memory bitmap is preferred; without one, the image is read from its file path with
        // its MIME type, and the DPI is taken from that read.
        Bitmap source = input.getImageBitmap();
        Integer inputDpi = input.getImageDPI();
        if (source == null) {
            final Image fromFile = new Image(input.getImageFilePath(), input.getImageMimeType());
            fromFile.imageReadFromFile();
            source = fromFile.getImageBitmap();
            inputDpi = fromFile.getImageDPI();
        }
        final int width = source.getWidth();
        final int height = source.getHeight();
        // The pixels are copied out once, and every later step works on int arrays. A bitmap is
        // built again only at the end, so the input bitmap is never modified.
        final int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        Raster raster = new Raster(pixels, width, height);

        // After a perspective warp the document is already upright, so deskew runs only when no
        // warp happened.
        boolean straightened = false;
        final BasicSettingsProfile.CropType cropType = settings.getCropType() != null
                ? settings.getCropType() : BasicSettingsProfile.CropType.CROP_NONE;
        if (cropType == BasicSettingsProfile.CropType.CROP_TETRAGON) {
            final BoundingTetragon tetragon = settings.getCroppingTetragon();
            // A cropping tetragon must have all four corners; otherwise the worker reports
            // KMC_GN_ILLEGAL_ARGUMENT_EXCEPTION.
            if (tetragon == null || tetragon.getTopLeft() == null || tetragon.getTopRight() == null
                    || tetragon.getBottomLeft() == null || tetragon.getBottomRight() == null) {
                throw new KmcException(ErrorInfo.KMC_GN_ILLEGAL_ARGUMENT_EXCEPTION);
            }
            raster = warp(raster, tetragon);
            straightened = true;
        } else if (cropType == BasicSettingsProfile.CropType.CROP_AUTO) {
            // The detector reads the same source bitmap the raster was copied from, so its corners
            // are in raster coordinates. When it finds nothing, the whole image goes on uncropped
            // and may still be deskewed.
            final BoundingTetragon tetragon = new DocumentDetector().detect(source);
            if (tetragon != null) {
                raster = warp(raster, tetragon);
                straightened = true;
            }
        }
        if (settings.getDoDeskew() && !straightened) {
            raster = deskew(raster);
        }
        // Rotation comes after cropping, so a cropping tetragon is given in the coordinates of the
        // unrotated input.
        raster = rotate(raster, settings.getRotateType());

        int sourceDpi = inputDpi != null ? inputDpi.intValue() : 0;
        // A positive document long edge overrides the input DPI: the raster's long side is divided
        // by it, so 3300 pixels over 11 gives 300.
        if (settings.getInputDocLongEdge() > 0) {
            sourceDpi = (int) Math.round(Math.max(raster.width, raster.height) / settings.getInputDocLongEdge());
        }
        final int outputDpi = settings.getOutputDPI();
        // Resampling happens only when both resolutions are known and differ: 300 to 200 gives a
        // factor of about 0.667, turning 3300 x 2550 into 2200 x 1700.
        if (outputDpi > 0 && sourceDpi > 0 && outputDpi != sourceDpi) {
            raster = scale(raster, (double) outputDpi / sourceDpi);
        }
        // When neither resolution is known, finalDpi stays 0 and no DPI is set on the output.
        final int finalDpi = outputDpi > 0 ? outputDpi : sourceDpi;

        final BasicSettingsProfile.OutputBitDepth depth = settings.getOutputBitDepth();
        if (depth == BasicSettingsProfile.OutputBitDepth.BITONAL) {
            bitonal(raster);
        } else if (depth == BasicSettingsProfile.OutputBitDepth.GRAYSCALE) {
            grayscale(raster);
        }

        final Bitmap outBitmap = Bitmap.createBitmap(raster.width, raster.height, Bitmap.Config.ARGB_8888);
        outBitmap.setPixels(raster.pixels, 0, raster.width, 0, 0, raster.width, raster.height);
        final Image output = new Image(outBitmap);
        if (finalDpi > 0) {
            // The output DPI is set through Image's FriendI accessor rather than directly on the
            // image.
            output.new FriendI("com.cyvaren.kmc.ken.engines").setImageDPI(Integer.valueOf(finalDpi));
        }
        // File output needs a non-empty path, checked only after all the pixel work is done. With
        // IMAGE_REP_FILE the bitmap is dropped after the write, so only the file remains.
        if (outRep == Image.ImageRep.IMAGE_REP_FILE || outRep == Image.ImageRep.IMAGE_REP_BOTH) {
            if (outPath == null || outPath.length() == 0) {
                throw new KmcException(ErrorInfo.KMC_GN_ILLEGAL_ARGUMENT_EXCEPTION);
            }
            output.setImageFilePath(outPath);
            if (outType != null && outType != Image.ImageMimeType.MIMETYPE_UNKNOWN) {
                output.setImageMimeType(outType);
            }
            output.imageWriteToFile();
            if (outRep == Image.ImageRep.IMAGE_REP_FILE) {
                output.imageClearBitmap();
            }
        }
        return output;
    }

    /** Cuts the tetragon out of the raster and maps it onto an upright rectangle. */
    private static Raster warp(Raster src, BoundingTetragon t) {
        final double[] tl = {t.getTopLeft().x, t.getTopLeft().y};
        final double[] tr = {t.getTopRight().x, t.getTopRight().y};
        final double[] br = {t.getBottomRight().x, t.getBottomRight().y};
        final double[] bl = {t.getBottomLeft().x, t.getBottomLeft().y};
        // Each output side takes the longer of the two opposite tetragon edges: with top 401.1 and
        // bottom 380, w is 401. Both sides are at least 1.
        final int w = Math.max(1, (int) Math.round(Math.max(distance(tl, tr), distance(bl, br))));
        final int h = Math.max(1, (int) Math.round(Math.max(distance(tl, bl), distance(tr, br))));
        // The map runs from the output rectangle to the source tetragon, because resample asks,
        // for each output pixel, where to read in the source.
        final double[] m = homography(
                new double[][]{{0, 0}, {w, 0}, {w, h}, {0, h}},
                new double[][]{tl, tr, br, bl});
        return resample(src, w, h, m);
    }

    /** Straightens text lines tilted by up to MAX_SKEW_DEGREES; the size stays, corners fill white. */
    private static Raster deskew(Raster src) {
        // The sampling step keeps the grid near SKEW_GRID_SIZE cells on the long side: 3000 pixels
        // gives a step of 5 and a 600-cell grid. Grids narrower than 8 cells are returned
        // unchanged.
        final int step = Math.max(1, Math.max(src.width, src.height) / SKEW_GRID_SIZE);
        final int gw = src.width / step;
        final int gh = src.height / step;
        if (gw < 8 || gh < 8) {
            return src;
        }
        final int[] histogram = new int[256];
        final int[] lum = new int[gw * gh];
        for (int y = 0; y < gh; y++) {
            for (int x = 0; x < gw; x++) {
                // Each cell is sampled at its top-left pixel and reuses the detector's luminance
                // and Otsu threshold.
                final int v = DocumentDetector.luminance(src.pixels[(y * step) * src.width + x * step]);
                lum[y * gw + x] = v;
                histogram[v]++;
            }
        }
        final int threshold = DocumentDetector.otsu(histogram, gw * gh);
        int darkCount = 0;
        for (int v : lum) {
            if (v <= threshold) {
                darkCount++;
            }
        }
        // With no dark samples, or with dark ones making up more than half the grid, the dark
        // class is not taken as text and nothing is rotated.
        if (darkCount == 0 || darkCount > gw * gh / 2) {
            return src;
        }
        final int[] xs = new int[darkCount];
        final int[] ys = new int[darkCount];
        for (int i = 0, k = 0; i < lum.length; i++) {
            if (lum[i] <= threshold) {
                xs[k] = i % gw;
                ys[k] = i / gw;
                k++;
            }
        }
        // A projected row y·cos − x·sin has magnitude below gw + gh, so adding offset keeps every
        // bin index within 0 to 2·offset.
        final int offset = gw + gh;
        final long[] bins = new long[2 * offset + 1];
        double bestAngle = 0;
        double bestScore = -1;
        // For each of the 41 trial angles, dark samples are counted per rotated row, and the sum
        // of squared counts peaks when text lines fall into few rows. On a tie the smaller angle
        // wins, and the 1e-9 lets +10 be tried despite floating-point drift.
        for (double a = -MAX_SKEW_DEGREES; a <= MAX_SKEW_DEGREES + 1e-9; a += SKEW_STEP_DEGREES) {
            final double rad = Math.toRadians(a);
            final double cos = Math.cos(rad);
            final double sin = Math.sin(rad);
            java.util.Arrays.fill(bins, 0);
            for (int k = 0; k < darkCount; k++) {
                bins[(int) Math.round(ys[k] * cos - xs[k] * sin) + offset]++;
            }
            double score = 0;
            for (long b : bins) {
                score += (double) b * b;
            }
            if (score > bestScore + 1e-6 || (Math.abs(score - bestScore) <= 1e-6 && Math.abs(a) < Math.abs(bestAngle))) {
                bestScore = score;
                bestAngle = a;
            }
        }
        // Trial angles are multiples of SKEW_STEP_DEGREES, so only an angle of about zero returns
        // here, which saves a full resample for no change.
        if (Math.abs(bestAngle) < SKEW_STEP_DEGREES) {
            return src;
        }
        final double rad = Math.toRadians(bestAngle);
        final double cos = Math.cos(rad);
        final double sin = Math.sin(rad);
        final double cx = src.width / 2.0;
        final double cy = src.height / 2.0;
        // destination point p maps to source c + R(angle)(p - c)
        final double[] m = {
                cos, -sin, cx - cos * cx + sin * cy,
                sin, cos, cy - sin * cx - cos * cy,
                0, 0, 1};
        // The rotation is about the image centre, and output points that land outside the source
        // come out white.
        return resample(src, src.width, src.height, m);
    }

    private static Raster rotate(Raster src, BasicSettingsProfile.RotateType type) {
        // A null type means no rotation, and the same raster object is returned.
        if (type == null || type == BasicSettingsProfile.RotateType.ROTATE_NONE) {
            return src;
        }
        final int w = src.width;
        final int h = src.height;
        // Every type except ROTATE_NONE and ROTATE_180 is treated as a quarter turn, which swaps
        // width and height.
        final boolean quarter = type != BasicSettingsProfile.RotateType.ROTATE_180;
        final int dw = quarter ? h : w;
        final int dh = quarter ? w : h;
        final int[] out = new int[dw * dh];
        for (int y = 0; y < dh; y++) {
            for (int x = 0; x < dw; x++) {
                final int sx;
                final int sy;
                switch (type) {
                    case ROTATE_90:
                        // clockwise
                        sx = y;
                        sy = h - 1 - x;
                        break;
                    case ROTATE_180:
                        sx = w - 1 - x;
                        sy = h - 1 - y;
                        break;
                    // This default branch is a counterclockwise quarter turn: output (0, 0) takes
                    // the source's top-right pixel.
                    default:
                        sx = w - 1 - y;
                        sy = x;
                        break;
                }
                out[y * dw + x] = src.pixels[sy * w + sx];
            }
        }
        return new Raster(out, dw, dh);
    }

    private static Raster scale(Raster src, double factor) {
        // Each side is rounded and kept at least 1. The matrix multiplies output coordinates by
        // the source-to-output size ratio, so pixel centres line up in both images.
        final int w = Math.max(1, (int) Math.round(src.width * factor));
        final int h = Math.max(1, (int) Math.round(src.height * factor));
        final double[] m = {
                (double) src.width / w, 0, 0,
                0, (double) src.height / h, 0,
                0, 0, 1};
        return resample(src, w, h, m);
    }

    /**
     * Builds a w x h raster whose pixel centre (x, y) is sampled bilinearly at m * (x, y, 1) in the
     * source (a projective map); points outside the source are white.
     */
    private static Raster resample(Raster src, int w, int h, double[] m) {
        final int[] out = new int[w * h];
        final int sw = src.width;
        final int sh = src.height;
        for (int y = 0; y < h; y++) {
            final double py = y + 0.5;
            for (int x = 0; x < w; x++) {
                final double px = x + 0.5;
                // z is 1 for the affine maps from deskew and scale; only the warp's homography
                // makes it vary.
                final double z = m[6] * px + m[7] * py + m[8];
                // Subtracting 0.5 turns a pixel-centre coordinate back into pixel-index space, so
                // output centre 0.5 lands exactly on source pixel 0.
                final double sx = (m[0] * px + m[1] * py + m[2]) / z - 0.5;
                final double sy = (m[3] * px + m[4] * py + m[5]) / z - 0.5;
                // Points within half a pixel beyond the edge are still sampled, using the clamped
                // edge pixels below; anything farther out is filled white.
                if (sx < -0.5 || sy < -0.5 || sx > sw - 0.5 || sy > sh - 0.5) {
                    out[y * w + x] = WHITE;
                    continue;
                }
                final int x0 = Math.max(0, Math.min(sw - 1, (int) Math.floor(sx)));
                final int y0 = Math.max(0, Math.min(sh - 1, (int) Math.floor(sy)));
                // At the last column or row, x1 and y1 clamp to x0 and y0, so edge pixels are
                // repeated rather than read out of bounds.
                final int x1 = Math.min(sw - 1, x0 + 1);
                final int y1 = Math.min(sh - 1, y0 + 1);
                final double fx = Math.max(0, Math.min(1, sx - x0));
                final double fy = Math.max(0, Math.min(1, sy - y0));
                out[y * w + x] = blend(src.pixels[y0 * sw + x0], src.pixels[y0 * sw + x1],
                        src.pixels[y1 * sw + x0], src.pixels[y1 * sw + x1], fx, fy);
            }
        }
        return new Raster(out, w, h);
    }

    private static int blend(int c00, int c10, int c01, int c11, double fx, double fy) {
        int result = 0xFF000000;
        // Shifts 0, 8 and 16 are the blue, green and red channels; source alpha is ignored and the
        // result is always opaque.
        for (int shift = 0; shift <= 16; shift += 8) {
            final double top = ((c00 >> shift) & 0xFF) * (1 - fx) + ((c10 >> shift) & 0xFF) * fx;
            final double bottom = ((c01 >> shift) & 0xFF) * (1 - fx) + ((c11 >> shift) & 0xFF) * fx;
            final int v = (int) Math.round(top * (1 - fy) + bottom * fy);
            result |= Math.max(0, Math.min(255, v)) << shift;
        }
        return result;
    }

    /**
     * The projective map taking each of the four "from" points to the matching "to" point, as a
     * row-major 3x3 matrix.
     */
    private static double[] homography(double[][] from, double[][] to) {
        // Fixing the matrix's last entry at 1 leaves eight unknowns. Each point pair gives two
        // rows of the form u·(g·x + h·y + 1) = a·x + b·y + c, with the right-hand side in column
        // 8.
        final double[][] a = new double[8][9];
        for (int i = 0; i < 4; i++) {
            final double x = from[i][0];
            final double y = from[i][1];
            final double u = to[i][0];
            final double v = to[i][1];
            a[2 * i] = new double[]{x, y, 1, 0, 0, 0, -u * x, -u * y, u};
            a[2 * i + 1] = new double[]{0, 0, 0, x, y, 1, -v * x, -v * y, v};
        }
        // Gauss–Jordan elimination with partial pivoting: each column is normalised at its pivot
        // and cleared in every other row, so column 8 ends up holding the solution.
        for (int col = 0; col < 8; col++) {
            int pivot = col;
            for (int r = col + 1; r < 8; r++) {
                if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) {
                    pivot = r;
                }
            }
            final double[] swap = a[col];
            a[col] = a[pivot];
            a[pivot] = swap;
            final double p = a[col][col];
            // A pivot near zero means the system is singular, for example when two corners
            // coincide or three are collinear.
            if (Math.abs(p) < 1e-12) {
                // degenerate tetragon: fall back to the bounding box mapping
                return boxMap(from, to);
            }
            for (int c = col; c < 9; c++) {
                a[col][c] /= p;
            }
            for (int r = 0; r < 8; r++) {
                if (r != col && a[r][col] != 0) {
                    final double f = a[r][col];
                    for (int c = col; c < 9; c++) {
                        a[r][c] -= f * a[col][c];
                    }
                }
            }
        }
        return new double[]{a[0][8], a[1][8], a[2][8], a[3][8], a[4][8], a[5][8], a[6][8], a[7][8], 1};
    }

    /**
     * from[0] is taken as the rectangle's top-left corner and from[2] as its bottom-right, which
     * is the order warp passes. The 1e-9 floor avoids division by zero for a flat rectangle.
     */
    private static double[] boxMap(double[][] from, double[][] to) {
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (double[] p : to) {
            minX = Math.min(minX, p[0]);
            minY = Math.min(minY, p[1]);
            maxX = Math.max(maxX, p[0]);
            maxY = Math.max(maxY, p[1]);
        }
        final double fw = Math.max(1e-9, from[2][0] - from[0][0]);
        final double fh = Math.max(1e-9, from[2][1] - from[0][1]);
        return new double[]{(maxX - minX) / fw, 0, minX, 0, (maxY - minY) / fh, minY, 0, 0, 1};
    }

    private static double distance(double[] a, double[] b) {
        return Math.hypot(a[0] - b[0], a[1] - b[1]);
    }

    private static void grayscale(Raster raster) {
        final int[] p = raster.pixels;
        for (int i = 0; i < p.length; i++) {
            final int v = DocumentDetector.luminance(p[i]);
            // The grey value is written to all three channels with full alpha, in place.
            p[i] = 0xFF000000 | (v << 16) | (v << 8) | v;
        }
    }

    /**
     * Adaptive threshold (Bradley): a pixel is black when it is more than BITONAL_PERCENT darker
     * than the mean of the window around it, which is a sixteenth of the shorter side.
     */
    private static void bitonal(Raster raster) {
        final int w = raster.width;
        final int h = raster.height;
        final int[] p = raster.pixels;
        // Luminance is stored as bytes and read back with & 0xFF to recover the 0–255 range.
        final byte[] lum = new byte[w * h];
        for (int i = 0; i < p.length; i++) {
            lum[i] = (byte) DocumentDetector.luminance(p[i]);
        }
        // half is at least 7 pixels: a 2550-pixel shorter side gives 79, a window up to 159 pixels
        // wide.
        final int half = Math.max(7, Math.min(w, h) / 32);
        // columnSums[x] holds the sum of column x over rows top to bottom. As y advances, new
        // bottom rows are added before old top rows are removed, so each row is added and removed
        // once.
        final int[] columnSums = new int[w];
        int top = 0;
        int bottom = -1;
        for (int y = 0; y < h; y++) {
            final int wantTop = Math.max(0, y - half);
            final int wantBottom = Math.min(h - 1, y + half);
            while (bottom < wantBottom) {
                bottom++;
                final int base = bottom * w;
                for (int x = 0; x < w; x++) {
                    columnSums[x] += lum[base + x] & 0xFF;
                }
            }
            while (top < wantTop) {
                final int base = top * w;
                for (int x = 0; x < w; x++) {
                    columnSums[x] -= lum[base + x] & 0xFF;
                }
                top++;
            }
            // Near the edges the window is cut off, so rows and count shrink there and the mean is
            // taken over the pixels that really lie inside it.
            final int rows = bottom - top + 1;
            long windowSum = 0;
            int left = 0;
            int right = -1;
            for (int x = 0; x < w; x++) {
                final int wantLeft = Math.max(0, x - half);
                final int wantRight = Math.min(w - 1, x + half);
                while (right < wantRight) {
                    right++;
                    windowSum += columnSums[right];
                }
                while (left < wantLeft) {
                    windowSum -= columnSums[left];
                    left++;
                }
                final long count = (long) rows * (right - left + 1);
                final int i = y * w + x;
                // Multiplying instead of dividing keeps the test in integers, with long avoiding
                // overflow: a pixel of 170 in a window averaging 200 gives 17000·count on both
                // sides and turns black.
                final long value = (lum[i] & 0xFF) * count * 100;
                p[i] = value <= windowSum * (100 - BITONAL_PERCENT) ? BLACK : WHITE;
            }
        }
    }
}
