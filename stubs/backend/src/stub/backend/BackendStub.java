/*
 * Stand-in for the app's backend: the server behind ApiService (R.string.base_url), which can't
 * be had. Plain JDK HttpServer with Gson; state is kept in memory, uploaded files on disk, seed
 * data (services, insure types, companies, statuses, forms, processes, cars) in
 * stubs/backend/seed.json. SMS codes are printed to its log instead of being sent.
 * Not part of the app: tests start it with start(0); `stubs/backend/run.sh [port]` runs it.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class BackendStub {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static HttpServer server;
    static Store store;
    private static final List<Route> routes = new ArrayList<>();

    private BackendStub() {
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port. Returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        Path files = System.getProperty("backend.files") != null
                ? Paths.get(System.getProperty("backend.files"))
                : Files.createTempDirectory("backend-stub");
        store = new Store(JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject(), files);
        routes.clear();
        AccountHandler.register();
        InspectionHandler.register();
        ProcessHandler.register();
        SupportHandler.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendStub::dispatch);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        log("backend stand-in on " + baseUrl() + " (files in " + files + ")");
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The value the app's base_url takes for this server: http://127.0.0.1:PORT/ */
    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The SMS code last sent to the phone, or null (what a user reads off the log). */
    public static String lastSmsCode(String phone) {
        return store.lastCodes.get(Store.digits(phone));
    }

    /** The expert asks, with a message, for the inspection's process of that type to be taken again (what a reviewer does). */
    public static void askRetake(long inspectionId, String processType, String message) {
        for (Store.Process p : store.processes.values()) {
            if (p.inspectionId == inspectionId && p.processType.equals(processType)) {
                p.needRetake = true;
                p.retakeMessage = message;
            }
        }
    }

    /** The expert denies the inspection's expertise (what a reviewer does): its status becomes deny_expertise. */
    public static void denyExpertise(long inspectionId) {
        store.setStatus(store.inspections.get(inspectionId), "deny_expertise");
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    static void log(String text) {
        System.out.println("[backend] " + text);
    }

    // --- routing ---

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Path parameters that only take numbers (so "process" is never taken for an inspection id). */
    private static final List<String> NUMBERS = java.util.Arrays.asList("id", "pid", "mi", "vi");

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, NUMBERS.contains(m.group(1)) ? "(-?\\\\d+)" : "([^/]+)");
            }
            m.appendTail(regex);
            if (path.endsWith("/**")) { // the rest of the path, slashes included
                regex.setLength(regex.length() - 2);
                regex.append("(.+)");
                names.add("rest");
            }
            pattern = Pattern.compile(trim(regex.toString()));
        }
    }

    /** Registers a handler; path segments in braces become path parameters, a final ** the rest. */
    static void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private static String trim(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private static void dispatch(HttpExchange ex) throws IOException {
        Object result = null;
        int status = 200;
        String path = trim(ex.getRequestURI().getRawPath());
        try {
            Req r = null;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(ex.getRequestMethod()) && m.matches()) {
                    r = new Req(ex);
                    for (int i = 0; i < route.names.size(); i++) {
                        r.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                    }
                    synchronized (BackendStub.class) { // one change of the state at a time
                        result = route.handler.handle(r);
                    }
                    break;
                }
            }
            if (r == null) {
                status = 404;
                result = fail("NOT_FOUND", "Нет такого адреса: " + ex.getRequestMethod() + " " + path);
            }
        } catch (Fail f) {
            result = f.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = fail("SERVER_ERROR", String.valueOf(e));
        }
        JsonElement code = result instanceof JsonObject ? ((JsonObject) result).get("code") : null;
        log(ex.getRequestMethod() + " " + path + " -> " + status + (code == null ? "" : " " + code.getAsString()));
        send(ex, status, result);
    }

    private static void send(HttpExchange ex, int status, Object result) throws IOException {
        byte[] bytes;
        String type;
        if (result instanceof Raw) {
            bytes = ((Raw) result).bytes;
            type = ((Raw) result).type;
        } else {
            bytes = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // --- answers ---

    /** A body sent as it is (files, pages). */
    static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** A refusal: answered as success=false with code, reason and reasons. */
    static final class Fail extends RuntimeException {
        final JsonObject body;

        Fail(String code, String reason, String field) {
            super(reason);
            body = fail(code, reason);
            if (field != null) {
                JsonObject item = new JsonObject();
                item.addProperty("field", field);
                item.addProperty("reason", reason);
                body.getAsJsonArray("reasons").add(item);
            }
        }
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("reasons", new JsonArray());
        return o;
    }

    static JsonObject ok(String key, Object value) {
        JsonObject o = ok();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return o;
    }

    static JsonObject fail(String code, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("reason", reason);
        o.add("reasons", new JsonArray());
        return o;
    }

    // --- requests ---

    /** One request: path parameters, query, form fields (url-encoded or multipart), parts, body. */
    static final class Req {
        final HttpExchange ex;
        final Map<String, String> path = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            parsePairs(ex.getRequestURI().getRawQuery(), query);
            byte[] raw = readAll(ex.getRequestBody());
            String encoding = header("Content-Encoding");
            if (encoding != null && encoding.contains("gzip") && raw.length > 1 && raw[0] == 0x1f && raw[1] == (byte) 0x8b) {
                raw = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(raw)));
            }
            body = raw;
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parsePairs(new String(body, StandardCharsets.UTF_8), form);
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String p(String name) {
            return path.get(name);
        }

        long id(String name) {
            try {
                return Long.parseLong(path.get(name));
            } catch (NumberFormatException e) {
                throw new Fail("NOT_FOUND", "Неверный номер: " + path.get(name), null);
            }
        }

        String q(String name) {
            return query.get(name);
        }

        /** A form field; empty when absent. */
        String f(String name) {
            String v = form.get(name);
            return v == null ? "" : v;
        }

        /** A form field holding JSON, or the JSON body; JsonNull when absent or not JSON. */
        JsonElement json(String field) {
            String text = field == null ? new String(body, StandardCharsets.UTF_8) : form.get(field);
            try {
                JsonElement e = text == null || text.isEmpty() ? null : JsonParser.parseString(text);
                return e == null ? com.google.gson.JsonNull.INSTANCE : e;
            } catch (RuntimeException e) {
                return com.google.gson.JsonNull.INSTANCE;
            }
        }

        JsonObject jsonObject(String field) {
            JsonElement e = json(field);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** The base of absolute URLs this server hands out, as the client reached it. */
        String base() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
        }

        private static void parsePairs(String text, Map<String, String> into) throws IOException {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                into.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void parseMultipart(String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the boundary
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, sep, headersEnd);
                if (headersEnd < 0 || next < 0) break;
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                parts.put(name, new Part(file.find() ? file.group(1) : null, content));
                if (parts.get(name).fileName == null) form.put(name, new String(content, StandardCharsets.UTF_8));
                pos = next;
            }
        }
    }

    /** A multipart part; fileName is null for a plain field. */
    static final class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        if (from < 0) return -1;
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
