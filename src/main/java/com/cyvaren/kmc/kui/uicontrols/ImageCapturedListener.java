package com.cyvaren.kmc.kui.uicontrols;

import java.util.EventListener;

/**
 * Receives the images the capture view takes.
 */
public interface ImageCapturedListener extends EventListener {
    void onImageCaptured(ImageCapturedEvent event);
}
