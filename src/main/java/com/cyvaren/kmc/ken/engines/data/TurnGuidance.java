/*
 * Whether the document lies turned in the frame, and which way it must be turned back.
 */
package com.cyvaren.kmc.ken.engines.data;

public enum TurnGuidance {
    TURN_OK,
    TURN_CLOCKWISE,
    TURN_COUNTERCLOCKWISE
}
