package com.cyvaren.kmc.kui.uicontrols;

import java.util.EventListener;

/**
 * Receives the page boundaries found in the preview.
 */
public interface PageDetectionListener extends EventListener {
    void pageDetected(PageDetectionEvent event);
}
