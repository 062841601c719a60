/*
 * Finds a document in a picture, in Java: the picture's luminance is sampled on a grid of at most
 * GRID_SIZE cells along its long side, split into light and dark by Otsu's threshold, and the
 * largest connected light region is taken as the document, which is assumed lighter than what lies
 * around it. Its four corners are the region's extreme points along the two diagonals. No document
 * is reported when the two classes are too close in brightness, or when the region is too small,
 * covers nearly the whole picture, or is not close to a four-cornered shape.
 * It also stands in for the native fixed-aspect-ratio (ID card), cheque and passport detectors: it
 * finds the card, cheque or page the same way and guides as for a page with the default detection
 * settings.
 */
package com.cyvaren.kmc.ken.engines;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;
import com.cyvaren.kmc.ken.engines.data.CheckDetectionSettings;
import com.cyvaren.kmc.ken.engines.data.DetectionResult;
import com.cyvaren.kmc.ken.engines.data.DocumentDetectionSettings;
import com.cyvaren.kmc.ken.engines.data.FixedAspectRatioDetectionSettings;
import com.cyvaren.kmc.ken.engines.data.PassportDetectionSettings;
import com.cyvaren.mobile.sdk._internal.impl.detection.FixedAspectRatioDetector;
import com.cyvaren.mobile.sdk._internal.impl.detection.data.EdgeGuidance;
import com.cyvaren.mobile.sdk._internal.impl.detection.data.FixedAspectRatioDetectionResult;
import com.cyvaren.mobile.sdk.framing.DocumentDetectorAdapter;

public class DocumentDetector implements IDocumentDetector, FixedAspectRatioDetector, IPassportDetector, ICheckDetector {

    private static final int GRID_SIZE = 160;
    private static final int MIN_CONTRAST = 30;
    private static final double MIN_AREA_FRACTION = 0.05;
    private static final double MAX_AREA_FRACTION = 0.98;
    private static final double MIN_SHAPE_RATIO = 0.80;
    private static final double MAX_SHAPE_RATIO = 1.25;

    public DocumentDetector() {
    }

    /**
     * Detects the document in a luminance plane of width x height bytes (such as the Y plane at
     * the start of an NV21 camera frame).
     *
     * @return the document's corners in the plane's coordinates, or null when none is found.
     */
    public BoundingTetragon detect(byte[] luminance, int width, int height) {
        if (luminance == null || width <= 0 || height <= 0 || luminance.length < width * height) {
            return null;
        }
        final int step = Math.max(1, (Math.max(width, height) + GRID_SIZE - 1) / GRID_SIZE);
        final int gw = width / step;
        final int gh = height / step;
        final int[] grid = new int[gw * gh];
        for (int gy = 0; gy < gh; gy++) {
            final int row = (gy * step + step / 2) * width;
            for (int gx = 0; gx < gw; gx++) {
                grid[gy * gw + gx] = luminance[row + gx * step + step / 2] & 0xFF;
            }
        }
        return detectGrid(grid, gw, gh, step);
    }

    /**
     * Detects the document in a bitmap.
     *
     * @return the document's corners in the bitmap's pixel coordinates, or null when none is found.
     */
    public BoundingTetragon detect(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int step = Math.max(1, (Math.max(width, height) + GRID_SIZE - 1) / GRID_SIZE);
        final int gw = width / step;
        final int gh = height / step;
        if (gw <= 0 || gh <= 0) {
            return null;
        }
        final int[] grid = new int[gw * gh];
        for (int gy = 0; gy < gh; gy++) {
            for (int gx = 0; gx < gw; gx++) {
                grid[gy * gw + gx] = luminance(bitmap.getPixel(gx * step + step / 2, gy * step + step / 2));
            }
        }
        return detectGrid(grid, gw, gh, step);
    }

    static int luminance(int color) {
        final int r = (color >> 16) & 0xFF;
        final int g = (color >> 8) & 0xFF;
        final int b = color & 0xFF;
        return (r * 299 + g * 587 + b * 114) / 1000;
    }

