package com.example.client.weather;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yushi.colorsun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static com.example.client.weather.Jobs.text;
import static com.example.client.weather.Jobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityWeatherWidgetTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Places the widget with no service running; the system then creates the service it starts. */
	private void placeWidget() throws Exception {
		CityWeatherService.instance = null;
		int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(CityWeatherWidget.class,
				R.layout.weather_widget);
		new CityWeatherWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
		ShadowApplication shadowApp = shadowOf(app);
		assertEquals(CityWeatherService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		assertEquals(CityWeatherGuardService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		Jobs.service().startCommand(0, 1);
		Jobs.idle();
	}

	private static int drawn(View widget, int id) {
		ImageView image = widget.findViewById(id);
		return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void placedWidgetShowsClockDateCityAndWeather() throws Exception {
		SimpleDateFormat clock = new SimpleDateFormat("hhmm", Locale.US);
		String before = clock.format(new Date(System.currentTimeMillis()));
		placeWidget();
		Date now = new Date(System.currentTimeMillis());
		View widget = Jobs.widget();
		String shown = "";
		for (int id : new int[] { R.id.time1, R.id.time2, R.id.time3, R.id.time4 }) {
			for (char digit = '0'; digit <= '9'; digit++) {
				shown += WeatherResourceMap.getFlipDigit(digit) == drawn(widget, id) ? digit : "";
			}
		}
		assertTrue(shown, shown.equals(before) || shown.equals(clock.format(now)));
		assertEquals(View.VISIBLE, widget.findViewById(R.id.amorpm).getVisibility());
		assertEquals(new SimpleDateFormat("MM/dd  EEE", Locale.US).format(now), text(widget, R.id.all_data));
		assertEquals(View.INVISIBLE, widget.findViewById(R.id.lunar).getVisibility());
		assertEquals("Shanghai", text(widget, R.id.city));
		// the service's first update fetches the saved city
		waitFor(() -> text(Jobs.widget(), R.id.cur_t).equals("18℃"));
		widget = Jobs.widget();
		assertEquals("Mostly Cloudy", text(widget, R.id.cloud));
		assertEquals("13", text(widget, R.id.low_t));
		assertEquals("22℃", text(widget, R.id.high_t));
		assertEquals(R.drawable.common_m_weather_06, drawn(widget, R.id.weather_icon));
		assertEquals(R.drawable.widget_bg_03, drawn(widget, R.id.background));
	}

	@Test
	@Config(qualifiers = "zh")
	public void inChineseTheWidgetShowsLunarDateChineseNamesAndTexts() throws Exception {
		placeWidget();
		waitFor(() -> text(Jobs.widget(), R.id.cur_t).equals("18℃"));
		View widget = Jobs.widget();
		assertEquals(View.VISIBLE, widget.findViewById(R.id.lunar).getVisibility());
		assertEquals(WeatherUtils.getLunarDateText(), text(widget, R.id.lunar));
		assertTrue(text(widget, R.id.all_data).endsWith("星期"
				+ "日一二三四五六".charAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1)));
		assertEquals("上海", text(widget, R.id.city));
		assertEquals("大部多云", text(widget, R.id.cloud));
		int am = Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM ? R.drawable.clock_day_am
				: R.drawable.clock_day_pm;
		assertEquals(am, drawn(widget, R.id.amorpm));
		View notice = notice();
		assertEquals("大部多云", text(notice, R.id.notice_description));
		assertEquals("上海", text(notice, R.id.notice_city));
	}

	@Test
	public void updateButtonFetchesTheSavedCityOrSaysThereIsNoNetwork() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("auto_update", false).commit();
		app.getSharedPreferences("city_weather", Context.MODE_PRIVATE).edit()
				.putString("city", "Beijing").putString("location", Jobs.BEIJING).commit();
		placeWidget();
		assertEquals("", text(Jobs.widget(), R.id.cur_t));
		Jobs.widget().findViewById(R.id.update).performClick();
		waitFor(() -> text(Jobs.widget(), R.id.cur_t).equals("5℃"));
		assertEquals(R.drawable.common_m_weather_01, drawn(Jobs.widget(), R.id.weather_icon));
		assertEquals(View.INVISIBLE, Jobs.widget().findViewById(R.id.network_failed).getVisibility());

		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Jobs.widget().findViewById(R.id.update).performClick();
		waitFor(() -> Jobs.widget().findViewById(R.id.network_failed).getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, Jobs.widget().findViewById(R.id.weather_info).getVisibility());
	}

	@Test
	public void broadcastsRedrawTheClockTheDateAndAll() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("auto_update", false).commit();
		placeWidget();
		CityWeatherService service = CityWeatherService.instance;
		service.remoteViews.setImageViewResource(R.id.time1, 0);
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		Jobs.idle();
		assertNotNull(((ImageView) Jobs.widget().findViewById(R.id.time1)).getDrawable());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Jobs.idle();
		service.remoteViews.setImageViewResource(R.id.time1, 0);
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		Jobs.idle();
		assertNull(((ImageView) Jobs.widget().findViewById(R.id.time1)).getDrawable());

		String[] redrawAll = { Intent.ACTION_DATE_CHANGED, Intent.ACTION_CONFIGURATION_CHANGED,
				"com.example.client.weather.SHOW_WEATHER" };
		for (String action : redrawAll) {
			service.remoteViews.setTextViewText(R.id.all_data, "");
			service.remoteViews.setTextViewText(R.id.city, "");
			app.sendBroadcast(new Intent(action));
			Jobs.idle();
			assertEquals(action, WeatherUtils.getDateMonthDay(), text(Jobs.widget(), R.id.all_data).substring(0, 5));
			assertEquals(action, "Shanghai", text(Jobs.widget(), R.id.city));
		}
	}

	@Test
	public void autoUpdateSetsARepeatingAlarmThatLeavingSettingsWithItOffCancels() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("update_hour", 7)
				.putInt("update_minute", 30).putString("update_rate", "3").commit();
		Jobs.service().startCommand(0, 1);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(3 * 60 * 60 * 1000L, alarm.interval);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(30, at.get(Calendar.MINUTE));
		assertEquals(7, (at.get(Calendar.HOUR_OF_DAY) + 24 - 7) % 3 + 7);
		assertEquals("com.example.client.weather.UPDATE_WEATHER",
				shadowOf(alarm.operation).getSavedIntent().getAction());

		ActivityController<CityWeatherSettingActivity> settings = Robolectric
				.buildActivity(CityWeatherSettingActivity.class).setup();
		Jobs.clickPreference(settings.get(), "auto_update");
		settings.pause().stop();
		assertNull(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void notificationShowsTheWeatherAndFollowsTheSetting() throws Exception {
		placeWidget();
		View notice = notice();
		assertEquals("18℃", text(notice, R.id.notice_temp));
		assertEquals("Mostly Cloudy", text(notice, R.id.notice_description));
		assertEquals("Shanghai", text(notice, R.id.notice_city));
		assertEquals("13℃ / ", text(notice, R.id.notice_low_temp));
		assertEquals("22℃", text(notice, R.id.notice_hi_temp));
		assertEquals(R.drawable.common_m_weather_06, drawn(notice, R.id.notice_icon));

		ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		CityWeatherSettingActivity settings = Robolectric.buildActivity(CityWeatherSettingActivity.class).setup().get();
		Jobs.clickPreference(settings, "show_notice");
		assertNull(notices.getNotification(3716));
		Jobs.clickPreference(settings, "show_notice");
		assertNotNull(notices.getNotification(3716));
	}

	@Test
	public void lunarDateOfKnownDays() {
		// new year's day of 2027, a day of 2025's leap sixth month, the 20th and 30th of a month
		String[][] days = { { "2027-02-06", "丁未", "正月初一" }, { "2025-07-25", "乙巳", "闰六月初一" },
				{ "2026-03-08", "丙午", "正月二十" }, { "2026-03-18", "丙午", "正月三十" },
				{ "2026-01-01", "乙巳", "冬月十三" } };
		for (String[] day : days) {
			String[] ymd = day[0].split("-");
			// noon of that day in China, whatever the machine's time zone
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
			calendar.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]), 12, 0);
			LunarDate lunar = new LunarDate(calendar);
			assertEquals(day[0], day[1] + day[2], lunar.getYear() + lunar.toString());
		}
	}

	/** The notification once a fetch has shown it, drawn as the status bar would. */
	private View notice() throws Exception {
		final ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		waitFor(() -> notices.getNotification(3716) != null);
		Notification notification = notices.getNotification(3716);
		return notification.contentView.apply(app, new FrameLayout(app));
	}

	@Test
	public void eachServiceRestartsTheOtherWhenDestroyed() throws Exception {
		ServiceController<CityWeatherService> weather = Jobs.service();
		ServiceController<CityWeatherGuardService> guard = Robolectric.buildService(CityWeatherGuardService.class).create();
		ShadowApplication shadowApp = shadowOf(app);
		shadowApp.clearStartedServices();
		guard.destroy();
		Jobs.idle();
		assertEquals(CityWeatherGuardService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		// the system creates the guard again; the destroyed one no longer listens
		Robolectric.buildService(CityWeatherGuardService.class).create();
		weather.destroy();
		Jobs.idle();
		assertEquals(CityWeatherService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		assertEquals(CityWeatherGuardService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		assertNull(shadowApp.getNextStartedService());
	}
}
