package com.example.client.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The main screen's scroll container: when a drag or a fling ends, it settles on the top (the
 * current weather) or at its height (the forecast below), whichever is nearer.
 */
public class FlingScrollView extends ScrollView {
	private static int currentWeatherHeight;

	public FlingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setCurrentWeatherHeight(int height) {
		currentWeatherHeight = height;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// the settling scroll takes the place of a fling that the touch started
			smoothScrollTo(0, getScrollY() * 2 < currentWeatherHeight ? 0 : currentWeatherHeight);
		}
		return handled;
	}
}
