/*
 * Adds each city in the list to the database unless a row with its location already exists,
 * keeping the database open for the whole loop.
 */
package com.example.client.weather;

import android.database.Cursor;

import java.util.List;

class CityInsertTask implements Runnable {
	private final CityDatabase database;
	private final List cities;

	CityInsertTask(CityDatabase database, List cities) {
		this.database = database;
		this.cities = cities;
	}

	public void run() {
		database.open();

		for (int i = 0; i < cities.size(); i++) {
			CityItem item = (CityItem) cities.get(i);
			Cursor cursor = database.queryIdByLocation(item.getLocation());
			int count = cursor.getCount();
			// Only the row count is needed, so the cursor is closed before any insert.
			cursor.close();
			if (count == 0) {
				database.insertCity(item);
			}
		}

		database.close();
	}
}
