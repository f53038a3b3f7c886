/*
 * Any path with a query gets JSON, with newVersion true when version_code is below the latest; a
 * request without a query gets the APK bytes.
 */
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the game maker's update server: GET /update?...version_code=N tells whether the
 * version it holds is newer than N; GET /app.apk gets its APK. Arguments: PORT LATEST_VERSION APK.
 */
public class UpdateServer {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Path.of(args[2]));
    }

    public static HttpServer start(int port, int latestVersionCode, Path apk) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            byte[] body = query == null ? Files.readAllBytes(apk)
                    : (Integer.parseInt(query.replaceAll(".*version_code=(\\d+).*", "$1")) < latestVersionCode
                            ? "{\"code\":0,\"newVersion\":true,\"checkIntervalMs\":3600000,\"downloadUrl\":\"http://127.0.0.1:"
                                    + server.getAddress().getPort() + "/app.apk\"}"
                            : "{\"code\":0,\"newVersion\":false}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
