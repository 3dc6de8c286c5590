/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server that answers what
 * ServersPort asks, computed from data.json and the images in img/ beside it.
 * Start it beside the app: java -cp <gson jar> stubs/tsou/stub/StubServer.java 8080
 */
package tsou.stub;

import com.google.gson.JsonArray;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
	private final Path mDir;
	private final JsonObject mData;
	private final HttpServer mServer;

	private StubServer(Path dir, int port) throws IOException {
		mDir = dir;
		mData = JsonParser.parseString(Files.readString(dir.resolve("data.json"))).getAsJsonObject();
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
	}

	/** Starts on port (0: a free one) with the data in dir. */
	public static StubServer start(Path dir, int port) throws IOException {
		return new StubServer(dir, port);
	}

	/** The base URL, ending in /, that NetworkConstant is pointed at. */
	public String url() {
		return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
	}

	public static void main(String[] args) throws IOException {
		System.out.println(start(Paths.get("stubs"), Integer.parseInt(args[0])).url());
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
		String path = ex.getRequestURI().getPath();
		JsonObject lists = mData.getAsJsonObject("lists");
		byte[] body = null;
		String type = "application/json; charset=utf-8";
		if (path.equals("/List_Json")) {
			JsonArray all = lists.has(q.get("chid")) ? lists.getAsJsonArray(q.get("chid")) : new JsonArray();
			int size = Integer.parseInt(q.get("size"));
			JsonArray page = new JsonArray();
			for (int i = (Integer.parseInt(q.get("page")) - 1) * size; i >= 0 && i < all.size() && page.size() < size; i++) {
				page.add(all.get(i));
			}
			body = json(page, base);
		} else if (path.equals("/AD_Json")) {
			body = json(mData.get("ads"), base);
		} else if (path.equals("/User_Json")) {
			JsonElement user = mData.getAsJsonObject("users").get(q.get("id"));
			body = (user == null ? "[]" : user.toString()).getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/Weather_Json")) {
			JsonElement weather = mData.getAsJsonObject("weather").get(q.get("city"));
			body = weather == null ? null : weather.toString().getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/Content")) {
			JsonObject item = find(q.get("id"));
			if (item != null) {
				type = "text/html; charset=utf-8";
				body = ("<html><head><title>" + get(item, "title") + "</title></head><body><h1>"
						+ get(item, "title") + "</h1><img src=\"" + base + "img/" + get(item, "logo")
						+ "\"><p>" + get(item, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
			}
		} else if (path.startsWith("/img/")) {
			Path file = mDir.resolve("img").resolve(Paths.get(path.substring(5)).getFileName());
			if (Files.isRegularFile(file)) {
				type = "image/png";
				body = Files.readAllBytes(file);
			}
		}
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
		} else {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
		ex.close();
	}

	/** The JSON of e, each logo name made a URL of this server. */
	private static byte[] json(JsonElement e, String base) {
		JsonElement copy = e.deepCopy();
		for (JsonElement item : children(copy)) {
			if (item.isJsonObject() && item.getAsJsonObject().has("logo")) {
				item.getAsJsonObject().addProperty("logo", base + "img/" + get(item.getAsJsonObject(), "logo"));
			}
		}
		return copy.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** The item whose id or iid is id, anywhere in the data. */
	private JsonObject find(String id) {
		for (JsonElement e : children(mData)) {
			JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
			if (o != null && o.has("content") && (id.equals(get(o, "id")) || id.equals(get(o, "iid")))) {
				return o;
			}
		}
		return null;
	}

	/** e and every element below it. */
	private static List<JsonElement> children(JsonElement e) {
		List<JsonElement> all = new ArrayList<>(List.of(e));
		Iterable<JsonElement> below = e.isJsonArray() ? e.getAsJsonArray()
				: e.isJsonObject() ? e.getAsJsonObject().asMap().values() : List.of();
		for (JsonElement child : below) {
			all.addAll(children(child));
		}
		return all;
	}

	private static String get(JsonObject o, String key) {
		return o.has(key) ? o.get(key).getAsString() : null;
	}
}
