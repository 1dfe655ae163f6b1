/*
 * Saves the hour and minute picked in the time picker as update_hour and update_minute, then
 * confirms them with a toast built from the toast_update string.
 */
package com.example.client.weather;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import com.yushi.colorsun.R;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

	@Override
	public void onTimeSet(final TimePicker view, final int hourOfDay,
			final int minute) {
		// Only a callback that arrives while the flag is set takes effect; the flag is cleared
		// below, so later callbacks are ignored until it is set again.
		if (CityWeatherSettingActivity.timePickerShowing) {
			CityWeatherSettingActivity.editor.putInt("update_hour", hourOfDay);
			CityWeatherSettingActivity.editor.putInt("update_minute", minute);
			CityWeatherSettingActivity.editor.commit();
			// The minute passes through padTwoDigits, while the hour is used as is.
			String toast = String.format(
					CityWeatherSettingActivity.context.getResources().getString(R.string.toast_update),
					hourOfDay + ":" + WeatherUtils.padTwoDigits(minute));
			Toast.makeText(CityWeatherSettingActivity.context, toast, Toast.LENGTH_LONG).show();
			CityWeatherSettingActivity.timePickerShowing = false;
		}
	}
}
