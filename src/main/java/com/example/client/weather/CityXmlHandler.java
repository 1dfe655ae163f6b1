/*
 * Collects one CityItem for each location element while a SAX parser walks an XML response, taking
 * the city, state and location attributes of each element.
 */
package com.example.client.weather;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CityXmlHandler extends DefaultHandler { // SAX

	private static String LOCATION_TAG = "location";
	private static String CITY_TAG = "city";
	private static String STATE_TAG = "state";
	private List<CityItem> cities = new ArrayList<CityItem>();

	/**
	 * Returns the live list, which the next parse with this handler clears.
	 */
	public List<CityItem> getCities() {
		return cities;
	}

	public void startDocument() throws SAXException {
		// called at the start of the document
		super.startDocument();
		// Clearing here lets one handler be reused across parses without carrying over old
		// results.
		cities.clear();
	}

	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		if (localName.equals(LOCATION_TAG)){
			// A missing attribute yields null for that field.
			cities.add(new CityItem(attributes.getValue(CITY_TAG), attributes
					.getValue(STATE_TAG), attributes.getValue(LOCATION_TAG)));
			System.out.println("city:"+attributes.getValue(STATE_TAG));
		}
	}
}
