package com.example.client.weather;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.yushi.colorsun.R;

class DefaultCityListener implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	final CityWeatherActivity activity;

	DefaultCityListener(final CityWeatherActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the weather of the picked city, found by the city and state of its row.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.defaultCityCursor.moveToPosition(position);
		activity.city = activity.defaultCityCursor.getString(1);
		activity.state = activity.defaultCityCursor.getString(2);
		activity.searchWeather(false);
	}

	/**
	 * Asks before the city is dropped from the default cities.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		new AlertDialog.Builder(activity).setMessage(R.string.remove_default)
				.setPositiveButton(android.R.string.ok, new CityUnmarkListener(activity, position))
				.setNegativeButton(android.R.string.cancel, null).show();
		return true;
	}
}
