/*
 * Runs the on-device ID extraction end to end on made-up licence pictures from IdCards, then tests
 * each field reader alone with hand-made input. The end-to-end tests call IdCards.extract, which
 * blocks until the server's listener fires, and read the answer's JSON with DataFieldJsonParser.
 * The barcode tests call a field extractor built directly, the cassette test writes an XML file
 * into a temporary folder, and validation runs against that empty folder.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.android.abc.document.Document;
import com.cyvaren.android.abc.document.Field;
import com.cyvaren.android.abc.vrs.VrsImage;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor;
import com.cyvaren.mobile.sdk._internal.impl.ImageHandlerImpl;
import com.cyvaren.mobile.sdk._internal.impl.extraction.ValidatorInput;
import com.cyvaren.mobile.sdk.barcodeimpl.BarcodeParserImpl;
import com.cyvaren.mobile.sdk.barcodeimpl.PrimaryBarcodeReader;
import com.cyvaren.mobile.sdk.capture.model.FieldLocation;
import com.cyvaren.mobile.sdk.extract.id.AggregateException;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.filesimpl.DataFileLocatorImpl;
import com.cyvaren.mobile.sdk.filesimpl.FileLocatorImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.util.Base64;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

import bolts.Task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The on-device ID extraction, from the extraction server to the fields it answers with, and the
 * parts that read the fields: the barcode field extraction, the JSON and XML field readers, the
 * name comparison and the document validation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnDeviceExtractionTest {
    /**
     * Each test gets a fresh folder; it holds the cassette file and serves as the empty data
     * folder for validation.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String field(DataFieldJsonParser fields, String name) {
        // Returns the named field's value, or null when the parser has no field of that name, so a
        // missing field can be checked with assertNull.
        return fields.getString(name) == null ? null : fields.getString(name).getObject();
    }

    private static DataFieldJsonParser fieldsOf(IdCards.Answer answer) {
        DataFieldJsonParser fields = new DataFieldJsonParser();
        // The server's fields arrive as a JSON array in the text of the response's response
        // string.
        fields.init(answer.response.response);
        return fields;
    }

    @Test
    public void theServerAnswersWithTheFieldsOfTheLicencesBarcode() throws Exception {
        IdCards.Answer answer = IdCards.extract("US", IdCards.front(), IdCards.back(IdCards.AAMVA));
        DataFieldJsonParser fields = fieldsOf(answer);
        // The values are reformatted from the AAMVA text in IdCards. D12345678 fills both IDNumber
        // and License, and a month-first date such as 07041985 becomes 1985-07-04. Sex code 2
        // becomes F, 065 IN becomes 5'05", and the nine-digit postal code 627010000 is cut to
        // 62701.
        assertEquals(200, answer.response.code);
        assertNull(answer.error);
        assertEquals("D12345678", field(fields, "IDNumber"));
        assertEquals("D12345678", field(fields, "License"));
        assertEquals("SAMPLE", field(fields, "LastName"));
        assertEquals("JANE", field(fields, "FirstName"));
        assertEquals("MARIE", field(fields, "MiddleName"));
        assertEquals("1985-07-04", field(fields, "DateOfBirth"));
        assertEquals("2030-07-04", field(fields, "ExpirationDate"));
        assertEquals("F", field(fields, "Gender"));
        assertEquals("5'05\"", field(fields, "Height"));
        assertEquals("62701", field(fields, "Zip"));
        // Fields read from the barcode carry full confidence.
        assertEquals(1.0, fields.getString("LastName").getConfidence(), 0);
    }

    @Test
    public void aBackWithoutBarcodeIsTheBacksError() throws Exception {
        // The front picture is used again as the back, so the back has no barcode.
        IdCards.Answer answer = IdCards.extract("US", IdCards.front(), IdCards.front());
        assertNull(fieldsOf(answer).getString("IDNumber"));
        // The error is an AggregateException that keeps each side's failure apart. Here the front
        // succeeded and the back failed with no barcode found, while the response still parses
        // with no IDNumber.
        AggregateException error = (AggregateException) answer.error;
        assertNull(error.getFrontException());
        assertEquals(ErrorInfo.KMC_BC_NO_BARCODE_FOUND, ((KmcRuntimeException) error.getBackException()).getErrorInfo());
    }

    @Test
    public void aFailedExtractionIsTheCallersErrorAndTheExtractorTakesTheNextOne() throws Exception {
        // One server object is reused, so the second extraction shows that the extractor takes new
        // work after a failure.
        OnDeviceExtractionServer server = Injector.getInjector(RuntimeEnvironment.getApplication()).getOnDeviceExtractionServer();
        // A null region makes the front fail with a NullPointerException, and the server still
        // answers, with an empty JSON array.
        IdCards.Answer failed = IdCards.extract(server, null, IdCards.front(), IdCards.back(IdCards.AAMVA));
        assertEquals("[]", failed.response.response);
        assertTrue(((AggregateException) failed.error).getFrontException() instanceof NullPointerException);
        assertEquals("SAMPLE", field(fieldsOf(IdCards.extract(server, "US", IdCards.front(), IdCards.back(IdCards.AAMVA))), "LastName"));
    }

    /**
     * The extractor is built directly, without the server, so barcode text can be parsed with no
     * pictures.
     */
    private final IdFieldExtractor barcodes = BarcodeFieldExtractorProvider.newInstance(new PrimaryBarcodeReader(),
            new IdFieldParserImpl(new ConventionSource(), new BarcodeParserImpl()), new ImageHandlerImpl());

    private List<DataField> barcodeFields(String text) throws InterruptedException {
        // The test waits for the task, and any fault is rethrown so that a KmcRuntimeException
        // reaches the test itself.
        Task<List<DataField>> task = barcodes.extractFieldsFromText("Canada", "Canada", text);
        task.waitForCompletion();
        if (task.isFaulted()) {
            throw (RuntimeException) task.getError();
        }
        return task.getResult();
    }

    @Test
    public void barcodeFieldsOfAnIdCardWithYearFirstDatesAndOfEncodedText() throws Exception {
        // This is an ID subfile rather than DL, with year-first dates and the country code CAN.
        String card = IdCards.aamva("ID", "DAQ123456789", "DCSMARTIN", "DACLUC", "DBB19900215",
                "DBA20280215", "DBC1", "DCGCAN");
        // Every check runs on the plain text and on its Base64 form, so the extractor must accept
        // both.
        for (String text : Arrays.asList(card, Base64.encodeToString(card.getBytes("UTF-8"), Base64.NO_WRAP))) {
            List<DataField> fields = barcodeFields(text);
            DocumentFieldFinder finder = new DocumentFieldFinder();
            // The year-first date 19900215 becomes 1990-02-15 and sex code 1 becomes M. An ID
            // subfile gives IDNumber but no License, unlike the DL card in the first test.
            assertEquals("1990-02-15", finder.findField("DateOfBirth", fields).getObject());
            assertEquals("2028-02-15", finder.findField("ExpirationDate", fields).getObject());
            assertEquals("M", finder.findField("Gender", fields).getObject());
            assertEquals("123456789", finder.findField("IDNumber", fields).getObject());
            assertNull(finder.findField("License", fields));
        }
        try {
            // Text that is not an AAMVA barcode must fail with the invalid-barcode error rather
            // than return empty fields.
            barcodeFields("https://example.org/ine?id=12");
            throw new AssertionError("text that is not an ID barcode was read");
        } catch (KmcRuntimeException e) {
            assertEquals(ErrorInfo.KMC_CL_INVALID_BARCODE_STRING, e.getErrorInfo());
        }
    }

    @Test
    public void jsonFieldsAreFoundByName() {
        DataFieldJsonParser parser = new DataFieldJsonParser();
        // Fields are found by name and keep the confidence given in the JSON; a name missing from
        // the array gives null.
        parser.init("[{\"name\":\"City\",\"value\":\"SPRINGFIELD\",\"confidence\":0.5},"
                + "{\"name\":\"Zip\",\"value\":\"62701\",\"confidence\":1.0}]");
        assertEquals("62701", parser.getString("Zip").getObject());
        assertEquals(0.5, parser.getString("City").getConfidence(), 0);
        assertNull(parser.getString("State"));
    }

    @Test
    public void theCassettesOutputFieldsAreTheOnesKeptInItsOrder() throws Exception {
        File cassette = folder.newFile("US.xml");
        try (FileWriter out = new FileWriter(cassette)) {
            // Of the four cassette fields, Zone is not an output and Photo has type 1; the checks
            // below expect only LastName and IDNumber to be kept.
            out.write("<cassette><field code='LastName' isOutput='true' type='0'/>"
                    + "<field code='Photo' isOutput='true' type='1'/><field code='Zone' isOutput='false' type='0'/>"
                    + "<field code='IDNumber' isOutput='true' type='0'/></cassette>");
        }
        XmlDataFieldReader reader = new XmlDataFieldReader(new FileLocatorImpl(folder.getRoot()));
        // The result follows cassette order, not input order. LastName comes first with no value
        // because the input lacks it, then IDNumber with D1, and Zone is dropped although it was
        // passed in.
        List<DataField> kept = reader.filterFields("US.xml", Arrays.asList(
                new DataField("IDNumber", "D1", 0.8, FieldLocation.UNDEFINED),
                new DataField("Zone", "A", 0.8, FieldLocation.UNDEFINED)));
        assertEquals(2, kept.size());
        assertEquals("LastName", kept.get(0).getName());
        assertNull(kept.get(0).getObject());
        assertEquals("D1", kept.get(1).getObject());
        // A null field list gives null, and a cassette file that does not exist raises an internal
        // error.
        assertNull(reader.filterFields("US.xml", null));
        try {
            reader.filterFields("CA.xml", Arrays.<DataField>asList());
            throw new AssertionError("a missing cassette was read");
        } catch (KmcRuntimeException e) {
            assertEquals(ErrorInfo.KMC_GN_INTERNAL_ERROR, e.getErrorInfo());
        }
    }

    @Test
    public void namesAreComparedByTheirEdits() {
        LevenshteinStringDistance distance = new LevenshteinStringDistance();
        // getConfidence returns the number of edits: kitten to sitting takes three (two
        // substitutions and one insertion), and identical names take none.
        assertEquals(3, distance.getConfidence("kitten", "sitting"), 0);
        assertEquals(0, distance.getConfidence("SAMPLE", "SAMPLE"), 0);
    }

    @Test
    public void validationStartsEveryFieldAtLowConfidence() {
        // With an empty data folder, validation sets both fields, at 0.9 and 0.7, to 0.1 and
        // neither adds nor removes a field.
        Document document = new Document(0, false, true);
        document.getFields().add(new Field("LastName", "SAMPLE", 0.9f, FieldLocation.UNDEFINED));
        document.getFields().add(new Field("Zip", "62701", 0.7f, FieldLocation.UNDEFINED));
        new DocumentValidator(new ValidatorInput(), new ScanInput(new DataFileLocatorImpl(folder.getRoot())))
                .updateDocument("US", "US", document, new VrsImage());
        for (Field field : document.getFields()) {
            assertEquals(0.1f, field.getConfidence(), 0);
        }
        assertEquals(2, document.getFields().size());
    }
}
