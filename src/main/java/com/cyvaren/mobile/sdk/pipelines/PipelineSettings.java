package com.cyvaren.mobile.sdk.pipelines;

/**
 * The settings of a pipeline, as the module binds them.
 */
public interface PipelineSettings {
}
