/*
 * Lets the user start a location lookup and then hand the result back to the activity that opened
 * this one. onCreate attaches a BaiduLocationListener to locationClient and wires both buttons to
 * onClick. The start button's label holds the state. The first tap checks the network, relabels
 * the button, applies the preference-based option and calls into locationClient. A later tap
 * returns the public location field under the "location" extra with RESULT_OK. Cancel returns
 * RESULT_CANCELED with an empty Intent.
 */
package com.example.client.weather;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.yushi.colorsun.R;

public class CityWeatherMapDialogActivity extends Activity implements
		View.OnClickListener {
	private com.baidu.location.ad locationMode;
	private com.baidu.location.y locationClient;
	public String location;
	public Button cancelButton;
	public Button startButton;
	public BaiduLocationListener listener;
	private Context context;
	TextView locationView;

	@SuppressLint("HandlerLeak")
	Handler handler = new CityMapHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_weather_map);
		Log.i("CityWeatherMapActivity", "CityWeatherMapActivity");
		context = this;
		locationClient = new com.baidu.location.y(getApplicationContext());
		listener = new BaiduLocationListener(this);
		locationClient.b(listener);
		startButton = findViewById(R.id.location_start);
		cancelButton = findViewById(R.id.location_cancel);
		locationView = findViewById(R.id.show_location);
		startButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationClient.c();
	}

	/*
	 * 读取定位参数设置
	 */
	private void configureLocation() {
		com.baidu.location.ab option = new com.baidu.location.ab();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// The key is spelled "location_modle" and defaults to "high". "high" maps to
		// Hight_Accuracy and "middle" to Battery_Saving. Any other stored value falls through to
		// Device_Sensors.
		String model = prefs.getString("location_modle", "high");
		if (model.equals("high")) {
			locationMode = com.baidu.location.ad.Hight_Accuracy;
		} else if (model.equals("middle")) {
			locationMode = com.baidu.location.ad.Battery_Saving;
		} else {
			locationMode = com.baidu.location.ad.Device_Sensors;
		}
		Log.i("CityWeatherMapActivity", "model:" + model);
		option.a(locationMode);
		option.a("gcj02");
		option.a(8000);
		option.a(true);
		locationClient.a(option);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.location_start: {
			// 首次点击开始定位，再次点击返回定位结果

			if (startButton.getText().equals(
					getResources().getString(R.string.start_location))) {
				if (WeatherUtils.isNetworkAvailable(context)) {
					// The button is disabled and relabelled before configureLocation runs. Its
					// next enabled tap therefore takes the return branch, not a second start.
					startButton.setEnabled(false);
					startButton.setText(getResources().getString(R.string.ok));
					configureLocation();
					locationClient.b();
					locationClient.c();
				} else {
					// Without a network the label stays unchanged, so the next tap tries the start
					// again.
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.checknet_failed), Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Intent result = new Intent();
				Bundle bundle = new Bundle();
				// This file never assigns location, so it may still be null when no result has
				// reached it. The null is then stored in the extra as is.
				bundle.putString("location", location);
				result.putExtras(bundle);
				setResult(Activity.RESULT_OK, result);
				finish(); // 返回主activity
			}
			break;
		}
		case R.id.location_cancel: {
			setResult(Activity.RESULT_CANCELED,
					new Intent());
			finish();
			break;
		}
		}

	}
}
