// Stands in for the app's backend, which can't be had: a loopback HTTP server with one POST
// endpoint that takes the request map as JSON and answers a JSON map computed by Dispatcher from
// the data file stubs/backend/data.json (changes stay in memory).
package backend;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class BackendServer {

    private HttpServer server;
    private Dispatcher dispatcher;

    /**
     * Loads a fresh copy of the data and listens on 127.0.0.1:port (0 = a free port).
     * Returns the bound port; the app's address is then http://127.0.0.1:PORT/.
     */
    public int start(int port) throws IOException {
        dispatcher = new Dispatcher(loadData());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String answer;
            try {
                answer = dispatcher.handle(new JSONObject(read(exchange.getRequestBody()))).toString();
            } catch (Exception e) {
                answer = "{\"RESULTCODE\":\"9999\",\"ERRORDESTRIPTION\":\"服务器错误\"}";
            }
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** From the class path (backend/data.json) or else the source tree (stubs/backend/data.json). */
    private static JSONObject loadData() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("data.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/backend/data.json"));
        }
        try {
            return new JSONObject(read(in));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
