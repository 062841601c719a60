/*
 * Turns the barcode on an ID document, or barcode text passed in directly, into a list of data
 * fields. The parser first names the barcode types it expects for the country and document type.
 * The reader then decodes the image as a Bolts task. The barcode value is Base64-decoded when the
 * decoder accepts it, then handed back to the parser for field extraction.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.kmc.ken.engines.data.BarCodeResult;
import com.cyvaren.kmc.ken.engines.data.BarCodeType;
import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.error.ErrorInfo;
import com.cyvaren.kmc.kut.utilities.error.KmcRuntimeException;
import com.cyvaren.mobile.sdk._internal.Base64Decoder;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldExtractor;
import com.cyvaren.mobile.sdk._internal.extraction.id.IdFieldParser;
import com.cyvaren.mobile.sdk.barcode.BarcodeReader;
import com.cyvaren.mobile.sdk.extract.id.DataField;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

public class BarcodeFieldExtractor implements IdFieldExtractor {

  private final IdFieldParser parser;
  private final BarcodeReader reader;
  private final Base64Decoder base64Decoder;

  /**
   * Rejects any null dependency with an IllegalArgumentException that names it, so later calls can
   * use the fields without further checks.
   */
  BarcodeFieldExtractor(
      BarcodeReader reader,
      IdFieldParser parser,
      Base64Decoder base64Decoder) {
    checkNotNull(reader, "reader");
    checkNotNull(parser, "parser");
    checkNotNull(base64Decoder, "base64Decoder");
    this.reader = reader;
    this.parser = parser;
    this.base64Decoder = base64Decoder;
  }

  private static void checkNotNull(Object obj, String name) {
    if (obj == null) {
      throw new IllegalArgumentException(name + " cannot be null");
    }
  }

  @Override
  public Task<List<DataField>> extractFields(
      final String country,
      final String documentType, Image image) {
    // A missing image yields a completed task whose result is null, rather than an error.
    if (image == null) {
      return Task.forResult(null);
    }

    final Set<BarCodeType> barCodeTypes = parser.parseBarCodeTypes(country, documentType);
    // When no barcode type is expected there is nothing to read, so the same null result is
    // returned.
    if (barCodeTypes.isEmpty()) {
      return Task.forResult(null);
    }

    // onSuccess skips this continuation when reading failed or was cancelled, so those outcomes
    // pass through unchanged.
    return reader
        .readBarcode(image, country, documentType, barCodeTypes)
        .onSuccess(new Continuation<BarCodeResult, List<DataField>>() {
          @Override
          public List<DataField> then(Task<BarCodeResult> task) {
            BarCodeResult barcodeResults = task.getResult();
            if (barcodeResults == null) {
              throw new KmcRuntimeException(ErrorInfo.KMC_BC_NO_BARCODE_FOUND);
            }

            return parseBarcodeData(country, documentType, barcodeResults.getValue());
          }
        });
  }

  @Override
  public Task<List<DataField>> extractFieldsFromText(
      final String country,
      final String documentType, final String text) {
    return Task.call(new Callable<List<DataField>>() {
      @Override
      public List<DataField> call() {
        return parseBarcodeData(country, documentType, text);
      }
    });
  }

  private List<DataField> parseBarcodeData(
      String country, String documentType, String barcodeData) {
    // Data the decoder accepts as Base64 is decoded first; anything else is parsed as given.
    String data = base64Decoder.isValid(barcodeData) ? base64Decoder.decode(barcodeData) : barcodeData;

    try {
      return parser.parseFields(country, documentType, null, data);
    } catch (KmcRuntimeException kmcrex) {
      throw kmcrex;
    } catch (Exception ex) {
      throw new KmcRuntimeException(ErrorInfo.KMC_CL_INVALID_BARCODE_STRING, ex);
    }
  }
}
