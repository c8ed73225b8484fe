import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.util.Properties;
import java.util.UUID;

/** Stand-in for the TravelSafely sign-in server: POST /login with headers Email, Password, Lat, Lng (as the library's
 * RequestSender sends them) answers 200 with the session in headers (Token, AnonymousId, RoutingAgentUrl/Port,
 * ValidUntil, ServiceAreaBroughtBy/ID), 401 on bad credentials. Args: data file. Env: TS_PORT, TS_RA_PORT. */
public class TsServer {
    public static void main(String[] args) throws Exception {
        Properties data = new Properties();
        try (FileReader r = new FileReader(args[0])) {
            data.load(r);
        }
        int port = Integer.parseInt(System.getenv().getOrDefault("TS_PORT", "8512"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login", ex -> {
            try (ex) {
                String email = ex.getRequestHeaders().getFirst("Email");
                String password = data.getProperty("user." + email);
                if (!"POST".equals(ex.getRequestMethod()) || password == null || !password.equals(ex.getRequestHeaders().getFirst("Password"))) {
                    ex.sendResponseHeaders(401, -1);
                    return;
                }
                answer(ex, data, email);
            } catch (RuntimeException e) {
                ex.sendResponseHeaders(400, -1);
            }
        });
        server.start();
        System.out.println("TS stand-in server on 127.0.0.1:" + port);
    }

    static void answer(HttpExchange ex, Properties data, String email) throws java.io.IOException {
        double lat = Double.parseDouble(ex.getRequestHeaders().getFirst("Lat"));
        double lng = Double.parseDouble(ex.getRequestHeaders().getFirst("Lng"));
        boolean inside = lat >= num(data, "SouthLat") && lat <= num(data, "NorthLat") && lng >= num(data, "WestLong") && lng <= num(data, "EastLong");
        var h = ex.getResponseHeaders();
        h.set("Token", UUID.randomUUID().toString());
        h.set("AnonymousId", UUID.nameUUIDFromBytes(email.getBytes()).toString());
        h.set("RoutingAgentUrl", data.getProperty("routingAgentUrl"));
        h.set("RoutingAgentPort", System.getenv().getOrDefault("TS_RA_PORT", data.getProperty("routingAgentPort")));
        h.set("ValidUntil", Instant.now().plusSeconds(60 * Long.parseLong(data.getProperty("tokenMinutes"))).toString());
        h.set("ServiceAreaBroughtBy", inside ? data.getProperty("serviceArea.name") : "Not available in your area");
        h.set("ServiceAreaID", inside ? data.getProperty("serviceArea.id") : "-1");
        ex.sendResponseHeaders(200, -1);
    }

    static double num(Properties data, String key) {
        return Double.parseDouble(data.getProperty("serviceArea." + key));
    }
}
