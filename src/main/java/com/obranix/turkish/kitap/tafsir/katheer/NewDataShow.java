/*
 * Shows a book's sections as swipeable pages in a ViewPager, with a slide-out menu for settings,
 * rating, sharing and more apps. onCreate reads the reading position, heading list and section
 * list from the static BookDataGetSet and DataGetSet holders. It sets the title and chapter
 * heading, with an Arabic font for Arabic or Urdu books, and loads the saved font size and day or
 * night theme. It then installs MyPagerAdapter, which fetches each page's text from JBKBookReader,
 * splits it into TextViews of at most 9000 characters, and styles them through changeMyTheme.
 * onRestart reloads the preferences and installs a fresh adapter, so returning from the settings
 * screen redraws every page.
 */
package com.obranix.turkish.kitap.tafsir.katheer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class NewDataShow extends Activity implements View.OnClickListener {

	/**
	 * fontSize and theme are loaded in onCreate and onRestart and passed to changeMyTheme for
	 * every page built; currPosition is the page the pager opens on.
	 */
	int fontSize, totalSize, headingPos, currPosition;
	JBKBookReader reader;
	String theme;
	String book_name, chapterHeading;
	TextView headings,bookName, data_textview;
	TextView[] textview;
	ArrayList<String> HeadingList = new ArrayList<String>();
	ArrayList<String> SecList = new ArrayList<String>(); 
	String secHeadings, section_data;
	Context mContext;
	/**
	 * Records whether the slide-out menu is showing; onClick toggles it and onPause clears it.
	 */
	Boolean flag = false; 
	/**
	 * Caps how many chunk views one page can hold, so at most 40 × 9000 = 360000 characters of a
	 * text are shown; it also sizes the shared textview array.
	 */
	int TextNo = 40;
	/**
	 * Holds the chunk being placed while a page is built; the loop uses its length to step past
	 * the text already shown.
	 */
	String strCut = null;
	
	private ProgressDialog mProgressDialog;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	
	private RelativeLayout menuView;
	private RelativeLayout layoutLastRead;
	private RelativeLayout layoutsettings;
	private RelativeLayout imgRate;
	private RelativeLayout imgShare;
	private RelativeLayout imgMore;
	private Button setting_btn;
	
	InterstitialAd mInterstitialAd;
	
	static final int RC_REQUEST = 10001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.image_pages);
		
		// The interstitial is created and its first ad requested once, when the activity is
		// created.
		mInterstitialAd = new InterstitialAd(NewDataShow.this);
		mInterstitialAd
				.setAdUnitId(getResources().getString(R.string.intersticial_ad_unit_id));
		requestNewInterstitial();

		// Each page's text is fetched from this reader in instantiateItem, so it has to exist
		// before the adapter is set.
		reader = new JBKBookReader(NewDataShow.this, DataGetSet.getBookName());

		bookName = (TextView) findViewById(R.id.bookName);
		headings = (TextView) findViewById(R.id.chapter_heading_btn);
		
		bookName.setTypeface(Typeface.MONOSPACE);
		bookName.setPadding(10, 10, 10, 10);
		headings.setPadding(10, 10, 10, 10);
		
		// This array is shared by every page the adapter builds. Each instantiateItem call refills
		// it from index 0, and changeMyTheme restyles whatever non-null views it holds.
		textview = new TextView[TextNo];
		
		setting_btn = (Button) findViewById(R.id.title_menu);
		menuView = (RelativeLayout) findViewById(R.id.leftMenuOptions);
		imgRate = (RelativeLayout) findViewById(R.id.layoutRateUs);
		imgShare = (RelativeLayout) findViewById(R.id.layoutShare);
		imgMore = (RelativeLayout) findViewById(R.id.layoutMoreApps);
		layoutsettings = (RelativeLayout) findViewById(R.id.layoutSettings);
		
		imgMore.setOnClickListener(this);
		imgRate.setOnClickListener(this);
		imgShare.setOnClickListener(this);
		layoutsettings.setOnClickListener(this);
		setting_btn.setOnClickListener(this);
		
		// These are read once from BookDataGetSet; HeadingList supplies each page's heading by
		// page index, and currPosition picks the first page shown.
		chapterHeading = BookDataGetSet.getChpHeading();
		book_name = BookDataGetSet.getBook_Name();
		currPosition = BookDataGetSet.getCurrSecPos();
		headingPos = BookDataGetSet.getHeadingListPos();
		totalSize = BookDataGetSet.getSectionListSize();
		HeadingList = BookDataGetSet.getHeadingList();
		SecList = BookDataGetSet.getSecDataList();

		mContext = NewDataShow.this;

		// For Arabic or Urdu books the title gets the bundled Arabic font at size 30; otherwise it
		// keeps the monospace face set above.
		if (DataGetSet.getBookLanguage().equals("Arabic")
				| DataGetSet.getBookLanguage().equals("Urdu")) {
			Typeface tf = Typeface.createFromAsset(getAssets(),
					"AdobeArabic-Bold123.otf");
			bookName.setTextSize(30);
			bookName.setTypeface(tf);
			bookName.setText(book_name);
		} else {
			bookName.setText(book_name);
		}

		// A nonzero book type shows the chapter heading, right-aligned with the Arabic font for
		// Arabic or Urdu; a zero type hides the heading view entirely.
		if (BookDataGetSet.getBookType() !=0) {


			if (DataGetSet.getBookLanguage().equals("Arabic")
					| DataGetSet.getBookLanguage().equals("Urdu")) {
				headings.setGravity(Gravity.RIGHT);
				headings.setPadding(0, 5, 10, 0);
				Typeface tf = Typeface.createFromAsset(getAssets(),
						"AdobeArabic-Bold123.otf");
				headings.setTypeface(tf);
			}
			
			headings.setText(chapterHeading);
		}else {
			headings.setVisibility(View.GONE);
		}

		//for font size
		fontSize = LoadPrefForFont("Font");

		//for day or night theme
		theme = LoadPrefFortheme("theme");
		// Runs after theme is loaded, since it picks the background from that value.
		changeBackground(theme);
		
		// Preferences are loaded before the adapter is set because each instantiateItem call
		// passes theme and fontSize to changeMyTheme.
		MyPagerAdapter mAdapter = new MyPagerAdapter(this);
		ViewPager myPager = (ViewPager) findViewById(R.id.horizontal_pager);
		myPager.setAdapter(mAdapter);
		myPager.setCurrentItem(currPosition);

		myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int page) {

				if (DataGetSet.getBookType().equals("Demo")) {
					if (page > BookDataGetSet.getDemoChptr()) {
						if (reader.getBookType() == 0) {
						}
					}
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Returns the saved font size for the key, or 15 when none is stored; changeMyTheme passes it
	 * to setTextSize, which reads it as scaled pixels.
	 */
	private int LoadPrefForFont(String key) {
		SharedPreferences pre = getSharedPreferences("Setting_Font_pref", MODE_PRIVATE);
		// get value
		return pre.getInt(key, 15);
	}
	
	/**
	 * Returns the saved theme name for the key, or "Day" when none is stored.
	 */
	private String LoadPrefFortheme(String key) {
		SharedPreferences pre = getSharedPreferences("Setting_Theme_pref", MODE_PRIVATE);
		// get value
		return pre.getString(key, "Day");
	}
	
	/**
	 * "Day", in any case, gets the white drawable; any other value ends with a black background,
	 * because the second setBackgroundColor call replaces the gray set just before it.
	 */
	public void changeBackground(String theme) {
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		if (theme.equalsIgnoreCase("Day")) {
			mainLayout.setBackgroundResource(R.drawable.white_bg);

		} else {
			mainLayout.setBackgroundColor(Color.rgb(44, 44, 44));
			mainLayout.setBackgroundColor(Color.BLACK);

		}

	}
	
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// When the menu is hidden it is made visible, slid in and brought to the front so it draws
		// over the pager; when shown it is hidden with the slide-out animation.
		case R.id.title_menu:
			if (flag == false) {
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_in);
				menuView.setVisibility(View.VISIBLE);
				menuView.startAnimation(animation);
				menuView.bringToFront();
				flag = true;
			} else {
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			break;
		// Each of the other menu entries first closes the menu if it is open, so it is not left
		// showing on return, and then starts its target.
		case R.id.layoutSettings:
			if (flag == true) {
				Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			// Changes made in SettingsMenu take effect when this activity restarts, because
			// onRestart reloads the preferences.
			Intent intent = new Intent(mContext, SettingsMenu.class);
			startActivity(intent);
			break;
		case R.id.layoutRateUs:
			if (flag == true) {
				Animation animation = AnimationUtils.loadAnimation(this,R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			
			// Opens the app's store listing in whatever app handles the view intent.
			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=com.obranix.turkish.kitap.tafsir.katheer"));
			startActivity(browserIntent);
			
			break;
		case R.id.layoutShare:
			if (flag == true) {
				Animation animation = AnimationUtils.loadAnimation(this,R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				 flag = false;
			}
			// Sends a plain-text message through a chooser, so the user picks the target app.
			Intent sendIntent = new  Intent(); 
			sendIntent.setAction(Intent.ACTION_SEND); 
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Complete Tafsir Ibne Kathir Turkish Free eBook App: https://play.google.com/store/apps/details?id=com.obranix.turkish.kitap.tafsir.katheer"); 
			sendIntent.setType("text/plain"); 
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Try New Islamic App"); 
			startActivity(Intent.createChooser(sendIntent, "Share via"));
			
			break;
		case R.id.layoutMoreApps:
			if (flag == true) {
				Animation animation = AnimationUtils.loadAnimation(this,R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				 flag = false;
			}

			Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
			Intent in = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(in);
			
			break;
		}

	}

	/**
	 * Builds one page per section and keeps the latest page's heading layout, heading view and
	 * text container in fields that every instantiateItem call overwrites.
	 */
	public class MyPagerAdapter extends PagerAdapter {

		Activity activity;
		LinearLayout headingLayout;
		LinearLayout layoutText;
		TextView secHeading_textview;

		/**
		 * Resolved from the activity when the adapter is constructed, so the adapter must be
		 * created after setContentView.
		 */
		final ViewPager viewPager = (ViewPager) findViewById(R.id.horizontal_pager);

		public MyPagerAdapter(Activity act) {
			this.activity = act;
		}

		@Override
		public int getCount() {

			// The count is read from BookDataGetSet on every call rather than from the cached
			// totalSize.
			return BookDataGetSet.getSectionListSize();
		}

		@Override
		public Object instantiateItem(View collection, int position) {

			// A fresh datascreen layout is inflated for each page with no parent and is added to
			// the pager at index 0 further down.
			LayoutInflater inflater = (LayoutInflater) collection.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.datascreen, null);
			headingLayout = (LinearLayout) layout.findViewById(R.id.layoutHeading);
			secHeading_textview = (TextView) layout.findViewById(R.id.section_heading_btn);
			data_textview = (TextView) layout.findViewById(R.id.dataTextview);
			layoutText = (LinearLayout) layout.findViewById(R.id.layoutTextView);

			// The font is loaded on every page build but applied only to Arabic or Urdu text.
			Typeface tf = Typeface.createFromAsset(getAssets(),
					"AdobeArabic-Regular234.otf");
			if (DataGetSet.getBookLanguage().equals("Arabic")
					| DataGetSet.getBookLanguage().equals("Urdu")) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = 10;
				params.rightMargin = 10;
				params.topMargin = 5;
				params.gravity = Gravity.RIGHT;
				secHeading_textview.setLayoutParams(params);
				secHeading_textview.setTypeface(tf);
			}
			// HeadingList is indexed by page position, so it needs at least getCount entries.
			secHeading_textview.setText(HeadingList.get(position));

			// Book type 0 shows a whole chapter per page; any other type shows the section at this
			// position under the heading at getHeadingListPos.
			if (reader.getBookType() == 0) {
				// whole chapter text, split into chunks of at most 9000 characters
				String text = reader.adnangetChapDataforShort(position);
				boolean blnEndOfString = false; // End
				int intCutEnd = 9000;
				int i = 0;
				while (blnEndOfString == false) {
					strCut = text.trim();

					// Only text longer than 9000 characters is cut; text of exactly 9000 fits in
					// one view and ends the loop in the else branch.
					if (strCut.length() > intCutEnd) {
						strCut = strCut.substring(0, intCutEnd);
						textview[i] = new TextView(mContext);
						if (DataGetSet.getBookLanguage().equals("Arabic")
								| DataGetSet.getBookLanguage().equals("Urdu")) {
							textview[i].setTypeface(tf);
						}
						textview[i].setText(strCut);
						layoutText.addView(textview[i]);
						i = i + 1;

						// Once 40 chunk views exist the loop stops and any remaining text is not
						// shown.
						if (i >= TextNo) {
							blnEndOfString = true;
						} else {
							blnEndOfString = false;
						}
					} else {
						textview[i] = new TextView(mContext);
						if (DataGetSet.getBookLanguage().equals("Arabic")
								| DataGetSet.getBookLanguage().equals("Urdu")) {
							textview[i].setTypeface(tf);
						}

						textview[i].setText(strCut);
						layoutText.addView(textview[i]);
						blnEndOfString = true;
					}
					if (blnEndOfString == false) {
						// The next pass starts right after the cut, so a 20000-character text
						// gives views of 9000, 9000 and 2000 characters.
						text = text.trim().substring(strCut.length());
					}
				}
			} else {

				// section text of the selected heading, split the same way
				String text = reader.adnangetSecData(
						BookDataGetSet.getHeadingListPos(), position);
				boolean blnEndOfString = false; // End
				int intCutEnd = 9000;
				int i = 0;
				while (blnEndOfString == false) {
					strCut = text.trim();

					// Same chunking as the chapter branch: 9000-character cuts, the remainder in a
					// final view, at most 40 views.
					if (strCut.length() > intCutEnd) {
						strCut = strCut.substring(0, intCutEnd);
						textview[i] = new TextView(mContext);
						if (DataGetSet.getBookLanguage().equals("Arabic")
								| DataGetSet.getBookLanguage().equals("Urdu")) {
							textview[i].setTypeface(tf);
						}
						textview[i].setText(strCut);
						layoutText.addView(textview[i]);
						i = i + 1;

						if (i >= TextNo) {
							blnEndOfString = true;
						} else {
							blnEndOfString = false;
						}
					} else {
						textview[i] = new TextView(mContext);
						if (DataGetSet.getBookLanguage().equals("Arabic")
								| DataGetSet.getBookLanguage().equals("Urdu")) {
							textview[i].setTypeface(tf);
						}

						textview[i].setText(strCut);
						layoutText.addView(textview[i]);
						blnEndOfString = true;
					}
					if (blnEndOfString == false) {
						text = text.trim().substring(strCut.length());
					}
				}
			}
			// for font or theme change
			changeMyTheme(theme, fontSize);
			
			((ViewPager) collection).addView(layout, 0);

			// The layout itself is the page key, which is what isViewFromObject compares against.
			return layout;
		}

		/**
		 * Styles the most recently built page through data_textview, secHeading_textview and
		 * headingLayout, so it must run after instantiateItem has assigned them. It also restyles
		 * the activity's headings, bookName and setting_btn on every page build. Any theme other
		 * than "Day" (ignoring case) is treated as dark.
		 */
		public void changeMyTheme(String theme, int fontSize) {

			if (theme.equalsIgnoreCase("Day")) {
				data_textview.setTextColor(Color.BLACK);
				data_textview.setTextSize(fontSize);

				// The array is never cleared, so this also restyles chunk views still left from
				// pages built earlier.
				for (int i = 0; i < TextNo; i++) {
					if (textview[i] != null) {
						textview[i].setTextColor(Color.BLACK);
						textview[i].setTextSize(fontSize);
					}
				}
				headings.setTextColor(Color.BLACK);
				headings.setTextSize(fontSize);
				headings.setBackgroundResource(R.drawable.item_bg);
				
				secHeading_textview.setTextColor(Color.BLACK);
				secHeading_textview.setTextSize(fontSize);
				secHeading_textview.setBackgroundResource(R.drawable.item_bg);
				
				headingLayout.setBackgroundResource(R.drawable.item_bg);
				setting_btn.setBackgroundResource(R.drawable.black);
				
				bookName.setTextColor(Color.BLACK);
				bookName.setBackgroundResource(R.drawable.item_bg);
			}

			else {

				data_textview.setTextColor(Color.WHITE);
				data_textview.setTextSize(fontSize);

				for (int i = 0; i < TextNo; i++) {
					if (textview[i] != null) {
						textview[i].setTextColor(Color.WHITE);
						textview[i].setTextSize(fontSize);
					}
				}
	
				headings.setTextColor(Color.WHITE);
				headings.setTextSize(fontSize);
				headings.setBackgroundResource(R.drawable.title_ng);
				
				headingLayout.setBackgroundResource(R.drawable.title_ng);
				
				secHeading_textview.setTextColor(Color.WHITE);
				secHeading_textview.setTextSize(fontSize);
				secHeading_textview.setBackgroundColor(Color.BLACK);
				secHeading_textview.setBackgroundResource(R.drawable.title_ng);
				
				setting_btn.setBackgroundResource(R.drawable.white); 
				
				bookName.setTextColor(Color.WHITE);
				bookName.setBackgroundResource(R.drawable.title_ng);
					
			}

		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// ViewPager passes back the layout that instantiateItem returned, and it is removed
			// from the pager here.
			ViewPager vp = (ViewPager) container;
			View view = (View) object;
			vp.removeView(view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the view as its own key.
			return view == object;
		}

		@Override
		public Parcelable saveState() {
			// The adapter saves no state of its own.
			return null;
		}

		/**
		 * Reads the same preference file with the same default as the activity's method, since
		 * getSharedPreferences resolves on the enclosing activity.
		 */
		private int LoadPrefForFont(String key) {
			SharedPreferences pre = getSharedPreferences("Setting_Font_pref",
					MODE_PRIVATE);
			// get value
			return pre.getInt(key, 15);
		}
		
		private String LoadPrefFortheme(String key) {
			SharedPreferences pre = getSharedPreferences("Setting_Theme_pref",
					MODE_PRIVATE);
			// get value
			return pre.getString(key, "Day");
		}
		
		public void changeBackground(String theme) {
			RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
			if (theme.equalsIgnoreCase("Day")) {
				mainLayout.setBackgroundResource(R.drawable.white_bg);

			} else {
				mainLayout.setBackgroundColor(Color.rgb(44, 44, 44));
				mainLayout.setBackgroundColor(Color.BLACK);

			}

		}

		/**
		 * Returns the saved brightness for the key, or 0 when none is stored.
		 */
		public int LoadPrefForBrightness(String key) {
			SharedPreferences sharedPreferences = getSharedPreferences("Setting_Brightness_pref",
					MODE_PRIVATE);
			// get value
			return sharedPreferences.getInt(key, 0);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		super.onPause();

		// Hides the menu without animation and clears flag, so the next title_menu tap opens it
		// again.
		if (flag == true) {
			menuView.setVisibility(View.GONE);
			flag = false;
		}

	}

	@Override
	protected void onRestart() {

		// Reloads the preferences before building the new adapter, because each page it builds
		// reads theme and fontSize; the pager reopens at currPosition, which only onCreate sets.
		fontSize = LoadPrefForFont("Font");
		theme = LoadPrefFortheme("theme");
		changeBackground(theme);
		ViewPager viewPager = (ViewPager) findViewById(R.id.horizontal_pager);

		// Any exception while rebuilding the pager is caught and ignored here, so onRestart still
		// reaches super.onRestart.
		try {
			MyPagerAdapter adapter = new MyPagerAdapter(this);
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(currPosition);
		} catch (Exception e) {
			e.toString();
		}

		super.onRestart();
	}

}
