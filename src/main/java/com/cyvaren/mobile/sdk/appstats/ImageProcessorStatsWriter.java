/*
 * Writes the processing runs of one image processor instance: the instance type, then the run's
 * input and output ids, size, details and result code as they stand when written. Once the
 * instance is released, nothing more is written for it.
 */
package com.cyvaren.mobile.sdk.appstats;

import com.cyvaren.kmc.kut.utilities.appstats.type.AppStatsEventIDType;
import com.cyvaren.kmc.kut.utilities.appstats.type.AppStatsInstanceType;

public class ImageProcessorStatsWriter extends AppStatsWriter {
    private final AppStatsInstanceType instanceType;
    private boolean released;

    public ImageProcessorStatsWriter(AppStatsInstanceType instanceType) {
        this.instanceType = instanceType;
    }

    public void write(AppStatsEventIDType type, ImageProcessingRecord run) {
        if (released) {
            return;
        }
        record(type, instanceType, run.inputImageId, run.outputImageId, run.imageSize,
                run.processingDetails, run.resultCode);
    }

    public void release() {
        released = true;
    }
}
