/*
 * Stand-in for the app's backend at http://sampleapp.example/apps/ (the real one is not to be
 * had): a small JDK HTTP server on 127.0.0.1:80 that answers reg.php, ads.php, recharge.php,
 * inapp.php and unreg.php, and serves the offers' images, from the data files of one folder.
 * Each subscriber starts with the balance of offers.json; an accepted recharge takes its amount.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {
    private final Path dataDir;
    private final HttpServer server;
    /** Each request as "path?query" or "path body", in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Registered devices: imei to push registration id. */
    public final Map<String, String> devices = Collections.synchronizedMap(new HashMap<String, String>());
    private final Map<String, Integer> balances = new HashMap<String, Integer>();

    public BackendServer(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/apps/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod())) {
            query = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }
        requests.add(path + "?" + (query == null ? "" : query));
        Map<String, String> params = parse(query);
        String name = path.substring("/apps/".length());
        if (name.startsWith("images/")) {
            Path image = dataDir.resolve(name).normalize();
            if (image.startsWith(dataDir.resolve("images")) && Files.isRegularFile(image)) {
                reply(exchange, 200, "image/png", Files.readAllBytes(image));
            } else {
                reply(exchange, 404, "text/plain", "No such image".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        String answer;
        switch (name) {
            case "reg.php":
                devices.put(params.getOrDefault("imei", ""), params.getOrDefault("gcm_reg_id", ""));
                answer = "1";
                break;
            case "ads.php":
                answer = offers(params.getOrDefault("subscriber_id", ""));
                break;
            case "recharge.php":
                answer = recharge(params);
                break;
            case "inapp.php":
                answer = params.containsKey("imei") ? read("inapp.json") : "[]";
                break;
            case "unreg.php":
                answer = devices.remove(params.getOrDefault("imei", "")) != null ? "1" : "0";
                break;
            default:
                reply(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        reply(exchange, 200, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private String offers(String subscriber) throws IOException {
        JsonObject data = JsonParser.parseString(read("offers.json")).getAsJsonObject();
        data.addProperty("balance", String.valueOf(balance(subscriber, data)));
        return data.toString();
    }

    private synchronized int balance(String subscriber, JsonObject data) {
        Integer balance = balances.get(subscriber);
        return balance != null ? balance : data.get("balance").getAsInt();
    }

    private synchronized String recharge(Map<String, String> params) throws IOException {
        String subscriber = params.getOrDefault("imei", "");
        String mdn = params.getOrDefault("mdn", "");
        String operator = params.getOrDefault("operator", "");
        int amount;
        try {
            amount = Integer.parseInt(params.getOrDefault("amount", ""));
        } catch (NumberFormatException e) {
            return "Recharge refused: the amount is not a number.";
        }
        int balance = balance(subscriber, JsonParser.parseString(read("offers.json")).getAsJsonObject());
        if (!mdn.matches("[0-9]{10}")) {
            return "Recharge refused: " + mdn + " is not a 10-digit mobile number.";
        }
        if (operator.isEmpty()) {
            return "Recharge refused: the operator is missing.";
        }
        if (amount <= 0 || amount > balance) {
            return "Recharge refused: Rs. " + amount + " is not within your balance of Rs. " + balance + ".";
        }
        balances.put(subscriber, balance - amount);
        return "Recharge of Rs. " + amount + " to " + mdn + " (" + operator + ") accepted.";
    }

    private String read(String file) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(file)), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<String, String>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
