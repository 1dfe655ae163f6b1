package com.example.client.weather;

import com.nlf.calendar.Lunar;

import java.util.Calendar;

/**
 * The Chinese lunar date of a day, from cn.6tail:lunar: getYear() is the year's stem-branch name
 * and toString() the month and day, e.g. 丁未 and 正月初一 for 2027-02-06. A leap month is marked 闰.
 */
public class LunarDate {
	private final Lunar lunar;

	public LunarDate(Calendar calendar) {
		lunar = Lunar.fromDate(calendar.getTime());
	}

	public String getYear() {
		return lunar.getYearInGanZhi();
	}

	@Override
	public String toString() {
		return lunar.getMonthInChinese() + "月" + lunar.getDayInChinese();
	}
}
