// Stands in for the Baidu location SDK, a device service that can't be had here (see README):
// the location client. Once started it hands its listener the device's position, the address
// that the system property baidu.location.address holds (e.g. 广东省深圳市南山区).
package com.baidu.location;

import android.content.Context;

public class y {
	private g listener;
	private ad mode = ad.Hight_Accuracy;

	public y(Context context) {
	}

	/** registers the listener */
	public void b(g listener) {
		this.listener = listener;
	}

	/** sets the options */
	public void a(ab option) {
		mode = option.mode;
	}

	/** starts locating: the device sensors give a satellite fix, the other modes a network one */
	public void b() {
		// Hands the location over once, on the caller's thread, where the real client answers
		// later on its own.
		listener.a(new BDLocation(mode == ad.Device_Sensors ? 61 : 161,
				System.getProperty("baidu.location.address", "")));
	}

	/** stops locating */
	public void c() {
	}
}
