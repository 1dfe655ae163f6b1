// Stands in for the Baidu location SDK, a device service that can't be had here (see README):
// the location modes.
package com.baidu.location;

public enum ad {
	Hight_Accuracy, Battery_Saving, Device_Sensors
}
