// Stand-in for the app's own backend (bsmjm): HTTP, JSON envelope, routing and the static URLs it serves.
package com.dorvavia.backend;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves POST /bsmjm/rest/&lt;name&gt;.do with the envelope {"status":"0","result":...}, plus GET
 * /bsmjm/share/index.html and GET /bsmjm/uploadfiles/... . Calls run one at a time against
 * {@link State}.
 */
public class BackendServer {

    /** One API call: its name, parsed JSON body (empty object for an empty or non-JSON body) and raw bytes. */
    public static class Req {
        public final String name;
        public final JsonObject body;
        public final byte[] raw;
        public final String contentType;
        /** "http://host:port/" as the client addressed this server; absolute URLs are built on it. */
        public final String baseUrl;

        Req(String name, JsonObject body, byte[] raw, String contentType, String baseUrl) {
            this.name = name;
            this.body = body;
            this.raw = raw;
            this.contentType = contentType;
            this.baseUrl = baseUrl;
        }

        /** The field as text, "" when absent or null. */
        public String str(String key) {
            return BackendServer.str(body, key);
        }

        public int num(String key, int def) {
            String s = str(key);
            try {
                return s.isEmpty() ? def : Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** An endpoint: returns the whole response object (use {@link #ok}, {@link #status}, {@link #paged}). */
    public interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final State state;

    private BackendServer(int port) throws IOException {
        state = new State();
        AuthApi.register(this);
        DictApi.register(this);
        HomeApi.register(this);
        OrderApi.register(this);
        MoneyApi.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public State state() {
        return state;
    }

    /** Adds (or replaces) the endpoint bsmjm/rest/&lt;name&gt;.do. */
    public void route(String name, Handler handler) {
        routes.put(name, handler);
    }

    /** The code of the last SMS issued to this mobile, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (state) {
            return state.lastSmsCode(mobile);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("backend listening on http://127.0.0.1:" + s.port() + "/bsmjm/");
    }

    // ---- envelope helpers ----

    public static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    public static JsonObject ok(JsonElement result) {
        JsonObject o = status("0");
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    /** {"status":"0","page":p,"limit":l,"count":total,"result":[items of page p]}; pages start at 1. */
    public static JsonObject paged(List<? extends JsonElement> all, int page, int limit) {
        if (page < 1) page = 1;
        if (limit < 1) limit = 10;
        JsonArray arr = new JsonArray();
        for (int i = (page - 1) * limit; i < all.size() && i < page * limit; i++) {
            arr.add(all.get(i));
        }
        JsonObject o = ok(arr);
        o.addProperty("page", page);
        o.addProperty("limit", limit);
        o.addProperty("count", all.size());
        return o;
    }

    public static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + (ex.getRequestHeaders().getFirst("Host") != null
                    ? ex.getRequestHeaders().getFirst("Host") : "127.0.0.1:" + port()) + "/";
            if (path.startsWith("/bsmjm/rest/") && path.endsWith(".do")) {
                String name = path.substring("/bsmjm/rest/".length(), path.length() - 3);
                Handler h = routes.get(name);
                if (h == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
                } else if (!"POST".equals(ex.getRequestMethod())) {
                    send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
                } else {
                    api(ex, name, h, base);
                }
            } else if ("GET".equals(ex.getRequestMethod()) && path.equals("/bsmjm/share/index.html")) {
                String code = query(ex.getRequestURI().getRawQuery(), "invitcode");
                String html;
                synchronized (state) {
                    html = state.sharePage(code);
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/bsmjm/uploadfiles/")) {
                State.StoredFile f;
                synchronized (state) {
                    f = state.file(path.substring("/bsmjm/uploadfiles/".length()));
                }
                if (f == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.contentType, f.data);
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name, Handler h, String base) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = new JsonObject();
        JsonObject resp;
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            try {
                body = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                body = null;
            }
        }
        if (body == null) {
            resp = status("1");
            resp.addProperty("msg", "request body is not a JSON object");
        } else {
            try {
                synchronized (state) {
                    resp = h.handle(new Req(name, body, raw, ctype, base));
                }
            } catch (Exception e) {
                e.printStackTrace();
                resp = status("1");
                resp.addProperty("msg", String.valueOf(e));
            }
        }
        send(ex, 200, "application/json; charset=utf-8",
                GSON.toJson(State.absolute(resp, base)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String ctype, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", ctype);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }
    }

    private static String query(String rawQuery, String key) {
        if (rawQuery == null) return "";
        for (String pair : rawQuery.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0 && pair.substring(0, i).equals(key)) {
                try {
                    return URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                } catch (IOException e) {
                    return "";
                }
            }
        }
        return "";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
