/*
 * Logs widget lifecycle calls and makes sure the weather service is running. On an update
 * broadcast, if CityWeatherService.instance is null, it starts both services. onUpdate broadcasts
 * SHOW_WEATHER, an action the service's receiver is registered for.
 */
package com.example.client.weather;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class CityWeatherWidget extends AppWidgetProvider {

	@Override
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId,
			Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,
				newOptions);
		Log.i("CityWeatherWidget", "onAppWidgetOptionsChanged");
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		Log.i("CityWeatherWidget","onDeleted");
		
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		Log.i("CityWeatherWidget","onDisabled");
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		Log.i("CityWeatherWidget","onEnabled");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// super.onReceive dispatches ACTION_APPWIDGET_UPDATE to onUpdate. One update intent
		// therefore sends SHOW_WEATHER and also runs the restart check below.
		super.onReceive(context, intent);
		Log.i("CityWeatherWidget","onReceive");
		final String action = intent.getAction();
		if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
			// A null instance means CityWeatherService has not run onCreate in this process, so
			// restartService starts it together with the guard service.
			if(CityWeatherService.instance == null)
            CityWeatherService.restartService(context);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// The SHOW_WEATHER broadcast reaches only a service that has already registered its
		// receiver.
		context.sendBroadcast(new Intent("com.example.client.weather.SHOW_WEATHER"));
		Log.i("CityWeatherWidget","onUpdate");
	}

}
