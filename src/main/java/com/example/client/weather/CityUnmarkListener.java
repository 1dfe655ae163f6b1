/*
 * Unmarks one city when the dialog is confirmed, then swaps in a fresh marked-city cursor so the
 * list redraws without that city.
 */
package com.example.client.weather;

import android.content.DialogInterface;
import android.util.Log;

class CityUnmarkListener implements DialogInterface.OnClickListener {
	final CityWeatherActivity activity;
	private final int position;

	CityUnmarkListener(final CityWeatherActivity activity, final int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		if (activity.defaultCityCursor.moveToFirst()) {
			// move is relative, so moving by position from row 0 lands on that row; position 2
			// reaches the third row.
			activity.defaultCityCursor.move(position);
			Log.i("CityWeatherActivity", "cursor:" + activity.defaultCityCursor.getCount());
			// Column 3 is the location in the queryMarkedCities projection.
			WeatherUtils.updateMark(CityWeatherActivity.dbHelper,
					activity.defaultCityCursor.getString(3), 0);
			activity.defaultCityCursor = WeatherUtils.queryMarkedCities(CityWeatherActivity.dbHelper);
			// changeCursor also closes the old cursor that it replaces.
			activity.defaultCityAdapter
					.changeCursor(activity.defaultCityCursor);
			activity.defaultCityAdapter.notifyDataSetChanged();
		}
	}

}
