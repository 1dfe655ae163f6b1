package com.example.client.weather;

import android.app.Activity;
import android.content.Context;

import com.yushi.colorsun.R;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

import servers.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stand-in servers, the service as the system creates it, waiting. */
final class Jobs {
	/**
	 * These match location codes in StandInServer's city table, so weather fetched for them comes
	 * back with data.
	 */
	static final String SHANGHAI = "ASI|CN|CH024|SHANGHAI";
	static final String BEIJING = "ASI|CN|CH001|BEIJING";

	/** The stand-in servers, and the weather service created with no weather fetched yet. */
	static ServiceController<CityWeatherService> service() throws Exception {
		StandInServer.start();
		// The static is replaced before create(), so no weather left by an earlier test in the
		// same JVM reaches the new service.
		CityWeatherService.weatherData = new WeatherData();
		return Robolectric.buildService(CityWeatherService.class).create();
	}

	/** The service, then the main screen once it shows the saved city's weather. */
	static CityWeatherActivity mainScreen() throws Exception {
		service();
		final CityWeatherActivity main = Robolectric.buildActivity(CityWeatherActivity.class).setup().get();
		waitFor(() -> text(main.findViewById(R.id.main), R.id.cur_temp).length() > 0);
		return main;
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// 200 rounds of 50 ms make the ten seconds; idling comes before the check, so a condition
		// already met costs no sleep.
		for (int i = 0; i < 200; i++) {
			idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}

	/** The widget as a home screen draws it from what the service last sent. */
	static View widget() {
		Context app = RuntimeEnvironment.getApplication();
		return CityWeatherService.instance.remoteViews.apply(app, new FrameLayout(app));
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void clickPreference(Activity settings, String key) {
		// Runs queued main-looper work before the list is read, and again after the click so its
		// effects have run.
		idle();
		ListView list = settings.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
				list.performItemClick(null, i, i);
			}
		}
		idle();
	}
}
