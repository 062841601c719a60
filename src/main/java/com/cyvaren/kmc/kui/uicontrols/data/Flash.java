package com.cyvaren.kmc.kui.uicontrols.data;

/**
 * How the capture view uses the camera's flash: as the camera decides, as a steady light, or not
 * at all.
 */
public enum Flash {
    AUTO,
    TORCH,
    OFF
}
