// Stand-in for the app's own servers: answers the two form POSTs the app makes under its base
// address (api/queryConfigByKey, api/getPolicyInfo) from data.json, and serves the policy pages
// (pages/) and media files (media/) beside it, on 127.0.0.1 only.
package standin;

import com.google.gson.JsonElement;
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
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * data.json holds {"config": {key: answer}, "policy": {umengid: answer}}; it is read on every
 * request, so a test may point system property standin.dir at a folder with its own data.json.
 */
public class StandInServer {

    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("jpg", "image/jpeg");
        TYPES.put("jpeg", "image/jpeg");
        TYPES.put("png", "image/png");
        TYPES.put("gif", "image/gif");
        TYPES.put("mp4", "video/mp4");
        TYPES.put("mp3", "audio/mpeg");
        TYPES.put("html", "text/html; charset=utf-8");
    }

    private final HttpServer server;
    private final Path dir;

    private StandInServer(HttpServer server) {
        this.server = server;
        this.dir = Paths.get(System.getProperty("standin.dir", "stubs/standin")).toAbsolutePath().normalize();
    }

    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer standIn = new StandInServer(http);
        http.createContext("/m/api/queryConfigByKey", ex -> standIn.answer(ex, "config", "key"));
        http.createContext("/m/api/getPolicyInfo", ex -> standIn.answer(ex, "policy", "umengid"));
        http.createContext("/m/media/", standIn::file);
        http.createContext("/m/pages/", standIn::file);
        http.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Looks the form field up in one section of data.json; a value it does not hold gets code 404.
     */
    private void answer(HttpExchange ex, String section, String field) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject data = JsonParser.parseString(Files.readString(dir.resolve("data.json"))).getAsJsonObject();
        JsonElement found = data.getAsJsonObject(section).get(String.valueOf(form.get(field)));
        String json = found != null ? found.toString()
                : "{\"code\":404,\"msg\":\"no " + section + " for this " + field + "\"}";
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        Path path = dir.resolve(ex.getRequestURI().getPath().substring("/m/".length())).normalize();
        String name = path.getFileName().toString();
        String type = TYPES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        if (!path.startsWith(dir) || type == null || !Files.isRegularFile(path)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, type, Files.readAllBytes(path));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/m/");
    }
}
