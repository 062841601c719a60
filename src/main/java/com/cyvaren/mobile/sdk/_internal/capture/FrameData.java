/*
 * Where the document lies in a camera frame, in the frame turned upright: its edges (null when
 * none were found) and the upright frame's width and height.
 */
package com.cyvaren.mobile.sdk._internal.capture;

import com.cyvaren.kmc.ken.engines.data.BoundingTetragon;

public interface FrameData {
    BoundingTetragon getEdges();

    int getWidth();

    int getHeight();
}
