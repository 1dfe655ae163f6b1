/*
 * Holds the current conditions as a CityItem and a raw forecast list; both start as empty non-null
 * objects, and the setters store the given references as they are.
 */
package com.example.client.weather;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WeatherData implements Serializable {
	public CityItem current;
	public List forecasts;
	
	public WeatherData() {
		current = new CityItem();
		forecasts = new ArrayList();
	}
	
	public CityItem getCurrent() {
		return current;
	}
	
	public void setCurrent(CityItem item) {
		current = item;
	}

	public void setForecasts(List forecasts) {
		this.forecasts = forecasts;
	}

	public List getForecasts() {
		return forecasts;
	}
	
}
