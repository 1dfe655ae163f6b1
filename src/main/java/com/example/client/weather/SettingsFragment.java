/*
 * Loads the settings screen, publishes its four preferences through static fields of
 * CityWeatherSettingActivity and registers itself as the listener on each. Toggling the notice box
 * shows or cancels the weather notification at once. Auto-update and update-rate changes are
 * accepted with no further action here. A click on the update-time preference reaches the settings
 * activity's handler as message 1.
 */
package com.example.client.weather;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.Log;

import com.yushi.colorsun.R;

public class SettingsFragment extends PreferenceFragment implements
		Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.pref_setting);

		// findPreference only works after addPreferencesFromResource. The listener methods compare
		// against these static fields, so the fields must be set before any event arrives.
		CityWeatherSettingActivity.showNoticePref = (CheckBoxPreference) findPreference("show_notice");
		CityWeatherSettingActivity.showNoticePref.setOnPreferenceChangeListener(this);

		CityWeatherSettingActivity.autoUpdatePref = (CheckBoxPreference) findPreference("auto_update");
		CityWeatherSettingActivity.autoUpdatePref.setOnPreferenceChangeListener(this);

		CityWeatherSettingActivity.updateTimePref = findPreference("update_time");
		CityWeatherSettingActivity.updateTimePref.setOnPreferenceClickListener(this);

		CityWeatherSettingActivity.ratePref = (ListPreference) findPreference("update_rate");
		CityWeatherSettingActivity.ratePref.setOnPreferenceChangeListener(this);
	}

	@Override
	// handle the change in the preference activity
	public boolean onPreferenceChange(final Preference preference, Object newValue) {
		Log.i("CityWeatherSettingActivity", "onPreferenceChange");
		if (preference != null) {
			if (preference.equals(CityWeatherSettingActivity.showNoticePref)) {
				// A CheckBoxPreference delivers a Boolean, so equals(true) compares it against the
				// boxed value.
				if (newValue.equals(true)) {
					CityWeatherSettingActivity.weatherService.notifyWeatherUpdate();
				} else {
					CityWeatherSettingActivity.weatherService.cancelNotification();
				}
				// Returning true lets the preference save the new value, while the false at the
				// end rejects changes from any other preference.
				return true;
			} else if (preference.equals(CityWeatherSettingActivity.autoUpdatePref)) {
				return true;
			} else if (preference.equals(CityWeatherSettingActivity.ratePref)) {
				Log.i("CityWeatherSettingActivity", "newValue:" + newValue);
				return true;
			}
		}
		return false;
	}

	@Override
	// notify the settings activity's handler of the update time click
	public boolean onPreferenceClick(final Preference preference) {
		Log.i("CityWeatherSettingActivity", "onPreferenceClick");
		if (preference != null) {
			if (preference.equals(CityWeatherSettingActivity.updateTimePref)) {
				Log.i("CityWeatherSettingActivity", "updateTime");
				CityWeatherSettingActivity.handler.sendEmptyMessage(1);
			}
		}
		// Returns true for every click, marking it handled even when it is not the update-time
		// preference.
		return true;
	}

}
