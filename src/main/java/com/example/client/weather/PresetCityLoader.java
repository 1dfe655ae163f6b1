/*
 * Appends one single-entry map per preset city to the service's static city list, keyed by the
 * Chinese name with the English name as the value.
 */
package com.example.client.weather;

import java.util.HashMap;
import java.util.Map;

class PresetCityLoader implements Runnable {
	final CityWeatherService service;

	PresetCityLoader(final CityWeatherService service) {
		this.service = service;
	}

	public void run() {
		// The loop runs over the English array, so the Chinese array must be at least as long.
		// Nothing is cleared, so each run appends again.
		for (int i = 0; i < service.cityNamesEnglish.length; i++) {
			Map<String, String> m = new HashMap<String, String>();
			m.put(service.cityNamesChinese[i], service.cityNamesEnglish[i]);
			CityWeatherService.cityList.add(m);
		}
	}
}
