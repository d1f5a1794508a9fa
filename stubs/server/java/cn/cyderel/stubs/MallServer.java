// Replacement for the mall server (http://mall.example/web-client/) that the app talks to: a small
// in-memory server on 127.0.0.1 with the same paths, form fields and {code,msg,result} replies, loaded from seed.json.
package cn.cyderel.stubs;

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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class MallServer {

    public static final String ROOT = "/web-client/";

    /** One endpoint: gets the request, returns the reply (usually from {@link #ok}) or throws {@link Fail}. */
    public interface Route {
        Object handle(Request req) throws Exception;
    }

    /** An area's endpoints; each registers its paths in {@link #register}. */
    public interface Module {
        void register(MallServer server);
    }

    /** A refused request: answered with this code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this(500, msg);
        }
    }

    public static class Request {
        public final String path;
        public final Map<String, String> form;
        /** The value of the path's trailing {id}-style segment, for routes registered with a trailing "{}". */
        public final String pathArg;

        Request(String path, Map<String, String> form, String pathArg) {
            this.path = path;
            this.form = form;
            this.pathArg = pathArg;
        }

        public String get(String name) {
            return form.get(name);
        }

        /** A field that must be there and not empty. */
        public String need(String name) {
            String v = form.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail(400, "缺少参数" + name);
            }
            return v.trim();
        }

        public int intOf(String name, int def) {
            try {
                return Integer.parseInt(form.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        public double doubleOf(String name, double def) {
            try {
                return Double.parseDouble(form.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static MallServer shared;

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> pathArgRoutes = new HashMap<>();
    private final Map<String, Route> pages = new HashMap<>();
    private final Set<String> down = new HashSet<>();
    private Db db;

    private MallServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(ROOT, this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        reset();
        for (Module m : Modules.ALL) {
            m.register(this);
        }
        http.start();
    }

    /** Starts a server on the given port of 127.0.0.1 (0 = a free one). */
    public static MallServer start(int port) throws IOException {
        return new MallServer(port);
    }

    /** The one server of this JVM for tests and the start command; points the app at it (system property mall.baseUrl). */
    public static synchronized MallServer shared() {
        if (shared == null) {
            try {
                shared = start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("mall.baseUrl", shared.baseUrl());
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        MallServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("mall server replacement at " + s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    /** The URL of a page or file this server serves, from its path below the root (e.g. "static/a.png"). */
    public String url(String path) {
        return baseUrl() + path;
    }

    public void stop() {
        http.stop(0);
    }

    /** Reloads the seed data: every table as it is in seed.json. */
    public synchronized void reset() {
        db = Db.load();
        down.clear();
    }

    /** Makes an endpoint fail as an unreachable server does (HTTP 503, no body) until the next reset. */
    public synchronized void down(String path) {
        down.add(path);
    }

    public Db db() {
        return db;
    }

    /** A POST endpoint (form-encoded, JSON reply). A path ending in "/{}" takes its last segment as {@link Request#pathArg}. */
    public void post(String path, Route route) {
        if (path.endsWith("/{}")) {
            pathArgRoutes.put(path.substring(0, path.length() - 3), route);
        } else {
            routes.put(path, route);
        }
    }

    /** A web page (GET or POST): the route returns the HTML text. */
    public void page(String path, Route route) {
        pages.put(path, route);
    }

    public static Map<String, Object> ok(Object result) {
        return reply(200, "操作成功", result);
    }

    public static Map<String, Object> ok(String msg, Object result) {
        return reply(200, msg, result);
    }

    public static Map<String, Object> reply(int code, String msg, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("result", result);
        return m;
    }

    /** Rows [from, from+size) of a list for pageNo (from 1) and pageSize; empty past the end. */
    public static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        if (pageSize <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ROOT.length());
        Map<String, String> form = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
        byte[] body;
        String type;
        int status = 200;
        try {
            if (isDown(path)) {
                status = 503;
                body = new byte[0];
                type = "text/plain";
            } else if (path.startsWith("static/")) {
                body = staticFile(path);
                if (body == null) {
                    synchronized (this) {
                        body = db.file(path);
                    }
                }
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
                if (body == null) {
                    status = 404;
                    body = new byte[0];
                }
            } else if (pages.containsKey(path)) {
                Object html;
                synchronized (this) {
                    html = pages.get(path).handle(new Request(path, form, null));
                }
                body = String.valueOf(html).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                body = GSON.toJson(dispatch(path, form)).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
        } catch (Exception e) {
            body = GSON.toJson(reply(500, "服务器错误: " + e, null)).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized boolean isDown(String path) {
        return down.contains(path);
    }

    private Object dispatch(String path, Map<String, String> form) throws Exception {
        Route route = routes.get(path);
        String arg = null;
        if (route == null) {
            int slash = path.lastIndexOf('/');
            if (slash > 0) {
                route = pathArgRoutes.get(path.substring(0, slash));
                arg = path.substring(slash + 1);
            }
        }
        if (route == null) {
            return reply(404, "接口不存在: " + path, null);
        }
        try {
            synchronized (this) {
                return route.handle(new Request(path, form, arg));
            }
        } catch (Fail f) {
            return reply(f.code, f.getMessage(), null);
        }
    }

    private static byte[] staticFile(String path) throws IOException {
        if (path.contains("..")) {
            return null;
        }
        try (InputStream in = MallServer.class.getResourceAsStream("/" + path)) {
            return in == null ? null : readAll(in);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The tables: each a list of JSON rows, as in seed.json, changed in memory by the endpoints. */
    public static class Db {
        private final JsonObject tables;

        private Db(JsonObject tables) {
            this.tables = tables;
        }

        static Db load() {
            try (InputStream in = MallServer.class.getResourceAsStream("/seed.json")) {
                return new Db(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The rows of a table (created empty if the seed has none). */
        public List<JsonObject> table(String name) {
            if (!tables.has(name)) {
                tables.add(name, new JsonArray());
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : tables.getAsJsonArray(name)) {
                rows.add(e.getAsJsonObject());
            }
            return rows;
        }

        /** The first row whose field equals the value (compared as text), or null. */
        public JsonObject find(String table, String field, Object value) {
            for (JsonObject row : table(table)) {
                if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                    return row;
                }
            }
            return null;
        }

        /** Every row whose field equals the value (compared as text). */
        public List<JsonObject> where(String table, String field, Object value) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : table(table)) {
                if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(String.valueOf(value))) {
                    out.add(row);
                }
            }
            return out;
        }

        /** Adds a row with the next free numeric "id" and returns it. */
        public JsonObject insert(String table, JsonObject row) {
            long max = 0;
            for (JsonObject r : table(table)) {
                if (r.has("id")) {
                    max = Math.max(max, r.get("id").getAsLong());
                }
            }
            row.addProperty("id", max + 1);
            tables.getAsJsonArray(table).add(row);
            return row;
        }

        public boolean delete(String table, JsonObject row) {
            return tables.getAsJsonArray(table).remove(row);
        }

        /** Keeps an uploaded or generated file (until the next reset) and returns its path below the root, e.g. "static/files/3.png". */
        public String saveFile(String ext, byte[] data) {
            JsonObject row = new JsonObject();
            row.addProperty("data", java.util.Base64.getEncoder().encodeToString(data));
            insert("files", row);
            String path = "static/files/" + row.get("id").getAsString() + "." + ext;
            row.addProperty("path", path);
            return path;
        }

        /** The bytes of a file kept by {@link #saveFile}, or null. */
        byte[] file(String path) {
            JsonObject row = find("files", "path", path);
            return row == null ? null : java.util.Base64.getDecoder().decode(row.get("data").getAsString());
        }

        /** The member whose mobile is this account, or a refusal the app shows. */
        public JsonObject member(String account) {
            JsonObject m = account == null ? null : find("members", "mobile", account);
            if (m == null) {
                throw new Fail(400, "用户不存在");
            }
            return m;
        }
    }
}
