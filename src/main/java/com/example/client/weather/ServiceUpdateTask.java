/*
 * Runs the service's weather refresh on the thread that WeatherReceiver starts for it.
 */
package com.example.client.weather;

class ServiceUpdateTask implements Runnable {
	final WeatherReceiver receiver;

	ServiceUpdateTask(final WeatherReceiver receiver) {
		this.receiver = receiver;
	}

	public void run() {
		receiver.service.refreshWeather();
	}
}
