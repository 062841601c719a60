package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.kmc.ken.engines.data.BarCodeType;
import com.cyvaren.mobile.sdk._internal.extraction.id.IIdFieldNameConvention;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldParser;
import com.cyvaren.mobile.sdk.barcode.BarcodeParser;
import com.cyvaren.mobile.sdk.capture.model.FieldLocation;
import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Reads the fields of an ID from the text of its barcode: the barcode parser splits it into the
 * AAMVA data elements of North American driver's licences and ID cards (three-letter codes), and
 * each element becomes the field that the name convention names. Dates become yyyy-MM-dd (the
 * barcode writes MMDDCCYY, or CCYYMMDD in Canada). Barcode fields are read exactly, so their
 * confidence is 1.
 */
public class IdFieldParserImpl implements IdFieldParser {
    private static final Pattern DATE = Pattern.compile("\\d{8}");

    private final IIdFieldNameConvention names;
    private final BarcodeParser parser;

    public IdFieldParserImpl(IIdFieldNameConvention names, BarcodeParser parser) {
        this.names = names;
        this.parser = parser;
    }

    /**
     * The barcode kinds are set per document type by the extraction project, which isn't on the
     * device here; a reader then looks for every kind it knows.
     */
    @Override
    public Set<BarCodeType> parseBarCodeTypes(String country, String documentType) {
        return EnumSet.allOf(BarCodeType.class);
    }

    @Override
    public List<DataField> parseFields(String country, String documentType, String regionName, String data) {
        Map<String, String> elements = parser.parse(data);
        boolean canadian = "CAN".equals(elements.get("DCG"));
        List<DataField> fields = new ArrayList<>();
        add(fields, names.getIdNumberFieldName(), elements.get("DAQ"));
        if ("DL".equals(elements.get(BarcodeParser.SUBFILE))) {
            add(fields, names.getLicenseFieldName(), elements.get("DAQ"));
        }
        add(fields, names.getLastNameFieldName(), first(elements, "DCS", "DAB"));
        add(fields, names.getFirstNameFieldName(), first(elements, "DAC", "DCT"));
        add(fields, names.getMiddleNameFieldName(), elements.get("DAD"));
        add(fields, names.getNameSuffixFieldName(), first(elements, "DCU", "DAE"));
        add(fields, names.getDateOfBirthFieldName(), date(elements.get("DBB"), canadian));
        add(fields, names.getDateOfIssueFieldName(), date(elements.get("DBD"), canadian));
        add(fields, names.getDateOfExpirationFieldName(), date(elements.get("DBA"), canadian));
        add(fields, names.getGenderFieldName(), gender(elements.get("DBC")));
        add(fields, names.getEyesFieldName(), elements.get("DAY"));
        add(fields, names.getHairFieldName(), elements.get("DAZ"));
        add(fields, names.getHeightFieldName(), elements.get("DAU"));
        add(fields, names.getWeightFieldName(), first(elements, "DAW", "DCE"));
        add(fields, names.getAddress1FieldName(), elements.get("DAG"));
        add(fields, names.getAddress2FieldName(), elements.get("DAH"));
        add(fields, names.getCityFieldName(), elements.get("DAI"));
        add(fields, names.getStateFieldName(), elements.get("DAJ"));
        add(fields, names.getZipFieldName(), zip(elements.get("DAK")));
        add(fields, names.getCountryShortFieldName(), elements.get("DCG"));
        add(fields, names.getIdClassFieldName(), elements.get("DCA"));
        return fields;
    }

    private static String first(Map<String, String> elements, String code, String olderCode) {
        return elements.containsKey(code) ? elements.get(code) : elements.get(olderCode);
    }

    static String date(String value, boolean yearFirst) {
        if (value == null || !DATE.matcher(value).matches()) {
            return value;
        }
        return yearFirst
                ? value.substring(0, 4) + "-" + value.substring(4, 6) + "-" + value.substring(6, 8)
                : value.substring(4, 8) + "-" + value.substring(0, 2) + "-" + value.substring(2, 4);
    }

    private static String gender(String value) {
        if ("1".equals(value)) {
            return "M";
        }
        return "2".equals(value) ? "F" : value;
    }

    private static String zip(String value) {
        return value != null && value.length() > 5 ? value.substring(0, 5) : value;
    }

    private static void add(List<DataField> fields, String name, String value) {
        if (value != null && !value.isEmpty()) {
            fields.add(new DataField(name, value, 1.0, FieldLocation.UNDEFINED));
        }
    }
}
