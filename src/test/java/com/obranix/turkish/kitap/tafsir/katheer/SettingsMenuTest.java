/*
 * Robolectric tests showing that a Night theme and a font size of 20 chosen in Settings reach the
 * chapter list and the reader. Each test opens Settings from the screen's side menu, goes back,
 * and restarts the screen as a user returning to it would.
 */
package com.obranix.turkish.kitap.tafsir.katheer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

	@Before
	public void sampleBook() {
		DataGetSet.setBookName("sample_book.jbk");
		BookDataGetSet.setHintFlag(false);
	}

	/** Opens Settings from the screen's side menu, chooses Night and font size 20, and goes back. */
	static void chooseNightAndFont20(Activity screen) {
		screen.findViewById(R.id.title_menu).performClick();
		screen.findViewById(R.id.layoutSettings).performClick();
		SettingsMenu settings = AppScreens.follow(screen, SettingsMenu.class).get();
		SeekBar font = (SeekBar) settings.findViewById(R.id.fontSeek);
		// These are the defaults when nothing has been saved yet: Day, and 15.
		assertTrue(((RadioButton) settings.findViewById(R.id.radioDay)).isChecked());
		assertEquals(15, font.getProgress() + SettingsMenu.MIN_FONT);
		settings.findViewById(R.id.radioNight).performClick();
		// Progress 10 is size 20.
		font.setProgress(20 - SettingsMenu.MIN_FONT);
		// Going back must finish Settings so the screen underneath resumes.
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}

	static void assertNightAndFont20(TextView text) {
		assertEquals(Color.WHITE, text.getCurrentTextColor());
		// getTextSize is in pixels, which is the size in sp times scaledDensity.
		assertEquals(20 * text.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
	}

	@Test
	public void chapterListAppliesTheNewSettingsOnReturn() throws Exception {
		ActivityController<HeadingListActivity> controller = AppScreens.startApp();
		chooseNightAndFont20(controller.get());
		// The restart cycle is what makes the list read the settings again.
		controller.pause().stop().restart().start().resume();
		ListView chapters = (ListView) controller.get().findViewById(R.id.mListview);
		assertNightAndFont20((TextView) chapters.getAdapter().getView(0, null, chapters));
		assertEquals(Color.WHITE,
				((TextView) controller.get().findViewById(R.id.mbookName)).getCurrentTextColor());
	}

	@Test
	public void readerAppliesTheNewSettingsOnReturn() throws Exception {
		ActivityController<NewDataShow> reader = NewDataShowTest.openChapter(0, 0);
		chooseNightAndFont20(reader.get());
		reader.pause().stop().restart().start().resume();
		assertNightAndFont20(reader.get().textview[0]);
		assertNightAndFont20((TextView) reader.get().findViewById(R.id.chapter_heading_btn));
		// The test expects the reader's main layout to be black in Night.
		assertEquals(Color.BLACK, ((ColorDrawable) reader.get().findViewById(R.id.main_layout)
				.getBackground()).getColor());
	}
}
