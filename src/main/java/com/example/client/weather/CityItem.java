package com.example.client.weather;

import java.io.Serializable;

/**
 * Serializable holder of city, state and location; made empty, all three stay null until set.
 */
public class CityItem implements Serializable {
	private String city;
	private String state;
	private String location;

	public CityItem() {
	}

	public CityItem(String city, String state, String location) {
		this.city = city;
		this.state = state;
		this.location = location;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

}
