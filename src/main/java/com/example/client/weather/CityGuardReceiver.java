/*
 * Restarts CityWeatherService on the guard service's action. It mirrors WeatherReceiver, which
 * restarts the guard service on the weather service's action.
 */
package com.example.client.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class CityGuardReceiver extends BroadcastReceiver {
	final CityWeatherGuardService service;

	CityGuardReceiver(final CityWeatherGuardService service) {
		this.service = service;
	}

	/** callback for broadcast intents */
	public void onReceive(Context context, Intent intent) {
		Log.i("CityWeatherGuardService", "action:" + intent.getAction());

		// The constant comes first, so an intent with no action simply matches nothing.
		if ("com.example.client.weather.CityWeatherGuardService".equals(intent.getAction())) {
			CityWeatherService.restartService(context);
		}
	}

}
