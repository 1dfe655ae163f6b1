package com.example.client.weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

import static com.example.client.weather.Jobs.SHANGHAI;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
		assertEquals("22", today.getHighTemperature());
		assertEquals("13", today.getLowTemperature());
		assertEquals("NE", today.getWindDirection());
		assertEquals("Showers", ((WeatherInfo) days.get(1)).getWeatherText());

		// the widget's fetch stops at the first night
		service.updating = true;
		service.searchWeather(SHANGHAI);
		assertEquals(1, CityWeatherService.weatherData.getForecasts().size());
	}

	@Test
	public void weatherTextInPiecesIsReadWholeAndAnErrorReplyKeepsTheLastWeather() throws Exception {
		CityWeatherService service = Jobs.service().get();
		WeatherXmlHandler handler = new WeatherXmlHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new InputSource(new StringReader("<adc_database><currentconditions>"
				+ "<weathertext>Rain &amp; Snow</weathertext></currentconditions><forecast><day><daytime>"
				+ "<winddirection>NE</winddirection><weathertext>Showers</weathertext></daytime></day>"
				+ "</forecast></adc_database>")), handler);
		assertEquals("Rain & Snow", handler.getWeather().getCurrent().getLocation());
		assertEquals("NE", ((WeatherInfo) handler.getWeather().getForecasts().get(0)).getWindDirection());

		// the server knows no such place and answers with no weather
		WeatherXmlHandler noWeather = new WeatherXmlHandler();
		factory.newSAXParser().parse(new InputSource(new StringReader("<adc_database/>")), noWeather);
		assertTrue(noWeather.getWeather().getForecasts().isEmpty());
		service.searchWeather(SHANGHAI);
		service.searchWeather("ASI|CN|CH000|NOWHERE");
		assertEquals("18", CityWeatherService.weatherData.getCurrent().getCity());
		assertEquals(5, CityWeatherService.weatherData.getForecasts().size());
	}

	@Test
	public void parseProvinceCityTranslatesTheAddress() throws Exception {
		Jobs.service();
		assertArrayEquals(new String[] { "Shenzhen", "China(Guangdong)" },
				WeatherUtils.parseProvinceCity("广东省深圳市南山区"));
		assertEquals("Café", Translator.translate("Café", "en"));
	}
}
