package com.example.client.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.yushi.colorsun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.example.client.weather.Jobs.text;
import static com.example.client.weather.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityWeatherMapDialogActivityTest {

	@Test
	public void locatedCitysWeatherShowsOnTheMainScreen() throws Exception {
		final CityWeatherActivity main = Jobs.mainScreen();
		// address, location mode, what the listener shows, the place returned, its temperature
		String[][] places = {
				{ "广东省深圳市南山区", "device", "广东省深圳市南山区", "Shenzhen,China(Guangdong)", "26℃" },
				{ "上海市", "high", "上海市", "Shanghai,China(Shanghai)", "18℃" } };
		for (final String[] place : places) {
			System.setProperty("baidu.location.address", place[0]);
			PreferenceManager.getDefaultSharedPreferences(main).edit()
					.putString("location_modle", place[1]).commit();
			shadowOf(main).clickMenuItem(R.id.locate);
			Intent locate = shadowOf(main).getNextStartedActivity();
			CityWeatherMapDialogActivity map = Robolectric
					.buildActivity(CityWeatherMapDialogActivity.class, locate).setup().get();
			map.startButton.performClick();
			Jobs.idle();
			assertEquals(place[2], map.locationView.getText().toString());
			assertEquals(main.getString(R.string.ok), map.startButton.getText().toString());
			map.startButton.performClick();
			assertTrue(map.isFinishing());
			assertEquals(place[3], shadowOf(map).getResultIntent().getStringExtra("location"));
			shadowOf(main).receiveResult(locate, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
			waitFor(() -> text(main.findViewById(R.id.main), R.id.cur_temp).equals(place[4]));
			assertEquals(place[3].split(",")[0], text(main.findViewById(R.id.main), R.id.city_name));
		}
	}

	@Test
	public void startWithoutNetworkSaysSo() {
		CityWeatherMapDialogActivity map = Robolectric.buildActivity(CityWeatherMapDialogActivity.class)
				.setup().get();
		shadowOf((ConnectivityManager) map.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		map.startButton.performClick();
		assertEquals(map.getString(R.string.checknet_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(map.getString(R.string.start_location), map.startButton.getText().toString());
	}

	@Test
	public void cancelLeavesTheMainScreenAsItWas() throws Exception {
		CityWeatherActivity main = Jobs.mainScreen();
		shadowOf(main).clickMenuItem(R.id.locate);
		Intent locate = shadowOf(main).getNextStartedActivity();
		CityWeatherMapDialogActivity map = Robolectric
				.buildActivity(CityWeatherMapDialogActivity.class, locate).setup().get();
		map.cancelButton.performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(map).getResultCode());
		shadowOf(main).receiveResult(locate, Activity.RESULT_CANCELED, shadowOf(map).getResultIntent());
		Jobs.idle();
		assertFalse(main.loadingDialog.isShowing());
		assertEquals("Shanghai", text(main.findViewById(R.id.main), R.id.city_name));
	}
}
