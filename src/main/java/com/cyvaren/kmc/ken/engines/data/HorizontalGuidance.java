/*
 * Which way the document must move across the frame to be centred.
 */
package com.cyvaren.kmc.ken.engines.data;

public enum HorizontalGuidance {
    HORIZONTAL_MOVE_OK,
    HORIZONTAL_MOVE_LEFT,
    HORIZONTAL_MOVE_RIGHT
}
