/*
 * Opens the CityDatabase around single queries and updates and closes it again, builds date,
 * weekday and time text from the device clock, converts wind speed, level and direction into a
 * scale, an icon or an angle, and checks locale, characters and network state. It also splits a
 * province and city location string into translated parts. Only insertMissingCities hands work to
 * another thread; every other method runs on the caller's thread.
 */
package com.example.client.weather;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class WeatherUtils {

	/**
	 * Returns the index of the first Map in entries that has location as a key or as a value, or
	 * -1 when none does; every element must be a Map.
	 */
	public static int indexOfEntry(List entries, String location) {
		Map row = null;
		for (int j = 0; j < entries.size(); j++) {
			row = (Map) entries.get(j);
			if (row.containsKey(location) || row.containsValue(location)) {
				return j;
			}
		}
		return -1;
	}

	/**
	 * Returns whatever CityDatabase.updateMark returns, with the database open only for that one
	 * call.
	 */
	public static long updateMark(CityDatabase database, String location,
			int mark) {
		database.open();
		long ret_code = database.updateMark(location, mark);
		database.close();
		return ret_code;
	}

	public static Cursor queryMarkedCities(CityDatabase database) {
		database.open();
		Cursor results = database.queryMarkedCities();
		database.close();
		return results;
	}

	public static Cursor queryCitiesLike(CityDatabase database,
			String name) {
		// An empty name is swapped for "@" so the database query never receives an empty string.
		if (name.equals("")) {
			name = "@";
		}
		database.open();
		Cursor cursor = database.queryCitiesLike(name);
		database.close();
		return cursor;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getDateMonthDay() {
		Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();
		// Uses the default locale; month 3, day 7 gives "03/07".
		return new SimpleDateFormat("MM/dd").format(date);
	}

	/**
	 * Only 0 to 9 get a leading zero: 7 gives "07", 12 gives "12" and -3 stays "-3".
	 */
	public static String padTwoDigits(int number) {
		String result;
		if (number >= 0 && number < 10) {
			result = "0" + number;
		} else {
			result = number + "";
		}
		return result;
	}

	public static String getWeekday(boolean chinese) {
		// Date.toString begins with an English three-letter weekday such as "Mon" whatever the
		// locale, so the first three characters suit getChineseWeekday.
		String timeString = Calendar.getInstance().getTime().toString();
		String weekDay = timeString.substring(0, 3);
		return chinese ? getChineseWeekday(weekDay) : weekDay;
	}

	/** 风向转换 **/
	public static String translateWindDirection(String[][] en2zh,
			String enWindDir) {
		StringBuffer result = new StringBuffer();
		// Walks the input from its last letter to its first, appending the en2zh[1] text for each
		// letter that equals one of the first four en2zh[0] entries; other letters are dropped,
		// and en2zh needs at least four columns. For "NE" the text for E comes before the text for
		// N.
		for (int i = enWindDir.length() - 1; i >= 0; i--) {
			String enChar = String.valueOf(enWindDir.charAt(i));
			for (int j = 0; j < 4; j++) {
				if (en2zh[0][j].equals(enChar)) {
					result.append(en2zh[1][j]);
				}
			}
		}
		String zWinDir = result.toString();
		if (zWinDir.length() > 2)
			zWinDir = zWinDir.substring(0, 2) + "偏" + zWinDir.substring(2)
					+ "风";
		else
			zWinDir += "风";

		return zWinDir;
	}

	public static void insertMissingCities(CityDatabase db, List cities) {
		// Each call starts a new thread and returns at once; nothing waits for the inserts to
		// finish.
		new Thread(new CityInsertTask(db, cities)).start();
	}

	/** 判断网络是否可用 **/
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		} else {
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			// Returns false when there is no ConnectivityManager, no active network, or the active
			// network reports itself unavailable.
			if (netInfo == null || !netInfo.isAvailable()) {
				return false;
			}
		}

		return true;
	}

	public static boolean containsChinese(String string) {
		// Matches any single character in U+4E00 to U+9FA5, and find stops at the first one, so
		// "abc中" gives true and "" gives false.
		return Pattern.compile("[\u4e00-\u9fa5]").matcher(string).find();
	}

	public static int getWindScale(int speed) {
		// Each level is reached when speed is above the bound before it: 30 is above 28 and gives
		// 5, 28 gives 4, and 0 or a negative speed gives 0.
		return speed > 221 ? 18 : speed > 201 ? 17 : speed > 183 ? 16
				: speed > 166 ? 15 : speed > 149 ? 14 : speed > 133 ? 13
						: speed > 117 ? 12 : speed > 102 ? 11 : speed > 88 ? 10
								: speed > 74 ? 9 : speed > 61 ? 8
										: speed > 49 ? 7 : speed > 38 ? 6
												: speed > 28 ? 5
														: speed > 19 ? 4
																: speed > 11 ? 3
																		: speed > 5 ? 2
																				: speed >= 1 ? 1
																						: 0;
	}

	public static Cursor queryByCity(CityDatabase database, String city) {
		database.open();
		Cursor cursor = database.queryByCity(city);
		database.close();
		return cursor;
	}

	/** 获得日期 **/
	public static String getLunarDateText() {
		Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        LunarDate lunar = new LunarDate(cal);
        return lunar.getYear()+"年"+lunar.toString();
	}

	/**
	 * Returns the 星期 prefix followed by the day character; any input other than the seven English
	 * abbreviations leaves only the prefix.
	 */
	public static String getChineseWeekday(String weekday) {
		String day = "";
		day = weekday.equals("Mon") ? "一" : day;
		day = weekday.equals("Tue") ? "二" : day;
		day = weekday.equals("Wed") ? "三" : day;
		day = weekday.equals("Thu") ? "四" : day;
		day = weekday.equals("Fri") ? "五" : day;
		day = weekday.equals("Sat") ? "六" : day;
		day = weekday.equals("Sun") ? "日" : day;
		return "星期" + day;
	}

	public static boolean isChineseLocale(Context context) {
		Locale systemLocal = context.getResources().getConfiguration().locale;
		String language = systemLocal.getLanguage();
		// Tests only the language code of the current configuration's locale, so zh counts
		// whatever its region.
		return language.endsWith("zh");
	}

	/**
	 * Levels above 13 are clamped because windIcons has no higher key; levels below 1 end up with
	 * getWindIcon's wind_1 fallback.
	 */
	public static int getWindIconForLevel(int level) {
		if (level > 13) {
			level = 13;
		}
		return WeatherResourceMap.getWindIcon(level);
	}

	@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
	public static String getCurrentTimeText(Context context) {
		Calendar calendar = Calendar.getInstance();
		boolean is24 = DateFormat.is24HourFormat(context);
		calendar.setTimeInMillis(System.currentTimeMillis());
		Date date = calendar.getTime();
		// In 24-hour mode the pattern is "HH:mm a", and substring(0, 5) keeps only "HH:mm",
		// dropping the marker; 12-hour mode keeps the marker, for example "02:05 PM" in an English
		// locale.
		return is24 ? (new SimpleDateFormat("HH:mm a")).format(date)
				.substring(0, 5) : (new SimpleDateFormat("hh:mm a"))
				.format(date);
	}

	@SuppressLint("DefaultLocale")
	public static String capitalize(String string) {
		// Upper-cases only the first character; the argument must not be null.
		return string.equals("") ? "" : string.substring(0, 1).toUpperCase()
				+ string.substring(1);
	}

	public static String[] parseProvinceCity(String location) {
		String en_pri;
		String en_city;
		String[] result = new String[2];
		// For "AB省CD市", pri is 2 and city is 5, giving province "AB" and city "CD". Without 省 the
		// city runs from index 0 to 市 and its translation also stands in for the province; without
		// 市 the city text is empty. The result is {city, "China(province)"}, both as returned by
		// Translator.translate.
		int pri = location.indexOf("省");
		int city = location.indexOf("市");
		System.out.println("pri:" + pri + ",city:" + city);
		String zh_pri = pri != -1 ? location.substring(0, pri) : "";
		String zh_city = city != -1 ? location.substring(pri != -1 ? pri + 1
				: 0, city) : "";
		en_pri = Translator.translate(zh_pri, "en");
		en_city = Translator.translate(zh_city, "en");
		en_pri = pri == -1 ? en_city : en_pri;
		System.out.println("pri:" + en_pri + ",city:" + en_city);
		result[0] = en_city;
		result[1] = "China" + "(" + en_pri + ")";
		return result;
	}
	
	public static float windDirectionToAngle(String windDirection) {
		// Counts 22.5-degree steps clockwise from N, with N at 0, E at 4, S at 8 and W at 12: "NE"
		// gives 2 steps, 45.0, and "ENE" gives 3, 67.5. The first letter is read unconditionally,
		// so the string must not be empty; an unrecognised first letter gives 0.
		int point = 0;
		char[] letters = windDirection.toCharArray();
		
		//判断风向角度
		if (letters[0] == 'N') {
			if(letters.length != 1){
				point = letters.length == 2 ? (letters[1] == 'E' ? 2 : 14) 
						: (letters[2] == 'E' ? 1 : 15);
			}
		} else if (letters[0] == 'E') {
			point = letters.length == 1 ? 4 : (letters[1] == 'N' ? 3 : 5);
		} else if (letters[0] == 'S') {
			point = letters.length == 1 ? 8 : (letters.length == 2 ? (letters[1] == 'E' ? 6 : 10) 
							: (letters[2] == 'E' ? 7 : 9));
		} else if (letters[0] == 'W') {
			point = letters.length == 1 ? 12 : (letters[1] == 'N' ? 13 : 11);
		}
		return (float) (22.5 * point);
	}
}
