package com.example.client.weather;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The Chinese lunar date of a day, from the platform's ChineseCalendar: getYear() is the year's
 * stem-branch name and toString() the month and day, e.g. 丙午 and 正月初一 for 2026-02-17. A leap
 * month is marked 闰.
 */
public class LunarDate {
	private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
	private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
	private static final String[] MONTHS = { "正", "二", "三", "四", "五", "六", "七",
			"八", "九", "十", "冬", "腊" };
	private static final String[] DAY_TENS = { "初", "十", "廿" };
	private static final String NUMBERS = "一二三四五六七八九";
	private final ChineseCalendar lunar;

	public LunarDate(Calendar calendar) {
		lunar = new ChineseCalendar(calendar.getTime());
	}

	public String getYear() {
		// YEAR counts 1 to 60 through the cycle, which starts at 甲子.
		int cycleYear = lunar.get(ChineseCalendar.YEAR) - 1;
		return "" + STEMS.charAt(cycleYear % 10) + BRANCHES.charAt(cycleYear % 12);
	}

	@Override
	public String toString() {
		int day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		String dayText = day % 10 == 0 ? (day == 10 ? "初十" : day == 20 ? "二十" : "三十")
				: DAY_TENS[day / 10] + NUMBERS.charAt(day % 10 - 1);
		String leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
		return leap + MONTHS[lunar.get(ChineseCalendar.MONTH)] + "月" + dayText;
	}
}
