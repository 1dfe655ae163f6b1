/*
 * Creates and versions the SQLite file that holds the city table, and seeds it with one marked
 * city when the file is first created.
 */
package com.example.client.weather;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CityDbHelper extends SQLiteOpenHelper {

	public CityDbHelper(Context context) {
		// Database version 1; raising this number makes the framework run onUpgrade.
		super(context, "DATAS", null, 1);
		Log.i(CityDatabase.TAG, "database");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(CityDatabase.TAG, "onCreate");
		// create city table in database
		final String table_user_create = "create table city"
				+ " (_id"
				+ " Integer PRIMARY KEY AUTOINCREMENT, city"
				+ " TEXT NOT NULL COLLATE NOCASE, state"
				+ " TEXT NOT NULL, location"
				+ " TEXT NOT NULL, mark"
				+ " INTEGER NOT NULL);";

		db.execSQL(table_user_create);

		// The seed row has mark 1, so queryMarkedCities returns one city on a fresh install.
		ContentValues cv = new ContentValues();
		cv.put("city", "Shanghai");
		cv.put("state", "China(Shanghai)");
		cv.put("location", "ASI|CN|CH024|SHANGHAI");
		cv.put("mark", 1);
		db.insert("city", null, cv);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards every stored city and mark, then onCreate rebuilds the table with
		// only the seed row.
		final String table_user_upgrade = "DROP TABLE IF EXISTS "
				+ "city";
		db.execSQL(table_user_upgrade);
		onCreate(db);
	}
}
