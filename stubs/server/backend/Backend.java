package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's ASP.NET backend: a small HTTP server on 127.0.0.1.
 * Requests are {@code POST /Folder/Entity.ashx?action=verb} with the form fields that
 * HttpHelper builds (brand, data, username = signature, platform, time, token, version);
 * answers are the CommonJson envelope. State lives in memory ({@link Engine}), seeded from seed.json.
 */
public class Backend {

    /** Envelope field names, as com.ag.common.http.model.CommonJson reads them. */
    static final String F_CODE = "Code", F_MESSAGE = "Message", F_DATA = "Data";
    /** Success, failure and "not logged in" codes (RxBaseHttp: code <= 0 fails, -2100097 = 未登录). */
    static final int OK = 1, FAIL = -1, NOT_LOGIN = -2100097;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String STARTED = "backend.started";
    /** The plain pages at this server's address, by path: their titles. */
    private static final Map<String, String> PAGES = Map.of("/Help/Index.html", "帮助中心", "/Help/Privacy.html", "隐私政策",
            "/Help/Agreement.html", "用户服务协议", "/Share/App.html", "康宁健康");

    private static Backend sInstance;

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    volatile Engine mEngine;
    final String mApiKey;
    final String mBaseUrl;

    /** A failure answered with the envelope's code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(String message) {
            this(FAIL, message);
        }

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its route, the parsed data and the caller. */
    static class Call {
        String route;           // "folder/entity:verb", lower case
        String verb;
        JsonElement raw;        // data as sent
        JsonObject data;        // data when it is an object, else empty
        String token;
        String message;         // success message, shown by the app as a toast
        JsonObject user;        // the logged-in account of the token, or null
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> fileNames = new HashMap<>();

        JsonObject user() {
            if (user == null) throw new Fail(NOT_LOGIN, "登录已失效，请重新登录");
            return user;
        }

        long userNumber() {
            return user == null ? 0 : user.get("UserNumber").getAsLong();
        }
    }

    private Backend(int port) throws IOException {
        Properties config = loadConfig();
        mApiKey = config.getProperty("tw_apiKey", "");
        mBaseUrl = "http://127.0.0.1:" + port + "/";
        mEngine = new Engine(this);
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mExecutor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
        mServer.start();
        log("listening on " + mBaseUrl);
    }

