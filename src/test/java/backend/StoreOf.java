package backend;

/** The test side's way to the replacement back end's state (the server keeps it protected). */
public final class StoreOf {
    private StoreOf() {
    }

    public static Store server(BackendServer server) {
        return server.store;
    }
}
