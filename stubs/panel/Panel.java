/*
 * Stand-in for the app's config and visit panel (https://panel.example, https://dialog.example):
 * an HTTPS server on this machine. GET /<path> answers with the file <data>/<path>;
 * POST /visit/visit.php stores the form field vi in <data>/visit/<v>, so the next GET of that
 * file returns it. Run: java Panel.java <data folder> <PKCS12 key file> <password> [address]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Panel {
	
	public static void main(String[] args) throws Exception {
		Path data = Path.of(args[0]).toAbsolutePath().normalize();
		char[] password = args[2].toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(args[1])) {
			keys.load(in, password);
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(factory.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress(args.length > 3 ? args[3] : "127.0.0.2", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", exchange -> {
			try {
				if (exchange.getRequestMethod().equals("POST") && exchange.getRequestURI().getPath().equals("/visit/visit.php")) {
					Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
					Files.writeString(data.resolve("visit").resolve(Path.of(form.get("v")).getFileName()), form.get("vi"));
					answer(exchange, 200, "ok");
					return;
				}
				Path file = data.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
				if (file.startsWith(data) && Files.isRegularFile(file)) {
					answer(exchange, 200, Files.readString(file));
				}
				else {
					answer(exchange, 404, "Not Found");
				}
			} catch (RuntimeException e) {
				answer(exchange, 400, String.valueOf(e));
			}
		});
		server.start();
		System.out.println("panel listening on " + server.getAddress() + ", serving " + data);
	}
	
	private static Map<String, String> form(String body) {
		Map<String, String> fields = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}
	
	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
