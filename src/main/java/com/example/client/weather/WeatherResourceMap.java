/*
 * Turns numeric weather and wind codes, and digit characters, into Android string and drawable
 * resource ids. Six static HashMaps are filled once by the static initializer when the class is
 * first used, and each public getter looks up one map and replaces a miss with a fallback. Keys
 * are boxed Integer values except in flipDigits, which is keyed by Character, so each lookup must
 * pass the matching boxed type or it misses.
 */
package com.example.client.weather;

import android.annotation.SuppressLint;

import com.yushi.colorsun.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The suppressed Lint warning recommends SparseArray for Integer-keyed HashMaps; these maps stay
 * HashMaps.
 */
@SuppressLint("UseSparseArrays")
public class WeatherResourceMap {
	/**
	 * Weather code to icon drawable, with keys 1 to 8, 11 to 26 and 29 to 44, so codes 9, 10, 27
	 * and 28 have no icon.
	 */
	private static Map weatherIcons;
	/**
	 * Weather code to widget background, with keys 0 to 44; key 0 is the entry getWidgetBackground
	 * reads for codes outside 1 to 44.
	 */
	private static Map widgetBackgrounds;
	/**
	 * Weather code to main-screen background, with keys 0 to 44; key 0 is the entry
	 * getMainBackground reads for codes outside 1 to 44.
	 */
	private static Map mainBackgrounds;
	/**
	 * Characters '0' to '9' to flip-digit drawables; keys are Character, not Integer.
	 */
	private static Map flipDigits;
	/**
	 * Weather code to string resource, with keys 0 to 43, so code 44 has no text.
	 */
	private static Map iconTexts;
	/**
	 * Wind level to drawable, with keys 1 to 13.
	 */
	private static Map windIcons;

