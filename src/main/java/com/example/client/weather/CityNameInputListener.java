/*
 * Handles the city-name dialog's confirm button. Input containing Chinese is rejected with message
 * 5; otherwise a trimmed, capitalized name is stored and a weather search starts.
 */
package com.example.client.weather;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

class CityNameInputListener implements DialogInterface.OnClickListener {
	final CityWeatherActivity activity;
	private final EditText input;

	CityNameInputListener(final CityWeatherActivity activity,
			final EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		String checkName = input.getText().toString();
		if (WeatherUtils.containsChinese(checkName)) {
			activity.handler.sendEmptyMessage(5);
		} else {
			activity.city = WeatherUtils.capitalize(checkName.trim());
			Log.i("CityWeatherActivity", "checkName:" + activity.city);
			// CitySelectTask reads this flag and, when it is set, also calls updateWeather after
			// the search.
			activity.saveCity = true;
			activity.searchWeather(true);
		}
	}
}
