/*
 * The image processing of the capture workflows; the on-device extraction part writes it.
 */
package com.cyvaren.mobile.sdk.imaging;

import com.cyvaren.mobile.sdk.capture.processing.IImageProcessor;

public class ImageProcessorImpl implements IImageProcessor {
}
