package com.example.client.weather;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.yushi.colorsun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CityWeatherSettingActivityTest {

	@Test
	public void updateTimeIsPickedAndKept() {
		Activity settings = Robolectric.buildActivity(CityWeatherSettingActivity.class).setup().get();
		Jobs.clickPreference(settings, "update_time");
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(7, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
		assertEquals(7, prefs.getInt("update_hour", 0));
		assertEquals(5, prefs.getInt("update_minute", 0));
		assertEquals(settings.getString(R.string.toast_update, "7:05"), ShadowToast.getTextOfLatestToast());
	}
}
