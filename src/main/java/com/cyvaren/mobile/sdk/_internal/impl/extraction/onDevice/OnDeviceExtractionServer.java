package com.cyvaren.mobile.sdk._internal.impl.extraction.onDevice;

import com.cyvaren.kmc.ken.engines.data.Image;
import com.cyvaren.kmc.kut.utilities.CertificateValidatorListener;
import com.cyvaren.mobile.sdk._internal.extraction.DataUnit;
import com.cyvaren.mobile.sdk._internal.extraction.ExtractionResponse;
import com.cyvaren.mobile.sdk._internal.extraction.IDataUnitProcessedListener;
import com.cyvaren.mobile.sdk.capture.id.IIdExtractionServer;
import com.cyvaren.mobile.sdk.capture.model.Field;
import com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters;
import com.cyvaren.mobile.sdk.extract.id.AggregateException;
import com.cyvaren.mobile.sdk.extract.id.DataField;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractionListener;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractionResult;
import com.cyvaren.mobile.sdk.extract.id.IIdExtractor;
import com.cyvaren.mobile.sdk.extract.id.IdExtractionParameters;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The extraction server on the device: it extracts an ID's fields from the data unit's images
 * (front, then back) with the on-device ID extractor, and answers as a server would, with the
 * fields as JSON (a list of DataField) in the response body, and the errors of the sides.
 * Nothing leaves the device, so no server certificate is checked.
 */
public class OnDeviceExtractionServer implements IIdExtractionServer {
    /** Set by ServerMembersInjector. */
    IIdExtractor idExtractor;
    private Map<String, String> parameters = Collections.emptyMap();

    @Override
    public void setCertificateValidatorListener(CertificateValidatorListener listener) {
    }

    @Override
    public void setParameters(ExtractionParameters parameters) {
        this.parameters = parameters.getParameters();
    }

    @Override
    public void extract(final DataUnit dataUnit, final IDataUnitProcessedListener processedListener) {
        List<Image> images = dataUnit.getImages();
        IdExtractionParameters idParameters = new IdExtractionParameters(images.get(0),
                images.size() > 1 ? images.get(1) : null, parameters.get("Region"));
        idParameters.setExtractFaceImage(Boolean.parseBoolean(parameters.get("ExtractFaceImage")));
        idParameters.setExtractSignatureImage(Boolean.parseBoolean(parameters.get("ExtractSignatureImage")));
        idExtractor.setExtractionListener(new IIdExtractionListener() {
            @Override
            public void onExtractionComplete(IIdExtractionResult result, AggregateException exception) {
                List<DataField> fields = result.getDataFields() != null
                        ? result.getDataFields() : new ArrayList<DataField>();
                processedListener.onDataUnitProcessed(dataUnit,
                        new ExtractionResponse(HttpURLConnection.HTTP_OK, new Gson().toJson(fields)), exception);
            }
        });
        idExtractor.extractFields(idParameters);
    }

    /** The fields of this server's answer, by name. */
    public static Map<String, Field<String>> fields(String response) {
        final Map<String, Field<String>> fields = new LinkedHashMap<String, Field<String>>();
        for (DataField field : new Gson().fromJson(response, DataField[].class)) {
            fields.put(field.getName(), field);
        }
        return fields;
    }
}
