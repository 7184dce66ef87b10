/*
 * Stand-in for the store's server: the app's servers can't be had, so this small HTTP server
 * (JDK com.sun.net.httpserver, no framework) answers every path of survey/protocol.md
 * "Endpoints" from the catalog file stubs/server/catalog.json and from what clients post.
 * Tests and the start command run it on 127.0.0.1 on a free port and point the request layer's
 * base-URL setting at baseUrl(). Routing is by path only (no path occurs under two hosts); GET
 * and POST are alike, query and JSON-object body parameters merged. It serves its own
 * placeholder images (PNG, GIF), APK-like zips and share/news pages under /files/..., and its
 * JSON hands out absolute URLs back to itself (from the Host header).
 */
package me.om.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StoreServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final String baseUrl;
    private final PayCentre payCentre = new PayCentre();

    private StoreServer(HttpServer http, ExecutorService executor, Store store) {
        this.http = http;
        this.executor = executor;
        this.store = store;
        this.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Loads the catalog and starts serving on 127.0.0.1 on a free port. */
    public static StoreServer start(File catalog) throws IOException {
        Store store = new Store(catalog);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "store-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        final StoreServer server = new StoreServer(http, executor, store);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.serve(exchange);
            }
        });
        http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    /** How many house-ad events of one kind (request, show, click) the app reported. */
    public int adCount(String action) {
        synchronized (store) {
            Integer n = store.adStats.get(action);
            return n == null ? 0 : n;
        }
    }

    /** The feedback posts (apps/feedback, collection/pay_feedback) received, oldest first. */
    public java.util.List<Map<String, Object>> feedback() {
        synchronized (store) {
            return new java.util.ArrayList<Map<String, Object>>(store.feedback);
        }
    }

    /** From now on config/init offers this client version as its "upgrade". */
    public void offerUpgrade(int versionCode, String versionName) {
        Map<String, Object> up = new java.util.LinkedHashMap<String, Object>();
        up.put("status", 0);
        up.put("latestVersion", versionName);
        up.put("latestInterVersion", versionCode);
        up.put("fileSize", "4KB");
        up.put("time", "2026-12-01");
        up.put("webUrl", "");
        up.put("log", java.util.Arrays.asList("Faster search", "Fixes"));
        synchronized (store) {
            store.upgrade = up;
        }
    }

    /** Pay centre stand-in: from now on the token belongs to a signed-in user with this balance. */
    public void signInUser(String token, String userId, String name, int mcoins) {
        synchronized (payCentre) {
            payCentre.signIn(token, userId, name, mcoins);
        }
    }

    /** Pay centre stand-in: a recharge record of a user signed in by signInUser. */
    public void addRecharge(String token, String orderId, String title, int amount, int mcoins, long payTime) {
        synchronized (payCentre) {
            payCentre.addRecharge(token, orderId, title, amount, mcoins, payTime);
        }
    }

    /** Pay centre stand-in: a usage (purchase) record of a user signed in by signInUser. */
    public void addUsage(String token, String orderId, String itemId, String itemName, int price, long payTime) {
        synchronized (payCentre) {
            payCentre.addUsage(token, orderId, itemId, itemName, price, payTime);
        }
    }

    /** Pay centre stand-in: the order check answers "paid" for this item from now on. */
    public void markOrderPaid(String itemId) {
        synchronized (payCentre) {
            payCentre.markOrderPaid(itemId);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null || host.length() == 0 ? baseUrl : "http://" + host;
            String path = ex.getRequestURI().getRawPath();
            path = Params.decode(path == null ? "" : path);
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            Params p = new Params(base, uidOf(ex.getRequestHeaders().getFirst("token")));
            p.addQuery(ex.getRequestURI().getRawQuery());
            readBody(ex, p);
            if (path.length() == 0 && p.s("pkg").length() > 0) {
                byte[] apk = store.download(p);
                if (apk == null) {
                    send(ex, 402, "text/plain; charset=utf-8", "not paid or not found".getBytes(Store.UTF8));
                } else {
                    send(ex, 200, "application/vnd.android.package-archive", apk);
                }
                return;
            }
            if (PayCentre.handles(path)) {
                Object pay;
                synchronized (payCentre) {
                    pay = payCentre.handle(path, p);
                }
                if (pay instanceof String) {
                    send(ex, 200, "text/html; charset=utf-8", ((String) pay).getBytes(Store.UTF8));
                } else if (pay != null) {
                    send(ex, 200, "application/json; charset=utf-8", Json.write(pay).getBytes(Store.UTF8));
                } else {
                    send(ex, 404, "application/json; charset=utf-8",
                            Json.write(Store.obj("status", 404)).getBytes(Store.UTF8));
                }
                return;
            }
            String route = path;
            while (!Store.ROUTES.contains(route) && route.indexOf('/') > 0) {
                route = route.substring(0, route.lastIndexOf('/'));
            }
            Object answer = Store.ROUTES.contains(route) ? store.handle(route, p) : null;
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        Json.write(Store.obj("result", false, "error", "not found: " + path)).getBytes(Store.UTF8));
            } else {
                if ("push/message".equals(route)) {
                    // the push interval travels as response meta ("Pi")
                    ex.getResponseHeaders().set("Pi", store.pushInterval());
                }
                send(ex, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(Store.UTF8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(Store.UTF8));
        } finally {
            ex.close();
        }
    }

    /** The uid inside the "token" header (Base64 of a JSON object), "" when there is none. */
    private static String uidOf(String token) {
        if (token == null || token.length() == 0) {
            return "";
        }
        try {
            String json = new String(Base64.getMimeDecoder().decode(token.replace('-', '+').replace('_', '/')),
                    Store.UTF8);
            Object o = Json.parse(json.trim());
            if (o instanceof Map) {
                @SuppressWarnings("unchecked")
                Map<String, Object> m = (Map<String, Object>) o;
                return Store.str(m, "uid");
            }
        } catch (IllegalArgumentException e) {
            // not a token this server can read: anonymous
        }
        return "";
    }

    @SuppressWarnings("unchecked")
    private static void readBody(HttpExchange ex, Params p) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        byte[] body = out.toByteArray();
        if (body.length == 0) {
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        p.rawBody = body;
        p.contentType = type;
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            return;
        }
        String text = new String(body, Store.UTF8).trim();
        if (text.startsWith("{")) {
            try {
                Object o = Json.parse(text);
                if (o instanceof Map) {
                    p.values.putAll((Map<String, Object>) o);
                }
            } catch (IllegalArgumentException e) {
                // a broken body carries no parameters
            }
        } else if (text.indexOf('=') > 0) {
            p.addQuery(text);
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        byte[] data = null;
        String type = "application/octet-stream";
        try {
            if (parts.length == 3 && ("img".equals(parts[0]) || "gif".equals(parts[0]))) {
                String[] wh = parts[1].split("x");
                int w = Math.max(1, Math.min(2000, Integer.parseInt(wh[0])));
                int h = Math.max(1, Math.min(2000, Integer.parseInt(wh[1])));
                String name = parts[2].substring(0, Math.max(0, parts[2].lastIndexOf('.')));
                if ("img".equals(parts[0])) {
                    data = Media.png(w, h, Media.colourOf(name));
                    type = "image/png";
                } else {
                    data = Media.gif(w, h, Media.colourOf(name));
                    type = "image/gif";
                }
            } else if (parts.length == 2 && "apk".equals(parts[0]) && parts[1].endsWith(".apk")) {
                data = store.apk(parts[1].substring(0, parts[1].length() - 4));
                type = "application/vnd.android.package-archive";
            } else if (parts.length == 2 && "upload".equals(parts[0])) {
                data = store.upload(parts[1].substring(0, Math.max(0, parts[1].lastIndexOf('.'))));
                type = "image/jpeg";
            } else if (parts.length == 3 && "page".equals(parts[0]) && parts[2].endsWith(".html")) {
                String html = store.htmlPage(parts[1], parts[2].substring(0, parts[2].length() - 5));
                data = html == null ? null : html.getBytes(Store.UTF8);
                type = "text/html; charset=utf-8";
            }
        } catch (RuntimeException e) {
            data = null;
        }
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: files/" + path).getBytes(Store.UTF8));
        } else {
            send(ex, 200, type, data);
        }
    }

    /** Sends body; a 200 asked for with "Range: bytes=N-" (N inside the body) sends the rest from N as a 206. */
    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        String range = ex.getRequestHeaders().getFirst("Range");
        if (status == 200 && range != null && range.matches("bytes=\\d+-")) {
            long from = Long.parseLong(range.substring(6, range.length() - 1));
            if (from > 0 && from < body.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
                body = Arrays.copyOfRange(body, (int) from, body.length);
                status = 206;
            }
        }
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.flush();
    }
}
