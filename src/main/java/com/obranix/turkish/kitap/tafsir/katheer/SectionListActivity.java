package com.obranix.turkish.kitap.tafsir.katheer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A chapter's sections. Tapping one opens the reader on it.
 */
public class SectionListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sectionlist);

		final Intent intent = getIntent();
		final String heading = intent.getStringExtra("headings");
		final int chapter = intent.getIntExtra("DataPosition", 0);
		final ArrayList<String> sections = intent.getStringArrayListExtra("List");

		TextView title = (TextView) findViewById(R.id.sectionTitle);
		title.setText(heading);
		ListView list = (ListView) findViewById(R.id.sectionList);
		list.setAdapter(themedAdapter(this, findViewById(R.id.layoutSection), title, sections));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openReader(SectionListActivity.this, intent.getStringExtra("Book_Name"), heading,
						chapter, sections, position);
			}
		});
	}

	/**
	 * Colours a list screen and its title in the saved theme, and returns an adapter for its items
	 * in that theme and the saved font size.
	 */
	static MyPerformanceArrayAdapter themedAdapter(Activity activity, View screen, TextView title,
			ArrayList<String> items) {
		String theme = activity.getSharedPreferences("Setting_Theme_pref", MODE_PRIVATE)
				.getString("theme", "Day");
		int fontSize = activity.getSharedPreferences("Setting_Font_pref", MODE_PRIVATE)
				.getInt("Font", 15);
		boolean day = theme.equals("Day");
		screen.setBackgroundResource(day ? R.drawable.item_bg : R.drawable.title_ng);
		title.setTextColor(day ? Color.BLACK : Color.WHITE);
		return new MyPerformanceArrayAdapter(activity, items, theme, fontSize, "", "Section");
	}

	/**
	 * Opens the reader on item position of headings, the sections of the given chapter (or, for a
	 * book of type 0, the chapters, with chapter 0).
	 */
	static void openReader(Context context, String bookName, String chapterHeading, int chapter,
			ArrayList<String> headings, int position) {
		BookDataGetSet.setBook_Name(bookName);
		BookDataGetSet.setChpHeading(chapterHeading);
		BookDataGetSet.setHeadingListPos(chapter);
		BookDataGetSet.setCurrSecPos(position);
		BookDataGetSet.setHeadingList(headings);
		BookDataGetSet.setSectionListSize(headings.size());
		context.startActivity(new Intent(context, NewDataShow.class));
	}
}
