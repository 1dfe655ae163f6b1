/*
 * Wraps the city table with insert, mark-update and query helpers over one shared writable
 * database obtained from CityDbHelper. Every query reads the db field that open assigns, so
 * callers open first and pair each open with a close, and a use count decides when the helper
 * really closes. Each query moves its cursor to the first row, so callers can read a row at once,
 * while an empty result leaves the cursor before the first row.
 */
package com.example.client.weather;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class CityDatabase {
	static String TAG = "CityWeatherCityDb";
	private SQLiteDatabase db;
	private final Context context;
	private CityDbHelper helper;
	/**
	 * Count of opens not yet matched by a close; only the synchronized open and close touch it.
	 */
	private int users;

	public CityDatabase(Context c) {
		Log.i(TAG, "CityWeatherCityDb");
		context = c;
		helper = new CityDbHelper(context);
	}

	/**
	 * New cities start with mark 0, so they stay out of queryMarkedCities until updateMark sets 1.
	 * The return value is the new row id, or -1 when the insert fails.
	 */
	public long insertCity(CityItem city) {
		ContentValues c = new ContentValues();
		c.put("city", city.getCity());
		c.put("state", city.getState());
		c.put("location", city.getLocation());
		c.put("mark", 0);
		return db.insert("city", null, c);
	}

	/**
	 * Returns how many rows changed: 0 when no row has that location, and every matching row when
	 * several share it.
	 */
	public long updateMark(String location, int mark) {
		ContentValues cv = new ContentValues();
		cv.put("mark", mark);
		return db.update("city", cv,
				"location=?", new String[] { location });
	}

	/**
	 * Prefix match: "Sha" becomes "Sha%" and finds "Shanghai", with results sorted by city. The
	 * column order _id, city, state, location is what CityCursorAdapter reads by index.
	 */
	public Cursor queryCitiesLike(String checkName) {
		Cursor cursor = db.query("city", new String[] { "_id", "city", "state", "location" },
				"city like ?",
				new String[] { checkName + "%" }, null, null,
				"city");
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	/**
	 * Must be called before any query or insert, since db is only assigned here. Each open is
	 * matched by a close, and the last close closes the database, so that threads sharing this
	 * object don't close it under each other.
	 */
	public synchronized CityDatabase open() {
		users++;
		db = helper.getWritableDatabase();
		return this;
	}

	/**
	 * Exact match, but the city column is declared COLLATE NOCASE, so "shanghai" still finds
	 * "Shanghai".
	 */
	public Cursor queryByCity(String checkName) {
		System.out.println("city:" + checkName);
		Cursor cursor = db.query("city", new String[] {
				"city", "state", "location" },
				"city=?", new String[] { checkName }, null,
				null, "city");
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	public synchronized void close() {
		// Only the close that brings the count back to zero shuts the helper; earlier closes just
		// decrement it.
		if (--users == 0) {
			helper.close();
		}
	}

	// query all marked cities
	public Cursor queryMarkedCities() {
		// Mark 1 is what CityListLoader and the seed row set. CityUnmarkListener reads column 3 of
		// this cursor as the location.
		Cursor cursor = db.query("city", new String[] { "_id", "city", "state", "location" },
				"mark=?", new String[] { "1" }, null, null,
				null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	/**
	 * Projects only _id, so a location that is not stored gives an empty cursor.
	 */
	public Cursor queryIdByLocation(String location) {
		Cursor cursor = db.query("city",
				new String[] { "_id" },
				"location=?", new String[] { location },
				null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}
}
