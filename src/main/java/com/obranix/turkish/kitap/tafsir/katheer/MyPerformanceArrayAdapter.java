package com.obranix.turkish.kitap.tafsir.katheer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per item, in the theme's colours and the font size given. The row whose text equals the
 * bookmark is marked. Row views are reused.
 */
public class MyPerformanceArrayAdapter extends ArrayAdapter<String> {

	private final LayoutInflater inflater;
	private final boolean day;
	private final int fontSize;
	private final String bookMark;

	public MyPerformanceArrayAdapter(Context context, ArrayList<String> items, String theme,
			int fontSize, String bookMark, String listType) {
		super(context, R.layout.rowlayout, items);
		inflater = LayoutInflater.from(context);
		// Only "Day" is light, as in refreshListTheme.
		this.day = theme.equals("Day");
		this.fontSize = fontSize;
		this.bookMark = bookMark;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			row = (TextView) inflater.inflate(R.layout.rowlayout, parent, false);
		}
		String item = getItem(position);
		boolean marked = item.equals(bookMark);
		row.setText(item);
		row.setTextSize(fontSize);
		row.setTextColor(day ? Color.BLACK : Color.WHITE);
		row.setTypeface(null, marked ? Typeface.BOLD : Typeface.NORMAL);
		if (marked) {
			row.setBackgroundColor(day ? 0xFFFFE08A : 0xFF34466A);
		} else {
			row.setBackgroundColor(Color.TRANSPARENT);
		}
		return row;
	}
}
