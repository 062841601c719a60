package com.cyvaren.mobile.sdk.adapters;

import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldFinder;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.idprocessing.NameFieldFixer;

import java.util.List;

/**
 * Host of the name fixer. The names are fixed on Mexican voter IDs (INE), whose front prints the
 * paternal and maternal surname before the given names, so that they are read in the wrong
 * parts: the parts are the names read on the front, the alternate ones those read on the back. A
 * failed fix becomes the front side's error.
 */
public class NameSourceAdapter implements NameFieldFixer.NameSource {
    private static final String INE_CLASS = "INE";
    private final IdFieldFinder fieldFinder;

    public NameSourceAdapter(IdFieldFinder fieldFinder) {
        this.fieldFinder = fieldFinder;
    }

    @Override
    public boolean isEligible(ExtractionContext context) {
        Classification classification = context.getClassification();
        return classification != null && classification.getClassId().contains(INE_CLASS);
    }

    @Override
    public NameParts getAlternateParts(ExtractionContext context) {
        return new FieldListParts(context.getSecondaryFields());
    }

    @Override
    public NameParts getParts(ExtractionContext context) {
        return new FieldListParts(context.getPrimaryFields());
    }

    @Override
    public void onComplete(ExtractionContext context, Exception e) {
        if (e != null) {
            context.setError(e);
        }
    }

    /**
     * The name fields of a list; a part that is set replaces the list's field of its name.
     */
    private class FieldListParts extends NameParts {
        private final List<DataField> fields;

        FieldListParts(List<DataField> fields) {
            this.fields = fields;
        }

        private DataField get(String name) {
            return fields == null ? null : fieldFinder.findField(name, fields);
        }

        private void set(String name, DataField field) {
            if (fields == null) {
                return;
            }
            DataField present = get(name);
            if (present != null) {
                fields.set(fields.indexOf(present), field);
            } else {
                fields.add(field);
            }
        }

        @Override
        public DataField getGivenName() {
            return get("FirstName");
        }

        @Override
        public DataField getMiddleName() {
            return get("MiddleName");
        }

        @Override
        public DataField getSurname() {
            return get("LastName");
        }

        @Override
        public void setFirstName(DataField first) {
            set("FirstName", first);
        }

        @Override
        public void setMiddleName(DataField middle) {
            set("MiddleName", middle);
        }

        @Override
        public void setLastName(DataField last) {
            set("LastName", last);
        }
    }
}
