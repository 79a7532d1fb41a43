/*
 * Stand-in for the app's content server, for runs and tests on this machine; not the real server.
 * It serves the five content feeds (GET /appsetup, /themepage, /themecolor, /themeobject,
 * /themeobjectplugin) from the JSON files in stubs/data, read anew on every request, and checks
 * sign-ins (POST /login with form fields email and password) against stubs/users.txt, one user a
 * line as uid,email,password. A match answers 200 with the uid and a fresh session id, anything
 * else 401.
 *
 * Start it from the project's root: java stubs/StubServer.java [port]
 * The port defaults to 8765, the one the API strings in src/main/res/values/strings.xml name.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {
	static final Path DIR = Path.of("stubs");

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		for (String feed : new String[] {"appsetup", "themepage", "themecolor", "themeobject", "themeobjectplugin"}) {
			server.createContext("/" + feed, exchange -> answer(exchange, 200, Files.readString(DIR.resolve("data/" + feed + ".json"))));
		}
		server.createContext("/login", StubServer::login);
		server.start();
		System.out.println("StubServer listening on http://localhost:" + port);
	}

	static void login(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] pair = field.split("=", 2);
			if (pair.length == 2) {
				form.put(pair[0], URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
			}
		}
		for (String line : Files.readAllLines(DIR.resolve("users.txt"))) {
			String[] user = line.split(",", 3);
			if (user.length == 3 && user[1].equals(form.get("email")) && user[2].equals(form.get("password"))) {
				answer(exchange, 200, "{\"uid\": \"" + user[0] + "\", \"session_id\": \"" + UUID.randomUUID() + "\"}");
				return;
			}
		}
		answer(exchange, 401, "{}");
	}

	static void answer(HttpExchange exchange, int status, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
