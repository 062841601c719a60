/*
 * Callback that receives the images loaded by DocumentLoadTask.
 */
package com.selronix.docucite.utils;

import com.cyvaren.kmc.ken.engines.data.Image;

import java.util.ArrayList;

public interface DocumentCallbacks {
    void onImagesLoaded(ArrayList<Image> images);
}
