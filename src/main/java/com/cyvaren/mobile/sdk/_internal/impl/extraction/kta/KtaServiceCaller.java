/*
 * The KTA server's session calls, over SOAP 1.1 through the transports of HttpTransports: LogOn
 * opens a session for a user and answers its id; UploadDocument sends a document's images (base64,
 * with their MIME types) and the extraction parameters in that session and answers the document's
 * id; ExtractDocument answers the fields extracted from that document, as JSON. A SOAP fault raises
 * an ExtractionServerException with the status of a fault (500) and the fault's text.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.kta;

import android.util.Base64;

import com.cyvaren.mobile.sdk._internal.impl.extraction.MimeTypeDetector;
import com.cyvaren.mobile.sdk.ak.HttpTransports;
import com.cyvaren.mobile.sdk.extract.server.ExtractionServerException;
import com.cyvaren.mobile.sdk.extract.server.LoginCredentials;
import com.cyvaren.mobile.sdk.extract.server.ServerExtractionParameters;
import com.cyvaren.mobile.sdk.extract.server.TimeOutParameters;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.repackaged.transport.HttpTransportSE;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class KtaServiceCaller implements KtaSessionService {
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    private String sessionId;
    private String documentId;
    private ServerExtractionParameters uploaded;

    @Override
    public String requestSessionId(LoginCredentials credentials) {
        final Element reply = call(HttpTransports.createTransport(credentials.getServerUrl(), null), "LogOn",
                element("userName", credentials.getUserName()) + element("password", credentials.getPassword()));
        sessionId = text(reply, "sessionId");
        return sessionId;
    }

    @Override
    public void uploadParameters(ServerExtractionParameters parameters) {
        final StringBuilder body = new StringBuilder(element("sessionId", sessionId));
        if (parameters.getImageBytes() != null) {
            for (byte[] bytes : parameters.getImageBytes()) {
                body.append("<image mimeType=\"").append(MimeTypeDetector.detect(bytes[0])).append("\">")
                        .append(Base64.encodeToString(bytes, Base64.NO_WRAP)).append("</image>");
            }
        }
        if (parameters.getParameters() != null) {
            for (Map.Entry<String, String> entry : parameters.getParameters().entrySet()) {
                if (entry.getValue() != null) {
                    body.append("<parameter name=\"").append(escape(entry.getKey())).append("\">")
                            .append(escape(entry.getValue())).append("</parameter>");
                }
            }
        }
        documentId = text(call(transport(parameters), "UploadDocument", body.toString()), "documentId");
        uploaded = parameters;
    }

    /**
     * The extract call of the session: the fields of the document uploaded last.
     */
    @Override
    public String readSessionId() {
        return text(call(transport(uploaded), "ExtractDocument",
                element("sessionId", sessionId) + element("documentId", documentId)), "result");
    }

    private static HttpTransportSE transport(ServerExtractionParameters parameters) {
        final TimeOutParameters timeOut = parameters.getTimeOutParameters();
        return HttpTransports.createTransport(parameters.getServerUrl(),
                (int) timeOut.getUnit().toMillis(timeOut.getTimeOut()), parameters.getCertificateValidationListener());
    }

    /**
     * Posts one operation and answers its reply element; a fault, or a reply that can't be had,
     * throws.
     */
    private static Element call(HttpTransportSE transport, String operation, String body) {
        final Element envelope;
        try {
            final String reply = transport.call(operation, "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body><" + operation + ">" + body
                    + "</" + operation + "></soap:Body></soap:Envelope>");
            final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            envelope = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(reply.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception e) {
            throw new ExtractionServerException(0, e.toString());
        }
        if (envelope.getElementsByTagNameNS(SOAP_NS, "Fault").getLength() > 0) {
            throw new ExtractionServerException(HttpURLConnection.HTTP_INTERNAL_ERROR, text(envelope, "faultstring"));
        }
        return envelope;
    }

    private static String text(Element element, String name) {
        final NodeList found = element.getElementsByTagNameNS("*", name);
        return found.getLength() == 0 ? null : found.item(0).getTextContent();
    }

    private static String element(String name, String value) {
        return "<" + name + ">" + escape(value) + "</" + name + ">";
    }

    private static String escape(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
