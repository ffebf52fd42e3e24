/*
 * Searches the book named in DataGetSet for a word, ignoring case, and lists one row per hit;
 * tapping a row opens the reader there. search fills places and the row list in step, so row i and
 * places[i] always describe the same hit, and onItemClick depends on that. A type 0 book is
 * matched per chapter text; any other type is matched only per section text, never a chapter's own
 * text.
 */
package com.obranix.turkish.kitap.tafsir.katheer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Finds a word, ignoring case, in the text of the book being read, and opens the reader on a hit.
 */
public class SearchMain extends Activity {

	/**
	 * Loaded once in onCreate and used by both search and the row taps.
	 */
	JBKBookReader reader;
	// Where each hit stands: its chapter, then its section in a book with sections.
	ArrayList<int[]> places = new ArrayList<int[]>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchscreen);
		reader = new JBKBookReader(this, DataGetSet.getBookName());

		final EditText word = (EditText) findViewById(R.id.searchText);
		final ListView list = (ListView) findViewById(R.id.searchList);
		findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Trimming turns an input of only spaces into an empty word, which search rejects.
				ArrayList<String> hits = search(word.getText().toString().trim());
				list.setAdapter(SectionListActivity.themedAdapter(SearchMain.this,
						findViewById(R.id.layoutSearch), word, hits));
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int chapter = places.get(position)[0];
				// A type 0 book passes the chapter names as the headings, 0 as the chapter and the
				// hit's chapter as the position.
				if (reader.getBookType() == 0) {
					SectionListActivity.openReader(SearchMain.this, reader.getBookName(), null, 0,
							reader.getChaptersName(), chapter);
				} else {
					SectionListActivity.openReader(SearchMain.this, reader.getBookName(),
							reader.getChaptersName().get(chapter), chapter,
							reader.getSectionName(chapter), places.get(position)[1]);
				}
			}
		});
	}

	private ArrayList<String> search(String word) {
		// Cleared on every search so that places lines up with the new adapter's rows.
		places.clear();
		ArrayList<String> hits = new ArrayList<String>();
		if (word.isEmpty()) {
			Toast.makeText(this, "Type a word to search", Toast.LENGTH_SHORT).show();
			return hits;
		}
		// Both sides are lowered with the same call. "LANTERN" becomes "lantern" and matches
		// "Knowledge is a lantern", giving the row "Knowledge: Seeking".
		String lower = word.toLowerCase();
		ArrayList<String> chapters = reader.getChaptersName();
		for (int c = 0; c < chapters.size(); c++) {
			if (reader.getBookType() == 0) {
				if (reader.adnangetChapDataforShort(c).toLowerCase().contains(lower)) {
					places.add(new int[] { c });
					hits.add(chapters.get(c));
				}
			} else {
				ArrayList<String> sections = reader.getSectionName(c);
				for (int s = 0; s < sections.size(); s++) {
					if (reader.adnangetSecData(c, s).toLowerCase().contains(lower)) {
						places.add(new int[] { c, s });
						hits.add(chapters.get(c) + ": " + sections.get(s));
					}
				}
			}
		}
		// An empty result still returns the list, so the old rows are replaced with none.
		if (hits.isEmpty()) {
			Toast.makeText(this, "\"" + word + "\" was not found", Toast.LENGTH_SHORT).show();
		}
		return hits;
	}
}
