/*
 * Background service that keeps the home-screen widget and a status-bar notification filled with
 * time, date, city and weather. onCreate registers one receiver for time, screen and app actions,
 * builds pending intents, preferences and resources, and starts a PresetCityLoader thread.
 * onStartCommand fills the widget and, when auto_update is on, broadcasts UPDATE_WEATHER and
 * schedules a repeating alarm for that same broadcast. refreshWeather fetches XML through
 * searchWeather, which sets the static weatherData and weatherCode, and then updateWeather pushes
 * the result into remoteViews and the notification. Much of the state is static, so an instance
 * built with new elsewhere still reaches the alarm, preferences and intents a running service set.
 */
package com.example.client.weather;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.example.client.callback.WeatherUpdateCallback;
import com.yushi.colorsun.R;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CityWeatherService extends Service implements WeatherUpdateCallback {

	/**
	 * searchCity appends the raw city name to cityUrl. searchWeather appends the location code
	 * plus "&metric=1" to weatherUrl. In both cases the joined string passes through
	 * UrlEscaper.escape before it is opened.
	 */
	public String cityUrl = "http://alamo.accu-weather.com/widget/alamo/city-find.asp?location=";
	public String weatherUrl = "http://alamo.accu-weather.com/widget/alamo/weather-data.asp?location=";
	/**
	 * It is set in onCreate. CityWeatherWidget treats null as the service not running and restarts
	 * it.
	 */
	public static CityWeatherService instance;
	
	boolean initialized;

	/**
	 * It is replaced only when a reply parses and its current state converts to an integer.
	 * Otherwise the last weather stays.
	 */
	public static WeatherData weatherData = new WeatherData(); 
	public List cityResults = new ArrayList();
	public ComponentName widgetComponent;
	/**
	 * getCityName and getEnglishCityName look up a code's position in this list and use it to
	 * index cityNamesChinese and cityNamesEnglish. The list and both arrays must therefore keep
	 * the same order.
	 */
	public static List cityList = new ArrayList(); // 城市名称列表
	public RemoteViews remoteViews;
	public RemoteViews noticeViews;
	public BroadcastReceiver receiver;
	public static Context context;
	String[] cityNamesChinese;
	String[] cityNamesEnglish;
	private String[][] directionNames;
	private Intent intent;
	private AppWidgetManager appWidgetManager;
	/**
	 * One broadcast serves both the repeating alarm and the widget's update button. It is static
	 * so that stopAutoUpdate on any instance cancels the same alarm.
	 */
	private static PendingIntent updateIntent;
	public boolean lunarEnabled;
	public boolean updating;
	private static String packageName;
	private static PendingIntent clockIntent;
	private static AlarmManager alarmManager;
	private static SharedPreferences cityPrefs; 
	private static SharedPreferences defaultPrefs; 
	private static NotificationManager notificationManager;
	private static Notification notification;
	private Calendar calendar;
	/**
	 * Holds the numeric current state from the last successful parse and is 0 before any fetch. It
	 * selects icons, backgrounds and condition text everywhere in this class.
	 */
	private static int weatherCode;
	private String weatherDescription;

	public CityWeatherService() {
		super();
		// Creating the receiver in the constructor keeps a single instance for registration in
		// onCreate and unregistration in onDestroy.
		receiver = new WeatherReceiver(this);
	}

	public static void restartService(Context c) {
		Log.i("CityWeatherService", "restartUpdateService");
		Intent service = new Intent(c, CityWeatherService.class);
		c.startService(service);
		// Starting both services together lets each one broadcast to the other when it is
		// destroyed.
		CityWeatherGuardService.restartService(c);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("CityWeatherService", "onCreate");
		//允许在主线程访问网络
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder() 
		.permitAll().build();
		// searchCity and searchWeather open URL streams on whatever thread calls them. This policy
		// keeps StrictMode from rejecting that network access on the main thread.
		StrictMode.setThreadPolicy(policy);
		instance = this;
		context = this;
		initialized = true;
		calendar = Calendar.getInstance(TimeZone.getDefault());
		intent = new Intent();
		intent.setComponent(new ComponentName("com.android.deskclock",
				"com.android.deskclock.Alarm"));
		// This opens the clock activity by explicit component. initWidget binds it to the widget's
		// clock view.
		clockIntent = PendingIntent.getActivity(this, 0, intent, 0);
		// The intent field is reused. After the clock PendingIntent is built, it is replaced by
		// the UPDATE_WEATHER broadcast that backs updateIntent.
		intent = new Intent("com.example.client.weather.UPDATE_WEATHER");
		updateIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction("com.example.client.weather.SHOW_WEATHER");
		filter.addAction("com.example.client.weather.UPDATE_WEATHER");
		// This is the action CityWeatherGuardService broadcasts from its onDestroy.
		filter.addAction("com.example.client.weather.CityWeatherService");
		getApplicationContext().registerReceiver(receiver, filter);
		packageName = getPackageName();
		widgetComponent = new ComponentName(this, CityWeatherWidget.class);
		remoteViews = new RemoteViews(packageName, R.layout.weather_widget);
		cityPrefs = getSharedPreferences("city_weather", Context.MODE_PRIVATE);
		defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// This flag decides whether Chinese city names and the lunar line are shown and whether
		// weather text is translated. updateAll recomputes it.
		lunarEnabled = WeatherUtils.isChineseLocale(this);
		cityNamesChinese = getResources().getStringArray(R.array.citynamesC);  //中文
		cityNamesEnglish = getResources().getStringArray(R.array.citynamesE);  //英文
		// 英文方向名称，中文方向名称
		directionNames = new String[][] { getResources().getStringArray(R.array.directionE),
				getResources().getStringArray(R.array.directionC) };
		// initNotification must run before any update, because updateNotice edits
		// notification.contentView.
		initNotification();
		startUpdateThread();
	}

	
		public void initNotification(){
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			notification = new Notification();
			notification.icon = R.drawable.ic_launcher;
			// FLAG_NO_CLEAR keeps the notification from being removed by a clear-all. It appears
			// only when notifyWeatherUpdate posts it under id 3716.
			notification.flags = Notification.FLAG_NO_CLEAR;
			notification.tickerText = getResources().getString(R.string.app_name);
			notification.when = System.currentTimeMillis();
			noticeViews = new RemoteViews(getPackageName(), R.layout.notification);
			notification.contentView = noticeViews;
		    Intent intent = new Intent(this,CityWeatherActivity.class);
		    // This uses the static context, which onCreate sets to this before calling
		    // initNotification.
		    notification.contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
		}
	
	/**
	 * 开启后台线程
	 * 
	 */
	
	 public void startUpdateThread() {
		// PresetCityLoader runs on its own thread, so onCreate returns without waiting for it.
		new Thread(new PresetCityLoader(this)).start();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("CityWeatherService", "onDestroy");
		getApplicationContext().unregisterReceiver(receiver);
		Intent intent = new Intent(
				"com.example.client.weather.CityWeatherGuardService");
		// The guard service's receiver is registered for this action.
		context.sendBroadcast(intent);
	}

	
	/**
	 *  通过解析器查询匹配的城市列表
	 * 
	 */
	public void searchCity(String cityName) {
		Log.i("CityWeatherService", "searchCity");
		// The list is reset before the request, so any failure below leaves an empty list rather
		// than the previous results.
		cityResults = new ArrayList();
		try {
			CityXmlHandler cityHandler = new CityXmlHandler();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			URL url = new URL(UrlEscaper.escape(cityUrl + cityName));
			InputSource inputSource = new InputSource(url.openStream());
			if (inputSource != null) {
				parser.parse(inputSource, cityHandler);
				cityResults = cityHandler.getCities();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("SimpleDateFormat")
	public void updateDataTime(boolean refresh) {
		Log.i("CityWeatherService", "updateDataTime");
		if (remoteViews == null) {
			remoteViews = new RemoteViews(packageName, R.layout.weather_widget);
		}
		boolean is24Hour = DateFormat.is24HourFormat(this);
		calendar.setTimeInMillis(System.currentTimeMillis());
		Date date = calendar.getTime();
		if (is24Hour) {
			// "HH:mm a" yields, for example, "14:05 PM". Indexes 0, 1, 3 and 4 are the four
			// digits, and index 2 is the colon, which is skipped.
			SimpleDateFormat df = new SimpleDateFormat("HH:mm a");
			String text = df.format(date);
			remoteViews.setImageViewResource(R.id.time1,
					WeatherResourceMap.getFlipDigit(text.charAt(0)));
			remoteViews.setImageViewResource(R.id.time2,
					WeatherResourceMap.getFlipDigit(text.charAt(1)));
			remoteViews.setImageViewResource(R.id.time3,
					WeatherResourceMap.getFlipDigit(text.charAt(3)));
			remoteViews.setImageViewResource(R.id.time4,
					WeatherResourceMap.getFlipDigit(text.charAt(4)));
			remoteViews.setViewVisibility(R.id.amorpm, View.INVISIBLE);
		} else {
			SimpleDateFormat df = new SimpleDateFormat("hh:mm a");
			String text = df.format(date);
			remoteViews.setImageViewResource(R.id.time1,
					WeatherResourceMap.getFlipDigit(text.charAt(0)));
			remoteViews.setImageViewResource(R.id.time2,
					WeatherResourceMap.getFlipDigit(text.charAt(1)));
			remoteViews.setImageViewResource(R.id.time3,
					WeatherResourceMap.getFlipDigit(text.charAt(3)));
			remoteViews.setImageViewResource(R.id.time4,
					WeatherResourceMap.getFlipDigit(text.charAt(4)));
			remoteViews.setViewVisibility(R.id.amorpm, View.VISIBLE);
			// "hh:mm a" gives, for example, "02:05 PM". substring(6) takes "PM". Any marker other
			// than "AM" or the localized am string shows the PM image.
			String amorpm = text.substring(6);
			if (amorpm.equals("AM") || amorpm.equals(getString(R.string.am))) {
				remoteViews.setImageViewResource(R.id.amorpm,
						R.drawable.clock_day_am);
			} else {
				remoteViews.setImageViewResource(R.id.amorpm,
						R.drawable.clock_day_pm);

			}
		}

		// Passing false lets a caller change more views before a single updateAppWidget.
		if (refresh) {
			updateRemoteViews();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("CityWeatherService", "onStartCommand");
		// The widget is filled before auto-update starts. The broadcast triggers an immediate
		// refresh through the receiver, and the alarm repeats it.
		initWidget();
		updateAll();
		if (defaultPrefs.getBoolean("auto_update", true)) {
			sendUpdateBroadcast();
			startAutoUpdate();
		}
		super.onStartCommand(intent, flags, startId);
		// If the system kills the service, it restarts it and delivers the last intent again.
		return START_REDELIVER_INTENT;
	}

	/**
	 *  通過解析器查詢天气状况
	 */
	public void searchWeather(String location) {
		Log.i("CityWeatherService", "searchWeather:"+lunarEnabled);
		WeatherXmlHandler handler = new WeatherXmlHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try {
			SAXParser parser = factory.newSAXParser();
			// With the default code "ASI|CN|CH024|SHANGHAI", the request is weatherUrl plus that
			// code plus "&metric=1", and the whole string is escaped before opening.
			URL url = new URL(UrlEscaper.escape(weatherUrl + location + "&metric=1"));
			InputSource inputSource = new InputSource(url.openStream());
			if (inputSource != null) {
				parser.parse(inputSource, handler);
				// a reply with no current conditions, such as an unknown place's, throws here and
				// keeps the last weather
				weatherCode = Integer.valueOf(handler.weather.getCurrent().getState());
				// weatherData changes only after weatherCode has parsed, so the two always come
				// from the same reply.
				weatherData = handler.getWeather();
			}
			Log.i("CityWeatherService", "description:"+weatherData.getCurrent().getLocation());
			if (lunarEnabled) {  //中文翻譯
				// translateWeather runs inside this try. A forecast icon that is not numeric
				// throws a NumberFormatException, which the catch below handles.
				translateWeather();
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public String getDirectionName(String word) {
		return WeatherUtils.translateWindDirection(directionNames, word);
	}

	@Override
	public void startAutoUpdate() {
		Log.i("CityWeatherService", "autoUpdate");
		Calendar c = Calendar.getInstance();
		int hour = defaultPrefs.getInt("update_hour", 8);
		int minute = defaultPrefs.getInt("update_minute", 0);
		// update_rate is a string preference read as whole hours. A non-numeric value throws a
		// NumberFormatException here.
		int rate = Integer.valueOf(defaultPrefs.getString("update_rate", "1"));
		Log.i("CityWeatherService", "rate:"+hour+";"+minute+";"+rate);
		c.setTimeInMillis(System.currentTimeMillis());
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		// If today's time has passed, it moves forward by one rate only. At 09:30 with 08:00 and
		// rate 3, the trigger becomes 11:00. With rate 1 it is 09:00, still past, so the first
		// alarm fires at once and then hourly.
		if (c.getTimeInMillis() - new Date().getTime() < 0) {
			c.setTimeInMillis(c.getTimeInMillis() + rate * AlarmManager.INTERVAL_HOUR);
		}
		// RTC_WAKEUP wakes the device. Each firing broadcasts UPDATE_WEATHER through updateIntent.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
				rate * AlarmManager.INTERVAL_HOUR, updateIntent);
	}

	public String getCityName(String cityCode) {
		int index = WeatherUtils.indexOfEntry(cityList, cityCode);
		// Returns null when the code is not in cityList. The widget then receives null text.
		return index != -1 ? cityNamesChinese[index] : null;
	}

	@Override
	public void stopAutoUpdate() {
		if (alarmManager == null) {
			Log.i("CityWeatherService", "alarmmanager");
		}
		if (updateIntent == null) {
			Log.i("CityWeatherService", "weatherPendingIntent");
		}
		alarmManager.cancel(updateIntent);
	}

	public String getEnglishCityName(String cityCode) {
		int index = WeatherUtils.indexOfEntry(cityList, cityCode);
		return index != -1 ? cityNamesEnglish[index] : null;
	}

	/**
	 *  更新remoteView
	 * 
	 */
	public void updateRemoteViews() {
		Log.i("CityWeatherService", "updateRemoteview");
		appWidgetManager = AppWidgetManager
				.getInstance(getApplicationContext());
		// Updating by component replaces the views of every placed CityWeatherWidget at once.
		appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
	}

	public void initWidget() {
		Log.i("CityWeatherService", "initWidget");
		if (remoteViews == null) {
			remoteViews = new RemoteViews(packageName, R.layout.weather_widget);
		}
		// The click intents are set on every call, so a freshly created remoteViews also keeps its
		// clock and update actions.
		remoteViews.setOnClickPendingIntent(R.id.clock, clockIntent);
		remoteViews.setOnClickPendingIntent(R.id.update, updateIntent);
		updateRemoteViews();
	}


	/**
	 *  更新日期、农历、城市和时间到Widget
	 * 
	 */
	public void updateAll() {
		lunarEnabled = WeatherUtils.isChineseLocale(this);
		remoteViews.setTextViewText(
				R.id.all_data,
				WeatherUtils.getDateMonthDay()
						+ "  "
						+ WeatherUtils.getWeekday(lunarEnabled));
		if (lunarEnabled) {
			remoteViews.setViewVisibility(R.id.lunar, View.VISIBLE);
			remoteViews.setTextViewText(R.id.lunar,
					WeatherUtils.getLunarDateText());
			// In Chinese mode the stored "city" is treated as a code and looked up in cityList.
			// Otherwise it is shown as stored. Both default to "Shanghai".
			remoteViews.setTextViewText(R.id.city, getCityName(cityPrefs.getString("city", "Shanghai")));
		} else {
			remoteViews.setViewVisibility(R.id.lunar, View.INVISIBLE);
			remoteViews.setTextViewText(R.id.city, cityPrefs.getString("city", "Shanghai"));
		}
		remoteViews
				.setTextViewText(
						R.id.cloud,
						getString(WeatherResourceMap.getIconText(weatherCode)));
		// Passing true makes the time update push the date, city and condition changes above in
		// one updateAppWidget.
		updateDataTime(true);
	}

	/**
	 *  更新天气内容到widget
	 *  
	 */
	public void updateWeather() {
		Log.i("CityWeatherService", "updateWeather");
		if (remoteViews == null) {
			remoteViews = new RemoteViews(packageName, R.layout.weather_widget);
		}
		CityItem current = weatherData.getCurrent();
		// The code uses CityItem.getLocation as the condition text and CityItem.getCity as the
		// current temperature.
		if (current != null) {
			remoteViews.setImageViewResource(R.id.background,
					WeatherResourceMap.getWidgetBackground(weatherCode));
			remoteViews.setImageViewResource(R.id.weather_icon,
					WeatherResourceMap.getWeatherIcon(weatherCode));
			remoteViews.setTextViewText(R.id.cloud,
					current.getLocation());
			remoteViews.setTextViewText(R.id.cur_t,
					current.getCity() + getString(R.string.celsius_c));
			if (lunarEnabled) {
				remoteViews.setTextViewText(R.id.city, getCityName(cityPrefs.getString("city", "Shanghai")));
		
			} else {
				remoteViews.setTextViewText(R.id.city, cityPrefs.getString("city", "Shanghai"));
			}
		}
		// With no forecasts, nothing here is pushed or notified. refreshWeather's final
		// updateRemoteViews still restores the update button.
		if (weatherData.getForecasts().size()>0) { // 如果forcasts没有天气数据时不更新视图
			WeatherInfo firstday = (WeatherInfo) weatherData.getForecasts()
					.get(0);
			Log.i("CityWeatherService", "low:"+firstday.getLowTemperature());
			remoteViews.setTextViewText(R.id.low_t, firstday.getLowTemperature());
			remoteViews.setTextViewText(R.id.high_t, firstday.getHighTemperature()
					+ getString(R.string.celsius_c));
			remoteViews.setViewVisibility(R.id.update, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.updateprogress, View.INVISIBLE);
			updateRemoteViews();
			// updateNotice reads forecast 0 and current, so it is called only after the forecast
			// list was found non-empty.
			updateNotice();
			if (defaultPrefs.getBoolean("show_notice", true)) {
				notifyWeatherUpdate();
			}
		}
	}

	/**
	 *  更新天气内容到顶部notification
	 */
	public void updateNotice() {
		CityItem current = weatherData.getCurrent();
		// Editing the contentView the notification already holds means the next notify shows these
		// changes.
		noticeViews = notification.contentView; 
		noticeViews.setImageViewResource(R.id.notice_icon, WeatherResourceMap.getWeatherIcon(weatherCode));
		noticeViews.setTextViewText(R.id.notice_temp, current.getCity() + getString(R.string.celsius_c));
		noticeViews.setTextViewText(R.id.notice_description, getString(WeatherResourceMap.getIconText(weatherCode)));
		if (lunarEnabled) {
			noticeViews.setTextViewText(R.id.notice_city, getCityName(cityPrefs.getString("city", "Shanghai")));
		} else {
			noticeViews.setTextViewText(R.id.notice_city, cityPrefs.getString("city", "Shanghai"));
		}
		WeatherInfo today = (WeatherInfo) weatherData.getForecasts().get(0);
		noticeViews.setTextViewText(R.id.notice_low_temp, today.getLowTemperature() + getString(R.string.part));
		noticeViews.setTextViewText(R.id.notice_hi_temp, today.getHighTemperature() + getString(R.string.celsius_c));
		noticeViews.setTextViewText(R.id.notice_update_time,
			    WeatherUtils.getCurrentTimeText(instance));
		notification.contentView = noticeViews;
        
	}
	
    @Override
    public void notifyWeatherUpdate(){ //氣温更新時顯示notification
    	if(weatherData!=null){  //从天气服務查询到的结果.
    		// Reposting with the fixed id 3716 replaces the earlier notification.
    		// cancelNotification removes it by the same id.
    		notificationManager.notify(3716, notification);
    	}
    }
	
	/**
	 * 刷新天气数据并更新widget
	 */
	public synchronized void refreshWeather() {
		// The method is synchronized, so an alarm and a button tap on this instance cannot fetch
		// at the same time.
		updating = true;
		if (remoteViews == null) {
			remoteViews = new RemoteViews(packageName, R.layout.weather_widget);
		}
		// Without a network the error view and update button are shown and no fetch is made.
		if (!WeatherUtils.isNetworkAvailable(getApplicationContext())) {
			remoteViews.setViewVisibility(R.id.network_failed, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.weather_info, View.INVISIBLE);
			remoteViews.setViewVisibility(R.id.update, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.updateprogress, View.INVISIBLE);
		} else {
			remoteViews.setViewVisibility(R.id.network_failed, View.INVISIBLE);
			remoteViews.setViewVisibility(R.id.weather_info, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.update, View.INVISIBLE);
			remoteViews.setViewVisibility(R.id.updateprogress, View.VISIBLE);
			// The progress state is pushed before the blocking fetch, so the widget shows it while
			// searchWeather waits.
			updateRemoteViews();
			searchWeather(cityPrefs.getString("location", "ASI|CN|CH024|SHANGHAI"));
			updateWeather();
			// also when the fetch failed and there is no weather to show
			remoteViews.setViewVisibility(R.id.update, View.VISIBLE);
			remoteViews.setViewVisibility(R.id.updateprogress, View.INVISIBLE);
		}
		// This final push covers both branches, including the no-network views.
		updateRemoteViews();
	}

	/**
	 *  翻译天气描述
	 */
	public  void translateWeather(){
		CityItem current = weatherData.getCurrent();
		List<WeatherInfo> forecasts = weatherData.getForecasts();
		// The localized text is looked up by icon code. It replaces the current description and
		// each forecast's text, which are then set back on weatherData.
		weatherDescription = getString(WeatherResourceMap.getIconText(weatherCode));
		current.setLocation(weatherDescription);
		WeatherInfo info;
		for (int i = 0; i < forecasts.size(); i++) {
			info = forecasts.get(i);
			info.setWeatherText(getString(WeatherResourceMap.getIconText(Integer.valueOf(info.getWeatherIcon()))));
			}
	    weatherData.setCurrent(current);
	    weatherData.setForecasts(forecasts);
	}
	/**
	 *  发广播以开始更新数据
	 */
	public void sendUpdateBroadcast() {   
		Intent intent = new Intent("com.example.client.weather.UPDATE_WEATHER");
		// This uses the static context, which is non-null only after some instance's onCreate has
		// run.
		CityWeatherService.context.sendBroadcast(intent);
	}

	@Override
	public void cancelNotification() {
		//取消顶部notification
		if(notification!=null){
			notificationManager.cancel(3716);
		}
	}
}
