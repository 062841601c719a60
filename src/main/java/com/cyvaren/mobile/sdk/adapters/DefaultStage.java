package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk.idprocessing.InputImagesStep;

/**
 * The stage that an extraction starts with: it takes the input images.
 */
public class DefaultStage extends InputImagesStep {
}
