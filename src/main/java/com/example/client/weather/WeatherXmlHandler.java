/*
 * Builds a WeatherData from a weather XML document as a SAX parser feeds it events. startElement
 * clears lastText, characters appends element text to it, and endElement passes the finished text
 * to a setter chosen by the element's local name. Until currentconditions closes, values go to the
 * current CityItem; after that each day element starts a new WeatherInfo in the forecast list,
 * which later elements fill until a nighttime element begins. SAX fills localName only when the
 * parser is namespace-aware.
 */
package com.example.client.weather;

import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WeatherXmlHandler extends DefaultHandler {
	
	public WeatherData weather;
	/**
	 * Once true, startElement no longer starts days and the forecast branch of endElement ignores
	 * every element.
	 */
	private boolean stopParsing = false;
	public String lastText;
	public boolean inCurrentConditions = true;
	/**
	 * True from a nighttime start until the next day start; while true, forecast values are
	 * ignored so night values do not overwrite the day's.
	 */
	public boolean inNightTime = false;
	public WeatherInfo currentDay;
	private boolean isWidget = false;

	public WeatherXmlHandler() {
		weather = new WeatherData();
		// Widget mode is read once, from CityWeatherService.instance, which must already exist
		// when the handler is created.
		isWidget = CityWeatherService.instance.updating;
		Log.i("CityWeatherWeatherHandler", "isWidget:"+isWidget);
	}

	public WeatherData getWeather() {
		// Logs forecast 0's text when a day element was parsed.
		if (!weather.getForecasts().isEmpty())
			Log.i("CityWeatherWeatherHandler", "weather:"+((WeatherInfo) weather.getForecasts().get(0)).getWeatherText());
		return weather;
	}

	public void characters( char[] ch, int start, int length ) throws SAXException {
		super.characters( ch, start, length );
		// Text may come in several calls; startElement clears it.
		lastText += new String( ch, start, length );
	}

	public void endElement( String uri, String localName, String qName ) {
		if( inCurrentConditions ) {
			if ( localName.equals("currentconditions") )
				inCurrentConditions = false;
			else if( localName.equals("temperature") )
				weather.getCurrent().setCity( lastText );
			else if( localName.equals("weathericon") )
				weather.getCurrent().setState( lastText );
			else if( localName.equals("weathertext") )
				weather.getCurrent().setLocation( lastText );
		}
		else if( !inNightTime && !stopParsing ) {
			if( localName.equals("obsdate") ) {
				currentDay.setDate( lastText );
			}
			else if( localName.equals("hightemperature") )
				currentDay.setHighTemperature( lastText );
			else if( localName.equals("lowtemperature") )
				currentDay.setLowTemperature( lastText );
			else if( localName.equals("windspeed") )
				currentDay.setWindSpeed( lastText );
			else if( localName.equals("winddirection") )
				currentDay.setWindDirection( lastText );
			else if( localName.equals("weathertext") )
				currentDay.setWeatherText( lastText );
			else if( localName.equals("weathericon") )
				currentDay.setWeatherIcon( lastText );
			else if( localName.equals("daycode") )
				currentDay.setDayCode( lastText );
			else if( localName.equals("txtshort") )
				currentDay.setWeatherText( lastText );
			else if( localName.equals("maxuv") )
				currentDay.setMaxUv( lastText );
		}
	}

	public void startDocument() throws SAXException {
		super.startDocument();
	}

	public void startElement( String uri, String localName, String qName, Attributes atts ) throws SAXException {
		super.startElement( uri, localName, qName, atts );
		lastText = "";
		if( !stopParsing ) {
			if( localName.equals("day") ) {
				inNightTime = false;
				currentDay = new WeatherInfo();
				// The day joins the list before its fields arrive, so it stays there even if some
				// of its fields never appear.
				weather.getForecasts().add( currentDay );
			}
			else if( localName.equals("nighttime") ) {
				inNightTime = true;
				// In widget mode the first nighttime ends parsing, so only the first day's daytime
				// values are collected.
				if(isWidget)
					stopParsing = true;
			}
		}
	}
}
