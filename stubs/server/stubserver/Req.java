// Stand-in server: one request with its params, whichever way the app sent them: query string,
// urlencoded or multipart form (with files), or a JSON body (OkGo's upJson); plus the path's "{}"
// segments and the signed-in user.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    final String method;
    final String path;
    final List<String> args = new ArrayList<>();
    Store.User user;

    private final HttpExchange exchange;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonObject json;

    Req(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        parseUrlencoded(exchange.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/json")) {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            json = element.isJsonObject() ? element.getAsJsonObject() : null;
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            parseUrlencoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The i-th "{}" segment of the route's pattern. */
    String arg(int i) {
        return args.get(i);
    }

    /** The first of the keys that was sent (JSON body first, then form and query), else null. */
    String str(String... keys) {
        for (String key : keys) {
            JsonElement value = json == null ? null : json.get(key);
            if (value != null && !value.isJsonNull()) {
                return value.getAsString();
            }
            if (params.containsKey(key)) {
                return params.get(key);
            }
        }
        return null;
    }

    /** Like str, but a missing param is an error reply. */
    String need(String... keys) {
        String value = str(keys);
        if (value == null) {
            throw new StubServer.Fail("缺少参数 " + keys[0]);
        }
        return value;
    }

    int integer(String... keys) {
        return Integer.parseInt(need(keys));
    }

    /** A multipart file's bytes, or null. */
    byte[] file(String name) {
        return files.get(name);
    }

    private void parseUrlencoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Parts are split on the boundary as ISO-8859-1 text, so file bytes come back unchanged. */
    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (PART_FILE.matcher(part.substring(0, split)).find()) {
                files.put(name.group(1), value);
            } else {
                params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }
}
