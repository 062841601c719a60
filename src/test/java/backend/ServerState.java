package backend;

import com.google.gson.JsonObject;

/**
 * What the replacement back end holds, as a test reads it: an order's fields and its approval,
 * copied under the store's lock.
 */
public final class ServerState {
    private ServerState() {
    }

    /** The order's fields as the server keeps them (a copy), or null when there is none. */
    public static JsonObject order(BackendServer server, int apiOrderId) {
        synchronized (server.store) {
            Store.Order o = server.store.orders.get(apiOrderId);
            return o == null ? null : o.fields.deepCopy();
        }
    }

    /** The approval's state as stored (PENDING, APPROVED, RETURNED), or null when there is none. */
    public static String approvalStatus(BackendServer server, int apiOrderId) {
        synchronized (server.store) {
            Store.Order o = server.store.orders.get(apiOrderId);
            return o == null || o.approval == null ? null : o.approval.status;
        }
    }

    /** The note of a returned order's approval. */
    public static String returnNote(BackendServer server, int apiOrderId) {
        synchronized (server.store) {
            Store.Order o = server.store.orders.get(apiOrderId);
            return o == null || o.approval == null ? null : o.approval.returnNote;
        }
    }

    /**
     * An order that the user sends as the app does (POST of the upload body), made before the
     * app runs; its id.
     */
    public static int post(BackendServer server, String username, JsonObject body) {
        synchronized (server.store) {
            return server.store.saveOrder(server.store.user(username), body, null, "v2").id;
        }
    }

    /** The distributor's decision on an approval, made on the server as another device makes it. */
    public static void decide(BackendServer server, String username, int apiOrderId, String status, String note) {
        synchronized (server.store) {
            server.store.decide(server.store.user(username), server.store.orders.get(apiOrderId), status, note);
        }
    }
}
