// Stands in for the Baidu location SDK, a device service that can't be had here (see README):
// one location, its type and its address.
package com.baidu.location;

public class BDLocation {
	private final int type;
	private final String address;

	BDLocation(int type, String address) {
		this.type = type;
		this.address = address;
	}

	/** 61 for a satellite fix, 161 for one from the network */
	public int e() {
		return type;
	}

	/** the address up to its city, e.g. 广东省深圳市 */
	public String g() {
		return address.substring(0, address.indexOf("市") + 1);
	}

	/** the rest of the address, after the city */
	public String f() {
		return address.substring(g().length());
	}
}
