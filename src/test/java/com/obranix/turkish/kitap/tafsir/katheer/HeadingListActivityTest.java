/*
 * Robolectric tests of the chapter list. Each test starts the list through the app's launch intent
 * on the sample book, then taps, opens the hint or the menu as a user would. The static book and
 * hint state is reset before each test because tests change it.
 */
package com.obranix.turkish.kitap.tafsir.katheer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HeadingListActivityTest {

	@Before
	public void sampleBook() {
		DataGetSet.setBookName("sample_book.jbk");
		DataGetSet.setBookType("Demo");
		// Keeps the hint dialog from covering the list in tests that are not about it.
		BookDataGetSet.setHintFlag(false);
	}

	/**
	 * Also used by the other test classes for section and search lists.
	 */
	static void tap(Activity activity, int listId, int position) {
		shadowOf((ListView) activity.findViewById(listId)).performItemClick(position);
	}

	@Test
	@Config(qualifiers = "h200dp")
	public void startShowsTheBookAndMarksTheChapterLastOpened() throws Exception {
		HeadingListActivity list = AppScreens.startApp().get();
		assertEquals("A Sample Book of Short Readings",
				((TextView) list.findViewById(R.id.mbookName)).getText().toString());
		ListView chapters = (ListView) list.findViewById(R.id.mListview);
		assertEquals(4, chapters.getAdapter().getCount());
		assertEquals("Kindness", chapters.getAdapter().getItem(2));

		tap(list, R.id.mListview, 2);
		// A second start is expected to scroll to and mark the chapter that was tapped.
		chapters = (ListView) AppScreens.startApp().get().findViewById(R.id.mListview);
		assertEquals(2, chapters.getFirstVisiblePosition());
		assertTrue(marked(chapters, 2));
		assertFalse(marked(chapters, 0));
	}

	/**
	 * The adapter paints the bookmarked row with a colour and leaves every other row transparent.
	 */
	static boolean marked(ListView list, int row) {
		View view = list.getAdapter().getView(row, null, list);
		return ((ColorDrawable) view.getBackground()).getColor() != Color.TRANSPARENT;
	}

	@Test
	public void demoBooksCountThirtyPercentOfTheChaptersOpen() throws Exception {
		// -1 is a sentinel that shows whether a start wrote the value.
		BookDataGetSet.setDemoChptr(-1);
		DataGetSet.setBookType("Full");
		AppScreens.startApp();
		assertEquals(-1, BookDataGetSet.getDemoChptr());

		DataGetSet.setBookType("Demo");
		AppScreens.startApp();
		// Thirty percent of the sample's four chapters is 1.2, and the test expects 1.
		assertEquals(1, BookDataGetSet.getDemoChptr());
	}

	@Test
	public void hintOkPagesThroughTheHintsThenCloses() throws Exception {
		BookDataGetSet.setHintFlag(true);
		String[] hints = AppScreens.startApp().get().getResources().getStringArray(R.array.Hint);
		Dialog hint = ShadowDialog.getLatestDialog();
		TextView text = (TextView) hint.findViewById(R.id.textHint);
		TextView caution = (TextView) hint.findViewById(R.id.textCaution);
		// Each page shows two hints, split between the text view and the caution view; OK moves on
		// by two.
		assertEquals(hints[0] + hints[1], text.getText() + "" + caution.getText());
		hint.findViewById(R.id.bOk).performClick();
		assertEquals(hints[2] + hints[3], text.getText() + "" + caution.getText());
		hint.findViewById(R.id.bOk).performClick();
		// The fifth hint stands alone, with the caution view hidden.
		assertEquals(hints[4], text.getText());
		assertEquals(View.GONE, caution.getVisibility());
		hint.findViewById(R.id.bOk).performClick();
		assertFalse(hint.isShowing());
	}

	@Test
	public void hintClosesAndStaysAwayWhenTheUserSaysSo() throws Exception {
		// Both controls are expected to close the hint.
		for (int control : new int[] { R.id.bDismiss, R.id.imgCloseHint }) {
			BookDataGetSet.setHintFlag(true);
			AppScreens.startApp();
			Dialog hint = ShadowDialog.getLatestDialog();
			hint.findViewById(control).performClick();
			assertFalse(hint.isShowing());
		}
		// Shown once, the hint waits for the next start of the app.
		AppScreens.startApp();
		// The two dialogs come from the loop; the third start showed none.
		assertEquals(2, ShadowDialog.getShownDialogs().size());

		BookDataGetSet.setHintFlag(true);
		AppScreens.startApp();
		((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.checkBoxHint))
				.setChecked(true);
		// The check box has been ticked, so even with the flag set again, the next start is
		// expected to show no new dialog and the count stays at 3.
		BookDataGetSet.setHintFlag(true);
		AppScreens.startApp();
		assertEquals(3, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void chapterTapOpensThatChaptersSections() throws Exception {
		HeadingListActivity list = AppScreens.startApp().get();
		// Section names indexed by chapter. Only chapters 1 and 3 are tapped.
		String[][] names = { {}, { "Seeking", "Teaching" }, {}, { "Farewell" } };
		for (int chapter : new int[] { 1, 3 }) {
			tap(list, R.id.mListview, chapter);
			Intent sections = shadowOf(list).getNextStartedActivity();
			assertEquals(SectionListActivity.class.getName(), sections.getComponent().getClassName());
			assertEquals(Arrays.asList(names[chapter]), sections.getStringArrayListExtra("List"));
			assertEquals(chapter, sections.getIntExtra("DataPosition", -1));
			// The heading extra is expected to be the chapter's entry in the activity's values.
			assertEquals(list.values.get(chapter), sections.getStringExtra("headings"));
		}
	}

	@Test
	public void typeZeroChapterTapOpensTheReaderAlone() throws Exception {
		DataGetSet.setBookName("type0_book.jbk");
		HeadingListActivity list = AppScreens.startApp().get();
		tap(list, R.id.mListview, 1);
		AppScreens.follow(list, NewDataShow.class);
		// Nothing else is started, so no section list comes before the reader.
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void sideMenuAndItsItems() throws Exception {
		checkSideMenu(AppScreens.startApp().get());
	}

	/** The title button opens and closes the menu; each item opens its page. */
	static void checkSideMenu(Activity screen) {
		View menu = screen.findViewById(R.id.leftMenuOptions);
		View title = screen.findViewById(R.id.title_menu);
		// The menu starts hidden, and the title button toggles it.
		assertEquals(View.GONE, menu.getVisibility());
		title.performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		title.performClick();
		assertEquals(View.GONE, menu.getVisibility());

		String[] pages = { "details?id=com.obranix.turkish.kitap.tafsir.katheer", "developer?id=" };
		int[] items = { R.id.layoutRateUs, R.id.layoutMoreApps };
		for (int i = 0; i < items.length; i++) {
			// The menu is reopened each time, because tapping an item closes it.
			title.performClick();
			screen.findViewById(items[i]).performClick();
			assertEquals(View.GONE, menu.getVisibility());
			Intent store = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertTrue(store.getDataString().contains(pages[i]));
		}
		screen.findViewById(R.id.layoutShare).performClick();
		// Share is expected to wrap a text intent in a chooser.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Complete Tafsir"));
	}

	@Test
	public void menuIsClosedOnReturnAndBackClosesTheList() throws Exception {
		ActivityController<HeadingListActivity> controller = AppScreens.startApp();
		HeadingListActivity list = controller.get();
		list.findViewById(R.id.title_menu).performClick();
		// A pause and resume is expected to close an open menu.
		controller.pause().resume();
		assertEquals(View.GONE, list.findViewById(R.id.leftMenuOptions).getVisibility());
		list.onBackPressed();
		assertTrue(list.isFinishing());
	}
}
