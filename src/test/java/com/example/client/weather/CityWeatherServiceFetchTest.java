package com.example.client.weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.example.client.weather.Jobs.SHANGHAI;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CityWeatherServiceFetchTest {

	@Test
	public void searchCityListsTheCitiesWhoseNameStartsSo() throws Exception {
		CityWeatherService service = Jobs.service().get();
		service.searchCity("Bei");
		List<CityItem> found = service.cityResults;
		assertEquals(2, found.size());
		assertEquals("Beijing", found.get(0).getCity());
		assertEquals("China(Beijing)", found.get(0).getState());
		assertEquals(Jobs.BEIJING, found.get(0).getLocation());
	}

	@Test
	public void searchWeatherReadsCurrentConditionsAndEveryDayButForTheWidget() throws Exception {
		CityWeatherService service = Jobs.service().get();
		service.searchWeather(SHANGHAI);
		CityItem current = CityWeatherService.weatherData.getCurrent();
		assertEquals("18", current.getCity());
		assertEquals("6", current.getState());
		assertEquals("Mostly Cloudy", current.getLocation());
		List<?> days = CityWeatherService.weatherData.getForecasts();
		assertEquals(5, days.size());
		WeatherInfo today = (WeatherInfo) days.get(0);
		assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()), today.getDate());
		assertEquals("22", today.getTemperature());
		assertEquals("13", today.getWindDirection());
		assertEquals("NE", today.getSunrise());
		assertEquals("Showers", ((WeatherInfo) days.get(1)).getSunset());

		// the widget's fetch stops at the first night
		service.updating = true;
		service.searchWeather(SHANGHAI);
		assertEquals(1, CityWeatherService.weatherData.getForecasts().size());
	}

	@Test
	public void parseProvinceCityTranslatesTheAddress() throws Exception {
		Jobs.service();
		assertArrayEquals(new String[] { "Shenzhen", "China(Guangdong)" },
				WeatherUtils.parseProvinceCity("广东省深圳市南山区"));
	}
}
