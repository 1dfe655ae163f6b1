/*
 * Fills the activity's city list for its current city name, first from the local database and
 * otherwise from the service's search, whose results are also stored locally. Unless silent, it
 * then selects the first entry whose state equals the activity's state, or posts message 2 if none
 * does. When silent it only posts message 1.
 */
package com.example.client.weather;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CityListLoader implements Runnable {
	final CityWeatherActivity activity;
	private final boolean silent;

	CityListLoader(final CityWeatherActivity activity, final boolean silent) {
		this.activity = activity;
		this.silent = silent;
	}

	public void run() {
		// The list is cleared first so entries from an earlier search never mix with this one.
		activity.cityList.clear();
		List<Map<String, String>> matchList = new ArrayList<Map<String, String>>();
		final Cursor matchCursor = WeatherUtils.queryByCity(CityWeatherActivity.dbHelper,
				activity.city);
		Log.i("CityWeatherActivity", "cursor.getCount():" + matchCursor.getCount());
		if (matchCursor.getCount() > 0) {
			// The do-while reads the current row before advancing, so it relies on the cursor
			// already sitting on its first row. Columns 0 and 1 build the details text, column 1
			// is the state and column 2 the location.
			do {
				Map<String, String> map = new HashMap<String, String>();
				map.put("details", matchCursor.getString(0) + ", "
						+ matchCursor.getString(1));
				map.put("location", matchCursor.getString(2));
				map.put("state", matchCursor.getString(1));
				activity.cityList.add(map);
			} while (matchCursor.moveToNext());
		} else {
			// no match in the local database: search the city and store the results
			Log.i("CityWeatherActivity", "checkName:" + activity.city);
			// cityResults is read right after searchCity returns, so these two calls must stay in
			// this order.
			CityWeatherService.instance.searchCity(activity.city);
			List<CityItem> matches = CityWeatherService.instance.cityResults;
			WeatherUtils.insertMissingCities(CityWeatherActivity.dbHelper, matches);

			for (int j = 0; j < matches.size(); j++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("details", matches.get(j).getCity() + ", "
						+ matches.get(j).getState());
				map.put("location", matches.get(j).getLocation());
				map.put("state", matches.get(j).getState());
				activity.cityList.add(map);
			}
		}

		if (!silent) {
			for (int i = 0; i < activity.cityList.size(); i++) {
				Log.i("CityWeatherActivity",
						"state:"
								+ activity.cityList.get(i).get("state")
										.equals(activity.state));

				// Only the first match is used: it is refreshed, selected and marked 1 so it joins
				// the marked cities, then the loop stops.
				if (activity.cityList.get(i).get("state")
						.equals(activity.state)) {
					Log.i("CityWeatherActivity", "location:i=" + i);
					activity.refreshCity(i);

					activity.selectCity(i);
					WeatherUtils.updateMark(CityWeatherActivity.dbHelper,
							activity.cityList.get(i).get("location"), 1);
					break;
				}

				// With three entries and no match, message 2 is posted at i = 2. A match at the
				// last index breaks out first, and an empty list posts nothing.
				if (i == activity.cityList.size() - 1) {
					activity.handler.sendEmptyMessage(2);
				}
			}
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}

}
