// Stands in for the Baidu location SDK, a device service that can't be had here (see README):
// the listener that the client hands a location to.
package com.baidu.location;

public interface g {

	void a(BDLocation location);
}
