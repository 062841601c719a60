/*
 * The image processing of the capture workflows, under the type the SDK's bindings give it; the
 * on-device extraction part defines its calls.
 */
package com.cyvaren.mobile.sdk.capture.processing;

public interface IImageProcessor {
}
