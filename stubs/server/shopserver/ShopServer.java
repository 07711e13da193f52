// A small stand-in for the shop's REST server, written for local runs and tests of the app.
// This file: start/stop, routing for /rest/V1/ and /rest/ar/V1/, bearer-token auth, JSON helpers
// and error replies. The state is one JsonObject seeded from stubs/server/shop-data.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class ShopServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] PREFIXES = {"/rest/V1/", "/rest/ar/V1/"};

    /** "METHOD /path" of every request received, in order, for a run to show what the app asked. */
    public final java.util.List<String> requests = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    /** A test's change to each reply body (a value as another server writes it); null leaves replies as they are. */
    public volatile java.util.function.UnaryOperator<String> rewrite;
    private final HttpServer http;
    private final JsonObject state;
    final Catalog catalog = new Catalog(this);
    final Carts carts = new Carts(this);
    final Accounts accounts = new Accounts(this);
    final Orders orders = new Orders(this);

    public static ShopServer start(int port) throws IOException {
        return start(port, Paths.get("stubs/server/shop-data.json"));
    }

    public static ShopServer start(int port, Path dataFile) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        ShopServer s = new ShopServer(seed, port);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    private ShopServer(JsonObject seed, int port) throws IOException {
        // The whole store lives in this one in-memory object and is gone after stop, whereas the
        // real server keeps its data between runs; changes made through requests never go back to
        // the data file.
        state = seed;
        for (String k : new String[]{"quotes", "orders", "customers"}) arr(state, k);
        for (String k : new String[]{"tokens", "counters"}) if (!state.has(k)) state.add(k, new JsonObject());
        // Binding to the loopback address means only clients on the same machine can reach this
        // server, whereas the real shop server serves remote apps.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    /** The live in-memory state; changes are seen by the next request. */
    public JsonObject data() { return state; }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Reply rep;
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath());
        if (IMAGE.matcher(ex.getRequestURI().getRawPath()).find()) {
            image(ex);
            return;
        }
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getRawPath();
            synchronized (this) {
                rep = route(ex.getRequestMethod().toUpperCase(Locale.ROOT), path, body,
                        ex.getRequestHeaders().getFirst("Authorization"), ex.getRequestHeaders().getFirst("Content-Type"));
            }
        } catch (ApiError e) {
            rep = Reply.error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            rep = Reply.error(500, "Internal error: " + e);
        }
        if (Boolean.getBoolean("shopserver.verbose")) {
            System.err.println("shopserver: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + rep.status);
        }
        byte[] out = (rewrite == null ? rep.body : rewrite.apply(rep.body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(rep.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        ex.close();
    }

    /**
     * The shop's image hosts (product, store, region, category and slider pictures): requests that
     * reach this server through an HTTP proxy setting get a plain placeholder picture, a solid
     * square, for any image path.
     */
    private static final java.util.regex.Pattern IMAGE = java.util.regex.Pattern.compile("(?i)\\.(jpe?g|png|gif|webp)$");

    private static void image(HttpExchange ex) throws IOException {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(new java.awt.Color(0xB0BEC5));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(picture, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) { png.writeTo(os); }
        ex.close();
    }

    private Reply route(String method, String path, String body, String auth, String contentType) {
        if (path.equals("/v1/payments") || path.startsWith("/v1/payments/")) {
            return PaymentGateway.handle(method, body, contentType);
        }
        String rest = null;
        for (String p : PREFIXES) if (path.startsWith(p)) rest = path.substring(p.length());
        if (rest == null) throw new ApiError(404, "Request does not match any route.");
        Req r = new Req(this, method, rest, parseBody(body), token(auth));
        Reply rep = catalog.route(r);
        if (rep == null) rep = carts.route(r);
        if (rep == null) rep = accounts.route(r);
        if (rep == null) rep = orders.route(r);
        if (rep == null) throw new ApiError(404, "Request does not match any route.");
        return rep;
    }

    private static JsonObject parseBody(String body) {
        if (body == null || body.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // falls through to the error below
        }
        throw new ApiError(400, "The request body is not a valid JSON object.");
    }

    /** "Bearer abc", "Bearer \"abc\"" and "abc" all give abc; null when absent. */
    private static String token(String auth) {
        if (auth == null) return null;
        String t = auth.trim();
        if (t.regionMatches(true, 0, "Bearer", 0, 6)) t = t.substring(6).trim();
        t = t.replaceAll("^[\"\\\\]+|[\"\\\\]+$", "").trim();
        return t.isEmpty() ? null : t;
    }

    // ---------------------------------------------------------------- request / reply

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Reply json(JsonElement e) { return new Reply(200, GSON.toJson(e)); }

        static Reply raw(String s) { return new Reply(200, s); }

        static Reply quoted(String s) { return new Reply(200, GSON.toJson(new JsonPrimitive(s))); }

        static Reply error(int status, String message) { return new Reply(status, GSON.toJson(o("message", message))); }
    }

    static final class Req {
        final ShopServer srv;
        final String method;
        final String[] raw;
        final JsonObject body;
        final String token;

        Req(ShopServer srv, String method, String rest, JsonObject body, String token) {
            this.srv = srv;
            this.method = method;
            this.raw = rest.split("/", -1);
            this.body = body;
            this.token = token;
        }

        /** methods like "POST|PUT"; pattern segments: literal, "*" for one segment, "**" for the rest. */
        boolean is(String methods, String pattern) {
            if (!("|" + methods + "|").contains("|" + method + "|")) return false;
            String[] p = pattern.split("/", -1);
            for (int i = 0; i < p.length; i++) {
                if (p[i].equals("**")) return raw.length > i;
                if (i >= raw.length || !(p[i].equals("*") || p[i].equals(raw[i]))) return false;
            }
            return raw.length == p.length;
        }

        String seg(int i) { return decode(raw[i]); }

        /** The segments from i on, joined with '/' and percent-decoded ('+' kept). */
        String rest(int i) { return decode(String.join("/", java.util.Arrays.copyOfRange(raw, i, raw.length))); }

        JsonObject customer() {
            JsonObject c = optCustomer();
            if (c == null) throw new ApiError(401, "The consumer isn't authorized to access self.");
            return c;
        }

        JsonObject optCustomer() { return token == null ? null : srv.accounts.byToken(token); }
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- JSON helpers

    /** Builds an object from key/value pairs; Java values become JSON values, null becomes JSON null. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static JsonArray array(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** The value as text (numbers and booleans too); null when missing or JSON null. */
    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null ? 0 : Double.parseDouble(s.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int integer(JsonObject o, String key) { return (int) Math.floor(num(o, key)); }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    static double round2(double v) { return Math.round(v * 100.0) / 100.0; }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    static String now() { return LocalDateTime.now().format(TS); }

    /** Next value of a counter kept in the state, so ids never repeat. */
    int nextId(String counter) {
        JsonObject c = state.getAsJsonObject("counters");
        int n = (c.has(counter) ? c.get(counter).getAsInt() : 0) + 1;
        c.addProperty(counter, n);
        return n;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : a) {
            JsonObject x = e.getAsJsonObject();
            if (value.equals(str(x, key))) return x;
        }
        return null;
    }
}
