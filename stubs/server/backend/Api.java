/*
 * Part of a small replacement back end for the app, for running it on this machine (tests and
 * manual tries). It is not the real service. This file: the JSON calls: the sign-in stand-in
 * (token, user info), the data API (EULA, devices, orders, approvals, documents, the payment
 * feed) and the e-sign helpers. Every answer is worked out from the request and the Store.
 */
package backend;

import backend.BackendServer.Request;
import backend.BackendServer.Response;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes each JSON call of the local back end by path and answers it from the shared Store. handle
 * lowercases the path and checks the fixed paths first: the token, user-info, payments and e-sign
 * calls. It then takes versioned /api/vN/ paths, first as whole collection names and then as
 * Name(key) lookups. Each branch checks the HTTP method with need and the bearer token with
 * signedIn, then builds JSON through the OData helpers. Refusals are thrown as Store.Fault
 * carrying an HTTP status, while a null return means the path is not a JSON call at all.
 */
final class Api {

    /** Every order key the app's parsers read; those not stored are answered as null. */
    private static final String[] ORDER_KEYS = ("apiOrderId orderNumber salesCode distributorNumber client dataCenter"
            + " customerNumber fullName firstName middleName paternalLastName maternalLastName workflowLocation"
            + " approvalStatus createdDateTime wpId distributorSalesCode workflowDateTime latitude longitude apiVersion"
            + " appVersion deviceId actionType matchedToOrderNumber salesPersonName lastModifiedDate customerLanguage"
            + " documentsCount country paymentExpirationDateTime source state eSignOrderMode eSignOrderType envelopeId"
            + " docuSignStatus eSignStatus cosignerFirstName cosignerMiddleName cosignerPaternalLastName"
            + " cosignerMaternalLastName cosignerFullName contentServerDateTime customerDateOfBirth cosignerDateOfBirth"
            + " customerID cosignerID customerDOB customerIDType customerIDValue cosignerDOB cosignerIDType"
            + " cosignerIDValue distributorName token salesOrderNumber creditAppNumber distributorDelivery address"
            + " apartment_No city postalCode whereToContact homeOrCellPhone workPhone workExtension cosignerAddressSame"
            + " includeEnglishForm cancelByDate eSignMatchType matchToEnvelopeId cosignerCellPhone colony street"
            + " customerEmail cosignerEmail distributorEmail salespersonEmail").split(" ");

    /** Order keys that the parsers read as booleans: never null. */
    private static final String[] ORDER_FLAGS = {"isMatchableOrder", "isDeleted", "isViewable", "isPaymentPending",
        "isPaymentEligible", "isSalesPersonOrder", "isApprovalRequired", "isAutoApproved", "eSignatureOrder", "cosigner"};

    /**
     * Matches "/api/v" plus digits and a slash, in any letter case; for "/API/V2/Orders" group 1
     * is "Orders".
     */
    private static final Pattern VERSIONED = Pattern.compile("^/api/v\\d+/(.+)$", Pattern.CASE_INSENSITIVE);
    /**
     * Applied to the lowercased rest, so "orders(42)" gives group 1 "orders" and group 2 "42", and
     * the key reaches the Store lowercased; empty parentheses give an empty key.
     */
    private static final Pattern BY_ID = Pattern.compile("^(orders|orderapprovals|documents)\\(([^)]*)\\)$");

    /**
     * Every handler reads and changes state only through this Store, so all calls share one set of
     * users, orders and tokens.
     */
    private final Store store;

    Api(Store store) {
        this.store = store;
    }

