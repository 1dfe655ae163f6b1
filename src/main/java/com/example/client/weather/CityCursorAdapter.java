/*
 * Shows each row of a city cursor as a one-line list item, with column 1 and column 2 joined by a
 * comma on a white background.
 */
package com.example.client.weather;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.yushi.colorsun.R;

public class CityCursorAdapter extends CursorAdapter {
	public CityCursorAdapter(Context context, Cursor c) {
		super(context, c, 0);
	}

	@Override
	public void bindView(View view, final Context context, final Cursor cursor) {
		final TextView tv = (TextView) view;
		tv.setBackgroundColor(context.getResources().getColor(R.color.white));
		// In the queryCitiesLike and queryMarkedCities projections of CityDatabase, column 1 is
		// city and column 2 is state, so the seeded row reads "Shanghai,China(Shanghai)".
		tv.setText(cursor.getString(1) + "," + cursor.getString(2));
	}

	@Override
	public View newView(Context context, Cursor c, ViewGroup parent) {
		// The platform's simple_list_item_1 layout is a single TextView, which is what bindView
		// casts the view to.
		return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1,
				parent, false);
	}
}
