import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the TravelSafely sign-in server: POST /login with headers Email, Password, Lat, Lng (as the library's
 * RequestSender sends them) answers 200 with the session in headers (Token, AnonymousId, RoutingAgentUrl/Port,
 * ValidUntil, ServiceAreaBroughtBy/ID of the area of files/ServiceArea.json the place lies in), 401 on bad credentials.
 * The file API (form fields, header Token) answers the JSON files stored in data/files: getResourceFile(Time) by
 * FileName, getDeviceFile(Time) by DeviceID (device-ID.json); postDailySummary / postAlert / deleteAccount need a token
 * handed out by /login and keep the posted forms (GET lists them, one per line); deleteAccount also drops the token's
 * user. Args: data file. Env: TS_PORT, TS_RA_PORT. */
public class TsServer {
    static final Map<String, String> tokens = new ConcurrentHashMap<>();
    static final Map<String, List<String>> posted = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        Properties data = new Properties();
        try (FileReader r = new FileReader(args[0])) {
            data.load(r);
        }
        int port = Integer.parseInt(System.getenv().getOrDefault("TS_PORT", "8512"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        File files = new File(new File(args[0]).getParentFile(), "files");
        server.createContext("/login", ex -> {
            try (ex) {
                String email = ex.getRequestHeaders().getFirst("Email");
                String password = data.getProperty("user." + email);
                if (!"POST".equals(ex.getRequestMethod()) || password == null || !password.equals(ex.getRequestHeaders().getFirst("Password"))) {
                    ex.sendResponseHeaders(401, -1);
                    return;
                }
                answer(ex, data, email, files);
            } catch (RuntimeException e) {
                ex.sendResponseHeaders(400, -1);
            }
        });
        for (String kind : new String[]{"getResourceFile", "getResourceFileTime", "getDeviceFile", "getDeviceFileTime"}) {
            server.createContext("/" + kind, ex -> {
                try (ex) {
                    Map<String, String> form = form(ex);
                    boolean device = kind.startsWith("getDevice");
                    String name = device ? form.get("DeviceID") : form.get("FileName");
                    File f = new File(files, (device ? "device-" : "") + name + ".json");
                    if (name == null || !name.matches("[\\w-]+") || !f.isFile()) {
                        ex.sendResponseHeaders(404, -1);
                        return;
                    }
                    String json = Files.readString(f.toPath());
                    if (kind.endsWith("Time")) {
                        Matcher m = Pattern.compile("\"TimeStamp\"\\s*:\\s*(\\d+)").matcher(json);
                        json = "{\"" + kind + "\":{\"" + (device ? "DeviceID" : "FileName") + "\":\"" + name + "\",\"TimeStamp\":"
                                + (m.find() ? m.group(1) : "0") + "}}";
                    }
                    send(ex, 200, json);
                }
            });
        }
        for (String kind : new String[]{"postDailySummary", "postAlert", "deleteAccount"}) {
            server.createContext("/" + kind, ex -> {
                try (ex) {
                    List<String> list = posted.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>());
                    if ("GET".equals(ex.getRequestMethod())) {
                        send(ex, 200, String.join("\n", list));
                        return;
                    }
                    Map<String, String> form = form(ex);
                    String email = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("Token")));
                    if (email == null || kind.equals("deleteAccount") && data.remove("user." + email) == null) {
                        send(ex, 401, "{\"error\":\"unauthorized\"}");
                        return;
                    }
                    form.put("Email", email);
                    list.add(form.toString());
                    send(ex, 200, "{\"" + kind + "\":{\"Stored\":" + list.size() + "}}");
                }
            });
        }
        server.start();
        System.out.println("TS stand-in server on 127.0.0.1:" + port);
    }

    static void answer(HttpExchange ex, Properties data, String email, File files) throws java.io.IOException {
        double lat = Double.parseDouble(ex.getRequestHeaders().getFirst("Lat"));
        double lng = Double.parseDouble(ex.getRequestHeaders().getFirst("Lng"));
        // the enabled area of the service-area file around the place, the one of highest ServiceAreaID as the library
        // orders them (app/servicearea/ServiceAreaIdComparator)
        String[] area = {"-1", "Not available in your area"};
        Matcher m = Pattern.compile("\\{[^{}]*\\}").matcher(Files.readString(new File(files, "ServiceArea.json").toPath()));
        while (m.find()) {
            String a = m.group();
            if (num(a, "ServiceAreaEnabled") == 1 && lat >= num(a, "SouthLat") && lat <= num(a, "NorthLat") && lng >= num(a, "WestLong")
                    && lng <= num(a, "EastLong") && num(a, "ServiceAreaID") > Double.parseDouble(area[0])) {
                area = new String[]{String.valueOf((int) num(a, "ServiceAreaID")), a.replaceAll("(?s).*\"ServiceAreaBroughtBy\"\\s*:\\s*\"([^\"]*)\".*", "$1")};
            }
        }
        var h = ex.getResponseHeaders();
        String token = UUID.randomUUID().toString();
        tokens.put(token, email);
        h.set("Token", token);
        h.set("AnonymousId", UUID.nameUUIDFromBytes(email.getBytes()).toString());
        h.set("RoutingAgentUrl", data.getProperty("routingAgentUrl"));
        h.set("RoutingAgentPort", System.getenv().getOrDefault("TS_RA_PORT", data.getProperty("routingAgentPort")));
        h.set("ValidUntil", Instant.now().plusSeconds(60 * Long.parseLong(data.getProperty("tokenMinutes"))).toString());
        h.set("ServiceAreaBroughtBy", area[1]);
        h.set("ServiceAreaID", area[0]);
        ex.sendResponseHeaders(200, -1);
    }

    static Map<String, String> form(HttpExchange ex) throws java.io.IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    static void send(HttpExchange ex, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    static double num(String area, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(-?[\\d.]+)").matcher(area);
        return m.find() ? Double.parseDouble(m.group(1)) : Double.NaN;
    }
}
