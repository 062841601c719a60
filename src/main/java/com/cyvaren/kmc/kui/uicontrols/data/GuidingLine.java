package com.cyvaren.kmc.kui.uicontrols.data;

/**
 * The guiding line drawn over the camera preview: none, or one across the landscape or portrait
 * middle.
 */
public enum GuidingLine {
    OFF,
    LANDSCAPE,
    PORTRAIT
}
