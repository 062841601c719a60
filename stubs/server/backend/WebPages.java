/*
 * Part of a small replacement back end for the app, for running it on this machine (tests and
 * manual tries). It is not the real service. This file: the HTML pages of the app's WebViews:
 * tips, change password, payment history, customer workflow and the payment page. The pages
 * that take a token set the cookie TokenStatus (SUCCESS or UNAUTHORIZED), except the payment page
 * on a valid token: the app reads TokenStatus there as another name of PaymentStatus. The payment
 * page is a billing stand-in: it takes no money, so its PaymentStatus cookie never says SUCCESS.
 */
package backend;

import backend.BackendServer.Request;
import backend.BackendServer.Response;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;

final class WebPages {

    private final BackendServer server;
    private final Store store;

    WebPages(BackendServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** The page for a request, or null when the path is none of them. */
    Response handle(Request r) {
        switch (r.path.toLowerCase(Locale.ROOT)) {
            case "/web/tips/home":
                return tips(r);
            case "/hcdist/usermanagement/changepassword":
                return changePassword(r);
            case "/web/paymenthistory":
                return paymentHistory(r);
            case "/web/customerworkflow":
                return workflow(r);
            case "/web/payment":
            case "/web/apply":
                return payment(r);
            default:
                return null;
        }
    }

    private static String esc(Object v) {
        String s = v == null ? "" : v.toString();
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title)
                + "</title><style>body{font-family:sans-serif;margin:16px}table{border-collapse:collapse}"
                + "td,th{border:1px solid #ccc;padding:4px 8px;text-align:left}.note{color:#666}</style></head><body>"
                + "<h2>" + esc(title) + "</h2>" + body + "<p class=\"note\">Local replacement server</p></body></html>";
    }

    private Store.User tokenUser(Request r) {
        return store.userForToken(r.token());
    }

    private static Response unauthorized(String title) {
        return Response.html(page(title, "<p>Your session has ended. Please sign in again.</p>"))
                .cookie("TokenStatus", "UNAUTHORIZED");
    }

    // ---- tips ----

    private Response tips(Request r) {
        String category = r.param("categoryId") == null ? "" : r.param("categoryId");
        String language = r.param("language") == null ? "en" : r.param("language").toLowerCase(Locale.ROOT);
        JsonObject entry = store.tips.has(category) ? store.tips.getAsJsonObject(category)
                : store.tips.getAsJsonObject("default");
        String text = entry.has(language) ? OData.str(entry, language) : OData.str(entry, "en");
        String audience = "true".equalsIgnoreCase(r.param("isdistributor")) ? "Distributors" : "Salespeople";
        return Response.html(page("Tips", "<p>" + esc(text) + "</p><p class=\"note\">For " + audience
                + (r.param("salesCode") == null ? "" : ", " + esc(r.param("salesCode"))) + ", topic "
                + esc(category) + "</p>"));
    }

    // ---- change password (identity pages) ----

    private Response changePassword(Request r) {
        String message = "";
        if (r.method.equals("POST")) {
            Map<String, String> form = r.form();
            if (!form.getOrDefault("newPassword", "").equals(form.get("confirmPassword"))) {
                message = "<p>The new passwords do not match.</p>";
            } else {
                try {
                    store.changePassword(form.get("username"), form.get("currentPassword"), form.get("newPassword"));
                    return Response.html(page("Change password",
                            "<p>Your password has been changed. You can close this page.</p>"));
                } catch (Store.Fault f) {
                    message = "<p>" + esc(f.getMessage()) + "</p>";
                }
            }
        }
        String action = "ChangePassword?ui_brand=" + esc(r.param("ui_brand")) + "&amp;ui_locales=" + esc(r.param("ui_locales"));
        return Response.html(page("Change password", message + "<form method=\"post\" action=\"" + action + "\">"
                + field("User name", "username", "text") + field("Current password", "currentPassword", "password")
                + field("New password", "newPassword", "password") + field("Confirm new password", "confirmPassword", "password")
                + "<p><button type=\"submit\">Change password</button></p></form>"));
    }

    private static String field(String label, String name, String type) {
        return "<p><label>" + esc(label) + "<br><input type=\"" + type + "\" name=\"" + name + "\"></label></p>";
    }

    // ---- payment history ----

    private Response paymentHistory(Request r) {
        Store.User u = tokenUser(r);
        if (u == null) {
            return unauthorized("Payment history");
        }
        List<JsonObject> payments = store.paymentsOf(u);
        StringBuilder rows = new StringBuilder();
        for (JsonObject p : payments) {
            rows.append("<tr><td>").append(esc(OData.str(p, "MobileOrderNo"))).append("</td><td>")
                    .append(esc(OData.str(p, "PaymentDate"))).append("</td><td>").append(esc(OData.str(p, "Amount")))
                    .append("</td><td>").append(esc(OData.str(p, "CardType"))).append(" ")
                    .append(esc(OData.str(p, "CardNumberObfuscated"))).append("</td><td>")
                    .append(esc(OData.str(p, "PaymentStatus"))).append("</td></tr>");
        }
        String body = payments.isEmpty() ? "<p>No payments yet.</p>"
                : "<table><tr><th>Order</th><th>Date</th><th>Amount</th><th>Card</th><th>Status</th></tr>" + rows + "</table>";
        return Response.html(page("Payment history", body)).cookie("TokenStatus", "SUCCESS");
    }

