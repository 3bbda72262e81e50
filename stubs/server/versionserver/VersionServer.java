/*
 * Stand-in for the project's version server, on 127.0.0.1 only.
 *   GET /API/getBanBen.ashx?code=N  answers {"result":"1","msg":...,"data":<getBanBen/N.json>};
 *                                   an unknown code gets result "0".
 *   GET /Images/<path>              serves the file Images/<path>.
 * Both folders lie under the root given (default stubs/server).
 * Run: java stubs/server/versionserver/VersionServer.java [port (18089)] [root]
 */
package versionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class VersionServer {
    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/API/getBanBen.ashx", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String code = query != null && query.startsWith("code=") ? query.substring(5) : "";
            File record = new File(root, "getBanBen/" + code + ".json");
            String body = record.isFile()
                    ? "{\"result\":\"1\",\"msg\":\"成功\",\"data\":" + Files.readString(record.toPath()) + "}"
                    : "{\"result\":\"0\",\"msg\":\"没有该版本\"}";
            send(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/Images/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath().substring(1));
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        File root = new File(args.length > 1 ? args[1] : "stubs/server");
        start(port, root);
        System.out.println("version server on http://127.0.0.1:" + port + "/ serving " + root);
    }
}
