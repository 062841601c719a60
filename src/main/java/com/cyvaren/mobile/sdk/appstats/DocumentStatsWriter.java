/*
 * Writes a document's events: its id and the name of its document type.
 */
package com.cyvaren.mobile.sdk.appstats;

import com.cyvaren.kmc.kut.utilities.appstats.type.AppStatsEventIDType;

public class DocumentStatsWriter extends AppStatsWriter {

    public void write(AppStatsEventIDType type, String documentId, String documentTypeName) {
        record(type, documentId, documentTypeName);
    }
}
