package com.example.client.weather;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yushi.colorsun.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servers.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here, Robolectric, as the system would: the stand-in servers of
 * stubs/, CityWeatherService, then the launcher activity; prints what the main screen shows.
 * mvn -B -q test-compile exec:exec@start runs it (README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		StandInServer.start();
		Robolectric.buildService(CityWeatherService.class).create();
		Activity main = Robolectric.buildActivity(CityWeatherActivity.class).setup().get();
		View screen = main.findViewById(R.id.main);
		ViewGroup rows = main.findViewById(R.id.forecast_list);
		// Unlike Jobs.waitFor, a timeout does not fail the run: the screen is printed with
		// whatever rows have arrived, possibly none.
		for (int i = 0; i < 200 && rows.getChildCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println(text(screen, R.id.city_name) + "  " + text(screen, R.id.cur_temp) + "  "
				+ text(screen, R.id.weather_text));
		System.out.println("today " + text(screen, R.id.high_low) + "  wind " + text(screen, R.id.wind));
		for (int i = 0; i < rows.getChildCount(); i++) {
			System.out.println(text(rows.getChildAt(i), R.id.forecast_day) + "  "
					+ text(rows.getChildAt(i), R.id.forecast_text) + "  "
					+ text(rows.getChildAt(i), R.id.forecast_temp));
		}
	}

	private static CharSequence text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText();
	}
}
