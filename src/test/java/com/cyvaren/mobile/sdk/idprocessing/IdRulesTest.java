/*
 * Runs the on-device ID rules one at a time on an ExtractionContext, the object the pipeline
 * passes between steps. Each test fills the context's classified, ID or data field lists and calls
 * process(context, null) on one or more rules. It then reads values back by field name through
 * DocumentFieldFinder. The region given to IdExtractionParameters and the classification's class
 * id decide whether a rule acts, so most tests pair an acting context with one whose field stays
 * as read. Where rules chain, order matters: CpfRuleHolder runs before CpfRule, and the spacing
 * rules before the licence merge.
 */
package com.cyvaren.mobile.sdk.idprocessing;

import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.DefaultIdFieldMerger;
import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.DocumentFieldFinder;
import com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice.LevenshteinStringDistance;
import com.cyvaren.mobile.sdk.adapters.CountryFieldHandler;
import com.cyvaren.mobile.sdk.adapters.NameSourceAdapter;
import com.cyvaren.mobile.sdk.adapters.SingleListCallback;
import com.cyvaren.mobile.sdk.capture.model.FieldLocation;
import com.cyvaren.mobile.sdk.classification.Classification;
import com.cyvaren.mobile.sdk.context.ExtractionContext;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.extract.id.IdExtractionParameters;
import com.cyvaren.mobile.sdk.fields.HeightFormatter;
import com.cyvaren.mobile.sdk.fields.IdFieldSink;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules that the on-device extraction applies to an ID's fields, as the pipeline runs them on
 * its context: names, CPF, RFC, ID and licence numbers, height, country, and the merge of the
 * sides' fields.
 */
public class IdRulesTest {
    /**
     * A single finder serves both the test's lookups and the rules that take one.
     */
    private final DocumentFieldFinder finder = new DocumentFieldFinder();
    private final IdFieldSink sink = new IdFieldSink();

    /**
     * Only the region is set; the other parameters and context arguments are null.
     */
    private static ExtractionContext context(String region) {
        return new ExtractionContext(new IdExtractionParameters(null, null, region), null, null);
    }

    /**
     * Each field gets confidence 0.5 and no location, so a field built with 0.9 or 1 outranks it
     * in the merge test.
     */
    private static DataField field(String name, String value) {
        return new DataField(name, value, 0.5, FieldLocation.UNDEFINED);
    }

    private static List<DataField> fields(DataField... fields) {
        return new ArrayList<>(Arrays.asList(fields));
    }

    /**
     * Returns null either when no field has that name or when its value is null, which is how a
     * rejected CPF is expected to read.
     */
    private String value(List<DataField> fields, String name) {
        DataField field = finder.findField(name, fields);
        return field == null ? null : field.getObject();
    }

    /**
     * Fixed class id with full confidence, enough for the rules that branch on the class id.
     */
    private static Classification classified(final String classId) {
        return new Classification() {
            @Override
            public String getClassId() {
                return classId;
            }

            @Override
            public float getConfidence() {
                return 1;
            }
        };
    }

    /**
     * The fixer reads names through the adapter over the shared finder and compares them with a
     * Levenshtein distance.
     */
    private void fixNames(ExtractionContext context) {
        new NameFieldFixer(new NameSourceAdapter(finder), new LevenshteinStringDistance()).process(context, null);
    }

    @Test
    public void namesOfAVoterIdAreSplitAgainFromTheSurnames() {
        // For the voter ID the first name joins the surnames and the middle words shift up. GARCIA
        // / LOPEZ / JUAN CARLOS PEDRO comes out as GARCIA LOPEZ / JUAN / CARLOS, in the primary
        // fields.
        ExtractionContext ine = context("Mexico");
        ine.setClassification(classified("Mexico (MEX) INE Voter ID"));
        ine.setClassifiedFields(fields(field("LastName", "GARCIA"), field("FirstName", "LOPEZ"),
                field("MiddleName", "JUAN CARLOS PEDRO")));
        fixNames(ine);
        List<DataField> names = ine.getPrimaryFields();
        assertEquals("GARCIA LOPEZ", value(names, "LastName"));
        assertEquals("JUAN", value(names, "FirstName"));
        assertEquals("CARLOS", value(names, "MiddleName"));

        // The same shape under a US class keeps the last name as read.
        ExtractionContext licence = context("US");
        licence.setClassification(classified("US"));
        licence.setClassifiedFields(fields(field("LastName", "GARCIA"), field("FirstName", "LOPEZ"),
                field("MiddleName", "JUAN CARLOS")));
        fixNames(licence);
        assertEquals("GARCIA", value(licence.getPrimaryFields(), "LastName"));
    }

    @Test
    public void namesReadInTheWrongPartsTakeTheBacksParts() {
        // The front puts LOPEZ in the first name while the back (ID fields) has the right split.
        // After fixing, both the primary and the secondary lists carry the back's parts.
        ExtractionContext ine = context("Mexico");
        ine.setClassification(classified("Mexico (MEX) INE Voter ID"));
        ine.setClassifiedFields(fields(field("LastName", "GARCIA"), field("FirstName", "LOPEZ JUAN"),
                field("MiddleName", "CARLOS")));
        ine.setIdFields(fields(field("LastName", "GARCIA LOPEZ"), field("FirstName", "JUAN"),
                field("MiddleName", "CARLOS")));
        fixNames(ine);
        for (List<DataField> names : Arrays.asList(ine.getPrimaryFields(), ine.getSecondaryFields())) {
            assertEquals("GARCIA LOPEZ", value(names, "LastName"));
            assertEquals("JUAN", value(names, "FirstName"));
            assertEquals("CARLOS", value(names, "MiddleName"));
        }
    }

