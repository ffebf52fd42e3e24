/*
 * Shows the chapter titles of the selected book in a themed list, and sends a tapped chapter
 * either straight to the reader screen or to a list of its sections. onCreate opens the book
 * through JBKBookReader, fills the list, wires the slide-in side menu and the search button, and
 * may show a paged hint dialog. refreshListTheme rebuilds the adapter and colours from stored
 * preferences at the end of onCreate and on every restart. The bookmark title and list position
 * are kept in SharedPreferences keyed by DataGetSet.getBookName(); each chapter tap writes them
 * and refreshListTheme reads them back to scroll the list. For books whose type is not 0, a loaded
 * interstitial ad is shown before the section list opens, and closing it starts that screen.
 */
package com.obranix.turkish.kitap.tafsir.katheer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class HeadingListActivity extends Activity implements View.OnClickListener{

	/**
	 * Opened on the file named by Book1 in onCreate; supplies the title, type, chapter names and
	 * per-chapter section names, and is dropped on back press.
	 */
	JBKBookReader reader;
	ArrayList<Integer> secList;
	ArrayList<String> dataList;
	/**
	 * Chapter titles from the reader; a tapped list position indexes into it, and type 0 books
	 * also hand it to BookDataGetSet.
	 */
	ArrayList<String> values;
	ArrayList<String> SectionName;
	public static String book_name;
	private Context mContext;
	Handler mHandler ;
	int bookType;
	/**
	 * Book file name taken from DataGetSet; it must be set before the reader is built, because the
	 * reader opens this file.
	 */
	public static String Book1;
	public static String Book2 = "sahih_muslim.jbk";
	private ImageView dividerWhite;
	/**
	 * A value of "Demo" makes onCreate compute how many chapters the demo opens.
	 */
	public static String bookCategory;
	private Button search_btn;
	
	TextView bookName_textview;
	ListView mList;
	private Button setting_btn;
	private RelativeLayout custom_title_bar;
	/**
	 * True while the side menu is shown; onClick and onPause read it to slide or hide the menu,
	 * and they reset it.
	 */
	Boolean flag = false;
	private RelativeLayout menuView;
	private RelativeLayout imgRate, imgShare, imgMore, layoutsettings;
	RelativeLayout layoutHeadingList;
	String BookNameJbk;
	InterstitialAd mInterstitialAd;
	/**
	 * Section names of the last tapped chapter, sent to SectionListActivity either at once or
	 * after the ad closes.
	 */
	ArrayList<String> list ;
	int str2 ;
	/**
	 * Page cursor of the hint dialog, read and advanced by its OK button listener.
	 */
	int index;
	int dataListPos;
	public static String str;
	
	int demoChptr;
	
	public static String heading; 
	
	
	
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	
	static final int RC_REQUEST = 10001;
	private String downLink;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.headinglistscreen);
		list= new ArrayList<String>();
		// The ad is requested at creation so it may be ready by the first chapter tap; if it is
		// not loaded, the section list just opens directly.
		mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId(getResources().
	    		  getString(R.string.intersticial_ad_unit_id));
	    requestNewInterstitial();
		Book1 = DataGetSet.getBookName();
		bookCategory = DataGetSet.getBookType();
		reader = new JBKBookReader(HeadingListActivity.this, Book1);
		
		mContext = HeadingListActivity.this;
		mList= (ListView)findViewById(R.id.mListview);                   // initialize Listview from layout
		bookName_textview = (TextView)findViewById(R.id.mbookName);
		layoutHeadingList = (RelativeLayout) findViewById(R.id.layoutHeadingList);
		setting_btn = (Button) findViewById(R.id.title_menu);
		menuView = (RelativeLayout) findViewById(R.id.leftMenuOptions);

		imgRate = (RelativeLayout) findViewById(R.id.layoutRateUs);
		imgShare = (RelativeLayout) findViewById(R.id.layoutShare);
		imgMore = (RelativeLayout) findViewById(R.id.layoutMoreApps);
		layoutsettings = (RelativeLayout)findViewById(R.id.layoutSettings);
		
		imgMore.setOnClickListener(this);
		imgRate.setOnClickListener(this);
		imgShare.setOnClickListener(this);
		layoutsettings.setOnClickListener(this);
		setting_btn.setOnClickListener(this);
		dividerWhite = (ImageView)findViewById(R.id.divider);
		search_btn = (Button)findViewById(R.id.search);
		search_btn.setOnClickListener(this);
		
		mHandler = new Handler();
		
		// The hint shows only while BookDataGetSet's hint flag is set and "DontShow" still holds
		// 1, which is the default; clearing the flag afterwards stops it from showing again while
		// the flag stays false.
		if(BookDataGetSet.isHintFlag())
		{
			if(LoadPrefForDontShow("DontShow")==1)
			{
				DisplayHintDialog();
				BookDataGetSet.setHintFlag(false);
			}
		}
		book_name = reader.getBookName(); // get book name
		// Chooses, in the click handler, between the type 0 reader path and the section list path.
		bookType = reader.getBookType();
		BookDataGetSet.setBookType(bookType);
		
		Typeface.createFromAsset(getAssets(), "AdobeArabic-Bold123.otf"); 
		bookName_textview.setTextSize(25);
		bookName_textview.setText(book_name);
		bookName_textview.setTypeface(Typeface.MONOSPACE);
		bookName_textview.setPadding(10, 10, 10, 10);

		values = reader.getChaptersName();

		String shPref = LoadThemePref("theme");
		int fontSize = LoadPrefForFont("Font");
		String bookMark =LoadBookMarkPref();
		Log.e("bookMark", "bookMarkHeading"+bookMark);
		int book_mark_position = LoadPrefForPosition();

		// Demo books only open the first 30% of chapters
		if(bookCategory.equals("Demo")){

			// Rounds down, e.g. 50 chapters give 15.0, so 15; 7 chapters give 2.1, so 2; the count
			// is handed to BookDataGetSet.
			int chpsize = values.size();
			demoChptr = (int) (chpsize*0.3);
			BookDataGetSet.setDemoChptr(demoChptr);
			Log.d("Demo Book", "File Chapters."+chpsize+"and open chptrs"+demoChptr);
		}



		if (values != null) {

			// Built from the same preferences that refreshListTheme reads; that method runs again
			// at the end of onCreate and replaces this adapter.
			MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(this, values, shPref,fontSize,bookMark,"Heading");
			mList.setAdapter(adapter);
			mList.setSelection(book_mark_position);

		}else{

			Toast.makeText(getApplicationContext(), "List is null", Toast.LENGTH_LONG).show();
		}

		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int Position, long id) {

				Thread t = new Thread() {
					public void run() {

							// Type 0 books have no section level: the chapter position goes
							// straight to NewDataShow, with the heading position reset to 0 and
							// the full chapter list and its size stored in BookDataGetSet.
							if (bookType == 0) {

								Intent data = new Intent(HeadingListActivity.this,NewDataShow.class);
								BookDataGetSet.setBook_Name(book_name);
								BookDataGetSet.setCurrSecPos(Position);
								BookDataGetSet.setHeadingListPos(0);
								BookDataGetSet.setSectionListSize(values.size());
								BookDataGetSet.setHeadingList(values);
								// Saved before leaving, so that when the user comes back,
								// refreshListTheme passes this title to the adapter and scrolls to
								// this position.
								SavePrefForBookMark(values.get(Position));
								SavePrefForPosition(Position);
								data.putExtra("Book_Name", book_name);
								data.putExtra("currSectPos",Position);
								startActivity(data);

							} else {

								// The section names, position and title stay in fields because the
								// section list may be launched later, from onAdClosed.
								list =reader.getSectionName(Position);
								dataListPos = Position;
								
								SavePrefForBookMark(values.get(Position));
								SavePrefForPosition(dataListPos);
								
								heading = values.get(Position);



							}

					}
				};
				// Runs here, so the section list below gets this chapter's sections.
				t.run();
				// A type 0 chapter has opened the reader above and has no section list.
				if (bookType == 0) {
					return;
				}

				// A loaded ad is shown first, and the section list starts only when the ad closes;
				// otherwise it opens at once. Both launches build the same intent, so an extra
				// changed in one must be changed in the other.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				} else {
					Intent data2= new Intent(getApplicationContext(),SectionListActivity.class);
					data2.putExtra("Book_Name", book_name);
					data2.putStringArrayListExtra("List", list);
					data2.putExtra("DataPosition", dataListPos);
					data2.putExtra("headings", heading);
					startActivity(data2);
				}
				// Replaces any earlier listener on each tap; after the ad closes, a new ad is
				// requested so a later tap can show one.
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						Intent data2= new Intent(getApplicationContext(),SectionListActivity.class);
						data2.putExtra("Book_Name", book_name);
						data2.putStringArrayListExtra("List", list);
						data2.putExtra("DataPosition", dataListPos);
						data2.putExtra("headings", heading);
						startActivity(data2);
												
						requestNewInterstitial();
					}
				});
				
			}
		});
		refreshListTheme();

	} // On Create Finish

	/**
	 * Builds a default request and starts loading; isLoaded stays false until the load finishes,
	 * so taps in the meantime go straight to the section list.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
	    mInterstitialAd.loadAd(adRequest);
	}



	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {

		super.onResume();    
	}

	@Override
	protected void onRestart() {
		// Rebuilt on restart so that a theme, font size or bookmark changed on another screen
		// shows when the user returns.
		refreshListTheme();

		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Hidden without animation, so the menu is not left open when another screen covers this
		// one.
		if (flag) {
			menuView.setVisibility(View.GONE);
			flag = false;
		}
	}
	
	/**
	 * Keyed by the current book's name, so each book keeps one bookmark title; commit writes
	 * synchronously.
	 */
	private void SavePrefForBookMark(String value) {
		SharedPreferences gameSettings = getSharedPreferences(
				"Setting_BookMark_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = gameSettings.edit();
		prefEditor.putString(DataGetSet.getBookName(), value);
		prefEditor.commit();
	}
	
	/**
	 * Returns 1 when nothing is stored, so the hint keeps showing until its checkbox stores 0.
	 */
	private int LoadPrefForDontShow(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Data_DontShow", Context.MODE_PRIVATE);
		return sharedPreferences.getInt(key, 1);
	}
	
	/**
	 * Keyed like the bookmark, so each book remembers its own last chapter position.
	 */
	private void SavePrefForPosition(int dataPos) {
		SharedPreferences listpos = getSharedPreferences(
				"Data_Pos", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = listpos.edit();
		prefEditor.putInt(DataGetSet.getBookName(), dataPos);
		prefEditor.commit();
	}
	
	/**
	 * Pages through the Hint string array: entries 0 and 1 first, then entries 2 and 3 together,
	 * then one entry per OK press with the caution text hidden, and the dialog closes after the
	 * last entry.
	 */
	public void DisplayHintDialog(){
		final Dialog dialog = new Dialog(HeadingListActivity.this,R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_hint);
		dialog.setCanceledOnTouchOutside(false);
		
		
		final String[] hintArray = getResources().getStringArray(R.array.Hint);
		
		Button ok = (Button)dialog.findViewById(R.id.bOk);
		Button dismiss = (Button)dialog.findViewById(R.id.bDismiss);
		CheckBox dontShow = (CheckBox)dialog.findViewById(R.id.checkBoxHint);
		ImageView close = (ImageView)dialog.findViewById(R.id.imgCloseHint);
		
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		
		// Unticking writes 1 again, so only the box's final state counts.
		dontShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
					SavePrefForDontShow("DontShow",0);
				}
				else
				{
					SavePrefForDontShow("DontShow",1);
				}
			}
		});

		final TextView hintText = (TextView)dialog.findViewById(R.id.textHint);
		final TextView cautionText = (TextView)dialog.findViewById(R.id.textCaution);
		
		// The first page shows entries 0 and 1, and index is left at 1 for the OK handler.
		index = 0;
		
		hintText.setText(hintArray[index]);
		
		index = 1;
		
		cautionText.setText(hintArray[index]);
		
		
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// With 6 entries, the presses move index to 2 (showing 2 and 3, index ends at 3),
				// then 4, then 5, then 6, which is not below the length, so the dialog is
				// dismissed.
				index++;
				if(index<hintArray.length)
				{
					// Only this page pairs two entries, so an array with more than 2 entries needs
					// one at index 3.
					if(index==2)
					{
						hintText.setText(hintArray[index]);
						index++;
						cautionText.setText(hintArray[index]);
					}
					else
					{
						hintText.setText(hintArray[index]);
						cautionText.setVisibility(View.GONE);
					}
					
				}
				else
				{
					dialog.dismiss();
				}
			}
		});

		dismiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	
	private void SavePrefForDontShow(String key,int dataPos) {
		SharedPreferences listpos = getSharedPreferences(
				"Data_DontShow", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = listpos.edit();
		prefEditor.putInt(key, dataPos);
		prefEditor.commit();
	}

	/**
	 * Reloads theme, font size, bookmark and position each time and sets a fresh adapter, so the
	 * list always matches the stored settings.
	 */
	public void refreshListTheme() {

		String shPref = LoadThemePref("theme");
		int fontSize = LoadPrefForFont("Font");
		String bookMark = LoadBookMarkPref();
		int book_Mark_position = LoadPrefForPosition();

		mList.invalidate();
		MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(this, values, shPref, fontSize, bookMark,"Heading");
		mList.setAdapter(adapter);
		mList.setSelection(book_Mark_position);

		// Any stored theme other than "Day" gets the dark styling.
		if (shPref.equals("Day")) {
			bookName_textview.setTextColor(Color.BLACK);
			bookName_textview.setBackgroundResource(R.drawable.item_bg);
			layoutHeadingList.setBackgroundColor(Color.WHITE);
			layoutHeadingList.setBackgroundResource(R.drawable.item_bg);
			mList.setDivider(new ColorDrawable(Color.TRANSPARENT));
			mList.setDividerHeight(2);
			setting_btn.setBackgroundResource(R.drawable.black);
			search_btn.setBackgroundResource(R.drawable.searchbutton);
			dividerWhite.setBackgroundResource(R.drawable.divider);
		}

		else {
			bookName_textview.setTextColor(Color.WHITE);
			bookName_textview.setBackgroundResource(R.drawable.title_ng);
			layoutHeadingList.setBackgroundResource(R.drawable.title_ng);
			mList.setDivider(new ColorDrawable(0xFF202020));
			mList.setDividerHeight(2);
			setting_btn.setBackgroundResource(R.drawable.white);
			search_btn.setBackgroundResource(R.drawable.whtie);
			dividerWhite.setBackgroundResource(R.drawable.divider3);
		}

	}

	private String LoadThemePref(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Setting_Theme_pref", Context.MODE_PRIVATE);
		// "Day" is the default, so a fresh install uses the light styling.
		return sharedPreferences.getString(key, "Day");
	}

	private int LoadPrefForFont(String key) {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Setting_Font_pref", Context.MODE_PRIVATE);
		// A font size of 15 is used until one is stored.
		return sharedPreferences.getInt(key, 15);
	}

	private String LoadBookMarkPref() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Setting_BookMark_pref", Context.MODE_PRIVATE);
		// Empty string when this book has no bookmark yet.
		return sharedPreferences.getString(DataGetSet.getBookName(), "");
	}
	
	private int LoadPrefForPosition() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"Data_Pos", Context.MODE_PRIVATE);
		// 0 when no chapter has been opened, so the list starts at the top.
		return sharedPreferences.getInt(DataGetSet.getBookName(), 0);
	}

	@Override
	public void onBackPressed() {

		// Removing the listener stops a pending onAdClosed from opening the section list after
		// this screen is gone.
		if (mInterstitialAd != null) {  
            mInterstitialAd.setAdListener(null);  
        }  
		reader = null;
		System.gc();
		Runtime.getRuntime().gc();
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.layoutSettings:
			// Each menu entry first slides the open menu away, so it is closed when the user
			// returns.
			if (flag) {
				Animation animation = AnimationUtils.loadAnimation(mContext,
						R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}
			Intent intent = new Intent(mContext, SettingsMenu.class);
			startActivity(intent);
			break;

		case R.id.layoutRateUs:

			if (flag) {

				Animation animation = AnimationUtils.loadAnimation(this,R.anim.right_animation_out);

				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);

				flag = false;
			}

			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id=com.obranix.turkish.kitap.tafsir.katheer"));
			startActivity(browserIntent);

			break;

		case R.id.layoutShare:
			if (flag) {
				Animation animation = AnimationUtils.loadAnimation(this,R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Complete Tafsir Ibne Kathir Turkish Free eBook App: https://play.google.com/store/apps/details?id=com.obranix.turkish.kitap.tafsir.katheer");
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try New Islamic App");

			startActivity(Intent.createChooser(sendIntent, "Share via"));

			break;

		case R.id.layoutMoreApps:
			if (flag) {
				Animation animation = AnimationUtils.loadAnimation(this,R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}

			Uri uri = Uri
					.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
			Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent2);

			break;

		case R.id.title_menu:
			// The menu button toggles the menu; bringToFront keeps the menu drawn above the list
			// while it is open.
			if (!flag) {

				Animation animation = AnimationUtils.loadAnimation(this,R.anim.right_animation_in);
				menuView.setVisibility(View.VISIBLE);
				menuView.startAnimation(animation);
				menuView.bringToFront();
				flag = true;
			} else {
				Animation animation = AnimationUtils.loadAnimation(this,R.anim.right_animation_out);
				menuView.setVisibility(View.GONE);
				menuView.startAnimation(animation);
				flag = false;
			}

			break;
			
			// Search does not close the menu here; onPause hides it once SearchMain covers this
			// screen.
			case R.id.search:
				
				Intent intent3 = new Intent(this,SearchMain.class);
				startActivity(intent3);
				break;

		}
	}
}
