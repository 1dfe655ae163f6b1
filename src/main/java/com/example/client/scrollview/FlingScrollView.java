package com.example.client.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The main screen's scroll container: when a drag or a fling ends, it settles on the top (the
 * current weather) or at ONE (the forecast below), whichever is nearer.
 */
public class FlingScrollView extends ScrollView {
	private static int ONE;

	public FlingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The height of the current-weather block. */
	public static void setONE(int one) {
		ONE = one;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// the settling scroll takes the place of a fling that the touch started
			smoothScrollTo(0, getScrollY() * 2 < ONE ? 0 : ONE);
		}
		return handled;
	}
}
