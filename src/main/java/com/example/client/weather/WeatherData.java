package com.example.client.weather;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * forecasts starts as an empty list, so the XML handler can append days to it directly.
 */
public class WeatherData implements Serializable {
	public CityRecord current;
	public List forecasts;
	
	public WeatherData() {
		current = new CityRecord();
		forecasts = new ArrayList();
	}
	
	public CityRecord getCurrent() {
		return current;
	}
	
	public void setCurrent(CityRecord item) {
		current = item;
	}

	public void setForecasts(List forecasts) {
		this.forecasts = forecasts;
	}

	public List getForecasts() {
		return forecasts;
	}
	
}
