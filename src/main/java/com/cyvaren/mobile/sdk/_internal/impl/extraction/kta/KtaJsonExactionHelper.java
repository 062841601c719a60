/*
 * Reads the fields of a KTA extraction's result, which KTA gives in the JSON that RTTI answers with.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.kta;

import com.cyvaren.mobile.sdk._internal.impl.extraction.rtti.RttiJsonExactionHelper;

public class KtaJsonExactionHelper extends RttiJsonExactionHelper {
}
