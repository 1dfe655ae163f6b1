/*
 * Turns a location result into text, stores it on the map dialog activity and posts message 0,
 * which CityMapHandler then displays.
 */
package com.example.client.weather;

import com.baidu.location.BDLocation;

public class BaiduLocationListener implements com.baidu.location.g {

	final CityWeatherMapDialogActivity activity;

	public BaiduLocationListener(final CityWeatherMapDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	// handle the result
	public void a(BDLocation location) {
		StringBuffer sb = new StringBuffer(64);
		// the appended parts depend on the location type code
		if (location.e() == 61) {
			sb.append(location.g());
			sb.append(location.f());
		} else if (location.e() == 161) {
			sb.append(location.g());
		}
		// Any other type code leaves the text empty, yet it is stored and message 0 is posted all
		// the same.
		activity.location = sb.toString();
		activity.handler.sendEmptyMessage(0);
	}

}
