/*
 * How a workflow's screens look. The screens take the SDK's defaults: nothing here is read yet.
 */
package com.cyvaren.mobile.sdk.capture.parameter;

import java.io.Serializable;

public class LookAndFeelParameters implements Serializable {
}