    /** The answer for a JSON call, or null when the path is none of them. */
    Response handle(Request r) {
        // Only the fixed-path checks and the e-sign sub-path use the lowercased form, so e-sign
        // sub-routes compare in lowercase.
        String lower = r.path.toLowerCase(Locale.ROOT);
        // The token call is checked before any signedIn call, because it is how a caller first
        // gets a bearer token.
        if (lower.equals("/hcdist/connect/token")) {
            need(r, "POST");
            return token(r);
        }
        if (lower.equals("/hcdist/connect/userinfo")) {
            // need runs before signedIn, so a wrong method gets 405 even when no token is sent.
            need(r, "GET", "POST");
            return userInfo(r, signedIn(r));
        }
        if (lower.equals("/odata/payments")) {
            need(r, "GET");
            return payments(r, signedIn(r));
        }
        if (lower.startsWith("/api/esign/")) {
            // No method check here: esign checks the method separately for each sub-route.
            return esign(r, signedIn(r), lower.substring("/api/esign/".length()));
        }
        // Matched against the original path; when it does not match, null lets the caller treat
        // the request as something other than a JSON call.
        Matcher m = VERSIONED.matcher(r.path);
        if (!m.matches()) {
            return null;
        }
        String rest = m.group(1);
        String restLower = rest.toLowerCase(Locale.ROOT);
        // Takes the text between "/api/" (5 characters) and the next slash; for "/api/V2/orders"
        // that is "v2". The regex match guarantees the slash exists.
        String version = r.path.substring(5, r.path.indexOf('/', 5)).toLowerCase(Locale.ROOT);
        // Resolved before the switch, so any versioned path, including an unknown one, answers 401
        // without a valid token before it can answer 404.
        Store.User u = signedIn(r);
        switch (restLower) {
            case "eula":
                need(r, "GET");
                return eula(r, u);
            case "eula/accept":
                need(r, "POST");
                return acceptEula(r, u);
            case "devices":
                need(r, "POST");
                return device(r, u);
            case "orders":
                if (r.method.equals("POST")) {
                    Store.Order existing = null;
                    JsonObject body = r.json().getAsJsonObject();
                    String linked = OData.str(body, "apiOrderId");
                    // An apiOrderId that is absent, empty, "null" or "0" means a new order; any
                    // other value loads that order so saveOrder updates it.
                    if (linked != null && !linked.isEmpty() && !linked.equals("null") && !linked.equals("0")) {
                        existing = store.order(u, linked);
                    }
                    Store.Order o = store.saveOrder(u, body, existing, version);
                    // The new or updated order's id comes back as a string under "value".
                    return Response.json(200, OData.obj("value", String.valueOf(o.id)));
                }
                need(r, "GET");
                return orderList(r, u, false);
            case "orders/getorderandpayments":
                need(r, "GET");
                return orderList(r, u, true);
            case "orders/getorderandnotes":
                need(r, "GET");
                return orderAndNotes(r, u);
            case "orderapprovals":
                need(r, "GET");
                return approvalList(r, u);
            default:
                break;
        }
        // Reached only when the switch did not return: keyed paths go on, anything else is 404.
        Matcher id = BY_ID.matcher(restLower);
        if (!id.matches()) {
            throw new Store.Fault(404, "Nothing at " + r.path);
        }
        String key = id.group(2);
        switch (id.group(1)) {
            case "orders":
                // The order is looked up before orderById checks the method, so a lookup failure
                // wins over a wrong method.
                return orderById(r, u, store.order(u, key), version);
            case "orderapprovals":
                return approvalById(r, u, key);
            default:
                // Only the documents collection is left here, since BY_ID allows three names.
                need(r, "GET");
                return document(r, u, key);
        }
    }

    /**
     * Compares the method exactly and case-sensitively against each allowed name; no match throws
     * 405.
     */
    private static void need(Request r, String... methods) {
        for (String m : methods) {
            if (m.equals(r.method)) {
                return;
            }
        }
        throw new Store.Fault(405, r.method + " is not allowed on " + r.path);
    }

    /**
     * Any token the Store does not map to a user, including a missing one, ends the call with 401.
     */
    private Store.User signedIn(Request r) {
        Store.User u = store.userForToken(r.token());
        if (u == null) {
            throw new Store.Fault(401, "A valid bearer token is required");
        }
        return u;
    }

    // ---- identity (a sign-in stand-in) ----

    /**
     * The password grant. Refusals are 400 with error_description "code|message": 10001 wrong
     * user or password, 10002 inactive account, 10003 password expired.
     */
    private Response token(Request r) {
        Map<String, String> form = r.form();
        // grant_type must be exactly "password"; anything else, or none, is 400 with code 10000.
        if (!"password".equals(form.get("grant_type"))) {
            return grantError("unsupported_grant_type", "10000|Only the password grant is supported.");
        }
        Store.User u = store.user(form.get("username"));
        // An unknown user and a wrong password give the same 10001, and credentials are checked
        // before the active and expiry checks, so an inactive account with a wrong password still
        // gets 10001.
        if (u == null || !u.password.equals(form.get("password"))) {
            return grantError("invalid_grant", "10001|The user name or password is incorrect.");
        }
        if (u.isActive != 1) {
            return grantError("invalid_grant", "10002|This account is not active.");
        }
        // Zero days left counts as expired, as do negative values.
        if (u.pwExpireDays() <= 0) {
            return grantError("invalid_grant", "10003|Your password has expired. Please change it.");
        }
        // expires_in is the Store's token lifetime in seconds, and scope is echoed from the form,
        // null when not sent.
        return Response.json(200, OData.obj("access_token", store.issueToken(u),
                "expires_in", String.valueOf(Store.TOKEN_LIFETIME.getSeconds()), "token_type", "Bearer",
                "scope", form.get("scope")));
    }