	static {
		// All maps are created before any put, and the int keys below are autoboxed to Integer,
		// which is the type the getters look up with.
		weatherIcons = new HashMap();
		widgetBackgrounds = new HashMap();
		mainBackgrounds = new HashMap();
		flipDigits = new HashMap();
		iconTexts = new HashMap();
		windIcons = new HashMap();

		// Unlike weatherIcons, this map has an entry for code 0 and none for 44, so the two maps
		// cover different code ranges.
		iconTexts.put(0, R.string.icon0);
		iconTexts.put(1, R.string.icon1);
		iconTexts.put(2, R.string.icon2);
		iconTexts.put(3, R.string.icon3);
		iconTexts.put(4, R.string.icon4);
		iconTexts.put(5, R.string.icon5);
		iconTexts.put(6, R.string.icon6);
		iconTexts.put(7, R.string.icon7);
		iconTexts.put(8, R.string.icon8);
		iconTexts.put(9, R.string.icon9);
		iconTexts.put(10, R.string.icon10);
		iconTexts.put(11, R.string.icon11);
		iconTexts.put(12, R.string.icon12);
		iconTexts.put(13, R.string.icon13);
		iconTexts.put(14, R.string.icon14);
		iconTexts.put(15, R.string.icon15);
		iconTexts.put(16, R.string.icon16);
		iconTexts.put(17, R.string.icon17);
		iconTexts.put(18, R.string.icon18);
		iconTexts.put(19, R.string.icon19);
		iconTexts.put(20, R.string.icon20);
		iconTexts.put(21, R.string.icon21);
		iconTexts.put(22, R.string.icon22);
		iconTexts.put(23, R.string.icon23);
		iconTexts.put(24, R.string.icon24);
		iconTexts.put(25, R.string.icon25);
		iconTexts.put(26, R.string.icon26);
		iconTexts.put(27, R.string.icon27);
		iconTexts.put(28, R.string.icon28);
		iconTexts.put(29, R.string.icon29);
		iconTexts.put(30, R.string.icon30);
		iconTexts.put(31, R.string.icon31);
		iconTexts.put(32, R.string.icon32);
		iconTexts.put(33, R.string.icon33);
		iconTexts.put(34, R.string.icon34);
		iconTexts.put(35, R.string.icon35);
		iconTexts.put(36, R.string.icon36);
		iconTexts.put(37, R.string.icon37);
		iconTexts.put(38, R.string.icon38);
		iconTexts.put(39, R.string.icon39);
		iconTexts.put(40, R.string.icon40);
		iconTexts.put(41, R.string.icon41);
		iconTexts.put(42, R.string.icon42);
		iconTexts.put(43, R.string.icon43);

		// The codes left out here (9, 10, 27, 28) are also among those given the default drawable
		// in both background maps.
		weatherIcons.put(1, R.drawable.common_m_weather_01);
		weatherIcons.put(2, R.drawable.common_m_weather_02);
		weatherIcons.put(3, R.drawable.common_m_weather_03);
		weatherIcons.put(4, R.drawable.common_m_weather_04);
		weatherIcons.put(5, R.drawable.common_m_weather_05);
		weatherIcons.put(6, R.drawable.common_m_weather_06);
		weatherIcons.put(7, R.drawable.common_m_weather_07);
		weatherIcons.put(8, R.drawable.common_m_weather_08);
		weatherIcons.put(11, R.drawable.common_m_weather_11);
		weatherIcons.put(12, R.drawable.common_m_weather_12);
		weatherIcons.put(13, R.drawable.common_m_weather_13);
		weatherIcons.put(14, R.drawable.common_m_weather_14);
		weatherIcons.put(15, R.drawable.common_m_weather_15);
		weatherIcons.put(16, R.drawable.common_m_weather_16);
		weatherIcons.put(17, R.drawable.common_m_weather_17);
		weatherIcons.put(18, R.drawable.common_m_weather_18);
		weatherIcons.put(19, R.drawable.common_m_weather_19);
		weatherIcons.put(20, R.drawable.common_m_weather_20);
		weatherIcons.put(21, R.drawable.common_m_weather_21);
		weatherIcons.put(22, R.drawable.common_m_weather_22);
		weatherIcons.put(23, R.drawable.common_m_weather_23);
		weatherIcons.put(24, R.drawable.common_m_weather_24);
		weatherIcons.put(25, R.drawable.common_m_weather_25);
		weatherIcons.put(26, R.drawable.common_m_weather_26);
		weatherIcons.put(29, R.drawable.common_m_weather_29);
		weatherIcons.put(30, R.drawable.common_m_weather_30);
		weatherIcons.put(31, R.drawable.common_m_weather_31);
		weatherIcons.put(32, R.drawable.common_m_weather_32);
		weatherIcons.put(33, R.drawable.common_m_weather_33);
		weatherIcons.put(34, R.drawable.common_m_weather_34);
		weatherIcons.put(35, R.drawable.common_m_weather_35);
		weatherIcons.put(36, R.drawable.common_m_weather_36);
		weatherIcons.put(37, R.drawable.common_m_weather_37);
		weatherIcons.put(38, R.drawable.common_m_weather_38);
		weatherIcons.put(39, R.drawable.common_m_weather_39);
		weatherIcons.put(40, R.drawable.common_m_weather_40);
		weatherIcons.put(41, R.drawable.common_m_weather_41);
		weatherIcons.put(42, R.drawable.common_m_weather_42);
		weatherIcons.put(43, R.drawable.common_m_weather_43);
		weatherIcons.put(44, R.drawable.common_m_weather_44);

		// Several codes share one background; codes 0, 9, 10, 27, 28 and 32 all map to
		// clock_add_weather_base, the same drawable getWidgetBackground returns on a miss.
		widgetBackgrounds
				.put(0, R.drawable.clock_add_weather_base);
		widgetBackgrounds.put(1, R.drawable.widget_bg_00);
		widgetBackgrounds.put(2, R.drawable.widget_bg_01);
		widgetBackgrounds.put(3, R.drawable.widget_bg_01);
		widgetBackgrounds.put(4, R.drawable.widget_bg_01);
		widgetBackgrounds.put(5, R.drawable.widget_bg_02);
		widgetBackgrounds.put(6, R.drawable.widget_bg_03);
		widgetBackgrounds.put(7, R.drawable.widget_bg_03);
		widgetBackgrounds.put(8, R.drawable.widget_bg_04);
		widgetBackgrounds
				.put(9, R.drawable.clock_add_weather_base);
		widgetBackgrounds
				.put(10, R.drawable.clock_add_weather_base);
		widgetBackgrounds.put(11, R.drawable.widget_bg_03);
		widgetBackgrounds.put(12, R.drawable.widget_bg_05);
		widgetBackgrounds.put(13, R.drawable.widget_bg_05);
		widgetBackgrounds.put(14, R.drawable.widget_bg_05);
		widgetBackgrounds.put(15, R.drawable.widget_bg_06);
		widgetBackgrounds.put(16, R.drawable.widget_bg_06);
		widgetBackgrounds.put(17, R.drawable.widget_bg_06);
		widgetBackgrounds.put(18, R.drawable.widget_bg_05);
		widgetBackgrounds.put(19, R.drawable.widget_bg_07);
		widgetBackgrounds.put(20, R.drawable.widget_bg_07);
		widgetBackgrounds.put(21, R.drawable.widget_bg_07);
		widgetBackgrounds.put(22, R.drawable.widget_bg_07);
		widgetBackgrounds.put(23, R.drawable.widget_bg_07);
		widgetBackgrounds.put(24, R.drawable.widget_bg_07);
		widgetBackgrounds.put(25, R.drawable.widget_bg_07);
		widgetBackgrounds.put(26, R.drawable.widget_bg_05);
		widgetBackgrounds
				.put(27, R.drawable.clock_add_weather_base);
		widgetBackgrounds
				.put(28, R.drawable.clock_add_weather_base);
		widgetBackgrounds.put(29, R.drawable.widget_bg_07);
		widgetBackgrounds.put(30, R.drawable.widget_bg_01);
		widgetBackgrounds.put(31, R.drawable.widget_bg_03);
		widgetBackgrounds
				.put(32, R.drawable.clock_add_weather_base);
		widgetBackgrounds.put(33, R.drawable.widget_bg_08);
		widgetBackgrounds.put(34, R.drawable.widget_bg_09);
		widgetBackgrounds.put(35, R.drawable.widget_bg_09);
		widgetBackgrounds.put(36, R.drawable.widget_bg_09);
		widgetBackgrounds.put(37, R.drawable.widget_bg_09);
		widgetBackgrounds.put(38, R.drawable.widget_bg_09);
		widgetBackgrounds.put(39, R.drawable.widget_bg_10);
		widgetBackgrounds.put(40, R.drawable.widget_bg_11);
		widgetBackgrounds.put(41, R.drawable.widget_bg_06);
		widgetBackgrounds.put(42, R.drawable.widget_bg_06);
		widgetBackgrounds.put(43, R.drawable.widget_bg_12);
		widgetBackgrounds.put(44, R.drawable.widget_bg_13);

		// Codes 0, 9, 10, 27, 28 and 32 map to bg_default, the same drawable getMainBackground
		// returns on a miss.
		mainBackgrounds.put(0, R.drawable.bg_default);
		mainBackgrounds.put(1, R.drawable.main_bg_01);
		mainBackgrounds.put(2, R.drawable.main_bg_01);
		mainBackgrounds.put(3, R.drawable.main_bg_01);
		mainBackgrounds.put(4, R.drawable.main_bg_01);
		mainBackgrounds.put(5, R.drawable.main_bg_02);
		mainBackgrounds.put(6, R.drawable.main_bg_03);
		mainBackgrounds.put(7, R.drawable.main_bg_03);
		mainBackgrounds.put(8, R.drawable.main_bg_04);
		mainBackgrounds.put(9, R.drawable.bg_default);
		mainBackgrounds.put(10, R.drawable.bg_default);
		mainBackgrounds.put(11, R.drawable.main_bg_03);
		mainBackgrounds.put(12, R.drawable.main_bg_05);
		mainBackgrounds.put(13, R.drawable.main_bg_05);
		mainBackgrounds.put(14, R.drawable.main_bg_05);
		mainBackgrounds.put(15, R.drawable.main_bg_06);
		mainBackgrounds.put(16, R.drawable.main_bg_06);
		mainBackgrounds.put(17, R.drawable.main_bg_06);
		mainBackgrounds.put(18, R.drawable.main_bg_05);
		mainBackgrounds.put(19, R.drawable.main_bg_07);
		mainBackgrounds.put(20, R.drawable.main_bg_07);
		mainBackgrounds.put(21, R.drawable.main_bg_07);
		mainBackgrounds.put(22, R.drawable.main_bg_07);
		mainBackgrounds.put(23, R.drawable.main_bg_07);
		mainBackgrounds.put(24, R.drawable.main_bg_07);
		mainBackgrounds.put(25, R.drawable.main_bg_07);
		mainBackgrounds.put(26, R.drawable.main_bg_05);
		mainBackgrounds.put(27, R.drawable.bg_default);
		mainBackgrounds.put(28, R.drawable.bg_default);
		mainBackgrounds.put(29, R.drawable.main_bg_07);
		mainBackgrounds.put(30, R.drawable.main_bg_01);
		mainBackgrounds.put(31, R.drawable.main_bg_03);
		mainBackgrounds.put(32, R.drawable.bg_default);
		mainBackgrounds.put(33, R.drawable.main_bg_08);
		mainBackgrounds.put(34, R.drawable.main_bg_04);
		mainBackgrounds.put(35, R.drawable.main_bg_04);
		mainBackgrounds.put(36, R.drawable.main_bg_04);
		mainBackgrounds.put(37, R.drawable.main_bg_04);
		mainBackgrounds.put(38, R.drawable.main_bg_04);
		mainBackgrounds.put(39, R.drawable.main_bg_05);
		mainBackgrounds.put(40, R.drawable.main_bg_05);
		mainBackgrounds.put(41, R.drawable.main_bg_06);
		mainBackgrounds.put(42, R.drawable.main_bg_06);
		mainBackgrounds.put(43, R.drawable.main_bg_07);
		mainBackgrounds.put(44, R.drawable.main_bg_07);

		// Char literals are boxed to Character here, so getFlipDigit finds them only when given a
		// Character, for example one autoboxed from String.charAt.
		flipDigits.put('0', R.drawable.flip_0);
		flipDigits.put('1', R.drawable.flip_1);
		flipDigits.put('2', R.drawable.flip_2);
		flipDigits.put('3', R.drawable.flip_3);
		flipDigits.put('4', R.drawable.flip_4);
		flipDigits.put('5', R.drawable.flip_5);
		flipDigits.put('6', R.drawable.flip_6);
		flipDigits.put('7', R.drawable.flip_7);
		flipDigits.put('8', R.drawable.flip_8);
		flipDigits.put('9', R.drawable.flip_9);
		
		// No key lies above 13, which is why getWindIconForLevel clamps higher levels to 13 before
		// calling getWindIcon.
		windIcons.put(1, R.drawable.wind_1);
		windIcons.put(2, R.drawable.wind_2);
		windIcons.put(3, R.drawable.wind_3);
		windIcons.put(4, R.drawable.wind_4);
		windIcons.put(5, R.drawable.wind_5);
		windIcons.put(6, R.drawable.wind_6);
		windIcons.put(7, R.drawable.wind_7);
		windIcons.put(8, R.drawable.wind_8);
		windIcons.put(9, R.drawable.wind_9);
		windIcons.put(10, R.drawable.wind_10);
		windIcons.put(11, R.drawable.wind_11);
		windIcons.put(12, R.drawable.wind_12);
		windIcons.put(13, R.drawable.wind_13);

	}
	
