/*
 * Keeps per-image settings (crop rectangle, dpi, MIME type, output color) keyed by image ID in a
 * static map, so every ImageParameterStore instance reads and writes the same entries. Each setter
 * creates the entry on first use and changes only its own field. Getters fall back to defaults
 * only when the ID has no entry at all.
 */
package com.cyvaren.mobile.sdk._internal.impl;

import android.graphics.Rect;

import com.cyvaren.kmc.ken.engines.data.Image.ImageMimeType;
import com.cyvaren.kmc.ken.engines.data.Image.OutputColor;
import com.cyvaren.mobile.sdk._internal.ImageParamsStore;

import java.util.HashMap;
import java.util.Map;

// Class for storing and retrieving parameters like crop rectangle, dpi, Image mime-type and output color for an image
public class ImageParameterStore implements ImageParamsStore {

    /**
     * Static and a plain HashMap; this class never removes entries, so they stay for the life of
     * the process.
     */
    private static final Map<String, ParameterEntry> entries = new HashMap<String, ParameterEntry>();

    @Override
    public Rect getRect(final String imageID) {
        final ParameterEntry entry = entries.get(imageID);
        // An unknown ID yields null, as does an entry whose rectangle was never set.
        return entry != null ? entry.rect : null;
    }

    @Override
    public void setDpi(final String imageID, final int dpi) {
        ParameterEntry entry = entries.get(imageID);
        entry = entry == null ? new ParameterEntry() : entry;
        entry.dpi = dpi;
        entries.put(imageID, entry);
    }

    @Override
    public void setRect(final String imageID, final Rect rect) {
        ParameterEntry entry = entries.get(imageID);
        entry = entry == null ? new ParameterEntry() : entry;
        entry.rect = rect;
        entries.put(imageID, entry);
    }

    @Override
    public void setMimeType(final String imageID, final ImageMimeType mimeType) {
        ParameterEntry entry = entries.get(imageID);
        entry = entry == null ? new ParameterEntry() : entry;
        entry.mimeType = mimeType;
        entries.put(imageID, entry);
    }

    @Override
    public void setOutputColor(final String imageID, final OutputColor outputColor) {
        ParameterEntry entry = entries.get(imageID);
        entry = entry == null ? new ParameterEntry() : entry;
        entry.outputColor = outputColor;
        entries.put(imageID, entry);
    }

    @Override
    public ImageMimeType getMimeType(final String imageID) {
        final ParameterEntry entry = entries.get(imageID);
        // The same rule applies to MIME type and output color: an entry created by another setter
        // returns null here, not MIMETYPE_UNKNOWN.
        return entry != null ? entry.mimeType : ImageMimeType.MIMETYPE_UNKNOWN;
    }

    @Override
    public int getDpi(final String imageID) {
        final ParameterEntry entry = entries.get(imageID);
        // The 72 default applies only to IDs with no entry. If only setRect was called for an ID,
        // the entry exists and getDpi returns 0.
        return entry != null ? entry.dpi : 72;
    }

    @Override
    public OutputColor getOutputColor(final String imageID) {
        final ParameterEntry entry = entries.get(imageID);
        return entry != null ? entry.outputColor : OutputColor.BITDEPTH_COLOR;
    }

    private static class ParameterEntry {
        Rect rect;
        int dpi;
        ImageMimeType mimeType;
        OutputColor outputColor;
    }

}
