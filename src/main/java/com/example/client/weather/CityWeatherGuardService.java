/*
 * Pairs with CityWeatherService so that each service announces its own shutdown to the other. On
 * create, it registers one receiver for its own class action. On destroy, it removes that receiver
 * and broadcasts the CityWeatherService action, which that service's receiver listens for.
 * CityWeatherService.onDestroy sends this service's action in the same way.
 */
package com.example.client.weather;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

//守护服务：监听自身的广播，销毁时通知CityWeatherService
public class CityWeatherGuardService extends Service {
	public static CityWeatherGuardService instance;
	public BroadcastReceiver receiver;

	public CityWeatherGuardService() {
		super();
		// The receiver is built once in the constructor, so the instance registered in onCreate is
		// the same one that onDestroy unregisters.
		receiver = new CityGuardReceiver(this);

	}

	public static void restartService(Context c) {
		Log.i("CityWeatherGuardService", "restartUpdateService");
		Intent service = new Intent(c, CityWeatherGuardService.class);
		c.startService(service);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.example.client.weather.CityWeatherGuardService");
		// It is registered on the application context, so it must be unregistered on that same
		// context, as onDestroy does.
		getApplicationContext().registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("CityWeatherGuardService", "onDestroy");
		getApplicationContext().unregisterReceiver(receiver);
		Intent serviceIntent = new Intent(
				"com.example.client.weather.CityWeatherService");
		sendBroadcast(serviceIntent); // 通知CityWeatherService本服务已销毁
	}
}
