/*
 * Wraps a captured Image together with the object that raised the event, so an
 * ImageCapturedListener gets both through getSource and getImage.
 */
package com.cyvaren.kmc.kui.uicontrols;

import com.cyvaren.kmc.ken.engines.data.Image;

import java.util.EventObject;

/**
 * Event carrying an image the capture view has taken.
 */
public class ImageCapturedEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final Image image;

    public ImageCapturedEvent(Object source, Image image) {
        super(source);
        this.image = image;
    }

    public Image getImage() {
        return image;
    }
}