    // ---- customer workflow ----

    /**
     * The user's orders and where each stands; with orderno (and client) one order's details,
     * which sets CUSTOMERWORKFLOW-details=true so that the app's back icon returns to the list.
     */
    private Response workflow(Request r) {
        Store.User u = tokenUser(r);
        if (u == null) {
            return unauthorized("Customer workflow");
        }
        String orderNo = r.param("orderno");
        String token = esc(r.token());
        if (orderNo != null && !orderNo.isEmpty()) {
            for (Store.Order o : store.visibleOrders(u, true)) {
                if (orderNo.equals(o.get("orderNumber")) || orderNo.equals(String.valueOf(o.id))) {
                    String body = "<table>" + row("Order", o.get("orderNumber")) + row("Customer", o.get("fullName"))
                            + row("Client", o.get("client")) + row("Salesperson", o.get("salesPersonName"))
                            + row("Received", o.get("createdDateTime")) + row("Where it is", o.get("workflowLocation"))
                            + row("Since", o.get("workflowDateTime")) + row("Approval", o.get("approvalStatus"))
                            + row("E-signature", o.get("eSignStatus")) + row("Documents", o.get("documentsCount"))
                            + "</table><p><a href=\"CustomerWorkflow?access_token=" + token + "\">All orders</a></p>";
                    return Response.html(page("Order " + o.get("orderNumber"), body))
                            .cookie("TokenStatus", "SUCCESS").cookie("CUSTOMERWORKFLOW-details", "true");
                }
            }
            return Response.html(page("Customer workflow", "<p>No order " + esc(orderNo) + ".</p>"))
                    .cookie("TokenStatus", "SUCCESS").cookie("CUSTOMERWORKFLOW-details", "true");
        }
        StringBuilder rows = new StringBuilder();
        for (Store.Order o : store.visibleOrders(u, true)) {
            rows.append("<tr><td><a href=\"CustomerWorkflow?access_token=").append(token).append("&amp;orderno=")
                    .append(esc(o.get("orderNumber"))).append("\">").append(esc(o.get("orderNumber"))).append("</a></td><td>")
                    .append(esc(o.get("fullName"))).append("</td><td>").append(esc(o.get("workflowLocation")))
                    .append("</td></tr>");
        }
        String body = rows.length() == 0 ? "<p>No orders yet.</p>"
                : "<table><tr><th>Order</th><th>Customer</th><th>Where it is</th></tr>" + rows + "</table>";
        return Response.html(page("Customer workflow", body))
                .cookie("TokenStatus", "SUCCESS").cookie("CUSTOMERWORKFLOW-details", "false");
    }

    private static String row(String label, String value) {
        return "<tr><th>" + esc(label) + "</th><td>" + esc(value) + "</td></tr>";
    }

    // ---- the payment page (a billing stand-in) ----

    /**
     * Shows the order to pay and a card form. Nothing is paid when the page opens
     * (PaymentStatus=PENDING); a submitted form goes to BackendServer.charge, which declines.
     */
    private Response payment(Request r) {
        Store.User u = tokenUser(r);
        Map<String, String> form = r.method.equals("POST") ? r.form() : r.query;
        if (u == null && form.get("access_token") != null) {
            u = store.userForToken(form.get("access_token"));
        }
        if (u == null) {
            return unauthorized("Payment");
        }
        String id = first(form, "orderId", "orderno");
        Store.Order order = null;
        for (Store.Order o : store.visibleOrders(u, true)) {
            if (id != null && (id.equals(String.valueOf(o.id)) || id.equals(o.get("orderNumber")))) {
                order = o;
            }
        }
        if (order == null) {
            return Response.html(page("Payment", "<p>No order " + esc(id) + " to pay.</p>"))
                    .cookie("PaymentStatus", "FAIL");
        }
        String status = "PENDING";
        String message = "";
        if (r.method.equals("POST")) {
            double amount;
            try {
                amount = Double.parseDouble(form.getOrDefault("amount", "").trim());
            } catch (NumberFormatException e) {
                amount = -1;
            }
            if (amount <= 0 || form.getOrDefault("cardNumber", "").replaceAll("\\D", "").length() < 12) {
                message = "<p>Enter an amount and a card number.</p>";
            } else {
                status = server.charge(order, form.get("cardNumber"), amount);
                message = status.contains("SUCCESS") ? "<p>The payment was accepted.</p>"
                        : "<p>The payment was declined: this local server takes no payments.</p>";
            }
        }
        String body = message + "<table>" + row("Order", order.get("orderNumber")) + row("Customer", order.get("fullName"))
                + row("Distributor", order.get("distributorName")) + row("Client", order.get("client"))
                + row("Salesperson", order.get("salesPersonName")) + "</table><form method=\"post\" action=\"Payment\">"
                + "<input type=\"hidden\" name=\"orderId\" value=\"" + order.id + "\">"
                + "<input type=\"hidden\" name=\"access_token\" value=\"" + esc(first(form, "access_token")) + "\">"
                + field("Amount", "amount", "text") + field("Card number", "cardNumber", "text")
                + "<p><button type=\"submit\">Pay</button></p></form>";
        return Response.html(page("Payment", body)).cookie("PaymentStatus", status);
    }

    private static String first(Map<String, String> params, String... names) {
        for (String n : names) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(n) && !e.getValue().isEmpty()) {
                    return e.getValue();
                }
            }
        }
        return null;
    }
}
