package com.example.client.callback;

/**
 * What the settings screen asks of the weather service: the repeating update alarm and the
 * status-bar notification.
 */
public interface WeatherUpdateCallback {

	void startAutoUpdate();

	void stopAutoUpdate();

	void notifyWeatherUpdate();

	void cancelNotification();
}
