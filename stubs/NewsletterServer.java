// Stand-in for the newsletter server behind MyServer.HTTP_URL, which can't be had here.
// Run: java stubs/NewsletterServer.java PORT [FILE]
// It takes the form-encoded POST that MyServer sends, answers 400 when client_name or
// client_email is missing, else appends "name<TAB>email<TAB>app_name" to FILE
// (newsletter-signups.tsv by default) and answers 200.

import com.sun.net.httpserver.HttpServer;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class NewsletterServer {

	public static void main(String[] args) throws IOException {
		final String file = args.length > 1 ? args[1] : "newsletter-signups.tsv";
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			Map<String, String> form = new HashMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) {
					form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
				}
			}
			int status = 400;
			if ("POST".equals(exchange.getRequestMethod()) && !form.getOrDefault("client_name", "").isEmpty()
					&& !form.getOrDefault("client_email", "").isEmpty()) {
				synchronized (NewsletterServer.class) {
					try (Writer out = new FileWriter(file, StandardCharsets.UTF_8, true)) {
						out.write(form.get("client_name") + "\t" + form.get("client_email") + "\t"
								+ form.getOrDefault("app_name", "") + "\n");
					}
				}
				status = 200;
			}
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		});
		server.start();
		System.out.println("newsletter stand-in on 127.0.0.1:" + args[0] + ", sign-ups to " + file);
	}
}
