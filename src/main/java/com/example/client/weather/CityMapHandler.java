/*
 * Updates the map dialog on message 0 from the location listener. It shows the raw location text,
 * rewrites the location as two comma-joined parts and enables the start button.
 */
package com.example.client.weather;

import android.os.Handler;
import android.os.Message;

class CityMapHandler extends Handler {
	final CityWeatherMapDialogActivity activity;

	CityMapHandler(final CityWeatherMapDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 0:
			activity.locationView.setText(activity.location);
			// The raw text is shown before this rewrite, so the view keeps the full text while the
			// field holds only parts 0 and 1.
			String[] loc = WeatherUtils.parseProvinceCity(activity.location);
			activity.location = loc[0] + "," + loc[1];
			activity.startButton.setEnabled(true);
			break;

		default:
			break;
		}
	}
}
