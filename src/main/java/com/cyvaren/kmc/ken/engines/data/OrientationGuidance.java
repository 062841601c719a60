/*
 * Whether the document lies across the frame (its long side along the frame's short side), so
 * that the device must be rotated.
 */
package com.cyvaren.kmc.ken.engines.data;

public enum OrientationGuidance {
    ORIENTATION_OK,
    ORIENTATION_ROTATE
}
