/*
 * At the first pre-draw pass after the activity sets ready, passes the current-weather layout's
 * measured height to FlingScrollView and clears the flag, so this happens once per setting.
 */
package com.example.client.weather;

import android.view.ViewTreeObserver;

import com.example.client.scrollview.FlingScrollView;

class ScrollPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final CityWeatherActivity activity;

	ScrollPreDrawListener(CityWeatherActivity activity) {
		this.activity = activity;
	}

	public boolean onPreDraw() {
		if (activity.ready) {
			FlingScrollView
					.setCurrentWeatherHeight(activity.curWeatherLayout.getHeight());
			activity.ready = false;
		}
		// Returning true lets the pending draw go ahead.
		return true;
	}
}
