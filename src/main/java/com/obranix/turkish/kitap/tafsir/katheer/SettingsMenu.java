/*
 * Edits the Day or Night theme and the font size, stored in the Setting_Theme_pref and
 * Setting_Font_pref preferences that themedAdapter reads. Each change is committed at once, so a
 * screen that reads them again when the user returns sees the new values. Seek bar progress p
 * stands for font size p + MIN_FONT.
 */
package com.obranix.turkish.kitap.tafsir.katheer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The Day or Night theme and the font size, saved where the chapter list and the reader read them
 * back.
 */
public class SettingsMenu extends Activity {

	// The font sizes offered run from MIN_FONT to MIN_FONT plus the seek bar's max.
	static final int MIN_FONT = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		final SharedPreferences themePref = getSharedPreferences("Setting_Theme_pref", MODE_PRIVATE);
		final SharedPreferences fontPref = getSharedPreferences("Setting_Font_pref", MODE_PRIVATE);

		RadioGroup themeGroup = (RadioGroup) findViewById(R.id.themeGroup);
		// Any saved theme other than "Day" checks Night.
		themeGroup.check(themePref.getString("theme", "Day").equals("Day") ? R.id.radioDay
				: R.id.radioNight);
		themeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// commit writes synchronously, so the value is on disk before the user can leave
				// the screen.
				themePref.edit().putString("theme", checkedId == R.id.radioDay ? "Day" : "Night")
						.commit();
			}
		});

		final TextView fontLabel = (TextView) findViewById(R.id.fontLabel);
		SeekBar fontSeek = (SeekBar) findViewById(R.id.fontSeek);
		// The default of 15 is the same as themedAdapter's, so an unset size gives progress 5.
		int font = fontPref.getInt("Font", 15);
		showFont(fontLabel, font);
		fontSeek.setProgress(font - MIN_FONT);
		fontSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress 10 shows and saves size 20.
				showFont(fontLabel, progress + MIN_FONT);
				fontPref.edit().putInt("Font", progress + MIN_FONT).commit();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	private static void showFont(TextView fontLabel, int font) {
		fontLabel.setText("Font size: " + font);
		// The label is drawn at the chosen size, so it previews that size.
		fontLabel.setTextSize(font);
	}
}
