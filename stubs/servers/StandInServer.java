// Stands in for the servers the app fetches from, which can't be reached here (see README): the
// AccuWeather widget server (alamo.accu-weather.com: city-find.asp, weather-data.asp) and the
// Baidu translate server (openapi.baidu.com: /public/2.0/bmt/translate). start() serves them on
// this machine and points the JVM's http proxy at it, so the app's own URLs reach it.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StandInServer {
	// city, state, location code, temperature, wind direction, wind speed (km/h), weather icons
	// of today and the days after
	private static final String[][] CITIES = {
			{ "Shanghai", "China(Shanghai)", "ASI|CN|CH024|SHANGHAI", "18", "NE", "14", "6,12,7,1,3" },
			{ "Beijing", "China(Beijing)", "ASI|CN|CH001|BEIJING", "5", "NW", "24", "1,2,31,6,22" },
			{ "Beihai", "China(Guangxi)", "ASI|CN|CH030|BEIHAI", "22", "SE", "11", "3,4,14,1,2" },
			{ "Shenzhen", "China(Guangdong)", "ASI|CN|CH019|SHENZHEN", "26", "SSE", "9", "14,15,4,2,18" },
			{ "Guangzhou", "China(Guangdong)", "ASI|CN|CH019|GUANGZHOU", "24", "S", "7", "4,18,12,6,1" } };
	private static final Map<String, String> TEXTS = new HashMap<String, String>();
	static {
		String[] texts = { "1", "Sunny", "2", "Mostly Sunny", "3", "Partly Sunny", "4", "Intermittent Clouds",
				"6", "Mostly Cloudy", "7", "Cloudy", "12", "Showers", "14", "Partly Sunny w/ Showers",
				"15", "T-Storms", "18", "Rain", "22", "Snow", "31", "Cold", "33", "Clear", "38", "Mostly Cloudy" };
		for (int i = 0; i < texts.length; i += 2) {
			TEXTS.put(texts[i], texts[i + 1]);
		}
	}
	private static HttpServer server;

	/** Serves on a free port of this machine, once, and returns the port. */
	public static synchronized int start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/widget/alamo/city-find.asp", new Answer("text/xml"));
			server.createContext("/widget/alamo/weather-data.asp", new Answer("text/xml"));
			server.createContext("/public/2.0/bmt/translate", new Answer("application/json"));
			server.start();
		}
		String port = String.valueOf(server.getAddress().getPort());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		return server.getAddress().getPort();
	}

	static class Answer implements HttpHandler {
		private final String type;

		Answer(String type) {
			this.type = type;
		}

		public void handle(HttpExchange exchange) throws IOException {
			Map<String, String> query = new HashMap<String, String>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				int eq = pair.indexOf('=');
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
			String path = exchange.getRequestURI().getPath();
			String body = path.endsWith("city-find.asp") ? findCities(query.get("location"))
					: path.endsWith("weather-data.asp") ? weather(query.get("location"))
					: "{\"from\":\"zh\",\"to\":\"en\",\"trans_result\":[{\"dst\":\"" + pinyin(query.get("q")) + "\"}]}";
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		}
	}

	/** the cities whose name starts with name, ignoring case */
	static String findCities(String name) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<adc_database><citylist>\n");
		for (String[] city : CITIES) {
			// Only the five cities of CITIES can be found, by name prefix, where AccuWeather's own
			// search covers far more places.
			if (city[0].toLowerCase(Locale.ROOT).startsWith(name.toLowerCase(Locale.ROOT))) {
				xml.append("<location city=\"").append(city[0]).append("\" state=\"").append(city[1])
						.append("\" location=\"").append(city[2]).append("\"/>\n");
			}
		}
		return xml.append("</citylist></adc_database>\n").toString();
	}

	/** the current conditions and the forecast from today on; an unknown location gives no data */
	static String weather(String location) {
		String[] city = null;
		for (String[] c : CITIES) {
			city = c[2].equals(location) ? c : city;
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<adc_database>\n");
		if (city != null) {
			int temperature = Integer.parseInt(city[3]);
			int speed = Integer.parseInt(city[5]);
			String[] icons = city[6].split(",");
			xml.append("<currentconditions><temperature>").append(temperature)
					.append("</temperature><weathericon>").append(icons[0])
					.append("</weathericon><weathertext>").append(TEXTS.get(icons[0]))
					.append("</weathertext></currentconditions>\n<forecast>\n");
			// The real feed reports forecasts; here every table city gets five days dated from
			// this machine's clock, with highs of temperature+4−i%3 (Shanghai, 18: 22, 21, 20, 22,
			// 21).
			Calendar day = Calendar.getInstance();
			for (int i = 0; i < icons.length; i++) {
				String night = icons[i].equals("1") ? "33" : "38";
				xml.append("<day number=\"").append(i + 1).append("\"><obsdate>")
						.append(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(day.getTime()))
						.append("</obsdate><daycode>")
						.append(new SimpleDateFormat("EEEE", Locale.US).format(day.getTime()))
						.append("</daycode>\n<daytime><txtshort>").append(TEXTS.get(icons[i]))
						.append("</txtshort><weathericon>").append(icons[i])
						.append("</weathericon><hightemperature>").append(temperature + 4 - i % 3)
						.append("</hightemperature><lowtemperature>").append(temperature - 5 + i % 2)
						.append("</lowtemperature><windspeed>").append(speed + 4 * i)
						.append("</windspeed><winddirection>").append(city[4])
						.append("</winddirection><maxuv>").append(icons[i].equals("1") ? 5 : 2)
						.append("</maxuv></daytime>\n<nighttime><txtshort>").append(TEXTS.get(night))
						.append("</txtshort><weathericon>").append(night)
						.append("</weathericon><lowtemperature>").append(temperature - 7)
						.append("</lowtemperature></nighttime></day>\n");
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
			xml.append("</forecast>\n");
		}
		return xml.append("</adc_database>\n").toString();
	}

	/** Chinese to English as place names are written: 广东 gives Guangdong */
	static String pinyin(String chinese) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		StringBuilder text = new StringBuilder();
		for (char c : chinese.toCharArray()) {
			try {
				String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
				text.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				throw new IllegalStateException(e);
			}
		}
		return text.length() == 0 ? "" : Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}
}
