/*
 * Replaces every space with %20 and every pipe with %7C, leaving all other characters, percent
 * signs included, as they are.
 */
package com.example.client.weather;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UrlEscaper {
	private static Map escapeMap;
	static {
		escapeMap = new HashMap();
		escapeMap.put(" ", "%20");
		escapeMap.put("|", "%7C");
	}

	public static String escape(String str) {
		// Neither replacement produces the other's key, so map order does not change the result:
		// "a b|c" gives "a%20b%7Cc".
		for (Iterator it = escapeMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry pair = (Map.Entry) it.next();
			str = str.replace((CharSequence) pair.getKey(),
					(CharSequence) pair.getValue());
		}
		return str;
	}
}