	/**
	 * Returns the wind_1 drawable for any level without an entry, such as 0, a negative level or
	 * one above 13.
	 */
	public static int getWindIcon(int code){
		Integer res = (Integer) windIcons.get(code);
		System.out.println("code:"+res);
		return res == null ? R.drawable.wind_1 : res.intValue();
	}

	/**
	 * Any character other than '0' to '9', for example ':' or '-', falls back to flip_0, so it is
	 * drawn as a zero digit.
	 */
	public static int getFlipDigit(Character digit) {
		Integer res = (Integer) flipDigits.get(digit);
		return res != null ? res.intValue() : R.drawable.flip_0;
	}

	/**
	 * Returns 0 on a miss, a value Android never assigns as a resource id; a null code also
	 * misses, because HashMap accepts a null key and none was stored.
	 */
	public static int getIconText(Integer code) {
		Integer res = (Integer) iconTexts.get(code);
		return res == null ? 0 : res.intValue();
	}

	/**
	 * Follows the same 0-on-miss rule as getIconText; code 9, for example, returns 0 because no
	 * icon is stored for it.
	 */
	public static int getWeatherIcon(Integer code) {
		Integer res = (Integer) weatherIcons.get(code);
		return res == null ? 0 : res.intValue();
	}

	/**
	 * Codes outside 1 to 44 are looked up under key 0 instead, so 0, -1 and 45 all give
	 * clock_add_weather_base, while 33 gives widget_bg_08. The code must not be null, because
	 * intValue is called on it before any lookup.
	 */
	public static int getWidgetBackground(Integer code) {
		Integer res = Integer.valueOf(R.drawable.clock_add_weather_base);
		if (code.intValue() <= 44 && code.intValue() >= 1) {
			res = (Integer) widgetBackgrounds.get(code);
		} else {
			res = (Integer) widgetBackgrounds.get(0);
		}
		return res == null ? R.drawable.clock_add_weather_base
				: res.intValue();
	}

	/**
	 * Works like getWidgetBackground but on the main-screen map: code 5 gives main_bg_02, and
	 * anything outside 1 to 44 reads key 0, bg_default; a null code is not allowed here either.
	 */
	public static int getMainBackground(Integer code) {
		Integer res = Integer.valueOf(R.drawable.bg_default);
		if (code.intValue() <= 44 && code.intValue() >= 1) {
			res = (Integer) mainBackgrounds.get(code);
		} else {
			res = (Integer) mainBackgrounds.get(0);
		}
		return res == null ? R.drawable.bg_default : res.intValue();
	}
}
