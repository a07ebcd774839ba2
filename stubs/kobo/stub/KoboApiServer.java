// Stand-in for the Kobo API server, which can't be had here: an HTTP server on 127.0.0.1 that
// answers the endpoints the app calls, from drivers and jobs kept in memory and seeded from a data
// file (stubs/kobo-api-data.json). Run: java -cp <classes>:<gson> kobo.stub.KoboApiServer PORT [DATA]
package kobo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes each request under /kobo/ by the rest of its path: login and saving a driver read a JSON
 * body, the job list takes the driver id from the path, and the status update reads URL-encoded
 * query parameters. The synchronized answer method serialises access to the shared driver and job
 * arrays, which saving a driver and updating a status change in place and never write back to the
 * data file. Every reply, failures and unknown paths included, is HTTP 200 with a JSON object of
 * status, message and data; login strips the password from a copy of the matched driver, and a new
 * driver's id is the array size plus one.
 */
public class KoboApiServer {

    private static final String BASE = "/kobo/";
    private final HttpServer server;
    private final JsonArray drivers;
    private final JsonArray jobs;

    public KoboApiServer(int port, String dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
            drivers = data.getAsJsonArray("drivers");
            jobs = data.getAsJsonArray("jobs");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject reply = answer(exchange.getRequestURI().getPath().substring(BASE.length()),
                        exchange.getRequestURI().getRawQuery(), body);
                byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.getResponseHeaders().set("Connection", "close");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new KoboApiServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/kobo-api-data.json");
        System.out.println("Kobo API stand-in on http://127.0.0.1:" + args[0] + BASE);
    }

    private synchronized JsonObject answer(String path, String query, String body) throws UnsupportedEncodingException {
        if (path.equals("driver/driverlogin")) {
            return login(parse(body));
        } else if (path.equals("driver/saveDriver")) {
            return saveDriver(parse(body));
        } else if (path.startsWith("job/getDriverJob/")) {
            return driverJobs(path.substring("job/getDriverJob/".length()));
        } else if (path.equals("service/updateservicestatus")) {
            return updateStatus(params(query));
        }
        return reply("Error", "Unknown endpoint " + path, null);
    }

    private JsonObject login(JsonObject body) {
        String name = text(body, "email");
        for (JsonElement element : drivers) {
            JsonObject driver = element.getAsJsonObject();
            boolean named = name.equals(text(driver, "email")) || name.equals(text(driver, "mobileNo"));
            if (named && text(body, "password").equals(text(driver, "password"))) {
                JsonObject data = driver.deepCopy();
                data.remove("password");
                return reply("Success", "Welcome " + text(driver, "name"), data);
            }
        }
        return reply("Error", "Wrong email, mobile number or password", null);
    }

    private JsonObject saveDriver(JsonObject body) {
        for (JsonElement element : drivers) {
            JsonObject driver = element.getAsJsonObject();
            if (text(body, "email").equals(text(driver, "email")) || text(body, "mobileNo").equals(text(driver, "mobileNo"))) {
                return reply("Error", "Email or mobile number already registered", null);
            }
        }
        JsonObject driver = body.deepCopy();
        driver.addProperty("driverId", String.valueOf(drivers.size() + 1));
        driver.addProperty("active", "true");
        driver.addProperty("profilePic", "");
        drivers.add(driver);
        JsonObject data = new JsonObject();
        data.addProperty("driverId", text(driver, "driverId"));
        return reply("Success", "Driver registered", data);
    }

    private JsonObject driverJobs(String driverId) {
        JsonArray mine = new JsonArray();
        for (JsonElement job : jobs) {
            if (driverId.equals(text(job.getAsJsonObject(), "driverId"))) {
                mine.add(job);
            }
        }
        return reply("Success", mine.size() + " jobs", mine);
    }

    private JsonObject updateStatus(Map<String, String> params) {
        String serviceId = params.get("serviceId");
        for (JsonElement job : jobs) {
            JsonObject service = job.getAsJsonObject().getAsJsonObject("service");
            if (text(service, "serviceId").equals(serviceId)) {
                service.addProperty("serviceStatus", params.get("serviceStatus"));
                return reply("Success", "Status updated to " + params.get("serviceStatus"), null);
            }
        }
        return reply("Error", "No service with id " + serviceId, null);
    }

    private static JsonObject parse(String body) {
        return new JsonParser().parse(body).getAsJsonObject();
    }

    private static Map<String, String> params(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject reply(String status, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }
}
