/*
 * Whether the camera must come closer to the document (zoom in) or move away from it (zoom out).
 */
package com.cyvaren.kmc.ken.engines.data;

public enum ZoomGuidance {
    ZOOM_OK,
    ZOOM_IN,
    ZOOM_OUT
}
