/*
 * Which way the document must move up or down the frame to be centred.
 */
package com.cyvaren.kmc.ken.engines.data;

public enum VerticalGuidance {
    VERTICAL_MOVE_OK,
    VERTICAL_MOVE_UP,
    VERTICAL_MOVE_DOWN
}
