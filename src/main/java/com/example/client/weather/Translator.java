/*
 * Sends text to an online translation service over HTTP and returns the first translated string,
 * or an empty string on any network or parsing failure. The query is built by hand and escaped by
 * UrlEscaper. The reply is read as raw bytes and decoded as UTF-8 before parseTranslation picks
 * out the result.
 */
package com.example.client.weather;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Translator {
	private static String TRANSLATE_URL = "http://openapi.baidu.com/public/2.0/bmt/translate";
	private static String APP_KEY = "YOUR_CLIENT_ID";

	/**
	 * Takes trans_result[0].dst, so {"trans_result":[{"dst":"x"}]} gives "x"; malformed JSON or a
	 * missing key gives "".
	 */
	public static String parseTranslation(String jsonText) {
		String trans = "";
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonText);
			trans = jsonObject.getJSONArray("trans_result").getJSONObject(0).getString("dst");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return trans;
	}
	
	public static String translate(String text, String lang) {
		// A null lang selects "zh" and leaves text unencoded, so only UrlEscaper's space and pipe
		// replacements apply. Otherwise the text is URL-encoded as UTF-8.
		if (lang == null) {
			lang = "zh";
		} else {
			try {
				text = URLEncoder.encode(text, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		try {
			// build the translation request URL
			String address = TRANSLATE_URL + "?" + "client_id=" + APP_KEY
					+ "&q=" + text + "&from=auto&to=" + lang;
			System.out.println("string:" + address.replace(APP_KEY, "***"));
			URL url = new URL(UrlEscaper.escape(address));
			URLConnection connection = url.openConnection();
			connection.connect();
			// Reading as ISO-8859-1 maps each byte to one char, so getBytes with the same charset
			// below recovers the exact bytes for UTF-8 decoding.
			InputStreamReader inReader = new InputStreamReader(connection.getInputStream(), "ISO-8859-1");
			BufferedReader reader = new BufferedReader(inReader);
			StringBuffer strBuff = new StringBuffer();
			String line;
			// readLine drops line breaks, so the reply is joined into one line, which JSON parsing
			// does not mind.
			while ((line = reader.readLine()) != null) {
				strBuff.append(line);
			}
			reader.close();
			String back = new String(strBuff.toString().getBytes("ISO-8859-1"),
					"UTF-8");// convert to UTF-8
			System.out.println("back:"+back);
			return parseTranslation(back);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
}
