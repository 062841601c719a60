/*
 * A message shown over the camera view during capture: its text, colour, size in scaled pixels,
 * background, visibility and orientation, and its position in view pixels (-1 for automatic
 * placement, centred on the view). A message whose orientation differs from the screen's is drawn
 * turned by a quarter turn, a reverse one by a further half turn; UNKNOWN is drawn as the screen
 * is.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class CaptureMessage {

    public enum KUIMessageOrientation {
        UNKNOWN,
        PORTRAIT,
        LANDSCAPE,
        REVERSEPORTRAIT,
        REVERSELANDSCAPE
    }

    private String message = "";
    private int textColor = Color.WHITE;
    private int textSize = 20;
    private Drawable background;
    private boolean visible = true;
    private KUIMessageOrientation orientation = KUIMessageOrientation.UNKNOWN;
    private int posX = -1;
    private int posY = -1;

    public CaptureMessage() {
    }

    CaptureMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message != null ? message : "";
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }

    public KUIMessageOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(KUIMessageOrientation orientation) {
        this.orientation = orientation != null ? orientation : KUIMessageOrientation.UNKNOWN;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }
}
