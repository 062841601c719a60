/*
 * Pipeline built from two image-perfection steps. They are passed to the base pipeline's add in
 * front, back order.
 */
package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk.idprocessing.ImagePerfectionStep;
import com.cyvaren.mobile.sdk.pipeline.BasePipeline;

public class ProcessBothImagesStage extends BasePipeline {

    public static final String PROCESS_FRONT_IMAGE_STAGE = "com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.pipeline.stageInput.ProcessBothImagesStage.PROCESS_FRONT_IMAGE_STAGE";
    public static final String PROCESS_BACK_IMAGE_STAGE = "com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.pipeline.stageInput.ProcessBothImagesStage.PROCESS_BACK_IMAGE_STAGE";
    
    public ProcessBothImagesStage(ImagePerfectionStep frontStep, ImagePerfectionStep backStep) {
        // The argument order here fixes which step the base pipeline receives first; swapping
        // frontStep and backStep changes that.
        super.add(frontStep,backStep);
    }

}
