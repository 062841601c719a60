/*
 * Turns document creation and field change events from the bus into app statistics records, with
 * one writer for documents and one for fields. The constructor creates both writers and only then
 * registers with the bus, so each handler finds its writer ready.
 */
package com.cyvaren.mobile.sdk.stats;

import com.cyvaren.kmc.klo.logistics.data.Document;
import com.cyvaren.kmc.klo.logistics.data.Field;
import com.cyvaren.kmc.kut.utilities.appstats.type.AppStatsEventIDType;
import com.cyvaren.mobile.sdk._internal.IBus;
import com.cyvaren.mobile.sdk.appstats.DocumentStatsWriter;
import com.cyvaren.mobile.sdk.appstats.FieldStatsWriter;
import com.cyvaren.mobile.sdk.documentevents.DocumentCreatedEvent;
import com.cyvaren.mobile.sdk.documentevents.FieldChangedEvent;
import com.squareup.otto.Subscribe;

public class DocumentStatsSubscriber {

    private DocumentStatsWriter documentStats = null;
    private FieldStatsWriter fieldStats = null;

    public DocumentStatsSubscriber(IBus bus) {
        documentStats =  new DocumentStatsWriter();
        fieldStats = new FieldStatsWriter();

        _bus = bus;
        // Registering last means this bus cannot deliver an event to a handler before the writers
        // exist.
        _bus.register(this);
    }

    @Subscribe
    public void onDocumentCreated(DocumentCreatedEvent event) {
        Document document = event.document;
        documentStats.write(AppStatsEventIDType.APP_STATS_DOCUMENT_CREATE_EVENT, document.getDocumentId(), document.getDocumentType().getTypeName());
    }

    @Subscribe
    public void onFieldChanged(FieldChangedEvent event) {
        Field field = event.field;
        // Validity is written as 1 for valid and 0 otherwise, next to the field's value, type name
        // and error description.
        fieldStats.write(AppStatsEventIDType.APP_STATS_FIELD_CHANGE_EVENT,
                event.documentId,
                event.fieldId,
                field.getValue(),
                field.getFieldType().getName(),
                field.isValid() ? 1 : 0,
                field.getErrorDescription());
    }

	/**
	 * Its null initializer runs before the constructor body, so the bus assigned there is kept.
	 */
	private IBus _bus = null;
}
