package com.example.client.weather;

import android.content.DialogInterface;

class CityPickListener implements DialogInterface.OnClickListener {
	final CityWeatherActivity activity;

	CityPickListener(final CityWeatherActivity activity) {
		this.activity = activity;
	}

	/**
	 * The picked city becomes the app's city: its weather is fetched and it is marked a default
	 * city.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.refreshCity(which);
		activity.selectCity(which);
		WeatherUtils.updateMark(CityWeatherActivity.dbHelper,
				activity.cityList.get(which).get("location"), 1);
		activity.handler.sendEmptyMessage(4);
	}
}
