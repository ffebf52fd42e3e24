/*
 * Robolectric tests of the reader. Each one reaches NewDataShow by the same taps a user makes,
 * then checks the page the ViewPager shows through AppScreens.shownPage. Sectioned books page
 * through a chapter's sections, while type 0 books page through the chapters.
 */
package com.obranix.turkish.kitap.tafsir.katheer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewDataShowTest {

	@Before
	public void sampleBook() {
		DataGetSet.setBookName("sample_book.jbk");
		BookDataGetSet.setHintFlag(false);
	}

	/** Taps a chapter of the chapter list and follows it to the reader, through the section list when there is one. */
	static ActivityController<NewDataShow> openChapter(int chapter, Integer section) throws Exception {
		HeadingListActivity list = AppScreens.startApp().get();
		HeadingListActivityTest.tap(list, R.id.mListview, chapter);
		if (section == null) {
			// A null section means a type 0 book, whose chapter tap goes straight to the reader.
			return AppScreens.follow(list, NewDataShow.class);
		}
		SectionListActivity sections = AppScreens.follow(list, SectionListActivity.class).get();
		// The section screen's title is expected to be the tapped chapter's name.
		assertEquals(list.values.get(chapter),
				((TextView) sections.findViewById(R.id.sectionTitle)).getText().toString());
		HeadingListActivityTest.tap(sections, R.id.sectionList, section);
		return AppScreens.follow(sections, NewDataShow.class);
	}

	static ViewPager pager(ActivityController<NewDataShow> reader) {
		return (ViewPager) reader.get().findViewById(R.id.horizontal_pager);
	}

	@Test
	public void sectionTapOpensTheReaderOnItAndSwipingMovesToTheNext() throws Exception {
		// Chapter 1 of the sample is "Knowledge", and its section 0 is "Seeking".
		NewDataShow reader = openChapter(1, 0).get();
		assertEquals("A Sample Book of Short Readings",
				((TextView) reader.findViewById(R.id.bookName)).getText().toString());
		assertEquals("Knowledge",
				((TextView) reader.findViewById(R.id.chapter_heading_btn)).getText().toString());
		ViewPager pager = (ViewPager) reader.findViewById(R.id.horizontal_pager);
		assertTrue(AppScreens.shownPage(pager).startsWith("Seeking\nKnowledge is a lantern"));
		// No smooth scroll, so the pager is already on the page when shownPage lays it out.
		pager.setCurrentItem(1, false);
		assertTrue(AppScreens.shownPage(pager).startsWith("Teaching\nWhoever learns"));
	}

	@Test
	public void typeZeroChapterOpensTheReaderOnItsTextAndSwipingMovesBetweenChapters() throws Exception {
		DataGetSet.setBookName("type0_book.jbk");
		ActivityController<NewDataShow> reader = openChapter(1, null);
		// A type 0 book hides the chapter heading.
		assertEquals(View.GONE, reader.get().findViewById(R.id.chapter_heading_btn).getVisibility());
		assertEquals("Evening\nThe second chapter's text, read in the evening.",
				AppScreens.shownPage(pager(reader)));
		// Page 0 is the chapter before the one opened.
		pager(reader).setCurrentItem(0, false);
		assertEquals("Morning\nThe first chapter's text, read in the morning.",
				AppScreens.shownPage(pager(reader)));
	}

	@Test
	public void longTextsAreShownInPiecesOfAtMost9000AndAtMost40() throws Exception {
		DataGetSet.setBookName("type0_book.jbk");
		ActivityController<NewDataShow> reader = openChapter(0, null);
		StringBuilder text = new StringBuilder();
		// Builds 20000 digits "0123456789…", so any piece can be checked against a substring.
		while (text.length() < 20000) {
			text.append(text.length() % 10);
		}
		// The leading newline and space are expected to be dropped, and the 20000 characters split
		// into 9000, 9000 and 2000.
		assertEquals("Morning\n" + text.substring(0, 9000) + "\n" + text.substring(9000, 18000) + "\n"
				+ text.substring(18000), showText(reader, "\n " + text));

		// 400000 characters would fill 45 pieces of 9000; only 40 are expected, each of them full.
		String[] pieces = showText(reader, text.toString().repeat(20)).split("\n");
		assertEquals(1 + 40, pieces.length);
		assertEquals(9000, pieces[40].length());
	}

	/** Hands the reader a chapter text and rebuilds its pages as a return to the screen does. */
	static String showText(ActivityController<NewDataShow> reader, final String text) {
		// Any chapter asked of this reader returns the given text.
		reader.get().reader = new JBKBookReader(reader.get(), "type0_book.jbk") {
			@Override
			public String adnangetChapDataforShort(int chapter) {
				return text;
			}
		};
		// The full stop-and-restart cycle is how returning to the screen rebuilds its pages.
		reader.pause().stop().restart().start().resume();
		return AppScreens.shownPage(pager(reader));
	}

	@Test
	public void sideMenuAndItsItems() throws Exception {
		HeadingListActivityTest.checkSideMenu(openChapter(0, 0).get());
	}
}
