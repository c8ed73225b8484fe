// Stand-in for the app's own servers (they can't be reached here): the encrypted config exchange, the layer feeds,
// device registration, push channels, My511 login and favourites, routes, reports and voice uploads. Plain JDK
// HttpServer on 127.0.0.1; answers from the files in stubs/server/data and from what it has been sent, which it
// keeps in memory and as JSON files in its store folder. Started by stubs/server/run.
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
    static final String JSON = "application/json; charset=utf-8";

    static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    final File data, store;
    final Properties settings = new Properties(), users = new Properties();
    final Map<String, JsonObject> db = new HashMap<>();
    final int port;
    final String host, config;
    final JsonObject feeds;
    final JsonArray roads;

    StubServer(File data, File store) throws IOException {
        this.data = data;
        this.store = store;
        try (FileReader r = new FileReader(new File(data, "server.properties"), UTF_8)) { settings.load(r); }
        try (FileReader r = new FileReader(new File(data, "users.properties"), UTF_8)) { users.load(r); }
        col("accounts").entrySet().forEach(a -> users.setProperty(a.getKey(), a.getValue().getAsString()));
        String env = System.getenv("STUB_PORT");
        port = Integer.parseInt(env != null && !env.isEmpty() ? env : setting("port"));
        host = "http://127.0.0.1:" + port;
        config = dataText("config.json");
        JsonParser.parseString(config);
        feeds = JsonParser.parseString(dataText("feeds.json")).getAsJsonObject();
        roads = JsonParser.parseString(dataText("roads.json")).getAsJsonArray();
        if (!new File(store, "my511_routes.json").exists()) db.put("my511_routes", JsonParser.parseString(dataText("my511_routes.json")).getAsJsonObject());
        new File(store, "voice").mkdirs();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(new File(args[0]), new File(args[1]));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", server.port), 0);
        http.createContext("/", server::handle);
        http.start();
        System.out.println("stub server listening on " + server.host + " (port " + server.port + ")");
    }

    String setting(String key) { return settings.getProperty(key, ""); }

    String dataText(String name) throws IOException {
        return Files.readString(new File(data, name).toPath(), UTF_8).replace("${host}", host);
    }

    // ---- store: collections of keyed JSON values, each kept in <store>/<name>.json ----

    JsonObject col(String name) {
        return db.computeIfAbsent(name, n -> {
            File f = new File(store, n + ".json");
            try {
                return f.exists() ? JsonParser.parseString(Files.readString(f.toPath(), UTF_8)).getAsJsonObject() : new JsonObject();
            } catch (IOException e) { throw new IllegalStateException(e); }
        });
    }

    void save(String name) throws IOException {
        Files.writeString(new File(store, name + ".json").toPath(), GSON.toJson(col(name)), UTF_8);
    }

    JsonObject put(String name, String key, JsonElement value) throws IOException {
        col(name).add(key, value);
        save(name);
        return col(name);
    }

    // stores the value under the next number and answers that number
    String add(String name, JsonObject value) throws IOException {
        int next = col(name).keySet().stream().mapToInt(Integer::parseInt).max().orElse(0) + 1;
        value.addProperty("received", new Date().toString());
        put(name, String.valueOf(next), value);
        return String.valueOf(next);
    }

    // ---- http ----

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/config/v3/")) {
                configExchange(ex, path.substring(11), body);
            } else if (path.startsWith("/ext_api/")) {
                String[] parts = path.split("/", 4);
                if (parts.length < 4 || !parts[2].equals(setting("app_identifier"))) throw new Fail(404, "No such app");
                String key = query.getOrDefault("api_key", ex.getRequestHeaders().getFirst("api_key"));
                if (!setting("api_key").equals(key)) throw new Fail(401, "Invalid api_key");
                extApi(ex, "/" + parts[3], query, body);
            } else if (path.startsWith("/web/")) {
                web(ex, path.substring(5), body);
            } else if (path.equals("/radar/weather_radar.gif")) {
                send(ex, 200, "image/gif", radarImage());
            } else if (path.matches("/templates/[\\w.-]+") && new File(data, path).isFile()) {
                send(ex, 200, "text/html; charset=utf-8", dataText(path).getBytes(UTF_8));
            } else {
                throw new Fail(404, "Not found");
            }
        } catch (Fail f) {
            send(ex, f.status, JSON, obj("message", f.getMessage()).toString().getBytes(UTF_8));
        } catch (Exception e) {
            send(ex, 500, JSON, obj("message", String.valueOf(e)).toString().getBytes(UTF_8));
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + ex.getResponseCode());
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    static void reply(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, JSON, json.toString().getBytes(UTF_8));
    }

    static void method(HttpExchange ex, String method) {
        if (!ex.getRequestMethod().equals(method)) throw new Fail(405, "Use " + method);
    }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return map;
    }

    static JsonElement parse(byte[] body) {
        try {
            return JsonParser.parseString(new String(body, UTF_8));
        } catch (RuntimeException e) { throw new Fail(400, "Body is not JSON"); }
    }

    static JsonObject object(byte[] body) {
        JsonElement e = parse(body);
        if (!e.isJsonObject()) throw new Fail(400, "Body is not a JSON object");
        return e.getAsJsonObject();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    static String need(String value, String name) {
        if (value == null || value.isEmpty()) throw new Fail(400, name + " is missing");
        return value;
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    // ---- config exchange (managers/ConfigManager + managers/SecurityManager) ----

    void configExchange(HttpExchange ex, String op, byte[] body) throws Exception {
        method(ex, "POST");
        if (op.matches("(session|code)/[^/]+")) {
            if (op.startsWith("code/")) need(str(object(body), "integrityToken"), "integrityToken");
            String session = UUID.randomUUID().toString();
            put("sessions", session, obj("device_id", ex.getRequestHeaders().getFirst("device_id"), "v", op.substring(op.indexOf('/') + 1)));
            reply(ex, obj("data", session));
        } else if (op.equals("config")) {
            String plain = crypt(Cipher.DECRYPT_MODE, new String(body, UTF_8));
            if (plain == null) throw new Fail(400, "Body is not encrypted with the config key");
            object(plain.getBytes(UTF_8));
            String answer = "{\"status\":\"SUCCESS\",\"data\":" + config + "}";
            send(ex, 200, "text/plain; charset=utf-8", crypt(Cipher.ENCRYPT_MODE, answer).getBytes(UTF_8));
        } else {
            throw new Fail(404, "Not found");
        }
    }

    // AES/CBC/PKCS5Padding, key = SHA-256 of config_encryption_key, random IV before the cipher text, Base64
    String crypt(int mode, String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(setting("config_encryption_key").getBytes(UTF_8));
        SecretKeySpec key = new SecretKeySpec(digest, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        if (mode == Cipher.ENCRYPT_MODE) {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            cipher.init(mode, key, new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(UTF_8));
            byte[] message = new byte[16 + sealed.length];
            System.arraycopy(iv, 0, message, 0, 16);
            System.arraycopy(sealed, 0, message, 16, sealed.length);
            return Base64.getEncoder().encodeToString(message);
        }
        try {
            byte[] message = Base64.getMimeDecoder().decode(text.trim());
            cipher.init(mode, key, new IvParameterSpec(message, 0, 16));
            return new String(cipher.doFinal(message, 16, message.length - 16), UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- base_url + app_identifier ----

    void extApi(HttpExchange ex, String path, Map<String, String> query, byte[] body) throws Exception {
        String device = query.getOrDefault("device_id", ex.getRequestHeaders().getFirst("device_id"));
        if (path.startsWith("/feeds/")) {
            method(ex, "GET");
            JsonElement feed = feeds.get(path.substring(7));
            if (feed == null) throw new Fail(404, "No such feed");
            reply(ex, feed);
            return;
        }
        switch (path) {
            case "/device/register": {
                method(ex, "POST");
                JsonObject request = object(body);
                String id = need(str(request, "deviceId"), "deviceId");
                put("devices", id, request);
                reply(ex, obj("status", "success", "deviceId", id));
                break;
            }
            case "/check_trans_status/get":
                reply(ex, obj("device_id", need(device, "device_id"), "transfer_status", col("devices").has(device) ? "ready" : "pending"));
                break;
            case "/push_channels/info":
                method(ex, "GET");
                reply(ex, JsonParser.parseString(dataText("push_channels.json")));
                break;
            case "/push_channels/subscribe": {
                method(ex, "POST");
                JsonObject request = object(body);
                String id = need(str(request, "deviceId"), "deviceId");
                put("subscriptions", id, request);
                reply(ex, obj("status", "success", "deviceId", id, "channelName", str(request, "channelName")));
                break;
            }
            case "/v7/push_channels/subscribe": {
                method(ex, "POST");
                JsonElement channels = parse(body);
                if (!channels.isJsonArray()) throw new Fail(400, "Body is not a list of channels");
                put("subscriptions_v7", need(device, "device_id"), channels);
                reply(ex, obj("deviceId", device, "channels", channels));
                break;
            }
            case "/advance_monitors":
            case "/v7/advance_monitors": {
                need(device, "device_id");
                JsonElement monitors = JsonParser.parseString(dataText("route_alerts.json"));
                String status = col("devices").has(device) ? "ready" : "pending";
                reply(ex, path.startsWith("/v7") ? obj("message", status, "advs", monitors) : monitors);
                break;
            }
            case "/routes/direction":
            case "/routes/direction_with_closures": {
                method(ex, "POST");
                JsonObject request = object(body);
                List<double[]> points = new ArrayList<>();
                points.add(new double[]{request.get("startLat").getAsDouble(), request.get("startLng").getAsDouble()});
                if (request.has("wayPoints")) {
                    for (JsonElement w : request.getAsJsonArray("wayPoints")) points.add(new double[]{w.getAsJsonArray().get(0).getAsDouble(), w.getAsJsonArray().get(1).getAsDouble()});
                }
                points.add(new double[]{request.get("endLat").getAsDouble(), request.get("endLng").getAsDouble()});
                JsonObject route = route(points, path.endsWith("closures"), "1");
                JsonArray routes = new JsonArray();
                routes.add(route);
                // a choice around the first incident or closure on the way, when it meets fewer of them
                JsonArray events = route.getAsJsonArray("incidents").deepCopy();
                if (route.has("closuresOnRoad")) events.addAll(route.getAsJsonArray("closuresOnRoad"));
                if (events.size() > 0) {
                    JsonObject event = events.get(0).getAsJsonObject();
                    List<double[]> around = around(points, new double[]{event.get("Latitude").getAsDouble(), event.get("Longitude").getAsDouble()});
                    JsonObject other = route(around, path.endsWith("closures"), "2");
                    int left = other.getAsJsonArray("incidents").size() + (other.has("closuresOnRoad") ? other.getAsJsonArray("closuresOnRoad").size() : 0);
                    if (left < events.size()) {
                        other.addProperty("avoidReason", "Avoids " + str(event, "RoadwayName") + ": " + str(event, "Description"));
                        routes.add(other);
                    }
                }
                // the choices on a highway or toll road the request avoids are left out
                routes.asList().removeIf(r -> r.getAsJsonObject().getAsJsonArray("roads").asList().stream().anyMatch(road ->
                        str(request, "noHwys").equals("true") && road.getAsJsonObject().get("highway").getAsBoolean()
                                || str(request, "noTolls").equals("true") && road.getAsJsonObject().get("toll").getAsBoolean()));
                reply(ex, obj("routes", routes));
                break;
            }
            case "/routes/eta": {
                method(ex, "POST");
                JsonObject request = object(body);
                List<double[]> points = decode(need(str(request, "polyline"), "polyline"));
                if (points.size() < 2) throw new Fail(400, "polyline needs two points");
                JsonObject route = measure(points, false);
                double km = route.get("lengthKM").getAsDouble();
                reply(ex, obj("travelTimeMins", route.get("travelTimeMins"), "travelTimeMinsNoTraffic", route.get("travelTimeMinsNoTraffic"),
                        "distance", "imperial".equals(str(request, "units")) ? km / 1.609344 : km));
                break;
            }
            case "/routes/add": {
                method(ex, "POST");
                JsonObject profile = object(body);
                need(str(profile, "deviceId"), "deviceId");
                need(str(profile, "name"), "name");
                profile.addProperty("lastUpdatedTime", System.currentTimeMillis() / 1000);
                profile.addProperty("is_favorite", false);
                String id = add("routes", profile);
                profile.addProperty("id", Integer.parseInt(id));
                profile.addProperty("profile_id", id);
                save("routes");
                reply(ex, profile);
                break;
            }
            case "/routes/list": {
                JsonArray list = new JsonArray();
                routesOf(need(device, "device_id")).forEach(list::add);
                reply(ex, list);
                break;
            }
            case "/routes/delete": {
                method(ex, "POST");
                JsonObject request = object(body);
                if (request.has("delete_route_profiles_request")) request = request.getAsJsonObject("delete_route_profiles_request");
                String id = need(str(request, "profile_id"), "profile_id");
                JsonObject route = col("routes").has(id) ? col("routes").getAsJsonObject(id) : null;
                if (route == null || !str(route, "deviceId").equals(str(request, "phone_id"))) throw new Fail(404, "No such route profile");
                col("routes").remove(id);
                save("routes");
                reply(ex, obj("status", "success", "profile_id", id));
                break;
            }
            case "/report_log/submit": {
                method(ex, "POST");
                String log = need(query.getOrDefault("report_log", new String(body, UTF_8)), "report_log");
                reply(ex, obj("status", "success", "id", add("report_logs", obj("device_id", device, "report_log", log))));
                break;
            }
            case "/alert_report/submit":
                method(ex, "POST");
                reply(ex, obj("status", "success", "id", add("alert_reports", object(body))));
                break;
            case "/road_ranger/request": {
                method(ex, "POST");
                JsonObject request = object(body);
                need(str(request, "deviceId"), "deviceId");
                need(str(request, "phoneNumber"), "phoneNumber");
                reply(ex, obj("status", "success", "requestId", add("road_ranger_requests", request)));
                break;
            }
            case "/voice_report/upload":
                method(ex, "POST");
                reply(ex, obj("status", "Success", "proc_msg", "Voice report " + voiceUpload(ex, body, device) + " received"));
                break;
            default:
                throw new Fail(404, "Not found");
        }
    }

    JsonObject route(List<double[]> points, boolean listClosures, String id) {
        JsonObject route = measure(points, listClosures);
        route.addProperty("id", id);
        route.addProperty("start_lat", points.get(0)[0]);
        route.addProperty("start_lng", points.get(0)[1]);
        route.addProperty("end_lat", points.get(points.size() - 1)[0]);
        route.addProperty("end_lng", points.get(points.size() - 1)[1]);
        String polyline = encode(points);
        route.addProperty("overview_polyline", polyline);
        JsonArray polylines = new JsonArray();
        polylines.add(polyline);
        route.add("polylines", polylines);
        // the roads of roads.json it runs along: a leg whose middle lies within the corridor of one of their lines
        JsonArray on = new JsonArray();
        for (JsonElement road : roads) {
            List<double[]> line = new ArrayList<>();
            road.getAsJsonObject().getAsJsonArray("points").forEach(p -> line.add(new double[]{p.getAsJsonArray().get(0).getAsDouble(), p.getAsJsonArray().get(1).getAsDouble()}));
            for (int i = 1; i < points.size() && !on.contains(road); i++) {
                double[] middle = {(points.get(i - 1)[0] + points.get(i)[0]) / 2, (points.get(i - 1)[1] + points.get(i)[1]) / 2};
                for (int j = 1; j < line.size(); j++) {
                    if (segmentDistanceKm(middle, line.get(j - 1), line.get(j)) <= Double.parseDouble(setting("route_corridor_km"))) { on.add(road); break; }
                }
            }
        }
        route.add("roads", on);
        return route;
    }

    // the points with a stop three corridors aside of the event, on the leg nearest to it
    List<double[]> around(List<double[]> points, double[] event) {
        int leg = 1;
        for (int i = 2; i < points.size(); i++) {
            if (segmentDistanceKm(event, points.get(i - 1), points.get(i)) < segmentDistanceKm(event, points.get(leg - 1), points.get(leg))) leg = i;
        }
        double[] a = points.get(leg - 1), b = points.get(leg);
        double kx = 111.32 * Math.cos(Math.toRadians(event[0])), ky = 110.57;
        double dx = (b[1] - a[1]) * kx, dy = (b[0] - a[0]) * ky, len = Math.hypot(dx, dy), aside = 3 * Double.parseDouble(setting("route_corridor_km"));
        List<double[]> around = new ArrayList<>(points);
        around.add(leg, new double[]{event[0] + dx / len * aside / ky, event[1] - dy / len * aside / kx});
        return around;
    }

    List<JsonObject> routesOf(String device) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : col("routes").entrySet()) {
            if (str(e.getValue().getAsJsonObject(), "deviceId").equals(device)) list.add(e.getValue().getAsJsonObject());
        }
        return list;
    }

    // multipart/form-data (volley/MultipartRequest): text parts and the recording as part "file"
    String voiceUpload(HttpExchange ex, byte[] body, String device) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || b < 0) throw new Fail(400, "Expected multipart/form-data");
        JsonObject report = obj("device_id", device);
        byte[] audio = null;
        String text = new String(body, ISO_8859_1);
        for (String part : text.split("--" + type.substring(b + 9))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end), content = part.substring(end + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                audio = content.getBytes(ISO_8859_1);
                report.addProperty("filename", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                report.addProperty(name, new String(content.getBytes(ISO_8859_1), UTF_8));
            }
        }
        if (audio == null || audio.length == 0) throw new Fail(400, "file is missing");
        need(str(report, "latitude"), "latitude");
        need(str(report, "longitude"), "longitude");
        String id = add("voice_reports", report);
        File file = new File(store, "voice/" + id + "-" + str(report, "filename").replaceAll("[^\\w.-]", "_"));
        Files.write(file.toPath(), audio);
        report.addProperty("stored_as", file.getName());
        save("voice_reports");
        return id;
    }

    // ---- routes: straight legs between the points, slowed by the incidents and closures near them ----

    JsonObject measure(List<double[]> points, boolean listClosures) {
        double km = 0;
        JsonArray legs = new JsonArray();
        JsonArray instructions = new JsonArray();
        for (int i = 1; i < points.size(); i++) {
            double leg = distanceKm(points.get(i - 1), points.get(i));
            legs.add(Math.round(leg * 100) / 100.0);
            instructions.add(String.format(Locale.US, "Drive %.1f km %s to %s", leg, heading(points.get(i - 1), points.get(i)),
                    i == points.size() - 1 ? "the destination" : "way point " + i));
            km += leg;
        }
        JsonArray incidents = near(points, "incidents"), closures = near(points, "closures");
        int free = (int) Math.ceil(km / Double.parseDouble(setting("route_speed_kmh")) * 60);
        int delay = (incidents.size() + closures.size()) * Integer.parseInt(setting("route_event_delay_mins"));
        JsonObject route = obj("lengthKM", Math.round(km * 100) / 100.0, "travelTimeMinsNoTraffic", free, "travelTimeMins", free + delay, "legsLengthsKM", legs);
        route.add("incidents", incidents);
        if (listClosures) route.add("closuresOnRoad", closures);
        route.add("legsInstructions", instructions);
        return route;
    }

    static String heading(double[] a, double[] b) {
        double dx = (b[1] - a[1]) * Math.cos(Math.toRadians(a[0])), dy = b[0] - a[0];
        return new String[]{"east", "northeast", "north", "northwest", "west", "southwest", "south", "southeast"}[(int) Math.round(Math.atan2(dy, dx) / (Math.PI / 4) + 8) % 8];
    }

    JsonArray near(List<double[]> points, String feed) {
        JsonArray found = new JsonArray();
        double corridor = Double.parseDouble(setting("route_corridor_km"));
        for (JsonElement e : feeds.getAsJsonArray(feed)) {
            JsonObject r = e.getAsJsonObject();
            double[] p = {r.get("Latitude").getAsDouble(), r.get("Longitude").getAsDouble()};
            for (int i = 1; i < points.size(); i++) {
                if (segmentDistanceKm(p, points.get(i - 1), points.get(i)) <= corridor) { found.add(r); break; }
            }
        }
        return found;
    }

    static double distanceKm(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    // on a local flat projection around p
    static double segmentDistanceKm(double[] p, double[] a, double[] b) {
        double kx = 111.32 * Math.cos(Math.toRadians(p[0])), ky = 110.57;
        double ax = (a[1] - p[1]) * kx, ay = (a[0] - p[0]) * ky, bx = (b[1] - p[1]) * kx, by = (b[0] - p[0]) * ky;
        double dx = bx - ax, dy = by - ay, len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len));
        return Math.hypot(ax + t * dx, ay + t * dy);
    }

    // Google encoded polyline, 1e5 precision (utilities/PolylineEncoding)
    static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - lastLat, lng - lastLng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                for (; v >= 0x20; v >>= 5) out.append((char) ((0x20 | (v & 0x1f)) + 63));
                out.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    static List<double[]> decode(String encoded) {
        List<double[]> points = new ArrayList<>();
        long[] value = new long[2];
        int index = 0;
        while (index < encoded.length()) {
            for (int k = 0; k < 2; k++) {
                long result = 0;
                int shift = 0, c;
                do {
                    if (index >= encoded.length()) throw new Fail(400, "Bad polyline");
                    c = encoded.charAt(index++) - 63;
                    result |= (long) (c & 0x1f) << shift;
                    shift += 5;
                } while (c >= 0x20);
                value[k] += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            }
            points.add(new double[]{value[0] / 1e5, value[1] / 1e5});
        }
        return points;
    }

    // ---- web_url: My511 account, favourite cameras and routes, pages ----

    void web(HttpExchange ex, String path, byte[] body) throws IOException {
        switch (path) {
            case "api/AuthenticateUser": {
                method(ex, "POST");
                JsonObject login = object(body);
                String user = str(login, "username");
                if (user.isEmpty() || !str(login, "password").equals(users.getProperty(user)) || col("deleted_users").has(user)) throw new Fail(401, "Invalid username or password");
                String token = UUID.randomUUID().toString();
                put("tokens", token, obj("username", user));
                reply(ex, obj("token", token));
                break;
            }
            case "api/my511/GetUserCameras":
                reply(ex, favourites(user(ex)));
                break;
            case "api/my511/AddUserCamera":
            case "api/my511/DeleteUserCamera": {
                method(ex, "POST");
                String user = user(ex);
                JsonArray mine = favourites(user).deepCopy();
                JsonElement changes = parse(body);
                if (!changes.isJsonArray()) throw new Fail(400, "Body is not a list of cameras");
                for (JsonElement change : changes.getAsJsonArray()) {
                    String id = need(str(change.getAsJsonObject(), "id"), "id");
                    mine.asList().removeIf(c -> str(c.getAsJsonObject(), "cameraId").equals(id));
                    if (path.endsWith("AddUserCamera")) {
                        JsonObject camera = camera(id);
                        if (camera == null) throw new Fail(404, "No camera " + id);
                        mine.add(obj("id", id, "cameraId", id, "nickname", str(change.getAsJsonObject(), "nickname"),
                                "url", camera.has("Url") ? str(camera, "Url") : host + "/web/map/Cctv/" + id));
                    }
                }
                put("my511_cameras", user, mine);
                reply(ex, obj("status", "success", "count", mine.size()));
                break;
            }
            case "api/my511/GetMyRoutes": {
                JsonObject routes = col("my511_routes");
                String user = user(ex);
                reply(ex, routes.has(user) ? routes.get(user) : new JsonArray());
                break;
            }
            case "api/my511/DeleteMyRoute": {
                String user = user(ex), id = need(form(ex.getRequestURI().getRawQuery()).get("routeId"), "routeId");
                JsonArray mine = col("my511_routes").has(user) ? col("my511_routes").getAsJsonArray(user) : new JsonArray();
                if (!mine.asList().removeIf(r -> str(r.getAsJsonObject(), "id").equals(id))) throw new Fail(404, "No such route");
                put("my511_routes", user, mine);
                reply(ex, obj("status", "success", "routeId", id));
                break;
            }
            case "api/my511/DeleteAccount": {
                String user = user(ex);
                col("tokens").entrySet().removeIf(t -> str(t.getValue().getAsJsonObject(), "username").equals(user));
                save("tokens");
                col("my511_routes").remove(user);
                save("my511_routes");
                col("my511_cameras").remove(user);
                save("my511_cameras");
                put("deleted_users", user, obj("deleted", new Date().toString()));
                reply(ex, obj("status", "success", "username", user));
                break;
            }
            case "new_registration":
                if (ex.getRequestMethod().equals("POST")) {
                    Map<String, String> fields = form(new String(body, UTF_8));
                    String user = need(fields.get("email"), "email");
                    if (users.containsKey(user)) throw new Fail(409, "There is already a My511 account for " + user);
                    users.setProperty(user, need(fields.get("password"), "password"));
                    put("accounts", user, new JsonPrimitive(users.getProperty(user)));
                    send(ex, 200, "text/html; charset=utf-8", ("<html><body><p>Your My511 account " + user + " was created: sign in with it in the app.</p></body></html>").getBytes(UTF_8));
                    break;
                }
            case "forgot_password":
                if (ex.getRequestMethod().equals("POST")) {
                    String user = need(form(new String(body, UTF_8)).get("email"), "email");
                    if (!users.containsKey(user)) throw new Fail(404, "No My511 account for " + user);
                    String id = add("password_resets", obj("email", user));
                    send(ex, 200, "text/html; charset=utf-8", ("<html><body><p>A link to reset your password was sent to " + user + " (#" + id + ").</p></body></html>").getBytes(UTF_8));
                    break;
                }
            case "feedback":
                if (ex.getRequestMethod().equals("POST")) {
                    Map<String, String> fields = form(new String(body, UTF_8));
                    need(fields.get("message"), "message");
                    String id = add("feedback", GSON.toJsonTree(fields).getAsJsonObject());
                    send(ex, 200, "text/html; charset=utf-8", ("<html><body><p>Thank you, your feedback was received (#" + id + ").</p></body></html>").getBytes(UTF_8));
                    break;
                }
            default:
                method(ex, "GET");
                if (path.startsWith("map/Cctv/")) {
                    send(ex, 200, "image/jpeg", cameraImage(path.substring(9)));
                    break;
                }
                File page = new File(data, "web/" + path + ".html");
                if (!path.matches("\\w+") || !page.isFile()) throw new Fail(404, "Not found");
                send(ex, 200, "text/html; charset=utf-8", dataText("web/" + path + ".html").getBytes(UTF_8));
        }
    }

    String user(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null) token = ex.getRequestHeaders().getFirst("X-Auth-Token");
        token = token == null ? "" : token.replaceFirst("^Bearer ", "");
        if (!col("tokens").has(token)) throw new Fail(401, "Please sign in to My511");
        return str(col("tokens").getAsJsonObject(token), "username");
    }

    JsonArray favourites(String user) {
        JsonObject all = col("my511_cameras");
        return all.has(user) ? all.getAsJsonArray(user) : new JsonArray();
    }

    // a camera or camera view of the camera feeds, by id
    JsonObject camera(String id) {
        for (String feed : new String[]{"cameras", "grouped_cameras", "pa_cameras"}) {
            for (JsonElement e : feeds.getAsJsonArray(feed)) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "Id").equals(id)) return c;
                if (c.has("Views")) for (JsonElement v : c.getAsJsonArray("Views")) if (str(v.getAsJsonObject(), "Id").equals(id)) return v.getAsJsonObject();
            }
        }
        return null;
    }

    // the camera's snapshot (web_url + camera_url_prefix + id, as the camera screens ask for a camera without Url):
    // its name, view and the time, drawn on a road-grey frame
    byte[] cameraImage(String id) throws IOException {
        JsonObject camera = camera(id);
        if (camera == null) throw new Fail(404, "No camera " + id);
        BufferedImage image = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x4A4F55));
        g.fillRect(0, 0, 640, 360);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.drawString(str(camera, "Name"), 24, 60);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 20));
        g.drawString(str(camera, "Description"), 24, 100);
        g.drawString(id + "  " + new Date(), 24, 330);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    // the weather radar feed's animated image (its image_url): one frame per time of the feed over its bounds, each
    // echo cell of the feed drawn where it has drifted by then, in the reflectivity colours of its dBZ
    byte[] radarImage() throws IOException {
        JsonObject radar = feeds.getAsJsonObject("weather_radar");
        JsonObject sw = radar.getAsJsonObject("bound_sw"), ne = radar.getAsJsonObject("bound_ne");
        double south = sw.get("latitude").getAsDouble(), west = sw.get("longitude").getAsDouble();
        double height = ne.get("latitude").getAsDouble() - south, width = ne.get("longitude").getAsDouble() - west;
        int[] dbz = {20, 35, 45, 55};
        IndexColorModel colours = new IndexColorModel(8, 8, new byte[]{0, 0, (byte) 255, (byte) 255, (byte) 200, 0, 0, 0},
                new byte[]{0, (byte) 200, (byte) 230, (byte) 140, 0, 0, 0, 0}, new byte[8], 0);
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            writer.prepareWriteSequence(null);
            for (int frame = 0; frame < radar.getAsJsonArray("times").size(); frame++) {
                BufferedImage image = new BufferedImage(320, 320, BufferedImage.TYPE_BYTE_INDEXED, colours);
                Graphics2D g = image.createGraphics();
                for (JsonElement e : radar.getAsJsonArray("cells")) {
                    JsonObject cell = e.getAsJsonObject();
                    double lat = cell.get("latitude").getAsDouble() + frame * cell.getAsJsonArray("drift").get(0).getAsDouble();
                    double lng = cell.get("longitude").getAsDouble() + frame * cell.getAsJsonArray("drift").get(1).getAsDouble();
                    int x = (int) ((lng - west) / width * 320), y = (int) ((south + height - lat) / height * 320);
                    for (int level = 0; level < dbz.length && dbz[level] <= cell.get("dbz").getAsInt(); level++) {
                        int r = (int) (cell.get("radius_km").getAsDouble() / 111 / height * 320 * (dbz.length - level) / dbz.length);
                        g.setColor(new Color(colours.getRGB(level + 1)));
                        g.fillOval(x - r, y - r, 2 * r, 2 * r);
                    }
                }
                g.dispose();
                IIOMetadata meta = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(image), null);
                String format = meta.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) meta.getAsTree(format);
                IIOMetadataNode control = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
                control.setAttribute("disposalMethod", "restoreToBackgroundColor");
                control.setAttribute("delayTime", String.valueOf(radar.get("frame_delay").getAsInt() * 100));
                control.setAttribute("transparentColorFlag", "TRUE");
                control.setAttribute("transparentColorIndex", "0");
                IIOMetadataNode table = new IIOMetadataNode("LocalColorTable");
                table.setAttribute("sizeOfLocalColorTable", "8");
                table.setAttribute("sortFlag", "FALSE");
                for (int c = 0; c < 8; c++) {
                    IIOMetadataNode entry = new IIOMetadataNode("ColorTableEntry");
                    entry.setAttribute("index", String.valueOf(c));
                    entry.setAttribute("red", String.valueOf(colours.getRed(c)));
                    entry.setAttribute("green", String.valueOf(colours.getGreen(c)));
                    entry.setAttribute("blue", String.valueOf(colours.getBlue(c)));
                    table.appendChild(entry);
                }
                root.appendChild(table);
                meta.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(image, null, meta), null);
            }
            writer.endWriteSequence();
        }
        return out.toByteArray();
    }
}
