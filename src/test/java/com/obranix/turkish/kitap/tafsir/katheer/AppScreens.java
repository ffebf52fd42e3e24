package com.obranix.turkish.kitap.tafsir.katheer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Moves through the app's screens as a user does. */
class AppScreens {

	/** Starts the activity that the launch intent of the app's package names. */
	@SuppressWarnings("unchecked")
	static ActivityController<HeadingListActivity> startApp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> main = (Class<? extends Activity>) Class
				.forName(launch.getComponent().getClassName());
		return (ActivityController<HeadingListActivity>) Robolectric.buildActivity(main, launch).setup();
	}

	/** Starts the activity that from started last, which must be of the given class. */
	static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** The section heading and text of the page the pager is on. */
	static String shownPage(ViewPager pager) {
		// Lets the pager lay out the pages it has just built.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() == pager.getScrollX()) {
				StringBuilder shown = new StringBuilder(
						((TextView) page.findViewById(R.id.section_heading_btn)).getText());
				ViewGroup pieces = (ViewGroup) page.findViewById(R.id.layoutTextView);
				for (int p = 0; p < pieces.getChildCount(); p++) {
					shown.append('\n').append(((TextView) pieces.getChildAt(p)).getText());
				}
				return shown.toString();
			}
		}
		return null;
	}
}
