/*
 * Part of a small replacement back end for the app, for running it on this machine (tests and
 * manual tries). It is not the real service. This file: the state, in memory, seeded at start
 * from seed.json beside it: users and their passwords, distributors, countries with states,
 * orders with documents, approvals, notes, envelopes, payments, sessions, EULA acceptances and
 * registered devices. Every change the API makes goes through here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class Store {

    /** The seed file, relative to the project root; also looked up on the class path. */
    static final String SEED_PATH = "stubs/server/backend/seed.json";

    /** Approval states as stored; the API shows PENDING as NEEDS APPROVAL or IN REVIEW. */
    static final String PENDING = "PENDING";
    static final String APPROVED = "APPROVED";
    static final String RETURNED = "RETURNED";

    /** A person who can sign in: a distributor (the approver) or a salesperson. */
    public static final class User {
        public String username;
        public String password;
        public String salesCode;
        public String givenName;
        public String emailAddress;
        public String phone;
        public String productLine;
        public String defaultLanguage;
        public String jvSponsor;
        public int isDistributor;
        public int isjv;
        public int istd;
        public int isActive;
        public int orderApproval;
        public int paymentDisabled;
        public int eSignatureDisabled;
        public int pwExpiresInDays;
        public int defaultDistributor;
        public List<Integer> distributors = new ArrayList<>();
        transient LocalDate pwExpireDate;

        boolean distributor() {
            return isDistributor == 1;
        }

        long pwExpireDays() {
            return ChronoUnit.DAYS.between(LocalDate.now(ZoneOffset.UTC), pwExpireDate);
        }
    }

    public static final class Distributor {
        public int number;
        public String salesCode;
        public String name;
        public String companyName;
        public String client;
        public String countryCode;
        public String countryName;
        public String email;
        public String dataCenter;
        public int clientEnablePayments;
        public int clientEnableEsign;
    }

    public static final class Country {
        public int id;
        public String code;
        public String name;
        public List<JsonObject> states = new ArrayList<>();
    }

    public static final class Document {
        final int id;
        final int apiOrderId;
        public final byte[] bytes;
        public final byte[] thumbnail;
        public final String fileType;
        public final String captureMode;
        final String source;
        final String created;

        Document(int id, int apiOrderId, byte[] bytes, byte[] thumbnail, String fileType, String captureMode,
                 String source, String created) {
            this.id = id;
            this.apiOrderId = apiOrderId;
            this.bytes = bytes;
            this.thumbnail = thumbnail;
            this.fileType = fileType;
            this.captureMode = captureMode;
            this.source = source;
            this.created = created;
        }
    }

    public static final class Approval {
        final int id;
        String status;
        String returnNote;
        String created;
        String modified;

        Approval(int id, String created) {
            this.id = id;
            this.created = created;
            this.modified = created;
        }
    }

    /** An order: the fields as posted plus the server's own, with its documents and notes. */
    public static final class Order {
        public final int id;
        public JsonObject fields = new JsonObject();
        public final List<Document> documents = new ArrayList<>();
        public final List<JsonObject> notes = new ArrayList<>();
        public Approval approval;

        Order(int id) {
            this.id = id;
        }

        String get(String key) {
            return OData.str(fields, key);
        }

        boolean flag(String key) {
            return OData.bool(fields, key, false);
        }
    }

    /** A refusal that the API turns into an HTTP status and a JSON error. */
    public static final class Fault extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fault(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Session {
        final User user;
        final Instant expires;

        Session(User user, Instant expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    static final Duration TOKEN_LIFETIME = Duration.ofHours(1);

    final List<User> users;
    public final List<Distributor> distributors;
    final List<Country> countries;
    final JsonObject eula;
    final JsonObject tips;
    final int passwordLifetimeDays;
    public final Map<Integer, Order> orders = new LinkedHashMap<>();
    public final List<JsonObject> payments = new ArrayList<>();
    public final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** "SALESCODE|deviceId" to the EULA version accepted there. */
    public final Map<String, String> eulaAccepted = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextOrderId = 1001;
    private long nextOrderNumber = 5_000_001L;
    private int nextDocumentId = 1;
    private int nextApprovalId = 1;
    private int nextNoteId = 1;
    private int nextSignatureId = 1;
    private int nextWitnessId = 1;

    private Store(JsonObject seed) {
        users = OData.GSON.fromJson(seed.get("users"), new TypeToken<List<User>>() { }.getType());
        distributors = OData.GSON.fromJson(seed.get("distributors"), new TypeToken<List<Distributor>>() { }.getType());
        countries = OData.GSON.fromJson(seed.get("countries"), new TypeToken<List<Country>>() { }.getType());
        eula = seed.getAsJsonObject("eula");
        tips = seed.getAsJsonObject("tips");
        passwordLifetimeDays = seed.get("passwordLifetimeDays").getAsInt();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (User u : users) {
            u.pwExpireDate = today.plusDays(u.pwExpiresInDays);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            replay(e.getAsJsonObject());
        }
    }

    /** Reads the seed file from the project root, else from the class path. */
    static Store load() {
        try {
            Path file = Paths.get(System.getProperty("backend.seed", SEED_PATH));
            if (Files.isRegularFile(file)) {
                try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    return new Store(JsonParser.parseReader(r).getAsJsonObject());
                }
            }
            try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
                if (in == null) {
                    throw new IllegalStateException("seed.json not found: neither " + file.toAbsolutePath()
                            + " nor backend/seed.json on the class path");
                }
                return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A seed order is made the way the app makes one: posted by its user (with documents drawn
     * here as small PNG pictures), then approved or returned by the distributor if the seed says
     * so, and dated some days back.
     */
    private void replay(JsonObject seedOrder) {
        User poster = user(OData.str(seedOrder, "postedBy"));
        JsonObject body = seedOrder.getAsJsonObject("order").deepCopy();
        JsonArray docs = new JsonArray();
        if (seedOrder.has("documents")) {
            for (JsonElement label : seedOrder.getAsJsonArray("documents")) {
                docs.add(OData.obj("source", "Android", "captureMode", "Camera", "fileType", "png",
                        "documentBytes", Base64.getEncoder().encodeToString(picture(label.getAsString(), 120, 160)),
                        "documentThumbnailBytes", Base64.getEncoder().encodeToString(picture(label.getAsString(), 30, 40))));
            }
        }
        body.add("documents", docs);
        Order o = saveOrder(poster, body, null, "v2");
        String decision = OData.str(seedOrder, "decision");
        if (decision != null) {
            User approver = null;
            for (User u : users) {
                if (u.distributor() && canSee(u, o)) {
                    approver = u;
                }
            }
            decide(approver, o, decision, OData.str(seedOrder, "returnNote"));
        }
        if (seedOrder.has("daysAgo")) {
            String when = stamp(Instant.now().minus(Duration.ofDays(seedOrder.get("daysAgo").getAsLong())));
            o.fields.addProperty("createdDateTime", when);
        }
    }

    /** A small picture of a paper with the label's initial and a few ruled lines. */
    static byte[] picture(String label, int width, int height) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(Math.abs(label.hashCode()) % 0xFFFFFF).darker());
        g.fillRect(0, 0, width, height / 6);
        g.setColor(Color.GRAY);
        for (int y = height / 4; y < height - 4; y += Math.max(4, height / 12)) {
            g.drawLine(width / 10, y, width - width / 10, y);
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The time format of the service: UTC with seven fraction digits, kept at zero (whole
     * seconds), which the app's "SSSSSSS" pattern and a true fraction read alike.
     */
    static String stamp(Instant t) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.0000000Z'").withZone(ZoneOffset.UTC).format(t);
    }

    static String now() {
        return stamp(Instant.now());
    }

    // ---- users and sessions ----

    public User user(String username) {
        for (User u : users) {
            if (username != null && u.username.equalsIgnoreCase(username.trim())) {
                return u;
            }
        }
        return null;
    }

    String issueToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        sessions.put(token.toString(), new Session(u, Instant.now().plus(TOKEN_LIFETIME)));
        return token.toString();
    }

    /** The signed-in user of a token that is known and not expired, else null. */
    User userForToken(String token) {
        Session s = token == null ? null : sessions.get(token.trim());
        return s == null || s.expires.isBefore(Instant.now()) ? null : s.user;
    }

    /** Checks the old password and sets a new one, which starts a new password lifetime. */
    void changePassword(String username, String oldPassword, String newPassword) {
        User u = user(username);
        if (u == null || !u.password.equals(oldPassword)) {
            throw new Fault(400, "The user name or the current password is wrong.");
        }
        if (newPassword == null || newPassword.length() < 8) {
            throw new Fault(400, "The new password must have at least 8 characters.");
        }
        if (newPassword.equals(oldPassword)) {
            throw new Fault(400, "The new password must differ from the current one.");
        }
        u.password = newPassword;
        u.pwExpireDate = LocalDate.now(ZoneOffset.UTC).plusDays(passwordLifetimeDays);
    }

    Distributor distributor(String number) {
        for (Distributor d : distributors) {
            if (String.valueOf(d.number).equals(number == null ? null : number.trim())) {
                return d;
            }
        }
        return null;
    }

    List<Distributor> distributorsOf(User u) {
        List<Distributor> out = new ArrayList<>();
        for (Integer n : u.distributors) {
            Distributor d = distributor(String.valueOf(n));
            if (d != null) {
                out.add(d);
            }
        }
        return out;
    }

    /** Everyone who sells for a distributor, its own sales code included. */
    List<User> salespeopleOf(String distributorNumber) {
        List<User> out = new ArrayList<>();
        for (User u : users) {
            for (Integer n : u.distributors) {
                if (String.valueOf(n).equals(distributorNumber)) {
                    out.add(u);
                }
            }
        }
        return out;
    }

    Country country(String codeOrName) {
        for (Country c : countries) {
            if (c.code.equalsIgnoreCase(codeOrName) || c.name.equalsIgnoreCase(codeOrName)) {
                return c;
            }
        }
        return null;
    }

    // ---- e-sign helper checks: an address or number that belongs to a user or a distributor ----

    boolean emailTaken(String email) {
        if (email == null || email.trim().isEmpty()) {
            return false;
        }
        for (User u : users) {
            if (email.trim().equalsIgnoreCase(u.emailAddress)) {
                return true;
            }
        }
        for (Distributor d : distributors) {
            if (email.trim().equalsIgnoreCase(d.email)) {
                return true;
            }
        }
        return false;
    }

    boolean phoneTaken(String phone, String client) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return false;
        }
        for (User u : users) {
            boolean sameClient = client == null || client.isEmpty();
            for (Distributor d : distributorsOf(u)) {
                sameClient |= d.client.equalsIgnoreCase(client);
            }
            if (sameClient && u.phone != null && digits.equals(u.phone.replaceAll("\\D", ""))) {
                return true;
            }
        }
        return false;
    }

    // ---- EULA ----

    String eulaVersion() {
        return OData.str(eula, "version");
    }

    /** 200: this version accepted on this device; 201: an older one was; 202: none was. */
    String eulaCode(User u, String deviceId) {
        String accepted = eulaAccepted.get(u.salesCode.toUpperCase(Locale.ROOT) + "|" + deviceId);
        if (accepted == null) {
            return "202";
        }
        return accepted.equals(eulaVersion()) ? "200" : "201";
    }

    void acceptEula(User u, String salesCode, String version, String deviceId) {
        if (salesCode == null || !salesCode.equalsIgnoreCase(u.salesCode)) {
            throw new Fault(400, "salesCode does not belong to the signed-in user");
        }
        if (!eulaVersion().equals(version)) {
            throw new Fault(400, "EULA version " + version + " is not the current version " + eulaVersion());
        }
        if (deviceId == null || deviceId.isEmpty()) {
            throw new Fault(400, "deviceId is required");
        }
        eulaAccepted.put(u.salesCode.toUpperCase(Locale.ROOT) + "|" + deviceId, version);
    }

    // ---- orders ----

    /** Own orders, and for a distributor also every order placed for one of its distributors. */
    boolean canSee(User u, Order o) {
        if (o.flag("isDeleted")) {
            return false;
        }
        if (u.salesCode.equalsIgnoreCase(o.get("salesCode"))) {
            return true;
        }
        return u.distributor() && u.distributors.contains(Integer.valueOf(o.get("distributorNumber")));
    }

    List<Order> visibleOrders(User u, boolean asDistributor) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (asDistributor ? canSee(u, o) : !o.flag("isDeleted") && u.salesCode.equalsIgnoreCase(o.get("salesCode"))) {
                out.add(o);
            }
        }
        return out;
    }

    Order order(User u, String id) {
        Order o = null;
        try {
            o = orders.get(Integer.valueOf(id.trim()));
        } catch (NumberFormatException e) {
            // an id that is not a number names no order
        }
        if (o == null || !canSee(u, o)) {
            throw new Fault(404, "No order " + id);
        }
        return o;
    }

    /**
     * Creates an order from an upload body, or replaces the fields of an existing one (a returned
     * order or an e-sign order sent again). Documents sent with bytes are stored; documents sent
     * with only a documentId keep the stored one. An order that needs approval gets a pending
     * approval; an e-sign order gets a new envelope, sent at once unless it waits for approval.
     */
    Order saveOrder(User u, JsonObject body, Order existing, String apiVersion) {
        Distributor d = distributor(OData.str(body, "distributorNumber"));
        if (d == null) {
            throw new Fault(400, "Unknown distributorNumber " + OData.str(body, "distributorNumber"));
        }
        if (!u.distributors.contains(d.number)) {
            throw new Fault(403, "User " + u.username + " does not sell for distributor " + d.number);
        }
        Order o = existing != null ? existing : new Order(nextOrderId++);
        String now = now();
        JsonObject old = o.fields;
        JsonObject f = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("documents") && !e.getKey().equals("orderEsignatures") && !e.getKey().equals("witnesses")) {
                f.add(e.getKey(), e.getValue());
            }
        }
        f.addProperty("apiOrderId", o.id);
        f.add("orderNumber", existing != null ? old.get("orderNumber") : OData.of(nextOrderNumber++));
        f.addProperty("distributorNumber", String.valueOf(d.number));
        setIfEmpty(f, "salesCode", u.salesCode);
        setIfEmpty(f, "salesPersonName", salespersonName(OData.str(f, "salesCode"), u));
        setIfEmpty(f, "client", d.client);
        setIfEmpty(f, "distributorName", d.name);
        setIfEmpty(f, "distributorSalesCode", d.salesCode);
        f.addProperty("country", d.countryCode);
        f.addProperty("dataCenter", d.dataCenter);
        f.add("customerNumber", existing != null ? old.get("customerNumber") : JsonNull.INSTANCE);
        f.add("latitude", OData.of(OData.decimal(body.get("latitude"))));
        f.add("longitude", OData.of(OData.decimal(body.get("longitude"))));
        f.add("matchedToOrderNumber", OData.of(OData.number(body.get("matchedToOrderNumber"))));
        f.add("wpId", OData.of(OData.number(body.get("wpId"))));
        f.addProperty("apiVersion", apiVersion);
        f.addProperty("isSalesPersonOrder", !u.distributor());
        f.addProperty("isDeleted", false);
        f.addProperty("isViewable", true);
        f.addProperty("isMatchableOrder", !"MATCH".equalsIgnoreCase(OData.str(body, "actionType")));
        for (String flag : new String[] {"eSignatureOrder", "cosigner", "isApprovalRequired", "isAutoApproved",
            "isPaymentPending"}) {
            f.addProperty(flag, OData.bool(body, flag, false));
        }
        f.addProperty("isPaymentEligible", d.clientEnablePayments == 1 && u.paymentDisabled == 0);
        f.addProperty("createdDateTime", existing != null ? OData.str(old, "createdDateTime") : now);
        f.addProperty("lastModifiedDate", now);
        f.addProperty("workflowDateTime", now);
        f.addProperty("workflowLocation", existing != null ? "Resubmitted" : "Received");
        f.add("paymentExpirationDateTime", OData.of(OData.bool(f, "isPaymentPending", false)
                ? stamp(Instant.now().plus(Duration.ofDays(7))) : null));

        List<Document> kept = new ArrayList<>();
        if (body.has("documents") && body.get("documents").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("documents")) {
                JsonObject doc = e.getAsJsonObject();
                String bytes = OData.str(doc, "documentBytes");
                if (bytes != null && !bytes.isEmpty()) {
                    String thumb = OData.str(doc, "documentThumbnailBytes");
                    kept.add(new Document(nextDocumentId++, o.id, decode(bytes), thumb == null ? null : decode(thumb),
                            OData.str(doc, "fileType"), OData.str(doc, "captureMode"), OData.str(doc, "source"), now));
                } else {
                    String id = OData.str(doc, "documentId");
                    for (Document stored : o.documents) {
                        if (String.valueOf(stored.id).equals(id)) {
                            kept.add(stored);
                        }
                    }
                }
            }
        }
        f.addProperty("documentsCount", kept.size());

        JsonArray witnesses = new JsonArray();
        if (body.has("witnesses") && body.get("witnesses").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("witnesses")) {
                JsonObject w = e.getAsJsonObject();
                witnesses.add(OData.obj("witnessId", nextWitnessId++, "apiOrderId", o.id,
                        "witnessNumber", OData.number(w.get("witnessNumber")), "firstName", OData.str(w, "firstName"),
                        "lastName", OData.str(w, "lastName"), "fullName", OData.str(w, "fullName"),
                        "createdDateTime", now, "lastModifiedDate", now));
            }
        }
        f.add("witnesses", witnesses);

        JsonArray signatures = new JsonArray();
        boolean esign = OData.bool(f, "eSignatureOrder", false);
        String envelopeId = esign ? UUID.randomUUID().toString() : null;
        if (esign && body.has("orderEsignatures") && body.get("orderEsignatures").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("orderEsignatures")) {
                JsonObject s = e.getAsJsonObject();
                signatures.add(OData.obj("orderEsignatureId", nextSignatureId++, "apiOrderId", o.id,
                        "envelopeId", envelopeId, "routingOrder", OData.str(s, "routingOrder"), "role", OData.str(s, "role"),
                        "language", OData.str(s, "language"), "emailAddress", OData.str(s, "emailAddress"),
                        "envelopeSigned", false, "sentDateTime", null, "signedDateTime", null, "createdDateTime", now,
                        "lastModifiedDateTime", now, "lastModifiedBy", u.salesCode));
            }
        }
        f.add("orderEsignatures", signatures);
        f.add("envelopeId", OData.of(envelopeId));

        o.fields = f;
        o.documents.clear();
        o.documents.addAll(kept);
        orders.put(o.id, o);

        boolean needsApproval = OData.bool(f, "isApprovalRequired", false) && !OData.bool(f, "isAutoApproved", false);
        if (needsApproval) {
            if (o.approval == null) {
                o.approval = new Approval(nextApprovalId++, now);
            }
            o.approval.status = PENDING;
            o.approval.returnNote = null;
            o.approval.modified = now;
            f.addProperty("approvalStatus", "NEEDS APPROVAL");
        } else {
            o.approval = null;
            // no approval step: an empty status, which the app's lists show as the bare workflow state
            f.addProperty("approvalStatus", OData.bool(f, "isApprovalRequired", false) ? APPROVED : "");
        }
        if (esign) {
            if (needsApproval) {
                f.addProperty("eSignStatus", "Pending Distributor Approval");
                f.addProperty("docuSignStatus", "Created");
            } else {
                sendEnvelope(o);
            }
        } else {
            f.add("eSignStatus", JsonNull.INSTANCE);
            f.add("docuSignStatus", JsonNull.INSTANCE);
        }
        return o;
    }

    private String salespersonName(String salesCode, User poster) {
        for (User u : users) {
            if (u.salesCode.equalsIgnoreCase(salesCode)) {
                return u.givenName;
            }
        }
        return poster.givenName;
    }

    private static void setIfEmpty(JsonObject f, String key, String value) {
        String v = OData.str(f, key);
        if (v == null || v.isEmpty() || v.equals("null")) {
            f.addProperty(key, value);
        }
    }

    private static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new Fault(400, "documentBytes is not base64: " + e.getMessage());
        }
    }

    /** Sends the envelope: every signer gets it now, the first in routing order signs first. */
    private void sendEnvelope(Order o) {
        String now = now();
        JsonObject first = null;
        for (JsonElement e : o.fields.getAsJsonArray("orderEsignatures")) {
            JsonObject s = e.getAsJsonObject();
            s.addProperty("sentDateTime", now);
            s.addProperty("lastModifiedDateTime", now);
            if (first == null || routing(s) < routing(first)) {
                first = s;
            }
        }
        String role = first == null ? "" : OData.str(first, "role");
        boolean known = "Customer".equals(role) || "Cosigner".equals(role) || "Salesperson".equals(role);
        o.fields.addProperty("eSignStatus", known ? "Pending " + role + " Signature" : "Sent");
        o.fields.addProperty("docuSignStatus", "Sent");
    }

    private static long routing(JsonObject signature) {
        Long n = OData.number(signature.get("routingOrder"));
        return n == null ? Long.MAX_VALUE : n;
    }

    /** json-patch on the order's own fields: replace, add and remove of "/name". */
    void patchOrder(Order o, JsonArray operations) {
        // When an operation fails, the operations before it in the array have already changed
        // o.fields. RFC 5789 instead requires a PATCH to be applied atomically.
        for (JsonElement e : operations) {
            JsonObject op = e.getAsJsonObject();
            String path = OData.str(op, "path");
            String kind = OData.str(op, "op");
            // RFC 6902 paths are JSON Pointers, which can reach nested members and use ~0 and ~1
            // escapes. Here only a single top-level member name is accepted, and any other path
            // gives a 400 Fault.
            if (path == null || !path.matches("/[A-Za-z_][A-Za-z0-9_]*")) {
                throw new Fault(400, "Unsupported patch path " + path);
            }
            String key = path.substring(1);
            if ("replace".equals(kind) || "add".equals(kind)) {
                if ("replace".equals(kind) && !o.fields.has(key)) {
                    throw new Fault(400, "Nothing to replace at " + path);
                }
                if (key.equals("apiOrderId") || key.equals("orderNumber")) {
                    throw new Fault(400, path + " cannot be changed");
                }
                o.fields.add(key, op.has("value") ? op.get("value") : JsonNull.INSTANCE);
            } else if ("remove".equals(kind)) {
                // Removing a member that is not there is silently ignored here, whereas RFC 6902
                // requires the target of a remove to exist.
                o.fields.remove(key);
            } else {
                // RFC 6902 also defines move, copy and test. Here those, like any other unknown
                // op, give a 400 Fault.
                throw new Fault(400, "Unsupported patch op " + kind);
            }
        }
        if (!OData.bool(o.fields, "isPaymentPending", false)) {
            o.fields.add("paymentExpirationDateTime", JsonNull.INSTANCE);
        }
        o.fields.addProperty("lastModifiedDate", now());
    }

    void deleteOrder(Order o) {
        o.fields.addProperty("isDeleted", true);
        o.fields.addProperty("isMatchableOrder", false);
        o.fields.addProperty("lastModifiedDate", now());
        o.approval = null;
    }

    // ---- approvals ----

    /**
     * The approvals a user works on: as the distributor, those of its salespeople's orders; as a
     * salesperson, those of its own orders. Approved ones are done and left out.
     */
    List<Order> approvals(User u, boolean asDistributor, boolean includeESign) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.approval == null || o.approval.status.equals(APPROVED) || !canSee(u, o)) {
                continue;
            }
            if (!includeESign && o.flag("eSignatureOrder")) {
                continue;
            }
            boolean own = u.salesCode.equalsIgnoreCase(o.get("salesCode"));
            if (asDistributor ? !own : own) {
                out.add(o);
            }
        }
        return out;
    }

    /** The approvals waiting for this user: pending ones for a distributor, returned ones else. */
    int actionable(User u, boolean asDistributor) {
        int n = 0;
        for (Order o : approvals(u, asDistributor, true)) {
            if (o.approval.status.equals(asDistributor ? PENDING : RETURNED)) {
                n++;
            }
        }
        return n;
    }

    Order approvalOrder(User u, String apiOrderId) {
        Order o = order(u, apiOrderId);
        if (o.approval == null) {
            throw new Fault(404, "Order " + apiOrderId + " has no approval");
        }
        return o;
    }

    /** The distributor approves (the envelope of an e-sign order then goes out) or returns. */
    void decide(User u, Order o, String status, String returnNote) {
        if (u == null || !u.distributor() || u.salesCode.equalsIgnoreCase(o.get("salesCode"))) {
            throw new Fault(403, "Only the distributor approves or returns a salesperson's order");
        }
        if (o.approval == null || !o.approval.status.equals(PENDING)) {
            throw new Fault(409, "Order " + o.id + " is not waiting for approval");
        }
        String now = now();
        if (APPROVED.equalsIgnoreCase(status)) {
            o.approval.status = APPROVED;
            o.fields.addProperty("approvalStatus", APPROVED);
            o.fields.addProperty("workflowLocation", "Approved");
            if (o.flag("eSignatureOrder")) {
                sendEnvelope(o);
            }
        } else if (RETURNED.equalsIgnoreCase(status)) {
            if (returnNote == null || returnNote.trim().isEmpty()) {
                throw new Fault(400, "A returned order needs a returnNote");
            }
            o.approval.status = RETURNED;
            o.approval.returnNote = returnNote;
            o.fields.addProperty("approvalStatus", RETURNED);
            o.fields.addProperty("workflowLocation", "Returned");
            if (o.flag("eSignatureOrder")) {
                o.fields.addProperty("eSignStatus", "Returned by Distributor");
            }
            addNote(o, "Return", returnNote, u);
        } else {
            throw new Fault(400, "status must be APPROVED or RETURNED, not " + status);
        }
        o.approval.modified = now;
        o.fields.addProperty("workflowDateTime", now);
        o.fields.addProperty("lastModifiedDate", now);
    }

    JsonObject addNote(Order o, String type, String text, User author) {
        JsonObject note = OData.obj("noteId", nextNoteId++, "apiOrderId", o.id, "noteType", type, "text", text,
                "createdBy", author.salesCode, "createdDateTime", now());
        o.notes.add(note);
        return note;
    }

    // ---- envelopes ----

    Order envelopeOrder(User u, String envelopeId) {
        for (Order o : orders.values()) {
            if (envelopeId != null && envelopeId.equals(o.get("envelopeId")) && canSee(u, o)) {
                return o;
            }
        }
        throw new Fault(404, "No envelope " + envelopeId);
    }

    void voidEnvelope(Order o, String voidedBy, User u) {
        String status = o.get("docuSignStatus");
        if ("Voided".equals(status) || "Completed".equals(status)) {
            throw new Fault(409, "Envelope " + o.get("envelopeId") + " is " + status);
        }
        String now = now();
        o.fields.addProperty("docuSignStatus", "Voided");
        o.fields.addProperty("eSignStatus", "Distributor".equalsIgnoreCase(voidedBy) ? "Voided by Distributor"
                : "Salesperson".equalsIgnoreCase(voidedBy) ? "Voided by Salesperson" : "Voided");
        for (JsonElement e : o.fields.getAsJsonArray("orderEsignatures")) {
            e.getAsJsonObject().addProperty("lastModifiedDateTime", now);
            e.getAsJsonObject().addProperty("lastModifiedBy", u.salesCode);
        }
        o.fields.addProperty("lastModifiedDate", now);
    }

    /** Sends the envelope again to everyone who has not signed; returns their addresses. */
    List<String> resendEnvelope(Order o) {
        String status = o.get("docuSignStatus");
        if (!"Sent".equals(status) && !"Delivered".equals(status)) {
            throw new Fault(409, "Envelope " + o.get("envelopeId") + " is " + status + " and cannot be sent again");
        }
        String now = now();
        List<String> to = new ArrayList<>();
        for (JsonElement e : o.fields.getAsJsonArray("orderEsignatures")) {
            JsonObject s = e.getAsJsonObject();
            if (!OData.bool(s, "envelopeSigned", false)) {
                s.addProperty("sentDateTime", now);
                s.addProperty("lastModifiedDateTime", now);
                to.add(OData.str(s, "emailAddress"));
            }
        }
        return to;
    }

    // ---- payments ----

    List<JsonObject> paymentsOf(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : payments) {
            Order o = orders.get(Integer.valueOf(OData.str(p, "MobileOrderNo")));
            if (o != null && canSee(u, o)) {
                out.add(p);
            }
        }
        return out;
    }
}
