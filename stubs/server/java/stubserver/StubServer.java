/*
 * Stand-in backend server for local runs and tests: not the real service; it answers the CMS, CRM,
 * EPG and app-code calls the app declares, computed from the JSON files in stubs/server/data and an
 * in-memory state. This file: the HTTP server, routing, request parsing, and the media and image
 * files the stand-in serves itself.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class StubServer {
    interface Handler { Object handle(Req r) throws Exception; }

    private record Route(String methods, String[] parts, Handler handler) {}

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    final Store store;

    private StubServer(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        new Cms(this).routes();
        new Crm(this).routes();
        new Playback(this).routes();
        on("GET", "media/{a}/{s}/{file}", this::media);
        on("GET", "images/{kind}/{name}", r -> {
            byte[] up = store.uploads.get(r.v("name"));
            return new Reply(200, "image/png", up != null ? up : placeholder(r.v("kind"), r.v("name")));
        });
        http.start();
    }

    /**
     * Missing art, as no art is at hand: one solid shape, a circle for a channel logo and a filled rectangle for
     * any other image, in a mid-dark colour (white text stays readable on it) whose hue is taken from the path
     * less the app's resize suffix (as "-h230_w411_fit": height, width, scale), so an asset keeps its colour at every
     * size. A channel logo, icon or avatar is square; other images take the proportions the suffix asks, else a poster's
     * 2:3 or 16:9.
     */
    private static byte[] placeholder(String kind, String name) throws IOException {
        Matcher m = Pattern.compile("-h(\\d+)_w(\\d+)_").matcher(name);
        String path = kind + "/" + name.replaceFirst("-[hw]\\d\\w*(?=\\.)", "");
        double ratio = kind.matches("channels|icons|avatars|square") ? 1 : m.find() ? Double.parseDouble(m.group(2)) / Double.parseDouble(m.group(1))
                : kind.equals("poster") ? 2 / 3.0 : 16 / 9.0;
        int side = kind.equals("icons") ? 24 : 64, w = (int) Math.max(1, Math.min(side, side * ratio)), h = (int) Math.max(1, Math.min(side, side / ratio));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.getHSBColor((float) (path.hashCode() * 0.6180339887 % 1), 0.55f, 0.5f));
        if (kind.equals("channels")) g.fillOval(0, 0, w, h); else g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The server's own address, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Every request seen, as "METHOD path?query", oldest first. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** Sets a live event's status from now on ("finished", "ended", ...), as its broadcaster would. */
    public void setEventStatus(int assetId, String status) {
        synchronized (store) {
            store.eventStatuses.put(assetId, status);
        }
    }

    /** Gives an account an active plan for 30 days; called only from a test's own code, never over HTTP. */
    public void grantPlan(String email, String plan) {
        synchronized (store) {
            store.addSub(store.byEmail(email), plan, "active", "stripe").end = Store.now() + 30 * 86400;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8089);
        StubServer s = start(port);
        System.out.println("Stand-in backend listening at " + s.baseUrl());
        Thread.currentThread().join();
    }

    void on(String methods, String pattern, Handler h) {
        routes.add(new Route(methods, pattern.split("/"), h));
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex, this);
            log.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            synchronized (store) {
                reply = dispatch(r);
            }
        } catch (Fail f) {
            reply = Reply.json(f.status, f.body());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, new Fail(500, "server_error", String.valueOf(e)).body());
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.status == 204 || reply.body.length == 0) {
            ex.sendResponseHeaders(reply.status == 200 ? 204 : reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        }
        ex.close();
    }

    private Reply dispatch(Req r) throws Exception {
        String[] seg = r.path.split("/");
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> vars = match(route.parts, seg);
            if (vars == null) continue;
            pathKnown = true;
            if (!("|" + route.methods + "|").contains("|" + r.method + "|")) continue;
            r.vars = vars;
            Object out = route.handler.handle(r);
            if (out == null) return new Reply(204, "application/json", new byte[0]);
            if (out instanceof Reply rep) return rep;
            return Reply.json(200, (JsonElement) out);
        }
        throw pathKnown ? new Fail(405, "method_not_allowed", r.method + " not allowed on " + r.path)
                : new Fail(404, "not_found", "No such path: " + r.path);
    }

    private static Map<String, String> match(String[] parts, String[] seg) {
        if (parts.length != seg.length) return null;
        Map<String, String> vars = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), dec(seg[i]));
            else if (!parts[i].equals(seg[i])) return null;
        }
        return vars;
    }

    // ---------------------------------------------------------------- media

    /** A short HLS playlist (sliding for live streams) and MPEG-TS segments of null packets. */
    private Object media(Req r) {
        String a = r.v("a"), s = r.v("s"), file = r.v("file");
        if (!store.sign(a, s, r.q("exp")).equals(r.q("sig")) || Store.num(r.q("exp"), 0) < Store.now())
            throw new Fail(403, "invalid_signature", "Media address expired or not signed");
        String tail = "?exp=" + r.q("exp") + "&sig=" + r.q("sig");
        if (file.endsWith(".ts")) return new Reply(200, "video/mp2t", tsSegment());
        long[] span = store.mediaSpan(a, s);
        StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
        if (span[1] == 1) {
            long seq = Math.max(0, (Store.now() - span[0]) / 10);
            m.append("#EXT-X-MEDIA-SEQUENCE:").append(seq).append('\n');
            for (long i = seq; i < seq + 6; i++) m.append("#EXTINF:10.0,\n").append(i).append(".ts").append(tail).append('\n');
        } else {
            m.append("#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (long i = 0; i * 10 < span[0]; i++) {
                m.append("#EXTINF:").append(Math.min(10, span[0] - i * 10)).append(".0,\n").append(i).append(".ts").append(tail).append('\n');
            }
            m.append("#EXT-X-ENDLIST\n");
        }
        return new Reply(200, "application/x-mpegURL", m.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] tsSegment() {
        // Every segment is the same seven null packets with no audio or video in them, whatever
        // the asset or stream, where a real stream's segments carry its picture and sound.
        byte[] b = new byte[188 * 7];
        for (int p = 0; p < 7; p++) {
            b[p * 188] = 0x47;
            b[p * 188 + 1] = 0x1F;
            b[p * 188 + 2] = (byte) 0xFF;
            b[p * 188 + 3] = 0x10;
            for (int i = 4; i < 188; i++) b[p * 188 + i] = (byte) 0xFF;
        }
        return b;
    }

    // ---------------------------------------------------------------- helpers

    static String dec(String s) {
        return s == null ? null : URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    /** A JSON object from name / value pairs; values may be JSON, String, Number, Boolean or null. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Iterable<?> it) {
            JsonArray a = new JsonArray();
            for (Object x : it) a.add(j(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** An HTTP answer: status, content type and bytes. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, JsonElement e) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A refused request: answered with the app's error shape {code, description, error}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        final JsonObject extra;

        Fail(int status, String code, String description) {
            this(status, code, description, null);
        }

        Fail(int status, String code, String description, JsonObject extra) {
            super(description);
            this.status = status;
            this.code = code;
            this.extra = extra;
        }

        JsonObject body() {
            JsonObject b = o("success", 0, "code", code, "description", getMessage(), "error", getMessage());
            if (extra != null) extra.entrySet().forEach(e -> b.add(e.getKey(), e.getValue()));
            return b;
        }
    }

    /** One request: path below the backend's prefix, query, form or multipart fields, JSON body. */
    static final class Req {
        final String method, path, base, ip;
        final JsonObject app;
        final Headers headers;
        final Map<String, String> query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        JsonObject json;
        Map<String, String> vars = Map.of();
        private final Store store;

        Req(HttpExchange ex, StubServer server) throws IOException {
            store = server.store;
            method = ex.getRequestMethod().toUpperCase();
            headers = ex.getRequestHeaders();
            ip = ex.getRemoteAddress().getAddress().getHostAddress();
            String p = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            JsonObject found = store.appForPath(p);
            String prefix = Store.str(found, "path", "");
            app = found;
            path = p.substring(prefix.length()).replaceAll("/+$", "");
            base = server.baseUrl() + prefix;
            parse(ex.getRequestURI().getRawQuery(), query);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(headers.getFirst("Content-Type")).toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) parse(text, form);
            else if (type.startsWith("multipart/")) multipart(body, headers.getFirst("Content-Type"));
            else if (text.trim().startsWith("{")) json = JsonParser.parseString(text).getAsJsonObject();
        }

        private static void parse(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String contentType) {
            String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split), value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                String name = head.replaceAll("(?s).*?name=\"([^\"]*)\".*", "$1");
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.put(name, bytes);
                else form.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }

        String v(String k) {
            return vars.get(k);
        }

        String q(String k) {
            return query.get(k);
        }

        /** A parameter from the form, the JSON body or the query, in that order. */
        String p(String k) {
            if (form.containsKey(k)) return form.get(k);
            if (json != null && json.has(k) && !json.get(k).isJsonNull()) return json.get(k).getAsString();
            return query.get(k);
        }

        int i(String k, int def) {
            return (int) Store.num(p(k), def);
        }

        String header(String k) {
            return headers.getFirst(k);
        }

        /** The language asked for (Accept-Language, then accept_language), or the default one. */
        String lang() {
            for (String c : new String[]{header("Accept-Language"), q("accept_language")}) {
                if (c == null || c.length() < 2) continue;
                String code = c.substring(0, 2).toLowerCase();
                if (store.language(code) != null) return code;
            }
            return Store.str(store.config.getAsJsonObject("settings"), "default_language", "en");
        }

        /** This backend's address for a path and query parameters (null values left out). */
        String link(String path, Object... kv) {
            StringBuilder b = new StringBuilder(base).append(path);
            char sep = path.contains("?") ? '&' : '?';
            for (int i = 0; i < kv.length; i += 2) {
                if (kv[i + 1] == null) continue;
                b.append(sep).append(kv[i]).append('=').append(enc(String.valueOf(kv[i + 1])));
                sep = '&';
            }
            return b.toString();
        }
    }
}
