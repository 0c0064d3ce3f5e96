/*
 * Stand-in for the featured-app catalog server (appcatalog.example), which can't be had here.
 * It serves the files under its folder as they are: /list/apps1.php and /list/apps2.php from the
 * XML files list/apps1.xml and list/apps2.xml, and the icons that those lists name. It takes the
 * update ping (POST /list/update.php?packagename=...) and keeps the package names it received.
 * The hosts file beside it points appcatalog.example at this machine.
 */
package appcatalog;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class CatalogServer {
	private final HttpServer server;
	private final List<String> pings = new ArrayList<>();

	public CatalogServer(File root) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/list/update.php") && exchange.getRequestMethod().equals("POST")) {
				synchronized (pings) {
					for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
						if (pair.startsWith("packagename=")) pings.add(pair.substring("packagename=".length()));
					}
					pings.notifyAll();
				}
				exchange.sendResponseHeaders(200, -1);
			} else {
				File file = new File(root, path.replace(".php", ".xml"));
				if (file.isFile()) {
					byte[] body = Files.readAllBytes(file.toPath());
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
			}
			exchange.close();
		});
		server.start();
	}

	/** Waits up to the given time for a ping, then returns the package names received so far. */
	public List<String> awaitPings(long millis) throws InterruptedException {
		long deadline = System.currentTimeMillis() + millis;
		synchronized (pings) {
			for (long left = millis; pings.isEmpty() && left > 0; left = deadline - System.currentTimeMillis()) {
				pings.wait(left);
			}
			return new ArrayList<>(pings);
		}
	}

	public void stop() {
		server.stop(0);
	}
}