    /**
     * error_description carries "code|message", such as "10002|This account is not active.".
     */
    private static Response grantError(String error, String description) {
        return Response.json(400, OData.obj("error", error, "error_description", description));
    }

    /** hcdistmob carries the profile as a JSON text; its API addresses point back here. */
    private Response userInfo(Request r, Store.User u) {
        JsonArray distributors = new JsonArray();
        for (Store.Distributor d : store.distributorsOf(u)) {
            // defaultDistributor is 1 only for the user's default number, and isSelf is 1 when the
            // user's sales code equals the distributor's, ignoring case.
            distributors.add(OData.obj("number", d.number, "distributorSalesCode", d.salesCode, "name", d.name,
                    "companyName", d.companyName, "client", d.client, "countryCode", d.countryCode,
                    "countryName", d.countryName, "defaultDistributor", d.number == u.defaultDistributor ? 1 : 0,
                    "clientEnablePayments", d.clientEnablePayments, "ClientEnableEsign", d.clientEnableEsign,
                    "DistributorEmail", d.email, "isSelf", u.salesCode.equalsIgnoreCase(d.salesCode) ? 1 : 0));
        }
        JsonArray keys = new JsonArray();
        // apiBaseUrl is this server's own base, so the app's later API calls come back here.
        keys.add(OData.obj("key", "apiBaseUrl", "value", r.base));
        // paymentDisabled and orderApproval are sent as strings, while the other numeric fields
        // keep their raw values.
        JsonObject profile = OData.obj("salesCode", u.salesCode, "givenName", u.givenName,
                "productLine", u.productLine, "emailAddress", u.emailAddress, "defaultLanguage", u.defaultLanguage,
                "isDistributor", u.isDistributor, "isjv", u.isjv, "istd", u.istd, "isActive", u.isActive,
                "pwExpireDays", u.pwExpireDays(), "pwExpireDate", u.pwExpireDate.toString(),
                "jvSponsor", u.jvSponsor, "paymentDisabled", String.valueOf(u.paymentDisabled),
                "orderApproval", String.valueOf(u.orderApproval), "eSignatureDisabled", u.eSignatureDisabled,
                "distributors", distributors, "profileKeys", keys, "apiRoot", r.base);
        // The profile is serialized to a JSON string inside hcdistmob, so a reader parses the
        // answer and then parses that string again.
        return Response.json(200, OData.obj("sub", u.username, "name", u.givenName,
                "hcdistmob", OData.GSON.toJson(profile)));
    }

    // ---- EULA and devices ----

    private Response eula(Request r, Store.User u) {
        String deviceId = r.param("deviceId");
        // The language is lowercased and defaults to "en"; a language with no stored text also
        // falls back to "en".
        String language = r.param("language") == null ? "en" : r.param("language").toLowerCase(Locale.ROOT);
        JsonObject texts = store.eula.getAsJsonObject("texts");
        if (!texts.has(language)) {
            language = "en";
        }
        // A missing deviceId answers HTTP 200 with code "400" in the body, unlike device, which
        // throws a real 400.
        if (deviceId == null || deviceId.isEmpty()) {
            return Response.json(200, OData.obj("code", "400", "body", "deviceId is required", "language", language,
                    "eulaVersion", store.eulaVersion()));
        }
        return Response.json(200, OData.obj("code", store.eulaCode(u, deviceId), "body", OData.str(texts, language),
                "language", language, "eulaVersion", store.eulaVersion()));
    }

