/*
 * A small replacement back end for the app, for running it on this machine (tests and manual
 * tries). It is not the real service: it plays the identity server (a plain sign-in stand-in),
 * the data API, the e-sign helpers, the web pages of the app's WebViews and the capture SDK's
 * extraction servers (Extraction.java), with its state in memory, seeded from seed.json beside
 * this file. The payment page is a billing stand-in that takes no payment.
 *
 * Start: java -cp <classes>:<gson jar> backend.BackendServer [port]   (default port 8765, loopback)
 * In a test: BackendServer s = BackendServer.start(port); ... s.stop();
 *
 * This file: the listener and the routing. The JDK's HTTP server does the HTTP work; a small
 * front on the listening socket rewrites each request line first, because the app sends raw
 * spaces in its query strings and the JDK server would cut the target at the first space.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    static final int DEFAULT_PORT = 8765;

    /** The state; a test may reach it directly (lock on it while doing so). */
    public final Store store;
    private final int port;
    private final Api api;
    private final WebPages pages;
    private final Extraction extraction;
    private HttpServer inner;
    private ServerSocket front;
    private ExecutorService relays;

    protected BackendServer(int port) {
        this.port = port;
        this.store = Store.load();
        this.api = new Api(store);
        this.pages = new WebPages(this, store);
        this.extraction = new Extraction(store);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Replacement back end listening on http://localhost:" + port + "/ (Ctrl-C stops it)");
    }

    /** Starts a server on the loopback port, seeded afresh from seed.json. */
    public static BackendServer start(int port) {
        BackendServer server = new BackendServer(port);
        try {
            server.listen();
        } catch (IOException e) {
            server.stop();
            throw new UncheckedIOException("cannot listen on port " + port, e);
        }
        return server;
    }

    protected void listen() throws IOException {
        inner = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        inner.createContext("/", this::handle);
        inner.start();
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        relays = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-relay");
            t.setDaemon(true);
            return t;
        });
        relays.execute(this::acceptLoop);
    }

    /**
     * An outage and its end: false takes the server off its port (connections are refused), true
     * puts it back; its state stays as it was.
     */
    public void setReachable(boolean reachable) {
        if (!reachable) {
            stop();
            return;
        }
        try {
            listen();
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on port " + port, e);
        }
    }

    /** The state, for a test to read what the app sent (lock on it while doing so). */
    public Store store() {
        return store;
    }

    public void stop() {
        try {
            if (front != null) {
                front.close();
            }
        } catch (IOException e) {
            // closing anyway
        }
        if (inner != null) {
            inner.stop(0);
        }
        if (relays != null) {
            relays.shutdownNow();
        }
    }

    /**
     * The billing stand-in's answer to a payment attempt on the payment page: it takes no money,
     * so the attempt is recorded as declined and the page reports FAIL. (Only a test may make it
     * answer otherwise.)
     */
    protected String charge(Store.Order order, String cardNumber, double amount) {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("\\D", "");
        String last4 = digits.length() >= 4 ? digits.substring(digits.length() - 4) : digits;
        store.payments.add(OData.obj("MobileOrderNo", String.valueOf(order.id), "Amount", amount,
                "PaymentAccountLast4", last4, "PaymentDate", Store.now(),
                "CardNumberObfuscated", "************" + last4, "CardType", cardType(digits),
                "PaymentStatus", "Declined"));
        return "FAIL";
    }

    static String cardType(String digits) {
        if (digits.startsWith("4")) {
            return "Visa";
        }
        if (digits.matches("5[1-5].*")) {
            return "MasterCard";
        }
        if (digits.matches("3[47].*")) {
            return "Amex";
        }
        return "Card";
    }

    // ---- the front: request line rewriting ----

    private void acceptLoop() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                relays.execute(() -> relay(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Reads one request head, percent-encodes what a URI may not hold in its target (raw spaces
     * and the like), asks for the connection to close after the answer (so each connection
     * carries one request through here), and then passes bytes both ways.
     */
    private void relay(Socket client) {
        try (Socket c = client;
             Socket back = new Socket(InetAddress.getLoopbackAddress(), inner.getAddress().getPort())) {
            BufferedInputStream in = new BufferedInputStream(c.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            int match = 0;
            while (match < 4 && (b = in.read()) != -1) {
                head.write(b);
                match = (b == (match % 2 == 0 ? '\r' : '\n')) ? match + 1 : (b == '\r' ? 1 : 0);
                if (head.size() > 65536) {
                    return;
                }
            }
            if (match < 4) {
                return;
            }
            OutputStream toBack = back.getOutputStream();
            toBack.write(rewriteHead(head.toString("ISO-8859-1")).getBytes(StandardCharsets.ISO_8859_1));
            toBack.flush();
            Thread up = new Thread(() -> {
                try {
                    in.transferTo(toBack);
                    back.shutdownOutput();
                } catch (IOException e) {
                    // the other direction ends the relay
                }
            }, "backend-relay-up");
            up.setDaemon(true);
            up.start();
            back.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException e) {
            // a dropped connection needs no answer
        }
    }

    static String rewriteHead(String head) {
        String[] lines = head.split("\r\n");
        String line = lines[0];
        int first = line.indexOf(' ');
        int last = line.lastIndexOf(' ');
        StringBuilder out = new StringBuilder();
        if (first > 0 && last > first && line.substring(last + 1).startsWith("HTTP/")) {
            out.append(line, 0, first + 1).append(encodeTarget(line.substring(first + 1, last))).append(line.substring(last));
        } else {
            out.append(line);
        }
        out.append("\r\n");
        for (int i = 1; i < lines.length; i++) {
            String lower = lines[i].toLowerCase(Locale.ROOT);
            if (!lines[i].isEmpty() && !lower.startsWith("connection:") && !lower.startsWith("keep-alive:")) {
                out.append(lines[i]).append("\r\n");
            }
        }
        return out.append("Connection: close\r\n\r\n").toString();
    }

    private static String encodeTarget(String target) {
        StringBuilder sb = new StringBuilder();
        for (char ch : target.toCharArray()) {
            if (ch <= ' ' || ch >= 0x7f || "\"<>\\^`{|}".indexOf(ch) >= 0) {
                sb.append(String.format("%%%02X", ch & 0xff));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    // ---- requests and answers ----

    /** One request as the handlers see it. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final Headers headers;
        final String body;
        /** The body's bytes as sent (images, for the extraction servers). */
        final byte[] raw;
        /** This server's address as the client reached it, e.g. http://localhost:8765 */
        final String base;

        Request(HttpExchange ex) throws IOException {
            headers = ex.getRequestHeaders();
            String override = headers.getFirst("X-HTTP-Method-Override");
            method = (override != null && ex.getRequestMethod().equalsIgnoreCase("POST")
                    ? override : ex.getRequestMethod()).toUpperCase(Locale.ROOT);
            String p = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            query = parseForm(ex.getRequestURI().getRawQuery());
            raw = ex.getRequestBody().readAllBytes();
            body = new String(raw, StandardCharsets.UTF_8);
            String host = headers.getFirst("Host");
            base = "http://" + (host == null ? "localhost:" + ex.getLocalAddress().getPort() : host);
        }

        /** A query parameter, whatever the case of its name; the last one of a repeated name. */
        String param(String name) {
            String found = null;
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    found = e.getValue();
                }
            }
            return found;
        }

        Map<String, String> form() {
            return parseForm(body);
        }

        JsonElement json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e == null || e.isJsonNull()) {
                    throw new Store.Fault(400, "A JSON body is required");
                }
                return e;
            } catch (JsonSyntaxException e) {
                throw new Store.Fault(400, "The body is not JSON: " + e.getMessage());
            }
        }

        /** The bearer token, or the access_token parameter that the web pages get. */
        String token() {
            String auth = headers.getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                return auth.substring(7).trim();
            }
            return param("access_token");
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            out.remove(key);
            out.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** One answer: status, content type, body and cookies to set. */
    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        final List<String> cookies = new ArrayList<>();

        Response(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }

        static Response json(int status, JsonElement body) {
            return new Response(status, "application/json; charset=utf-8", OData.GSON.toJson(body));
        }

        static Response html(String body) {
            return new Response(200, "text/html; charset=utf-8", body);
        }

        Response cookie(String name, String value) {
            cookies.add(name + "=" + value + "; Path=/");
            return this;
        }
    }

    static Response error(int status, String message) {
        JsonObject error = OData.obj("code", String.valueOf(status), "message", message);
        return Response.json(status, OData.obj("error", error));
    }

    private void handle(HttpExchange ex) throws IOException {
        Response response;
        try {
            Request request = new Request(ex);
            synchronized (store) {
                response = api.handle(request);
                if (response == null) {
                    response = extraction.handle(request);
                }
                if (response == null) {
                    response = pages.handle(request);
                }
            }
            if (response == null) {
                response = error(404, "Nothing at " + request.method + " " + request.path);
            }
        } catch (Store.Fault f) {
            response = error(f.status, f.getMessage());
        } catch (IllegalArgumentException | IllegalStateException | ClassCastException
                 | UnsupportedOperationException e) {
            response = error(400, "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            response = error(500, "Server fault: " + e);
        }
        System.out.println("backend: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + response.status);
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", response.contentType);
        h.set("Connection", "close");
        for (String c : response.cookies) {
            h.add("Set-Cookie", c);
        }
        ex.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(response.body);
        }
    }
}
