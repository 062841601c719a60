/*
 * How a workflow processes the captured image before extraction. The image goes as captured:
 * nothing here is read yet.
 */
package com.cyvaren.mobile.sdk.capture.parameter;

import java.io.Serializable;

public class ProcessingParameters implements Serializable {
}
