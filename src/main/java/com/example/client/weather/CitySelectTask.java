/*
 * Applies a chosen city from the activity's list, searches its weather through the service and
 * posts message 0. When no location is known it posts message 2 instead.
 */
package com.example.client.weather;

import android.util.Log;
import android.widget.AdapterView;

import java.util.Map;

class CitySelectTask implements Runnable {
	final CityWeatherActivity activity;
	private final int cityIndex;

	CitySelectTask(final CityWeatherActivity activity, final int cityIndex) {
		this.activity = activity;
		this.cityIndex = cityIndex;
	}

	public void run() {
		CityWeatherService.instance.updating = false;

		// With INVALID_POSITION the activity keeps its previous city, location and state, so the
		// search uses the last known location.
		if (cityIndex != AdapterView.INVALID_POSITION) {
			activity.cityName = activity.city;
			activity.location = activity.cityList.get(cityIndex).get("location");
			activity.state = activity.cityList.get(cityIndex).get("state");
		}
		Log.i("CityWeatherActivity", "location:" + activity.location);
		Log.i("CityWeatherActivity", "state:" + activity.state);
		Log.i("CityWeatherActivity", "city:" + activity.cityName);
		// Null is checked before equals, so a missing location posts message 2 instead of
		// throwing.
		if (activity.location == null || activity.location.equals("")) {
			activity.handler.sendEmptyMessage(2);
		} else {
			CityWeatherService.instance.searchWeather(activity.location);
			if (activity.saveCity) {
				CityWeatherService.instance.updateWeather();
			}
			activity.handler.sendEmptyMessage(0);
		}
	}
}
