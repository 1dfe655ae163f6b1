package com.example.client.weather;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SettingMessageHandler extends Handler {

	SettingMessageHandler() {
		super(Looper.getMainLooper());
	}

	/**
	 * Message 1, sent when update_time is clicked, opens the time picker. Other codes are ignored.
	 */
	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			CityWeatherSettingActivity.showTimePicker();
			break;
		default:
			break;
		}
	}
}
