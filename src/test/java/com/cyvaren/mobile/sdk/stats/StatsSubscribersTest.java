/*
 * Checks that statistics subscribers, once constructed on a SafeBus, turn posted events into
 * AppStatsWriter records. Each test posts an event and compares the newest record's type and value
 * list. The checks therefore rely on the writer appending records in the order events are handled.
 */
package com.cyvaren.mobile.sdk.stats;

import static org.junit.Assert.assertEquals;

import com.cyvaren.kmc.klo.logistics.data.Document;
import com.cyvaren.kmc.klo.logistics.data.DocumentType;
import com.cyvaren.kmc.klo.logistics.data.Field;
import com.cyvaren.kmc.klo.logistics.data.FieldType;
import com.cyvaren.kmc.kut.utilities.appstats.type.AppStatsEventIDType;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.mobile.sdk._internal.impl.SafeBus;
import com.cyvaren.mobile.sdk._internal.impl.event.ErrorLogEvent;
import com.cyvaren.mobile.sdk.appstats.AppStatsWriter;
import com.cyvaren.mobile.sdk.documentevents.DocumentCreatedEvent;
import com.cyvaren.mobile.sdk.documentevents.FieldChangedEvent;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The statistics subscribers write what the bus sent them. */
public class StatsSubscribersTest {

    /**
     * Newest record written; throws if none has been written yet.
     */
    private static AppStatsWriter.Record last() {
        final List<AppStatsWriter.Record> records = AppStatsWriter.getRecords();
        return records.get(records.size() - 1);
    }

    @Test
    public void documentAndFieldEventsAreWritten() {
        final SafeBus bus = new SafeBus();
        // Constructing it registers it on the bus, so the reference need not be kept.
        new DocumentStatsSubscriber(bus);

        bus.post(new DocumentCreatedEvent(new Document("doc-1", new DocumentType("Invoice"))));
        assertEquals(AppStatsEventIDType.APP_STATS_DOCUMENT_CREATE_EVENT, last().type);
        // Values are the document id followed by its type name.
        assertEquals(Arrays.<Object>asList("doc-1", "Invoice"), last().values);

        bus.post(new FieldChangedEvent("doc-1", "field-2",
                new Field(new FieldType("Total"), "12.50", false, "not a number")));
        assertEquals(AppStatsEventIDType.APP_STATS_FIELD_CHANGE_EVENT, last().type);
        // The values are document id, field id, field value, field type name, then 0 for the false
        // flag and the error text.
        assertEquals(Arrays.<Object>asList("doc-1", "field-2", "12.50", "Total", 0, "not a number"), last().values);
    }

    @Test
    public void anErrorIsWrittenWithTheCauseItWasLoggedWith() {
        final SafeBus bus = new SafeBus();
        new ErrorLogSubscriber(bus);
        bus.post(new ErrorLogEvent(ErrorInfo.KMC_GN_FILE_NOT_FOUND, "page.tif"));
        assertEquals(AppStatsEventIDType.APP_STATS_ERROR_LOG_EVENT, last().type);
        // The values are the error's code, the fixed text "File not found", its description, and
        // then the cause posted with the event.
        assertEquals(Arrays.<Object>asList(ErrorInfo.KMC_GN_FILE_NOT_FOUND.getErr(), "File not found",
                ErrorInfo.KMC_GN_FILE_NOT_FOUND.getErrDesc(), "page.tif"), last().values);
    }
}
