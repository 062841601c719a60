/*
 * The images of the capture workflows, by id: a capture screen keeps its picture here and hands
 * the caller the id, which the caller gives the extract screen.
 */
package com.cyvaren.mobile.sdk.capture;

import com.cyvaren.kmc.ken.engines.data.Image;

public interface IImageStorage {
    void storeImage(String id, Image image);

    /** The image kept under id, or null. */
    Image getImage(String id);
}