    private BoundingTetragon detectGrid(int[] grid, int gw, int gh, int step) {
        final int n = gw * gh;
        if (n < 16) {
            return null;
        }
        final int[] histogram = new int[256];
        for (int v : grid) {
            histogram[v]++;
        }
        final int threshold = otsu(histogram, n);
        long darkSum = 0;
        long lightSum = 0;
        int darkCount = 0;
        for (int v = 0; v < 256; v++) {
            if (v <= threshold) {
                darkSum += (long) v * histogram[v];
                darkCount += histogram[v];
            } else {
                lightSum += (long) v * histogram[v];
            }
        }
        final int lightCount = n - darkCount;
        if (darkCount == 0 || lightCount == 0
                || lightSum / lightCount - darkSum / darkCount < MIN_CONTRAST) {
            return null;
        }

        // largest 4-connected light region
        final int[] label = new int[n];
        final int[] queue = new int[n];
        int bestLabel = 0;
        int bestArea = 0;
        int next = 0;
        for (int start = 0; start < n; start++) {
            if (grid[start] <= threshold || label[start] != 0) {
                continue;
            }
            next++;
            int head = 0;
            int tail = 0;
            queue[tail++] = start;
            label[start] = next;
            while (head < tail) {
                final int p = queue[head++];
                final int x = p % gw;
                final int y = p / gw;
                if (x > 0) tail = visit(grid, label, queue, tail, p - 1, threshold, next);
                if (x < gw - 1) tail = visit(grid, label, queue, tail, p + 1, threshold, next);
                if (y > 0) tail = visit(grid, label, queue, tail, p - gw, threshold, next);
                if (y < gh - 1) tail = visit(grid, label, queue, tail, p + gw, threshold, next);
            }
            if (tail > bestArea) {
                bestArea = tail;
                bestLabel = next;
            }
        }
        if (bestArea < MIN_AREA_FRACTION * n || bestArea > MAX_AREA_FRACTION * n) {
            return null;
        }

        int tl = -1, tr = -1, bl = -1, br = -1;
        int minSum = Integer.MAX_VALUE, maxSum = Integer.MIN_VALUE;
        int minDiff = Integer.MAX_VALUE, maxDiff = Integer.MIN_VALUE;
        for (int p = 0; p < n; p++) {
            if (label[p] != bestLabel) {
                continue;
            }
            final int x = p % gw;
            final int y = p / gw;
            final int sum = x + y;
            final int diff = x - y;
            if (sum < minSum) { minSum = sum; tl = p; }
            if (sum > maxSum) { maxSum = sum; br = p; }
            if (diff > maxDiff) { maxDiff = diff; tr = p; }
            if (diff < minDiff) { minDiff = diff; bl = p; }
        }
        final Point pTL = toPoint(tl, gw, step);
        final Point pTR = toPoint(tr, gw, step);
        final Point pBR = toPoint(br, gw, step);
        final Point pBL = toPoint(bl, gw, step);

        final double quadArea = Math.abs(cross(pTL, pTR, pBR) + cross(pTL, pBR, pBL)) / 2.0;
        final double regionArea = (double) bestArea * step * step;
        final double ratio = quadArea / regionArea;
        if (ratio < MIN_SHAPE_RATIO || ratio > MAX_SHAPE_RATIO) {
            return null;
        }
        final BoundingTetragon tetragon = new BoundingTetragon();
        tetragon.setTopLeft(pTL);
        tetragon.setTopRight(pTR);
        tetragon.setBottomRight(pBR);
        tetragon.setBottomLeft(pBL);
        return tetragon;
    }

    private static int visit(int[] grid, int[] label, int[] queue, int tail, int p, int threshold, int mark) {
        if (grid[p] > threshold && label[p] == 0) {
            label[p] = mark;
            queue[tail++] = p;
        }
        return tail;
    }

    private static Point toPoint(int p, int gw, int step) {
        return new Point((p % gw) * step + step / 2, (p / gw) * step + step / 2);
    }

    private static double cross(Point o, Point a, Point b) {
        return (double) (a.x - o.x) * (b.y - o.y) - (double) (a.y - o.y) * (b.x - o.x);
    }

    static int otsu(int[] histogram, int total) {
        long sumAll = 0;
        for (int v = 0; v < 256; v++) {
            sumAll += (long) v * histogram[v];
        }
        long sumDark = 0;
        int countDark = 0;
        double best = -1;
        int threshold = 127;
        for (int t = 0; t < 256; t++) {
            countDark += histogram[t];
            if (countDark == 0) {
                continue;
            }
            final int countLight = total - countDark;
            if (countLight == 0) {
                break;
            }
            sumDark += (long) t * histogram[t];
            final double meanDark = (double) sumDark / countDark;
            final double meanLight = (double) (sumAll - sumDark) / countLight;
            final double between = (double) countDark * countLight * (meanDark - meanLight) * (meanDark - meanLight);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }

    @Override
    public FixedAspectRatioDetectionResult detect(FixedAspectRatioDetectionSettings settings, byte[] data, int width,
            int height) {
        final BoundingTetragon bounds = detect(data, width, height);
        if (bounds == null) {
            return null;
        }
        final DetectionResult guidance = DocumentDetectorAdapter.guide(bounds, width, height, 0, new DocumentDetectionSettings());
        return new FixedAspectRatioDetectionResult(bounds, guidance.getHorizontalMovementGuidance(),
                guidance.getVerticalMovementGuidance(), guidance.getZoomGuidance(), guidance.getTurnGuidance(),
                guidance.getOrientationGuidance(), new EdgeGuidance(new boolean[] {true, true, true, true}));
    }

    @Override
    public void doCleanUp() {
    }

    @Override
    public DetectionResult detect(PassportDetectionSettings settings, Bitmap image) {
        return guided(image);
    }

    @Override
    public DetectionResult detect(CheckDetectionSettings settings, Bitmap image) {
        return guided(image);
    }

    private DetectionResult guided(Bitmap image) {
        final BoundingTetragon bounds = detect(image);
        return bounds == null ? null
                : DocumentDetectorAdapter.guide(bounds, image.getWidth(), image.getHeight(), 0, new DocumentDetectionSettings());
    }

    @Override
    public void destroy() {
    }
}
