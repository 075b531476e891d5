// Stand-in for the app's own weather and news server, which can't be had here: a small HTTP
// server on localhost that answers every endpoint the app calls. Each answer is computed from the
// request and the data files in stubs/server/data (stations, forecasts by day and period,
// configuration, alerts, articles, images); registrations, likes, tokens and crash reports are
// kept while it runs. The app reaches it through the Remote Config stand-in's host settings, and
// the hosts that the code fixes (current conditions, crash reports) through the HTTP proxy
// settings (see AppHost). It reads the raw request line itself, taking its bytes as UTF-8.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class WeatherServer implements Runnable {
	public static final File DATA = new File("stubs/server/data");
	private static final String[] PERIODS = { "MORNING", "NOON", "EVENING", "NIGHT" };
	/** Popup colours (accent, primary) by alert level 0-4: green, yellow, orange, red, black. */
	private static final String[][] LEVEL_COLOURS = { { "#2E7D32", "#1B5E20" }, { "#F9A825", "#F57F17" },
			{ "#EF6C00", "#E65100" }, { "#C62828", "#B71C1C" }, { "#424242", "#212121" } };

	private final ServerSocket socket;
	private final Random random = new Random();
	/** id, English name, Arabic name, lookup id. */
	private final List<String[]> stations = readCsv("stations.csv");
	/** city id, day, period, temperature, condition, wind speed, wind direction, rain chance, humidity. */
	private final List<String[]> forecasts = readCsv("forecasts.csv");
	private final Map<String, String> conditionLabels = new HashMap<String, String>();
	private final JsonObject configuration = readJson("configuration.json").getAsJsonObject();
	private final JsonObject alerts = readJson("alerts.json").getAsJsonObject();
	private final JsonArray articles = readJson("articles.json").getAsJsonArray();
	private final Map<Integer, Integer> likes = new HashMap<Integer, Integer>();
	private final Set<String> likedBy = new HashSet<String>();
	private final Set<String> registrations = new HashSet<String>();
	/** What the token and crash report endpoints received: "path body". */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

	public WeatherServer() throws IOException {
		for (String[] row : readCsv("conditions.csv"))
			conditionLabels.put(row[0], row[1]);
		for (JsonElement article : articles)
			likes.put(article.getAsJsonObject().get("id").getAsInt(), article.getAsJsonObject().get("likes").getAsInt());
		socket = new ServerSocket(0, 50, InetAddress.getByName("localhost"));
		Thread thread = new Thread(this, "weather-server");
		thread.setDaemon(true);
		thread.start();
	}

	/** The host and port to give the app as its server. */
	public String host() {
		return "localhost:" + socket.getLocalPort();
	}

	public int port() {
		return socket.getLocalPort();
	}

	@Override
	public void run() {
		while (!socket.isClosed()) {
			try {
				final Socket client = socket.accept();
				Thread worker = new Thread(new Runnable() {
					public void run() {
						serve(client);
					}
				});
				worker.setDaemon(true);
				worker.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket client) {
		try {
			InputStream in = client.getInputStream();
			String[] requestLine = readLine(in).split(" ");
			int length = 0;
			String host = host();
			for (String header = readLine(in); header.length() > 0; header = readLine(in)) {
				String lower = header.toLowerCase(Locale.ROOT);
				if (lower.startsWith("content-length:"))
					length = Integer.parseInt(header.substring(15).trim());
				else if (lower.startsWith("host:"))
					host = header.substring(5).trim();
			}
			byte[] body = new byte[length];
			for (int read = 0; read < length;)
				read += in.read(body, read, length - read);
			String target = requestLine[1];
			if (target.startsWith("http://"))
				target = target.substring(target.indexOf('/', 7));
			int question = target.indexOf('?');
			String path = question < 0 ? target : target.substring(0, question);
			Map<String, String> params = new HashMap<String, String>();
			parseParams(question < 0 ? "" : target.substring(question + 1), params);
			String form = new String(body, StandardCharsets.UTF_8);
			parseParams(form, params);
			answer(client.getOutputStream(), path, params, form, "http://" + host + "/");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				client.close();
			} catch (IOException e) {
			}
		}
	}

	private void answer(OutputStream out, String path, Map<String, String> params, String form, String base)
			throws Exception {
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (path.startsWith("/images/")) {
			File image = new File(DATA, "images/" + name);
			if (image.isFile())
				send(out, 200, "image/png", Files.readAllBytes(image.toPath()));
			else
				send(out, 404, "text/plain", "not found");
		} else if (path.startsWith("/api/tokens/") || path.startsWith("/api/acra/")) {
			received.add(path + " " + form);
			send(out, 200, "text/plain", "ok");
		} else if (name.equals("configurationdata.php")) {
			JsonObject country = configuration.getAsJsonObject(params.get("country"));
			if (country == null) {
				send(out, 404, "text/plain", "unknown country");
				return;
			}
			JsonObject answer = country.deepCopy();
			answer.addProperty("date", date(1));
			answer.addProperty("checksum", registerCode());
			JsonArray countryAlerts = alerts.getAsJsonArray(params.get("country"));
			if (countryAlerts != null && countryAlerts.size() > 0) {
				// An alert in force is announced by the start-up popup, in its level's colours.
				JsonObject alert = countryAlerts.get(0).getAsJsonObject();
				String[] colours = LEVEL_COLOURS[Math.min(alert.get("level").getAsInt(), LEVEL_COLOURS.length - 1)];
				answer.addProperty("displayname", alert.get("text").getAsString());
				answer.addProperty("accentcolor", colours[0]);
				answer.addProperty("primarycolor", colours[1]);
			}
			send(out, 200, "application/json", answer.toString());
		} else if (name.equals("register.php")) {
			send(out, params.containsKey("idel") ? 200 : 403, "text/plain", registerCode());
		} else if (name.equals("indexgeneric.php")) {
			send(out, 200, "text/xml", forecastXml(params));
		} else if (name.equals("currentworldweather.php")) {
			String[] station = station(params.get("cityname"));
			if (station == null)
				send(out, 404, "text/plain", "unknown city");
			else
				send(out, 200, "text/plain", encrypt(currentXml(station)));
		} else if (name.equals("weatherdata.php")) {
			send(out, 200, "application/json", weatherData(params.get("cityid")));
		} else if (name.equals("lookupfornearbycity.php")) {
			send(out, 200, "application/json", lookup(params.get("city")));
		} else if (name.equals("weatherdetail.php")) {
			String[] station = station(params.get("city"));
			if (station == null) {
				send(out, 404, "text/plain", "unknown city");
				return;
			}
			JsonObject text = new JsonObject();
			text.addProperty("text", forecastText(station));
			text.addProperty("smallimage", base + "images/forecast.png");
			JsonArray answer = new JsonArray();
			answer.add(text);
			send(out, 200, "application/json", answer.toString());
		} else if (name.equals("alertdetail.php")) {
			JsonArray countryAlerts = alerts.getAsJsonArray(params.get("count"));
			if (countryAlerts == null)
				send(out, 404, "text/plain", "unknown country");
			else
				send(out, 200, "application/json", withImages(countryAlerts, base).toString());
		} else if (name.equals("articleslist.php")) {
			JsonArray answer = new JsonArray();
			for (JsonElement article : articles)
				if (article.getAsJsonObject().get("category").getAsString().equalsIgnoreCase(params.get("cat")))
					answer.add(withLikes(article.getAsJsonObject(), params.get("usrid")));
			send(out, 200, "application/json", withImages(answer, base).toString());
		} else if (name.equals("articledetails.php")) {
			JsonArray answer = new JsonArray();
			for (JsonElement article : articles)
				if (article.getAsJsonObject().get("id").getAsString().equals(params.get("articleid")))
					answer.add(withLikes(article.getAsJsonObject(), params.get("usrid")));
			if (answer.size() == 0)
				send(out, 404, "text/plain", "unknown article");
			else
				send(out, 200, "application/json", withImages(answer, base).toString());
		} else if (name.equals("add_like.php")) {
			send(out, like(params.get("articleid"), params.get("userid")) ? 200 : 403, "text/plain", "");
		} else if (name.equals("graphs.php")) {
			send(out, 200, "text/html", graphsPage());
		} else if (name.equals("technicalmaps.php")) {
			send(out, 200, "text/html", technicalMapsPage(base));
		} else if (name.equals("maps.php")) {
			send(out, 200, "text/html", widgetPage(params.get("type"), params.get("widgetid")));
		} else {
			send(out, 404, "text/plain", "not found");
		}
	}

	/** A new registration code "a-b-c-d"; the app proves it read it by the sum it sends back. */
	private String registerCode() {
		int a = random.nextInt(99) + 1, b = random.nextInt(99) + 1, c = random.nextInt(99) + 1, d = random.nextInt(99) + 1;
		synchronized (registrations) {
			registrations.add(String.valueOf(a * 7 + b * 3 - 5 + c * 9 - d));
		}
		return a + "-" + b + "-" + c + "-" + d;
	}

	private String forecastXml(Map<String, String> params) {
		JsonObject country = configuration.getAsJsonObject(params.get("country"));
		if (country == null || parseInt(params.get("appversion")) < country.get("minappversion").getAsInt())
			return "<weatherdata><error>Wrong API version</error></weatherdata>";
		synchronized (registrations) {
			if (!registrations.contains(params.get("data")))
				return "<weatherdata><error>Data not up to date</error></weatherdata>";
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<weatherdata>\n");
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new java.util.Date());
		for (String[] station : stations) {
			xml.append("<city id=\"").append(station[0]).append("\" name=\"").append(escape(station[2]))
					.append("\" lastupdate=\"").append(now).append("\">\n");
			for (String[] f : forecasts)
				if (f[0].equals(station[0]))
					xml.append("<forecast date=\"").append(date(parseInt(f[1]))).append("\" period=\"").append(f[2])
							.append("\"").append(values(f)).append("/>\n");
			xml.append("</city>\n");
		}
		return xml.append("</weatherdata>\n").toString();
	}

	private static String values(String[] f) {
		return " temperature=\"" + f[3] + "\" condition=\"" + f[4] + "\" windspeed=\"" + f[5] + "\" winddirection=\""
				+ f[6] + "\" pop=\"" + f[7] + "\" humidity=\"" + f[8] + "\"";
	}

	/** The station's forecast of the configuration date for the day period of this hour. */
	private String currentXml(String[] station) {
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		String period = hour >= 6 && hour < 11 ? "MORNING" : hour >= 11 && hour < 16 ? "NOON" : hour >= 16 && hour < 20 ? "EVENING" : "NIGHT";
		String[] f = forecast(station[0], 1, period);
		return "<weatherdata><current cityid=\"" + station[0] + "\" name=\"" + escape(station[2]) + "\"" + values(f)
				+ "/></weatherdata>";
	}

	private String weatherData(String cityId) {
		JsonArray list = new JsonArray();
		for (String[] station : stations) {
			if (!station[0].equals(cityId))
				continue;
			JsonObject city = new JsonObject();
			city.addProperty("cityid", parseInt(station[0]));
			city.addProperty("city", station[2]);
			JsonArray days = new JsonArray();
			for (int day = 1; day <= 7; day++) {
				JsonObject datum = new JsonObject();
				datum.addProperty("date", date(day));
				datum.addProperty("day", "DAY" + day);
				JsonArray cds = new JsonArray();
				for (String period : PERIODS) {
					String[] f = forecast(station[0], day, period);
					JsonObject cd = new JsonObject();
					cd.addProperty("hr", period);
					cd.addProperty("tp", f[3]);
					cd.addProperty("cd", f[4]);
					cd.addProperty("sp", f[5]);
					cd.addProperty("dir", f[6]);
					cd.addProperty("p", f[7]);
					cd.addProperty("hm", f[8]);
					cds.add(cd);
				}
				datum.add("cds", cds);
				days.add(datum);
			}
			city.add("data", days);
			list.add(city);
		}
		JsonObject answer = new JsonObject();
		answer.add("forecasts", list);
		return answer.toString();
	}

	private String lookup(String query) {
		JsonArray answer = new JsonArray();
		String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
		for (String[] station : stations) {
			if (q.length() == 0 || !(station[1].toLowerCase(Locale.ROOT).contains(q) || station[2].contains(q)))
				continue;
			JsonObject city = new JsonObject();
			city.addProperty("name", station[2]);
			city.addProperty("id", station[3]);
			city.addProperty("cityid", parseInt(station[0]));
			answer.add(city);
		}
		return answer.toString();
	}

	/** The forecast text of a city: its next three days, from the forecasts. */
	private String forecastText(String[] station) {
		StringBuilder text = new StringBuilder("<b>" + escape(station[2]) + "</b>");
		for (int day = 1; day <= 3; day++) {
			String[] noon = forecast(station[0], day, "NOON"), night = forecast(station[0], day, "NIGHT");
			text.append("<p>").append(date(day)).append(": ").append(label(noon[4])).append("، العظمى ").append(noon[3])
					.append("°، الصغرى ").append(night[3]).append("°، الرياح ").append(noon[5]).append(" كم/س</p>");
		}
		return text.toString();
	}

	private String graphsPage() {
		StringBuilder html = new StringBuilder("<html><body><h3>درجات الحرارة العظمى</h3><table>");
		for (String[] station : stations) {
			html.append("<tr><td>").append(escape(station[2])).append("</td>");
			for (int day = 1; day <= 7; day++) {
				String t = forecast(station[0], day, "NOON")[3];
				html.append("<td><div style=\"background:#e65100;height:6px;width:").append(t).append("px\"></div>")
						.append(t).append("</td>");
			}
			html.append("</tr>");
		}
		return html.append("</table></body></html>").toString();
	}

	private String technicalMapsPage(String base) {
		StringBuilder html = new StringBuilder("<html><body>");
		for (int day = 1; day <= 7; day++) {
			html.append("<h4>").append(date(day)).append("</h4><img src=\"").append(base).append("images/forecast.png\"/><ul>");
			for (String[] station : stations) {
				String[] f = forecast(station[0], day, "NOON");
				html.append("<li>").append(escape(station[2])).append(": ").append(f[5]).append(" كم/س ").append(f[6])
						.append("، رطوبة ").append(f[8]).append("%</li>");
			}
			html.append("</ul>");
		}
		return html.append("</body></html>").toString();
	}

	/** A home-screen widget's page: the configuration date's forecasts of every station. */
	private String widgetPage(String type, String widgetId) {
		StringBuilder html = new StringBuilder("<html><body><h4>" + escape(type) + " " + escape(widgetId) + " "
				+ date(1) + "</h4><table>");
		for (String[] station : stations) {
			html.append("<tr><td>").append(escape(station[2])).append("</td>");
			for (String period : PERIODS)
				html.append("<td>").append(forecast(station[0], 1, period)[3]).append("°</td>");
			html.append("</tr>");
		}
		return html.append("</table></body></html>").toString();
	}

	private boolean like(String articleId, String userId) {
		synchronized (likes) {
			Integer id = Integer.valueOf(parseInt(articleId));
			if (!likes.containsKey(id) || !likedBy.add(id + "/" + userId))
				return false;
			likes.put(id, likes.get(id) + 1);
			return true;
		}
	}

	private JsonObject withLikes(JsonObject article, String userId) {
		JsonObject answer = article.deepCopy();
		synchronized (likes) {
			int id = article.get("id").getAsInt();
			answer.addProperty("likes", likes.get(id));
			answer.addProperty("likeallowed", likedBy.contains(id + "/" + userId) ? 1 : 0);
		}
		answer.addProperty("commentallowed", 0);
		return answer;
	}

	/** Makes the data's image paths ("images/...") into addresses on this server. */
	private static JsonArray withImages(JsonArray entries, String base) {
		JsonArray answer = new JsonArray();
		for (JsonElement entry : entries) {
			JsonObject copy = entry.getAsJsonObject().deepCopy();
			for (String key : new String[] { "smallimage", "secondaryimages", "text" }) {
				if (copy.has(key))
					copy.addProperty(key, copy.get(key).getAsString().replace("images/", base + "images/"));
			}
			answer.add(copy);
		}
		return answer;
	}

	private String[] station(String name) {
		if (name == null)
			return null;
		for (String[] station : stations)
			if (station[1].equalsIgnoreCase(name.trim()) || station[2].equals(name.trim()))
				return station;
		return null;
	}

	private String[] forecast(String cityId, int day, String period) {
		for (String[] f : forecasts)
			if (f[0].equals(cityId) && parseInt(f[1]) == day && f[2].equals(period))
				return f;
		throw new IllegalStateException("no forecast " + cityId + " " + day + " " + period);
	}

	private String label(String condition) {
		return conditionLabels.containsKey(condition) ? conditionLabels.get(condition) : condition;
	}

	/** Day 1 is today; the app's week starts at the configuration date. */
	private static String date(int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, day - 1);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(calendar.getTime());
	}

	/** AES/CBC without padding, as the app decrypts it: the text is padded with spaces after its end. */
	static String encrypt(String text) throws Exception {
		byte[] plain = text.getBytes(StandardCharsets.UTF_8);
		byte[] padded = new byte[(plain.length + 15) / 16 * 16];
		java.util.Arrays.fill(padded, (byte) ' ');
		System.arraycopy(plain, 0, padded, 0, plain.length);
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.US_ASCII), "AES"),
				new IvParameterSpec("abcdefghijklmnop".getBytes(StandardCharsets.US_ASCII)));
		return Base64.getEncoder().encodeToString(cipher.doFinal(padded));
	}

	private static void send(OutputStream out, int status, String type, String body) throws IOException {
		send(out, status, type + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(OutputStream out, int status, String type, byte[] body) throws IOException {
		String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
				+ "\r\nContent-Length: " + body.length + "\r\nCache-Control: no-cache\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		out.write(body);
		out.flush();
	}

	/** One line of the request head; the bytes are read as UTF-8. */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b = in.read(); b != -1 && b != '\n'; b = in.read())
			if (b != '\r')
				line.write(b);
		return new String(line.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void parseParams(String query, Map<String, String> params) throws IOException {
		for (String pair : query.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0)
				params.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
		}
	}

	private static int parseInt(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	private static List<String[]> readCsv(String name) {
		List<String[]> rows = new ArrayList<String[]>();
		try {
			for (String line : Files.readAllLines(new File(DATA, name).toPath(), StandardCharsets.UTF_8))
				if (line.length() > 0 && !line.startsWith("#"))
					rows.add(line.split(";"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}

	private static JsonElement readJson(String name) {
		try {
			return new JsonParser().parse(new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