    private Response acceptEula(Request r, Store.User u) {
        // A body whose trimmed text starts with "{" is read as JSON and flattened to strings; any
        // other body is read as a form.
        Map<String, String> form = r.body.trim().startsWith("{") ? jsonAsForm(r.json().getAsJsonObject()) : r.form();
        store.acceptEula(u, form.get("salesCode"), form.get("eulaVersion"), form.get("deviceId"));
        // salesCode in the answer is the signed-in user's, whatever salesCode the body sent.
        return Response.json(200, OData.obj("salesCode", u.salesCode, "eulaVersion", form.get("eulaVersion"),
                "deviceId", form.get("deviceId"), "accepted", true));
    }

    /**
     * Flattens each top-level key through OData.str, keeping the JSON key order.
     */
    private static Map<String, String> jsonAsForm(JsonObject o) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : o.keySet()) {
            out.put(k, OData.str(o, k));
        }
        return out;
    }

    private Response device(Request r, Store.User u) {
        JsonObject d = r.json().getAsJsonObject();
        String deviceId = OData.str(d, "deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            throw new Store.Fault(400, "deviceId is required");
        }
        // The entry is a deep copy, so the fields added below do not change the parsed request
        // body.
        JsonObject entry = d.deepCopy();
        entry.addProperty("salesCode", u.salesCode);
        entry.addProperty("registeredDateTime", Store.now());
        // Checked before the put, which would otherwise always make it true; isNewDevice is true
        // only on a device's first registration, and re-registering replaces the stored entry.
        boolean known = store.devices.containsKey(deviceId);
        store.devices.put(deviceId, entry);
        entry.addProperty("isNewDevice", !known);
        return Response.json(200, entry);
    }

    // ---- orders ----

    /** The order as the app reads it: every key present, documents and notes when expanded. */
    private JsonObject orderJson(Store.Order o, Set<String> expand, String base) {
        // Starts from null for every key the app reads and false for every flag; the stored fields
        // are copied over these, so stored values win and extra stored keys are kept too.
        JsonObject j = new JsonObject();
        for (String k : ORDER_KEYS) {
            j.add(k, JsonNull.INSTANCE);
        }
        for (String k : ORDER_FLAGS) {
            j.addProperty(k, false);
        }
        for (Map.Entry<String, JsonElement> e : o.fields.entrySet()) {
            // Deep copies keep later changes to the answer, such as adding payments, out of the
            // stored order.
            j.add(e.getKey(), e.getValue().deepCopy());
        }
        if (expand.contains("documents")) {
            JsonArray docs = new JsonArray();
            for (Store.Document d : o.documents) {
                docs.add(documentJson(d, base));
            }
            j.add("documents", docs);
        }
        if (expand.contains("notes")) {
            JsonArray notes = new JsonArray();
            for (JsonObject n : o.notes) {
                // Expanded notes are only their text strings here, unlike orderAndNotes, which
                // returns the note objects.
                notes.add(OData.str(n, "text"));
            }
            j.add("notes", notes);
        }
        return j;
    }

    private static JsonObject documentJson(Store.Document d, String base) {
        Base64.Encoder b64 = Base64.getEncoder();
        // For id 7 and fileType "jpg" the name is "document-7.jpg", and with no fileType it is
        // "document-7.bin". imageUrl always uses /api/v1 whatever version was called.
        return OData.obj("documentId", String.valueOf(d.id), "apiOrderId", d.apiOrderId,
                "documentName", "document-" + d.id + "." + (d.fileType == null ? "bin" : d.fileType),
                "documentType", "Order document", "fileType", d.fileType, "captureMode", d.captureMode,
                "source", d.source, "createdDateTime", d.created,
                "documentBytes", b64.encodeToString(d.bytes),
                "documentThumbnailBytes", d.thumbnail == null ? null : b64.encodeToString(d.thumbnail),
                "imageUrl", base + "/api/v1/Documents(" + d.id + ")", "thumbnailImageUrl", null);
    }

    /**
     * Orders, GetOrderAndPayments: {"filters": the salespeople of the orders in sight,
     * "orders": the orders}, each list shaped by its $expand options ($filter, $orderby, $top).
     */
    private Response orderList(Request r, Store.User u, boolean forPayment) {
        // A distributor is answered as a distributor unless isDistributor is "false" (any case);
        // without the parameter the answer is true, and non-distributors are always false.
        boolean asDistributor = u.distributor() && !"false".equalsIgnoreCase(r.param("isDistributor"));
        Map<String, Map<String, String>> expand = OData.expand(r.param("$expand"));
        Map<String, String> orderOptions = expand.getOrDefault("orders", Collections.emptyMap());
        // The $expand nested inside the orders options picks which sub-collections, such as
        // documents or notes, each order carries.
        Set<String> nested = new LinkedHashSet<>(OData.expand(orderOptions.get("$expand")).keySet());
        List<Store.Order> visible = store.visibleOrders(u, asDistributor);
        List<JsonObject> orders = new ArrayList<>();
        for (Store.Order o : visible) {
            // The payments variant keeps only orders flagged isPaymentEligible.
            if (forPayment && !o.flag("isPaymentEligible")) {
                continue;
            }
            JsonObject j = orderJson(o, nested, r.base);
            if (forPayment) {
                JsonArray paid = new JsonArray();
                // Payments are tied to an order when MobileOrderNo, as text, equals the order id;
                // the whole payment list is scanned for each order.
                for (JsonObject p : store.payments) {
                    if (String.valueOf(o.id).equals(OData.str(p, "MobileOrderNo"))) {
                        paid.add(p);
                    }
                }
                j.add("payments", paid);
            }
            orders.add(j);
        }
        JsonObject out = new JsonObject();
        // Filters come from all visible orders, before the eligibility check and the orders' own
        // $filter and $top, so they can name salespeople whose orders are not listed.
        out.add("filters", OData.array(OData.apply(salespeopleFilters(visible),
                expand.getOrDefault("filters", Collections.emptyMap()))));
        out.add("orders", OData.array(OData.apply(orders, orderOptions)));
        return Response.json(200, out);
    }

    /**
     * Deduplicates by upper-cased sales code in first-seen order, keeping the country and name of
     * each salesperson's first order.
     */
    private static List<JsonObject> salespeopleFilters(List<Store.Order> orders) {
        Map<String, JsonObject> bySalesCode = new LinkedHashMap<>();
        for (Store.Order o : orders) {
            bySalesCode.putIfAbsent(o.get("salesCode").toUpperCase(Locale.ROOT), OData.obj("country", o.get("country"),
                    "salesCode", o.get("salesCode"), "salesPersonName", o.get("salesPersonName")));
        }
        return new ArrayList<>(bySalesCode.values());
    }

    private Response orderById(Request r, Store.User u, Store.Order o, String version) {
        switch (r.method) {
            case "GET":
                // GET uses the keys of the top-level $expand, so documents and notes are expanded
                // straight from the request.
                return Response.json(200, orderJson(o, OData.expand(r.param("$expand")).keySet(), r.base));
            case "PUT":
                store.saveOrder(u, r.json().getAsJsonObject(), o, version);
                return Response.json(200, OData.obj("value", String.valueOf(o.id)));
            case "PATCH":
                // PATCH takes a JSON array, which patchOrder applies to the order; the answer is
                // the order without expansions.
                store.patchOrder(o, r.json().getAsJsonArray());
                return Response.json(200, orderJson(o, Collections.emptySet(), r.base));
            case "DELETE":
                store.deleteOrder(o);
                return Response.json(200, OData.obj("value", String.valueOf(o.id), "isDeleted", true));
            default:
                throw new Store.Fault(405, r.method + " is not allowed on " + r.path);
        }
    }

    /** The order with its notes as objects ($expand=notes($filter=noteId eq N) picks some). */
    private Response orderAndNotes(Request r, Store.User u) {
        // The order comes from the apiOrderId query parameter, and without it the call is 400.
        String id = r.param("apiOrderId");
        if (id == null) {
            throw new Store.Fault(400, "apiOrderId is required");
        }
        Store.Order o = store.order(u, id);
        JsonObject j = orderJson(o, Collections.emptySet(), r.base);
        // The options inside $expand=notes(...) filter, sort or limit the note objects.
        Map<String, String> options = OData.expand(r.param("$expand")).getOrDefault("notes", Collections.emptyMap());
        j.add("notes", OData.array(OData.apply(o.notes, options)));
        return Response.json(200, j);
    }

    private Response document(Request r, Store.User u, String id) {
        // Scans every order's documents; a match the user may not see is skipped, so it ends in
        // the same 404 as a document that does not exist.
        for (Store.Order o : store.orders.values()) {
            for (Store.Document d : o.documents) {
                if (String.valueOf(d.id).equals(id.trim()) && store.canSee(u, o)) {
                    JsonObject j = documentJson(d, r.base);
                    j.addProperty("@odata.context", r.base + "/api/v1/$metadata#Documents/$entity");
                    return Response.json(200, j);
                }
            }
        }
        throw new Store.Fault(404, "No document " + id);
    }

    // ---- approvals ----

    /** The approval as the app reads it: the order's fields plus the approval's own. */
    private JsonObject approvalJson(Store.Order o, Store.User viewer, String base) {
        JsonObject j = orderJson(o, Collections.emptySet(), base);
        // Only a pending status depends on the viewer: a distributor who is not the order's
        // salesperson sees "NEEDS APPROVAL", everyone else "IN REVIEW". Other statuses pass
        // through as stored.
        String status = o.approval.status;
        if (status.equals(Store.PENDING)) {
            boolean approver = viewer.distributor() && !viewer.salesCode.equalsIgnoreCase(o.get("salesCode"));
            status = approver ? "NEEDS APPROVAL" : "IN REVIEW";
        }
        j.addProperty("orderApprovalId", String.valueOf(o.approval.id));
        j.addProperty("status", status);
        j.add("returnNote", OData.of(o.approval.returnNote));
        // The approval's own dates replace the order's createdDateTime and lastModifiedDate copied
        // above.
        j.addProperty("createdDateTime", o.approval.created);
        j.addProperty("lastModifiedDate", o.approval.modified);
        return j;
    }

    /** The list (with "count" of those waiting for this user), or only the count. */
    private Response approvalList(Request r, Store.User u) {
        boolean asDistributor = u.distributor() && !"false".equalsIgnoreCase(r.param("isDistributor"));
        boolean includeESign = !"false".equalsIgnoreCase(r.param("includeESign"));
        // The count is always present, even when nothing is expanded; it counts what waits for
        // this user, not the listed approvals.
        JsonObject out = OData.obj("count", store.actionable(u, asDistributor));
        Map<String, Map<String, String>> expand = OData.expand(r.param("$expand"));
        List<Store.Order> approvals = store.approvals(u, asDistributor, includeESign);
        // Without $expand=orderapprovals the answer carries only the count (and filters when
        // asked).
        if (expand.containsKey("orderapprovals")) {
            List<JsonObject> items = new ArrayList<>();
            for (Store.Order o : approvals) {
                items.add(approvalJson(o, u, r.base));
            }
            out.add("orderApprovals", OData.array(OData.apply(items, expand.get("orderapprovals"))));
        }
        if (expand.containsKey("filters")) {
            // Filters are built from the full approval list before the approval options are
            // applied.
            out.add("filters", OData.array(OData.apply(salespeopleFilters(approvals), expand.get("filters"))));
        }
        return Response.json(200, out);
    }

    private Response approvalById(Request r, Store.User u, String apiOrderId) {
        // The approval's order is resolved before the method switch, so a failed lookup wins over
        // a wrong method.
        Store.Order o = store.approvalOrder(u, apiOrderId);
        switch (r.method) {
            case "GET":
                return Response.json(200, approvalJson(o, u, r.base));
            case "PUT":
                JsonObject body = r.json().getAsJsonObject();
                String named = OData.str(body, "apiOrderId");
                // An apiOrderId in the body must match the URL's id, but leaving it out is
                // allowed.
                if (named != null && !named.equals(String.valueOf(o.id))) {
                    throw new Store.Fault(400, "apiOrderId " + named + " does not match the URL");
                }
                store.decide(u, o, OData.str(body, "status"), OData.str(body, "returnNote"));
                // Rendered after decide, so the answer shows the new status and note.
                return Response.json(200, approvalJson(o, u, r.base));
            case "DELETE":
                // Only the order's own salesperson, compared ignoring case, or a distributor may
                // delete it.
                if (!u.salesCode.equalsIgnoreCase(o.get("salesCode")) && !u.distributor()) {
                    throw new Store.Fault(403, "Not yours to delete");
                }
                store.deleteOrder(o);
                return Response.json(200, OData.obj("value", String.valueOf(o.id), "isDeleted", true));
            default:
                throw new Store.Fault(405, r.method + " is not allowed on " + r.path);
        }
    }

    // ---- payments feed ----

    private Response payments(Request r, Store.User u) {
        Map<String, String> options = new LinkedHashMap<>();
        // Only these five query options reach OData.apply; $expand and any others are ignored
        // here.
        for (String k : new String[] {"$filter", "$orderby", "$top", "$pagesize", "$select"}) {
            if (r.param(k) != null) {
                options.put(k, r.param(k));
            }
        }
        return Response.json(200, OData.obj("@odata.context", r.base + "/odata/$metadata#Payments",
                "value", OData.array(OData.apply(store.paymentsOf(u), options))));
    }

    // ---- e-sign helpers ----

    private Response esign(Request r, Store.User u, String rest) {
        // rest is already lowercased; "salespeople/1234/abc" splits into "salespeople", "1234" and
        // "abc".
        String[] parts = rest.split("/");
        if (parts[0].equals("salespeople")) {
            need(r, "GET");
            // The distributor number is required and the client is optional: with only two parts
            // the client check is skipped.
            if (parts.length < 2) {
                throw new Store.Fault(400, "Use Salespeople/{distributorNumber}/{client}");
            }
            Store.Distributor d = store.distributor(parts[1]);
            if (d == null || (parts.length > 2 && !d.client.equalsIgnoreCase(parts[2]))) {
                throw new Store.Fault(404, "No distributor " + rest.substring("salespeople/".length()));
            }
            // Checked after the 404 case, so an unknown distributor is 404 and another user's
            // distributor is 403.
            if (!u.distributors.contains(d.number)) {
                throw new Store.Fault(403, "Not a distributor of this user");
            }
            JsonArray out = new JsonArray();
            for (Store.User s : store.salespeopleOf(String.valueOf(d.number))) {
                out.add(OData.obj("salespersonCode", s.salesCode, "name", s.givenName, "email", s.emailAddress,
                        "homeDistributor", String.valueOf(s.defaultDistributor),
                        "orderApproval", String.valueOf(s.orderApproval == 1)));
            }
            return Response.json(200, out);
        }
        // Only the exact three-part form countries/{id}/states reaches this branch.
        if (parts[0].equals("countries") && parts.length == 3 && parts[2].equals("states")) {
            need(r, "GET");
            Store.Country c = store.country(parts[1]);
            if (c == null) {
                throw new Store.Fault(404, "No country " + parts[1]);
            }
            JsonArray out = new JsonArray();
            for (JsonObject s : c.states) {
                // Each state is copied before countryId is added, so the stored states stay
                // unchanged.
                JsonObject state = s.deepCopy();
                state.addProperty("countryId", c.id);
                out.add(state);
            }
            return Response.json(200, out);
        }
        // Every other e-sign path must be POST; the method is checked before the body is parsed,
        // so a GET gets 405 and not a parse error.
        need(r, "POST");
        JsonObject body = r.json().getAsJsonObject();
        // rest is matched whole, so an e-sign path with extra segments falls to the 404 default.
        switch (rest) {
            case "phonenumberexists":
                return Response.json(200, OData.obj("phoneNumber", OData.str(body, "phoneNumber"),
                        "isPhoneNumber", store.phoneTaken(OData.str(body, "phoneNumber"), OData.str(body, "client"))));
            case "emailaddressexists":
                return Response.json(200, OData.obj("emailAddress", OData.str(body, "emailAddress"),
                        "emailAddressExists", store.emailTaken(OData.str(body, "emailAddress"))));
            case "voidenvelope": {
                Store.Order o = store.envelopeOrder(u, OData.str(body, "envelopeId"));
                store.voidEnvelope(o, OData.str(body, "voidedBy"), u);
                // The statuses are read after voidEnvelope, so the answer shows the order's state
                // after the void.
                return Response.json(200, OData.obj("envelopeId", o.get("envelopeId"), "apiOrderId", o.id,
                        "status", o.get("docuSignStatus"), "eSignStatus", o.get("eSignStatus")));
            }
            case "resendenvelope": {
                Store.Order o = store.envelopeOrder(u, OData.str(body, "envelopeId"));
                // resendEnvelope gives the recipients the envelope went to, which are returned as
                // sentTo.
                List<String> to = store.resendEnvelope(o);
                JsonArray sentTo = new JsonArray();
                to.forEach(sentTo::add);
                return Response.json(200, OData.obj("envelopeId", o.get("envelopeId"), "apiOrderId", o.id,
                        "status", o.get("docuSignStatus"), "sentTo", sentTo));
            }
            default:
                throw new Store.Fault(404, "Nothing at " + r.path);
        }
    }
}
