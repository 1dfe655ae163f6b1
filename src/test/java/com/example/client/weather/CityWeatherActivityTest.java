package com.example.client.weather;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yushi.colorsun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.example.client.weather.Jobs.BEIJING;
import static com.example.client.weather.Jobs.text;
import static com.example.client.weather.Jobs.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityWeatherActivityTest {

	@Test
	public void startShowsTheSavedCitysWeatherAndForecast() throws Exception {
		CityWeatherActivity main = Jobs.mainScreen();
		View screen = main.findViewById(R.id.main);
		assertEquals("Shanghai", text(screen, R.id.city_name));
		assertEquals("18℃", text(screen, R.id.cur_temp));
		assertEquals("Mostly Cloudy", text(screen, R.id.weather_text));
		assertEquals("13℃ / 22℃", text(screen, R.id.high_low));
		assertEquals("NE 3", text(screen, R.id.wind));
		assertEquals(R.drawable.main_bg_03, shadowOf(screen.getBackground()).getCreatedFromResId());
		ViewGroup rows = main.findViewById(R.id.forecast_list);
		assertEquals(5, rows.getChildCount());
		assertEquals("Showers", text(rows.getChildAt(1), R.id.forecast_text));
		// the update button is back in place of the progress view
		assertEquals(View.VISIBLE, main.updateButton.getVisibility());
		assertEquals(View.INVISIBLE, main.updateProgress.getVisibility());
	}

	@Test
	@Config(qualifiers = "w320dp-h320dp")
	public void releasedScrollSettlesOnTheCurrentWeatherOrTheForecast() throws Exception {
		CityWeatherActivity main = Jobs.mainScreen();
		ScrollView screen = main.findViewById(R.id.main);
		int one = main.curWeatherLayout.getHeight();
		int[][] releasedAtSettlesAt = { { one / 3, 0 }, { one * 2 / 3, one } };
		for (int[] scroll : releasedAtSettlesAt) {
			screen.scrollTo(0, scroll[0]);
			screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
			// Robolectric draws no frame: the one drawn after the settling scroll's time is called here
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			screen.computeScroll();
			assertEquals(scroll[1], screen.getScrollY());
		}
	}

	@Test
	public void addedCityIsListedShownOnTheWidgetAndKeptAsDefault() throws Exception {
		final CityWeatherActivity main = Jobs.mainScreen();
		shadowOf(main).clickMenuItem(R.id.add_city);
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText("beijing");
		input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> main.cityListDialog != null);
		AlertDialog list = (AlertDialog) main.cityListDialog;
		assertArrayEquals(new CharSequence[] { "Beijing, China(Beijing)" }, shadowOf(list).getItems());
		// the search stores the cities it found on a thread of its own
		final CityDatabase db = new CityDatabase(main).open();
		waitFor(() -> db.queryIdByLocation(BEIJING).getCount() == 1);
		shadowOf(list).clickOnItem(0);
		waitFor(() -> text(main.findViewById(R.id.main), R.id.cur_temp).equals("5℃"));
		assertEquals("Beijing", text(main.findViewById(R.id.main), R.id.city_name));
		assertEquals("5℃", text(Jobs.widget(), R.id.cur_t));
		assertEquals("Beijing", text(Jobs.widget(), R.id.city));
		assertEquals(main.getString(R.string.add_default), ShadowToast.getTextOfLatestToast());
		assertEquals(2, db.queryMarkedCities().getCount());
	}

	@Test
	public void chineseCityNameAsksForPinyin() throws Exception {
		CityWeatherActivity main = Jobs.mainScreen();
		shadowOf(main).clickMenuItem(R.id.add_city);
		AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(input).getView()).setText("北京");
		input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> main.getString(R.string.input_pinyin).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void defaultCityIsPickedAndRemoved() throws Exception {
		final CityWeatherActivity main = Jobs.mainScreen();
		CityDatabase db = new CityDatabase(main).open();
		db.insertCity(new CityItem("Beijing", "China(Beijing)", BEIJING));
		db.updateMark(BEIJING, 1);
		shadowOf(main).clickMenuItem(R.id.default_cities);
		ListView list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Beijing,China(Beijing)", rowText(list, 1));
		list.performItemClick(null, 1, 1);
		waitFor(() -> text(main.findViewById(R.id.main), R.id.city_name).equals("Beijing"));
		assertEquals("5℃", text(main.findViewById(R.id.main), R.id.cur_temp));

		shadowOf(main).clickMenuItem(R.id.default_cities);
		list = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Jobs.idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Beijing,China(Beijing)", rowText(list, 0));
	}

	@Test
	public void locatedStateThatNoCityHasSaysSo() throws Exception {
		final CityWeatherActivity main = Jobs.mainScreen();
		shadowOf(main).clickMenuItem(R.id.locate);
		Intent locate = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(locate, Activity.RESULT_OK,
				new Intent().putExtra("location", "Beihai,China(Guangdong)"));
		waitFor(() -> main.getString(R.string.input_error).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Shanghai", text(main.findViewById(R.id.main), R.id.city_name));
	}

	@Test
	public void settingsOpenFromTheMenu() throws Exception {
		CityWeatherActivity main = Jobs.mainScreen();
		shadowOf(main).clickMenuItem(R.id.settings);
		assertEquals(CityWeatherSettingActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	private static String rowText(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}
}
