// Stands in for the Baidu location SDK, a device service that can't be had here (see README):
// the client's options. Only the mode matters to the stand-in.
package com.baidu.location;

public class ab {
	ad mode = ad.Hight_Accuracy;

	public void a(ad mode) {
		this.mode = mode;
	}

	/** the coordinate system */
	public void a(String coordinateType) {
	}

	/** the interval between two requests, in milliseconds */
	public void a(int span) {
	}

	/** whether the address is wanted */
	public void a(boolean needAddress) {
	}
}
