/*
 * Serializable holder of nine forecast values for one entry, all kept as text behind plain getters
 * and setters. Each setter stores its value unchanged, and a field stays null until it is set.
 */
package com.example.client.weather;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing fields makes earlier serialized instances fail to deserialize.
 */
public class WeatherInfo implements Serializable {
	private String date;
	private String dayCode;
	/**
	 * Temperatures are strings, so callers must parse them before comparing or computing with
	 * them.
	 */
	private String highTemperature;
	private String lowTemperature;
	private String weatherIcon;
	private String windSpeed;
	private String windDirection;
	private String weatherText;
	private String maxUv;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDayCode() {
		return dayCode;
	}

	public void setDayCode(String dayCode) {
		this.dayCode = dayCode;
	}

	public String getHighTemperature() {
		return highTemperature;
	}

	public void setHighTemperature(String highTemperature) {
		this.highTemperature = highTemperature;
	}

	public String getLowTemperature() {
		return lowTemperature;
	}

	public void setLowTemperature(String lowTemperature) {
		this.lowTemperature = lowTemperature;
	}

	public String getWeatherIcon() {
		return weatherIcon;
	}

	public void setWeatherIcon(String weatherIcon) {
		this.weatherIcon = weatherIcon;
	}

	public String getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(String windSpeed) {
		this.windSpeed = windSpeed;
	}

	public String getWindDirection() {
		return windDirection;
	}

	public void setWindDirection(String windDirection) {
		this.windDirection = windDirection;
	}

	public String getWeatherText() {
		return weatherText;
	}

	public void setWeatherText(String weatherText) {
		this.weatherText = weatherText;
	}

	public String getMaxUv() {
		return maxUv;
	}

	public void setMaxUv(String maxUv) {
		this.maxUv = maxUv;
	}
}
