/*
 * Shows SettingsFragment and, when the activity stops, starts or cancels the repeating weather
 * alarm according to auto_update. The fields are static so static code such as showTimePicker can
 * reach the context and preferences. weatherService is a CityWeatherService made with new and
 * never started. Its startAutoUpdate and stopAutoUpdate depend on the static alarm manager,
 * preferences and update intent that a running service set in its onCreate.
 */
package com.example.client.weather;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;

import com.example.client.callback.WeatherUpdateCallback;
import com.yushi.colorsun.R;

//设置Activity
@SuppressLint("CommitTransaction")
public class CityWeatherSettingActivity extends Activity{
	static Context context;
	static CheckBoxPreference autoUpdatePref;
	static CheckBoxPreference showNoticePref;
	static ListPreference ratePref;
	static Preference updateTimePref;
	private static SharedPreferences prefs;
	static SharedPreferences.Editor editor;
	static boolean timePickerShowing;
    static WeatherUpdateCallback weatherService;
	@SuppressLint("HandlerLeak")
	public static Handler handler = new SettingMessageHandler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		context = this;
		getFragmentManager().beginTransaction().replace(android.R.id.content,
				new SettingsFragment()).commit();
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = prefs.edit();
        // Because this object is built with new, its own onCreate never runs. Only the static
        // state of CityWeatherService makes its calls work.
        weatherService = new CityWeatherService();
		
		
	}
	
	/**
	 * It uses the context from the last onCreate, so it needs this activity to have been created.
	 * The 08:00 defaults match startAutoUpdate's.
	 */
	public static void showTimePicker() {
		Log.i("CityWeatherSettingActivity", "timepickerDialog");
		timePickerShowing = true;
		int hour = prefs.getInt("update_hour", 8);
		int minute = prefs.getInt("update_minute", 0);
		TimePickerDialog dialog = new TimePickerDialog(context, new TimeSetListener(), hour, minute,
		    		DateFormat.is24HourFormat(context));
		    dialog.setTitle(R.string.update_time_title);
		    dialog.show();
		    		
	}

	
	@Override
	protected void onStop() {
		super.onStop();	
		Log.i("CityWeatherSettingActivity", "onStop");
		//判斷是否開啟了自動更新 进行自动更新开启或者关闭
		if(prefs.getBoolean("auto_update", true)){   
			weatherService.startAutoUpdate();
		}else{
			weatherService.stopAutoUpdate();
		}
	}



	
}
