package standin;

import com.cyronor.app.scriptim.services.util.AtBash;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's backend, which can't be had here: a JSON-over-HTTP server on loopback
 * that answers the app's POSTs from backend/data.json and serves the placeholder images under
 * /img/. getBanners and getCmsContents answer the elements of params.config.type, getStatusInfo
 * the landing of params.config.service, getContents the contents of params.config.service (only
 * the one with params.config.content_id where that is given), isRegistered whether the decoded
 * IMSI (p1) is among the data's subscribers. registerAction, updateGcmId, closeApplication and
 * moSimulator are printed and acknowledged. Every request is kept for a caller to read. An
 * unknown method or service gets an "error" answer without "result".
 */
public class Backend {

	private static final List<String> LOGGED = Arrays.asList("registerAction", "updateGcmId", "closeApplication", "moSimulator");

	private final HttpServer server;
	private final JsonObject data;
	private final List<JsonObject> requests = new CopyOnWriteArrayList<JsonObject>();

	public Backend() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		String text = new String(resource("backend/data.json").readAllBytes(), StandardCharsets.UTF_8);
		data = JsonParser.parseString(text.replace("{base}", url())).getAsJsonObject();
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address that the app's url_be_selected setting points at. */
	public String url() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** params.config of each request received with this method, in order. */
	public List<JsonObject> calls(String method) {
		List<JsonObject> configs = new ArrayList<JsonObject>();
		for (JsonObject request : requests)
			if (method.equals(request.get("method").getAsString()))
				configs.add(request.getAsJsonObject("params").getAsJsonObject("config"));
		return configs;
	}

	private static InputStream resource(String name) {
		return Backend.class.getClassLoader().getResourceAsStream(name);
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] body;
		if ("GET".equals(exchange.getRequestMethod())) {
			InputStream image = resource("backend" + exchange.getRequestURI().getPath());
			if (image == null) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			body = image.readAllBytes();
			exchange.getResponseHeaders().set("Content-Type", "image/png");
		} else {
			JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
			requests.add(request);
			body = answer(request).toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JsonObject answer(JsonObject request) throws IOException {
		String method = request.get("method").getAsString();
		JsonObject config = request.getAsJsonObject("params").getAsJsonObject("config");
		JsonElement result = null;
		if (LOGGED.contains(method)) {
			System.out.println("backend: " + method + " " + config);
			result = field("status", new JsonPrimitive("ok"));
		} else if (method.equals("isRegistered")) {
			String imsi = AtBash.Cypher(URLDecoder.decode(config.get("p1").getAsString(), "UTF-8"));
			result = field("registered", new JsonPrimitive(data.getAsJsonArray("subscribers").contains(new JsonPrimitive(imsi))));
		} else if (method.equals("getBanners") || method.equals("getCmsContents")) {
			result = field("elem", lookUp(method.equals("getBanners") ? "banners" : "cms", config, "type"));
		} else if (method.equals("getStatusInfo")) {
			JsonElement landing = lookUp("landing", config, "service");
			JsonArray list = new JsonArray();
			list.add(landing);
			result = field("landing", landing == null ? null : list);
		} else if (method.equals("getContents")) {
			result = field("elem", contents(config));
		}
		JsonObject answer = new JsonObject();
		answer.add("id", request.get("id"));
		if (result != null)
			answer.add("result", result);
		else
			answer.add("error", field("message", new JsonPrimitive("unknown method or service in " + method)));
		return answer;
	}

	/** {name: value}, or null without a value. */
	private static JsonObject field(String name, JsonElement value) {
		if (value == null)
			return null;
		JsonObject object = new JsonObject();
		object.add(name, value);
		return object;
	}

	/** The entry of data's section named by the config's field, or null. */
	private JsonElement lookUp(String section, JsonObject config, String field) {
		JsonElement name = config.get(field);
		return name == null ? null : data.getAsJsonObject(section).get(name.getAsString());
	}

	private JsonArray contents(JsonObject config) {
		JsonElement all = lookUp("contents", config, "service");
		JsonElement contentId = config.get("content_id");
		if (all == null || contentId == null || contentId.getAsString().isEmpty())
			return (JsonArray) all;
		JsonArray chosen = new JsonArray();
		for (JsonElement content : all.getAsJsonArray())
			if (contentId.equals(content.getAsJsonObject().get("content_id")))
				chosen.add(content);
		return chosen.size() > 0 ? chosen : null;
	}
}
