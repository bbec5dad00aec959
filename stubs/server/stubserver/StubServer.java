// Stand-in server for the app's real server (which can't be had): the JDK's HttpServer and Gson,
// data kept in memory. Replies are {"code":0,"msg":"ok","data":...}; code != 0 with a msg on errors.
// Run: java -cp <classes>:<gson> stubserver.StubServer <port> (0 = a free port); it prints its URL,
// then each request it gets.
// Each area's routes are in its own file (UserApi, BookApi, RecordApi...), registered below.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** Request header that carries the sign-in token (the app's BaseApplication.setHeaders). */
    static final String TOKEN_HEADER = "token";
    static final Gson GSON = new Gson();

    final Store store = new Store();
    private final Router router = new Router();
    private HttpServer server;
    /** Set when run from the command line: each request is printed. */
    private boolean log;

    public StubServer() {
        UserApi.register(router, store);
        BookApi.register(router, store);
        RecordApi.register(router, store);
        AssetApi.register(router, store);
        SaveApi.register(router, store);
        ChartApi.register(router, store);
        BillApi.register(router, store);
        BudgetApi.register(router, store);
    }

    /** Starts on 127.0.0.1 and answers the bound port (a free one for 0). */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer stubServer = new StubServer();
        stubServer.log = true;
        int port = stubServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (log) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        }
        try {
            String page = Seed.PAGES.get(exchange.getRequestURI().getPath());
            if (page != null) {
                send(exchange, "text/html; charset=utf-8", page);
                return;
            }
            String reply;
            synchronized (store) {
                reply = answer(exchange);
            }
            send(exchange, "application/json; charset=utf-8", reply);
        } finally {
            exchange.close();
        }
    }

    private String answer(HttpExchange exchange) {
        try {
            Req req = new Req(exchange);
            Router.Route route = router.find(req);
            if (route == null) {
                System.err.println("stub server: no route for " + req.method + " " + req.path);
                throw new Fail(404, "no such path: " + req.path);
            }
            req.user = store.byToken(req.header(TOKEN_HEADER));
            if (!route.open && req.user == null) {
                throw new Fail(401, "请先登录");
            }
            return envelope(0, "ok", route.handler.handle(req));
        } catch (Fail e) {
            return envelope(e.code, e.getMessage(), null);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return envelope(500, e.toString(), null);
        }
    }

    private static String envelope(int code, String msg, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        if (data != null) {
            json.add("data", GSON.toJsonTree(data));
        }
        return json.toString();
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A JSON object for a reply, from key, value, key, value... */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Thrown by a handler: the reply gets this code (not 0) and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(1, msg);
        }
    }
}
