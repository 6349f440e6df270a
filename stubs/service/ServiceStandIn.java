// Stand-in for the app's web service (a server that can't be had here): answers the form posts of
// the shared endpoint. _register_ keeps the account; any other action (_login_) checks an email
// and its password.
package service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ServiceStandIn {
    private final Map<String, String> passwords = new HashMap<String, String>();

    /** Starts the service on 127.0.0.1 and the given port (0 picks a free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ServiceStandIn service = new ServiceStandIn();
        server.createContext("/", service::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/admin/_apps/_service.php");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String email = form.get("email"), password = form.get("password");
        String answer;
        if ("_register_".equals(form.get("x_user_action_"))) {
            answer = passwords.putIfAbsent(email, password) == null
                    ? json(1, "Registration complete") : json(0, "This email is already registered");
        } else {
            answer = password != null && password.equals(passwords.get(email))
                    ? json(1, "Welcome") : json(0, "Wrong email or password");
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String json(int status, String message) {
        return "{\"status\":" + status + ",\"message\":\"" + message + "\"}";
    }
}