    @Test
    public void aCpfIsKeptOnlyWithItsCheckDigitsAndWrittenInItsForm() {
        // Each row pairs an input with its expected value, where null means rejected. Spaced
        // digits with valid check digits are written as 3.3.3-2. A changed final check digit,
        // all-equal digits and a ten-digit number are dropped.
        for (String[] cpf : new String[][] {{"529 982 247 25", "529.982.247-25"}, {"52998224726", null},
                {"111.111.111-11", null}, {"5299822472", null}}) {
            ExtractionContext context = context("Brazil");
            context.setDataFields(fields(field("CPF", cpf[0]), field("LastName", "SILVA")));
            // The holder rule runs first on the same context, then CpfRule writes through the
            // sink. The LastName check shows other fields survive.
            new CpfRuleHolder(finder).process(context, null);
            new CpfRule(sink).process(context, null);
            assertEquals(cpf[0], cpf[1], value(context.getDataFields(), "CPF"));
            assertEquals("SILVA", value(context.getDataFields(), "LastName"));
        }
    }

    @Test
    public void rfcIdAndLicenceNumbersLoseTheirSpaces() {
        ExtractionContext context = context("US");
        // RFC is upper-cased and loses spaces and hyphens ("goml-850101 ab1" becomes
        // "GOML850101AB1"). The ID number is upper-cased and loses only its space. Neither rule
        // touches License.
        context.setDataFields(fields(field("RFC", "goml-850101 ab1"), field("IDNumber", "d 1234-5678"),
                field("License", "x 99")));
        new RfcRule(sink).process(context, null);
        new IdNumberRule(sink).process(context, null);
        assertEquals("GOML850101AB1", value(context.getDataFields(), "RFC"));
        assertEquals("D1234-5678", value(context.getDataFields(), "IDNumber"));
        assertEquals("x 99", value(context.getDataFields(), "License"));

        // In the US region the merge copies the cleaned ID number into License; Canada keeps its
        // own licence value.
        new LicenseIdNumberMergeRule(finder).process(context, null);
        assertEquals("D1234-5678", value(context.getDataFields(), "License"));

        ExtractionContext canada = context("Canada");
        canada.setDataFields(fields(field("IDNumber", "A1"), field("License", "B2")));
        new LicenseIdNumberMergeRule(finder).process(canada, null);
        assertEquals("B2", value(canada.getDataFields(), "License"));
    }

    @Test
    public void usHeightsAreWrittenInFeetAndInches() {
        // "069 IN" is 69 inches, that is 5 feet 9. "5-9" and "509" are read as feet then inches,
        // and inches are padded to two digits. Centimetres and an impossible 13 inches stay as
        // read.
        String[][] heights = {{"069 IN", "5'09\""}, {"5-9", "5'09\""}, {"509", "5'09\""}, {"6'1", "6'01\""},
                {"175 CM", "175 CM"}, {"5-13", "5-13"}};
        for (String[] height : heights) {
            ExtractionContext context = context("US");
            context.setDataFields(fields(field("Height", height[0])));
            new HeightFormatRule(sink, new HeightFormatter()).process(context, null);
            assertEquals(height[0], height[1], value(context.getDataFields(), "Height"));
        }
        // Outside the US the same inches value is left untouched.
        ExtractionContext canada = context("Canada");
        canada.setDataFields(fields(field("Height", "069 IN")));
        new HeightFormatRule(sink, new HeightFormatter()).process(canada, null);
        assertEquals("069 IN", value(canada.getDataFields(), "Height"));
    }

    @Test
    public void anEmptyCountryOfAPassportIsNamedFromItsCode() {
        // Only in the Passports region is an empty Country named from its three-letter code; the
        // US context keeps the empty string.
        ExtractionContext passport = context("Passports");
        passport.setDataFields(fields(field("Country", ""), field("CountryShort", "DEU")));
        new EmptyFieldFillRule(new CountryFieldHandler(finder)).process(passport, null);
        assertEquals("Germany", value(passport.getDataFields(), "Country"));

        ExtractionContext licence = context("US");
        licence.setDataFields(fields(field("Country", ""), field("CountryShort", "USA")));
        new EmptyFieldFillRule(new CountryFieldHandler(finder)).process(licence, null);
        assertEquals("", value(licence.getDataFields(), "Country"));
    }

    @Test
    public void theSidesFieldsAreMergedKeepingTheSurerValue() {
        // The merged order follows the first list, then adds Zip, which only the back has.
        // LastName goes to the back's 1 over 0.5, the empty City is filled from the back, Eyes
        // stays BLU at 0.9 over 0.5, and no aggregate exception is recorded.
        ExtractionContext context = context("US");
        context.setClassifiedFields(fields(field("LastName", "SAMPLF"), field("City", ""),
                new DataField("Eyes", "BLU", 0.9, FieldLocation.UNDEFINED)));
        context.setIdFields(fields(new DataField("LastName", "SAMPLE", 1, FieldLocation.UNDEFINED),
                field("City", "SPRINGFIELD"), field("Eyes", "BRO"), field("Zip", "62701")));
        new MergeFieldsStep(new DefaultIdFieldMerger(), new SingleListCallback()).process(context, null);
        List<DataField> merged = context.getDataFields();
        assertEquals(Arrays.asList("LastName", "City", "Eyes", "Zip"), names(merged));
        assertEquals("SAMPLE", value(merged, "LastName"));
        assertEquals("SPRINGFIELD", value(merged, "City"));
        assertEquals("BLU", value(merged, "Eyes"));
        assertNull(context.getAggregateException());
    }

    /**
     * Names in list order, so the merge test can check order as well as membership.
     */
    private static List<String> names(List<DataField> fields) {
        List<String> names = new ArrayList<>();
        for (DataField field : fields) {
            names.add(field.getName());
        }
        return names;
    }
}