    /** Starts a server on the port; {@link #stop()} ends it. */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot listen on " + port, e);
        }
    }

    /**
     * Starts the server once per JVM at the port of config.properties' tw_baseUrl. A system
     * property marks it, so a second class loader (a test sandbox) does not bind the port again.
     */
    public static synchronized Backend ensureStarted() {
        if (sInstance != null) return sInstance;
        if (System.getProperty(STARTED) != null) return null;
        sInstance = start(configPort());
        System.setProperty(STARTED, "true");
        return sInstance;
    }

    /** Forgets everything done since the start: the state is seeded afresh. */
    public void reset() {
        mEngine = new Engine(this);
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
        synchronized (Backend.class) {
            if (sInstance == this) {
                sInstance = null;
                System.clearProperty(STARTED);
            }
        }
        log("stopped");
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : configPort());
    }

    static int configPort() {
        String url = loadConfig().getProperty("tw_baseUrl", "http://127.0.0.1:18080/");
        return java.net.URI.create(url).getPort();
    }

    /**
     * config.properties: the file named by -Dbackend.config, else src/main/assets/config.properties
     * under the working dir, else the class path.
     */
    static Properties loadConfig() {
        Properties p = new Properties();
        try {
            File f = new File(System.getProperty("backend.config", "src/main/assets/config.properties"));
            InputStream in = f.exists() ? new FileInputStream(f) : Backend.class.getResourceAsStream("/config.properties");
            if (in == null) in = Backend.class.getResourceAsStream("/assets/config.properties");
            if (in != null) {
                try (InputStream is = in) {
                    p.load(is);
                }
            }
        } catch (IOException e) {
            log("config: " + e);
        }
        return p;
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        long t0 = System.currentTimeMillis();
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        try {
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/Uploads/")) {
                byte[] file = mEngine.upload(path.substring("/Uploads/".length()));
                int status = file == null ? 404 : 200;
                reply(ex, status, file == null ? new byte[0] : file, "application/octet-stream");
                log("GET " + path + " -> " + status);
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                // the seeded pictures: the plain picture
                reply(ex, 200, Prescriptions.prescriptionImage(1), "image/png");
                log("GET " + path + " -> 200");
                return;
            }
            Map<String, String> q = parseForm(query == null ? "" : query);
            // the pages the app opens: the seeded ones (a plain page with its title), a mall order's checkout, my
            // mall orders, a drugstore buy, the study record, a lab order's pay
            String page = !"GET".equals(ex.getRequestMethod()) ? null
                    : PAGES.containsKey(path) ? pageHead(PAGES.get(path)) + "<h3>" + PAGES.get(path) + "</h3></body></html>"
                    : path.equals("/Malls/Order.html") ? mEngine.shop.orderPage(q.getOrDefault("id", ""))
                    : path.equals("/Malls/Orders.html") ? mEngine.shop.ordersPage(q.getOrDefault("u", ""), q.getOrDefault("mall", ""), q.getOrDefault("state", ""))
                    : path.equals("/DrugStore/Buy.html") ? Prescriptions.buyPage(mEngine, q.getOrDefault("id", ""))
                    : path.equals("/Study/Record.html") ? mEngine.found.studyPage(q.getOrDefault("u", ""))
                    : path.equals("/Pays/Order.html") && "检测".equals(q.get("type")) ? mEngine.lims.payPage(q.getOrDefault("id", ""))
                    : null;
            if (page != null) {
                reply(ex, 200, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                log("GET " + path + " -> 200");
                return;
            }
            String route = routeKey(path, q.get("action"));
            Call call = new Call();
            call.route = route;
            call.verb = route.substring(route.indexOf(':') + 1);
            Map<String, String> form = readBody(ex, call);
            JsonObject env = answer(call, form);
            reply(ex, 200, GSON.toJson(env).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            log(ex.getRequestMethod() + " " + path + "?action=" + q.get("action") + " -> "
                    + env.get(F_CODE) + " " + env.get(F_MESSAGE).getAsString() + " (" + (System.currentTimeMillis() - t0) + " ms)");
        } catch (RuntimeException e) {
            log(path + " -> 500 " + e);
            e.printStackTrace();
            reply(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** A plain page's start, up to its body, titled so. */
    static String pageHead(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** "/Users/Friend.ashx" + "getlist" → "users/friend:getlist". */
    static String routeKey(String path, String action) {
        String p = path.replaceAll("^/+", "").replaceAll("\\.ashx$", "");
        return (p + ":" + (action == null ? "" : action)).toLowerCase();
    }

    private JsonObject answer(Call call, Map<String, String> form) {
        JsonObject env = new JsonObject();
        try {
            String data = form.getOrDefault("data", "");
            String sign = sign(form.get("brand"), data, form.get("platform"), form.get("time"),
                    form.get("token"), form.get("version"));
            if (!sign.equalsIgnoreCase(form.getOrDefault("username", ""))) {
                throw new Fail("签名错误");
            }
            call.raw = parseData(data);
            call.data = call.raw.isJsonObject() ? call.raw.getAsJsonObject() : new JsonObject();
            call.token = form.getOrDefault("token", "");
            call.user = mEngine.users.byToken(call.token);
            JsonElement result = mEngine.dispatch(call);
            env.addProperty(F_CODE, OK);
            env.addProperty(F_MESSAGE, call.message == null ? "" : call.message);
            env.add(F_DATA, result == null ? JsonNull.INSTANCE : result);
        } catch (Fail f) {
            env.addProperty(F_CODE, f.code);
            env.addProperty(F_MESSAGE, f.getMessage());
            env.add(F_DATA, JsonNull.INSTANCE);
        }
        return env;
    }

    String sign(String brand, String data, String platform, String time, String token, String version) {
        String src = "brand" + nz(brand) + "data" + nz(data) + "key" + mApiKey + "platform" + nz(platform)
                + "time" + nz(time) + "token" + nz(token) + "version" + nz(version);
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : md) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** data is JSON (object, list, string) or, from getMapString(String), plain text. */
    static JsonElement parseData(String data) {
        String t = data.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                return JsonParser.parseString(t);
            } catch (RuntimeException e) {
                throw new Fail("数据格式错误");
            }
        }
        return t.isEmpty() ? new JsonObject() : new JsonPrimitive(t);
    }

    private Map<String, String> readBody(HttpExchange ex, Call call) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            return parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), call);
        }
        return parseForm(new String(body, StandardCharsets.UTF_8));
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Text parts become fields; parts with a file name are kept as uploaded files. */
    private static Map<String, String> parseMultipart(byte[] body, String boundary, Call call) {
        Map<String, String> m = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                call.files.put(name.group(1), bytes);
                call.fileNames.put(name.group(1), file.group(1));
            } else {
                m.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
