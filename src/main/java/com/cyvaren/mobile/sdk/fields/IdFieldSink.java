package com.cyvaren.mobile.sdk.fields;

import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.List;
import java.util.Locale;

/**
 * Puts the ID numbers among an ID's fields in their plain written form: a CPF (Brazilian taxpayer
 * number) as ###.###.###-## when it has its eleven digits, an RFC (Mexican taxpayer code), an ID
 * number and a licence number in capitals without spaces, and an RFC without dashes too. A field
 * is replaced in its place in the list.
 */
public class IdFieldSink implements ResultSink, FieldSink {

    @Override
    public void put(final String fieldKind, List<DataField> fields) {
        updateField(fields, fieldKind, new FieldTransform() {
            @Override
            public DataField apply(DataField dataField) {
                if (dataField.getObject() == null) {
                    return dataField;
                }
                return new DataField(dataField.getName(), normalize(fieldKind, dataField.getObject()),
                        dataField.getConfidence(), dataField.getLocation());
            }
        });
    }

    static String normalize(String fieldKind, String value) {
        String plain = value.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
        if ("CPF".equals(fieldKind)) {
            String digits = plain.replaceAll("\\D", "");
            return digits.length() == 11 ? digits.replaceFirst("(\\d{3})(\\d{3})(\\d{3})(\\d{2})", "$1.$2.$3-$4") : plain;
        }
        return "RFC".equals(fieldKind) ? plain.replace("-", "") : plain;
    }

    @Override
    public void updateField(List<DataField> fields, String fieldName, FieldTransform transform) {
        if (fields == null) {
            return;
        }
        for (int i = 0; i < fields.size(); i++) {
            if (fieldName.equals(fields.get(i).getName())) {
                fields.set(i, transform.apply(fields.get(i)));
                return;
            }
        }
    }
}
