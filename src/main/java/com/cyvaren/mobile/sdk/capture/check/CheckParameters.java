package com.cyvaren.mobile.sdk.capture.check;

import com.cyvaren.kmc.ken.engines.data.CheckSide;
import com.cyvaren.mobile.sdk.capture.parameter.BaseParameters;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;

import java.io.Serializable;

/**
 * The parameters of the check workflow: the side of the check that the image shows and, where the
 * other side was captured before, that side's stored image.
 */
public class CheckParameters extends BaseParameters {
    /** A captured side, by the id of its image in the image storage. */
    public static class CheckSideImage implements Serializable {
        public final String processedImageId;

        public CheckSideImage(String processedImageId) {
            this.processedImageId = processedImageId;
        }
    }

    public CheckSide side = CheckSide.FRONT;
    public CheckSideImage reverseSideCheck;

    public CheckParameters() {
    }

    public CheckParameters(ExtractionParameters extractionParameters) {
        super(extractionParameters);
    }
}
