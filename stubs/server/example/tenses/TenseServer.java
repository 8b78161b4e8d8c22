/*
 * Stand-in for the tense data server at http://tenses.example/gtwo/english_tense/ (the maker's
 * server can not be had here). It answers the app's three requests from the data file
 * stubs/server/tenses.json; stubs/hosts points the host tenses.example at this machine.
 */
package example.tenses;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TenseServer {
    public static final String PATH = "/gtwo/english_tense/";
    public static final File DATA = new File("stubs/server/tenses.json");
    private static HttpServer server;

    /**
     * Serves DATA on 127.0.0.1:port. A port that is already served (by an earlier start in this
     * machine) is left to that server.
     */
    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        JsonObject data = JsonParser.parseString(Files.readString(DATA.toPath())).getAsJsonObject();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext(PATH, exchange -> answer(exchange, data));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
    }

    private static void answer(HttpExchange exchange, JsonObject data) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String tenseId = params.get("tense_id");
        JsonObject rs = new JsonObject();
        JsonObject list = new JsonObject();
        String action = String.valueOf(params.get("action"));
        if (action.equals("load-all-tenses")) {
            list.add("tenses", data.getAsJsonArray("tenses"));
        } else if (action.equals("load-uses")) {
            list.add("uses", filter(data.getAsJsonArray("uses"), "tense_id", Set.of(String.valueOf(tenseId))));
        } else if (action.equals("load-examples-tense")) {
            // Examples name their use; the uses name their tense.
            Set<String> useIds = new HashSet<>();
            for (JsonElement use : filter(data.getAsJsonArray("uses"), "tense_id", Set.of(String.valueOf(tenseId))))
                useIds.add(use.getAsJsonObject().get("id").getAsString());
            list.add("examples", filter(data.getAsJsonArray("examples"), "tense_uses_id", useIds));
        }
        rs.addProperty("error", list.size() == 0);
        rs.addProperty("message", list.size() == 0 ? "Unknown request " + action : "Load " + action + " ok");
        if (list.size() > 0) rs.add("data", list);
        byte[] body = rs.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonArray filter(JsonArray items, String key, Set<String> values) {
        JsonArray rs = new JsonArray();
        for (JsonElement item : items) {
            if (values.contains(item.getAsJsonObject().get(key).getAsString())) rs.add(item);
        }
        return rs;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0)
                params.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return params;
    }
}
