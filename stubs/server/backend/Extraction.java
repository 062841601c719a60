/*
 * Part of the replacement back end (not the real services). This file: stand-ins for the two
 * extraction servers of the capture SDK. They read no text off an image: the fields they answer
 * with are what the request holds, for each image (image0, image1... in the order sent) its file
 * name (RTTI), content type, size in bytes and width and height in pixels (the image's location),
 * and each extraction parameter as sent, all with confidence 1.
 * - RTTI: POST /rtti (or a path below it) with a multipart form, the images as file parts and the
 *   parameters as plain fields. It answers [{"fields":[{"name","text","confidence","left","top",
 *   "width","height"}]}]. A request without images is refused with 400, one that is not a
 *   multipart form with 415, each with an exception response: {"message","exceptionType",
 *   "exceptionMessage","stackTrace","innerException"}.
 * - KTA: SOAP 1.1 at /kta. LogOn (userName, password: a seed user's) answers a sessionId;
 *   UploadDocument (sessionId, image elements in base64 with their mimeType, parameter elements
 *   with their name) answers a documentId; ExtractDocument (sessionId, documentId) answers the
 *   document's fields as result, in the JSON of the RTTI stand-in. A wrong login, an unknown
 *   session or document and a document without images are SOAP faults (HTTP 500).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import backend.BackendServer.Request;
import backend.BackendServer.Response;

final class Extraction {
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    /** One image or form field of a request. */
    private static final class Part {
        final String name;
        final String fileName;
        final String type;
        final byte[] bytes;

        Part(String name, String fileName, String type, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final Store store;
    /** KTA sessions: session id to user name. */
    private final Map<String, String> sessions = new HashMap<>();
    /** KTA documents, by "session id/document id": their fields. */
    private final Map<String, JsonArray> documents = new HashMap<>();
    private int nextDocumentId = 1;

    Extraction(Store store) {
        this.store = store;
    }

    /** The answer for an extraction call, or null when the path is none of them. */
    Response handle(Request r) {
        String lower = r.path.toLowerCase(Locale.ROOT);
        if (!lower.equals("/rtti") && !lower.startsWith("/rtti/") && !lower.equals("/kta")) {
            return null;
        }
        if (!r.method.equals("POST")) {
            throw new Store.Fault(405, r.method + " is not allowed here");
        }
        return lower.equals("/kta") ? kta(r) : rtti(r);
    }

    // ---- RTTI ----

    private Response rtti(Request r) {
        String contentType = r.headers.getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")
                || !boundary.find()) {
            return exception(415, "The request is not a multipart form.");
        }
        List<Part> images = new ArrayList<>();
        Map<String, String> parameters = new LinkedHashMap<>();
        for (Part part : parts(r.raw, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1))) {
            if (part.fileName != null) {
                images.add(part);
            } else {
                parameters.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
            }
        }
        if (images.isEmpty()) {
            return exception(400, "The request holds no image.");
        }
        JsonArray answer = new JsonArray();
        answer.add(OData.obj("fields", fields(images, parameters)));
        return Response.json(200, answer);
    }

    private static Response exception(int status, String exceptionMessage) {
        return Response.json(status, OData.obj("message", "The request is invalid.",
                "exceptionType", "ArgumentException", "exceptionMessage", exceptionMessage,
                "stackTrace", "", "innerException", null));
    }

    /** The parts of a multipart body, split at each delimiter line. */
    private static List<Part> parts(byte[] body, byte[] delimiter) {
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(head);
            Matcher fileName = FILE_NAME.matcher(head);
            Matcher type = TYPE.matcher(head);
            parts.add(new Part(name.find() ? name.group(1) : "", fileName.find() ? fileName.group(1) : null,
                    type.find() ? type.group(1) : null, Arrays.copyOfRange(body, headEnd + 4, next - 2)));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- the fields, from what the request holds ----

    private static JsonArray fields(List<Part> images, Map<String, String> parameters) {
        JsonArray fields = new JsonArray();
        for (int i = 0; i < images.size(); i++) {
            Part image = images.get(i);
            int[] size = pixels(image.bytes);
            String prefix = "image" + i + ".";
            if (image.fileName != null) {
                fields.add(field(prefix + "fileName", image.fileName, size));
            }
            fields.add(field(prefix + "contentType", image.type, size));
            fields.add(field(prefix + "bytes", String.valueOf(image.bytes.length), size));
            if (size != null) {
                fields.add(field(prefix + "width", String.valueOf(size[0]), size));
                fields.add(field(prefix + "height", String.valueOf(size[1]), size));
            }
        }
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            fields.add(field(parameter.getKey(), parameter.getValue(), null));
        }
        return fields;
    }

    /** A field; one of an image is located on the whole image. */
    private static JsonObject field(String name, String text, int[] size) {
        JsonObject field = OData.obj("name", name, "text", text, "confidence", 1.0);
        if (size != null) {
            field.addProperty("left", 0);
            field.addProperty("top", 0);
            field.addProperty("width", size[0]);
            field.addProperty("height", size[1]);
        }
        return field;
    }

    /** An image's width and height in pixels, from its header; null for what is no image. */
    private static int[] pixels(byte[] bytes) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (readers.hasNext()) {
                ImageReader reader = readers.next();
                try {
                    reader.setInput(in);
                    return new int[] {reader.getWidth(0), reader.getHeight(0)};
                } finally {
                    reader.dispose();
                }
            }
        } catch (IOException e) {
            // not an image that can be read
        }
        return null;
    }

    // ---- KTA ----

    private Response kta(Request r) {
        Element operation;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node body = factory.newDocumentBuilder().parse(new ByteArrayInputStream(r.raw))
                    .getElementsByTagNameNS(SOAP_NS, "Body").item(0);
            operation = firstElement(body);
        } catch (Exception e) {
            operation = null;
        }
        if (operation == null) {
            return fault("soap:Client", "The request is not a SOAP envelope.");
        }
        String name = operation.getLocalName();
        if (name.equals("LogOn")) {
            Store.User user = store.user(text(operation, "userName"));
            if (user == null || !user.password.equals(text(operation, "password"))) {
                return fault("soap:Client", "The user name or password is incorrect.");
            }
            String sessionId = UUID.randomUUID().toString();
            sessions.put(sessionId, user.username);
            return reply(name, "<sessionId>" + sessionId + "</sessionId>");
        }
        String sessionId = text(operation, "sessionId");
        if (!sessions.containsKey(sessionId)) {
            return fault("soap:Client", "The session is not valid; log on first.");
        }
        if (name.equals("UploadDocument")) {
            List<Part> images = new ArrayList<>();
            Map<String, String> parameters = new LinkedHashMap<>();
            NodeList elements = operation.getElementsByTagNameNS("*", "*");
            for (int i = 0; i < elements.getLength(); i++) {
                Element e = (Element) elements.item(i);
                if (e.getLocalName().equals("image")) {
                    images.add(new Part("image" + images.size(), null, e.getAttribute("mimeType"),
                            Base64.getMimeDecoder().decode(e.getTextContent())));
                } else if (e.getLocalName().equals("parameter")) {
                    parameters.put(e.getAttribute("name"), e.getTextContent());
                }
            }
            if (images.isEmpty()) {
                return fault("soap:Client", "The document holds no image.");
            }
            String documentId = String.valueOf(nextDocumentId++);
            documents.put(sessionId + "/" + documentId, fields(images, parameters));
            return reply(name, "<documentId>" + documentId + "</documentId>");
        }
        if (name.equals("ExtractDocument")) {
            JsonArray fields = documents.get(sessionId + "/" + text(operation, "documentId"));
            if (fields == null) {
                return fault("soap:Client", "There is no such document in this session.");
            }
            JsonArray answer = new JsonArray();
            answer.add(OData.obj("fields", fields));
            return reply(name, "<result>" + escape(OData.GSON.toJson(answer)) + "</result>");
        }
        return fault("soap:Client", "Unknown operation " + name + ".");
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text(Element parent, String name) {
        NodeList found = parent.getElementsByTagNameNS("*", name);
        return found.getLength() == 0 ? null : found.item(0).getTextContent();
    }

    private static Response reply(String operation, String content) {
        return envelope(200, "<" + operation + "Response>" + content + "</" + operation + "Response>");
    }

    private static Response fault(String code, String message) {
        return envelope(500, "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escape(message)
                + "</faultstring></soap:Fault>");
    }

    private static Response envelope(int status, String body) {
        return new Response(status, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
