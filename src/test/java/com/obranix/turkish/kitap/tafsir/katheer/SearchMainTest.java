/*
 * Robolectric tests of search. Each one opens search from the chapter list's search button, types
 * a word, presses search and checks the hit rows, the toast or the reader page that a tapped hit
 * opens.
 */
package com.obranix.turkish.kitap.tafsir.katheer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchMainTest {

	@Before
	public void sampleBook() {
		DataGetSet.setBookName("sample_book.jbk");
		BookDataGetSet.setHintFlag(false);
	}

	/** Opens search from the chapter list's search button and searches for the word. */
	static SearchMain search(String word) throws Exception {
		HeadingListActivity list = AppScreens.startApp().get();
		// Search is reached from the chapter list, as a user would reach it.
		list.findViewById(R.id.search).performClick();
		SearchMain search = AppScreens.follow(list, SearchMain.class).get();
		((EditText) search.findViewById(R.id.searchText)).setText(word);
		search.findViewById(R.id.searchButton).performClick();
		return search;
	}

	static ListView hits(SearchMain search) {
		return (ListView) search.findViewById(R.id.searchList);
	}

	@Test
	public void searchListsEveryHitAndOpensTheReaderOnOne() throws Exception {
		// Upper case still matches; the sample has the word in two sections.
		SearchMain search = search("LANTERN");
		assertEquals(2, hits(search).getAdapter().getCount());
		assertEquals("Knowledge: Seeking", hits(search).getAdapter().getItem(0));
		HeadingListActivityTest.tap(search, R.id.searchList, 1);
		ActivityController<NewDataShow> reader = AppScreens.follow(search, NewDataShow.class);
		// The second hit is in chapter "Kindness", section "Strangers".
		assertEquals("Kindness",
				((TextView) reader.get().findViewById(R.id.chapter_heading_btn)).getText().toString());
		assertTrue(AppScreens.shownPage(NewDataShowTest.pager(reader)).startsWith("Strangers\nA stranger"));
		// The reader pages through that chapter's sections, so page 2 is "Words".
		NewDataShowTest.pager(reader).setCurrentItem(2, false);
		assertTrue(AppScreens.shownPage(NewDataShowTest.pager(reader)).startsWith("Words\n"));
	}

	@Test
	public void typeZeroHitOpensThatChapter() throws Exception {
		DataGetSet.setBookName("type0_book.jbk");
		SearchMain search = search("evening");
		assertEquals(1, hits(search).getAdapter().getCount());
		HeadingListActivityTest.tap(search, R.id.searchList, 0);
		ActivityController<NewDataShow> reader = AppScreens.follow(search, NewDataShow.class);
		assertEquals("Evening\nThe second chapter's text, read in the evening.",
				AppScreens.shownPage(NewDataShowTest.pager(reader)));
	}

	@Test
	public void anEmptyOrUnfoundWordListsNothingAndSaysSo() throws Exception {
		// A word of only a space is trimmed to empty, which gives the prompt toast and no rows.
		assertEquals(0, hits(search(" ")).getAdapter().getCount());
		assertEquals("Type a word to search", ShadowToast.getTextOfLatestToast());
		assertEquals(0, hits(search("zebra")).getAdapter().getCount());
		assertEquals("\"zebra\" was not found", ShadowToast.getTextOfLatestToast());
	}
}
