/*
 * Routes broadcasts to CityWeatherService. Clock and screen events drive time updates, and date
 * and configuration changes trigger a full update. Two custom actions either restart the guard
 * service or start a background weather refresh.
 */
package com.example.client.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class WeatherReceiver extends BroadcastReceiver {
	final CityWeatherService service;

	WeatherReceiver(final CityWeatherService service) {
		this.service = service;
	}

	/** callback for broadcast intents */
	public void onReceive(final Context context, final Intent intent) {
		Log.i("CityWeatherService", "action:" + intent.getAction());

		// Ticks update only while initialized is true. The screen-off branch clears it, and
		// screen-on, time and timezone changes set it.
		if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
			if (service.initialized) {
				service.updateDataTime(true);
			}
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			service.initialized = true;
			service.updateDataTime(true);
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			service.initialized = false;
		} else if (intent.getAction().equals(Intent.ACTION_TIME_CHANGED)) {
			service.initialized = true;
		} else if (intent.getAction().equals(Intent.ACTION_DATE_CHANGED)) {
			service.updateAll();
		} else if (intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
			service.initialized = true;
		} else if (intent.getAction().equals(Intent.ACTION_CONFIGURATION_CHANGED)) {
			service.updateAll();
		} else if (intent.getAction().equals("com.example.client.weather.SHOW_WEATHER")) {
			service.updateDataTime(true);
			service.updateAll();
		} else if (intent.getAction().equals("com.example.client.weather.CityWeatherService")) {
			CityWeatherGuardService.restartService(context);
		} else if (intent.getAction().equals("com.example.client.weather.UPDATE_WEATHER")) {
			// The refresh runs on a new thread, so onReceive returns without waiting for it.
			new Thread(new ServiceUpdateTask(this)).start();
		}
	}

}
