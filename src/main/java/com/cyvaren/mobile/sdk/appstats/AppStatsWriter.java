/*
 * Base of the app statistics writers. Each write becomes a record of the event's kind and the
 * values written, in the order written; the records are kept in memory for the life of the
 * process, where getRecords reads them.
 */
package com.cyvaren.mobile.sdk.appstats;

import com.cyvaren.kmc.kut.utilities.appstats.type.AppStatsEventIDType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class AppStatsWriter {

    /** One written event: its kind and its values. */
    public static final class Record {
        public final AppStatsEventIDType type;
        public final List<Object> values;

        Record(AppStatsEventIDType type, Object[] values) {
            this.type = type;
            this.values = Collections.unmodifiableList(Arrays.asList(values));
        }
    }

    private static final List<Record> records = new ArrayList<Record>();

    protected void record(AppStatsEventIDType type, Object... values) {
        synchronized (records) {
            records.add(new Record(type, values));
        }
    }

    /** The records written so far, oldest first. */
    public static List<Record> getRecords() {
        synchronized (records) {
            return new ArrayList<Record>(records);
        }
    }
}
