/*
 * Lists the headings of the current book and acts as its hub screen. onCreate loads a banner ad
 * and opens the book file named by BookConfig through BookReader. It shows the title, reads the
 * headings and hands them, with the saved theme, font size, bookmark and last position, to a
 * HeadingRowAdapter; row taps go to HeadingItemClickListener. Settings live in several private
 * SharedPreferences files, and per-book values are keyed by the book file name. A sliding left
 * menu, tracked by menuOpen, leads to settings, sharing, store pages and other apps.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/*
 * This activity shows list of headings of the book to user.
 */
public class HeadingListActivity extends Activity implements View.OnClickListener{

    /**
     * Filled from BookConfig in onCreate; public static, so it can be read without an instance.
     */
    public static String bookFile;
    public static String bookMode;
    public static String defaultBookFile = "sahih_muslim.jbk";
     public static String  selectedBook;
    /**
     * demoLimit is set only in Demo mode, as 30 percent of the heading count; encodingFlag is read
     * from the book file in onCreate.
     */
    int demoLimit, encodingFlag;
    RelativeLayout headingLayout;
    TextView  bookNameView;
    BookReader bookLoader;
    Handler handler;
    ListView headingList;
    /**
     * Raw list returned by readHeadings; it may be null, which onCreate checks before building the
     * adapter.
     */
    ArrayList headings;
    private RelativeLayout rateUsLayout,shareLayout,moreAppsLayout,settingsLayout;    // Relative Layout in Sliding Menu
    private RelativeLayout quranLayout,tafseerLayout,prayerLayout,smsLayout;          // Relative Layout in Sliding Menu
    private Context context;                                                          // Context of This Activity
    private ImageView dividerView;                                                    // Light Or Dark Divider in Theme Changes
    private Button searchButton;                                                      // Search Button
    /**
     * Every branch that hides leftMenu, including onPause, resets this to false so the next menu
     * tap opens it again.
     */
    Boolean menuOpen = false;                                                         // Boolean to Check Left Menu is open/close
    private RelativeLayout leftMenu;                                                 // RelativeLayout of Sliding Menu
    private Button menuButton;                                                        // Menu Button

	/**
	 * Public static and set in onCreate from the book file, so it holds the title of the last book
	 * opened.
	 */
	public static String  bookTitle;

	//Saving LastViewed Heading Index
	void savePosition(int headingIndex){
		// Writes under the current book file name so each book keeps its own index; loadPosition
		// reads the same file and key.
		SharedPreferences preferences = getSharedPreferences("Data_Pos", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(BookConfig.getBookFile(), headingIndex);
		// commit writes synchronously on the calling thread, and its success result is ignored.
		editor.commit();

	}

	//Loading Bookmarked Heading
	private String loadBookmark(){
		SharedPreferences savedPrefs = getSharedPreferences("Setting_BookMark_pref", 0);
		// Returns an empty string when this book has no bookmark yet; mode 0 is the same as
		// MODE_PRIVATE.
		String bookMarkHeading = savedPrefs.getString(BookConfig.getBookFile(), "");
		return bookMarkHeading;
	}

	//Saving Bookmarked Heading
	final void saveBookmark(String bookmark){
		// Uses the same file and per-book key as loadBookmark, so a new bookmark replaces the old
		// one.
		SharedPreferences preferences = getSharedPreferences("Setting_BookMark_pref", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
                editor.putString(BookConfig.getBookFile(), bookmark);
		editor.commit();

	}

	//Loading LastViewed Heading Index
	private int loadPosition(){
		 SharedPreferences sharedPreferences = getSharedPreferences("Data_Pos", MODE_PRIVATE);
                 // Defaults to index 0, the top of the list, for a book whose position was never
                 // saved.
                 int headingIndex = sharedPreferences.getInt(BookConfig.getBookFile(),0);
		 return headingIndex;

	}

	//Getting the "don't show" flag stored under the given key
	private int getDontShowFlag(String key) {
		SharedPreferences preferences = getSharedPreferences( "Data_DontShow", Context.MODE_PRIVATE);
		// Defaults to 1 when the key was never written, which is the value onCreate tests for.
		int dialogFlag = preferences.getInt(key, 1);
		return dialogFlag;
	}

	//Loading Theme Setting
	private String loadTheme(String key){
		SharedPreferences savedPrefs = getSharedPreferences("Setting_Theme_pref", 0);
		// Defaults to "Day"; any other stored value selects the dark branch of applyTheme.
		String restoredText = savedPrefs.getString(key, "Day");
		return restoredText;
	}

	//Loading font VALUE
	private int loadFontSize(String key) {
		SharedPreferences savedPrefs = getSharedPreferences("Setting_Font_pref", 0);
		// Font size defaults to 15 when nothing is saved.
		int fontSize = savedPrefs.getInt(key, 15);
		return fontSize;
	}

	//To Apply Theme ---- Set Background and Apply font size ACcording to Saved Settings
	public void applyTheme(){
			// Re-reads all four saved settings and builds a fresh adapter each call, because the
			// adapter receives theme, font size and bookmark only as constructor arguments.
			String theme = loadTheme("theme");
			int fontSize = loadFontSize("Font");
			String bookMarkHeading = loadBookmark();
			int headingIndex = loadPosition();

			headingList.invalidate();
                       HeadingRowAdapter hadapter = new HeadingRowAdapter(HeadingListActivity.this,headings,theme,fontSize,bookMarkHeading,"Heading");

                        headingList.setAdapter(hadapter);
                        // setAdapter resets the list's scroll position, so the saved heading index
                        // is selected again afterwards.
                        headingList.setSelection(headingIndex);
			// Apply Attributes of Day Theme and apply On Respected Layouts and Views
			if(theme.equals("Day")){
				// Set Background Color to Day And Text Color

				bookNameView.setTextColor(Color.BLACK);
				bookNameView.setBackgroundResource(R.drawable.item_bg);
				headingLayout.setBackgroundColor(Color.WHITE);
				headingLayout.setBackgroundResource(R.drawable.item_bg);
				// Day theme uses transparent 2-pixel dividers and the dark icon drawables.
				headingList.setDivider(new ColorDrawable(Color.TRANSPARENT));
				headingList.setDividerHeight(2);

				menuButton.setBackgroundResource(R.drawable.black);
				searchButton.setBackgroundResource(R.drawable.searchbutton);
				dividerView.setBackgroundResource(R.drawable.divider);

			}else{
				// Set Background Color to Black And Text Color

				bookNameView.setTextColor(Color.WHITE);
				bookNameView.setBackgroundResource(R.drawable.title_ng);
				headingLayout.setBackgroundColor(Color.BLACK);
		 		// The dark theme keeps visible 2-pixel dividers in a fixed colour and switches to
		 		// the light icon drawables.
		 		headingList.setDivider(new ColorDrawable(0xFF202020));
				headingList.setDividerHeight(2);

				menuButton.setBackgroundResource(R.drawable.white);
				searchButton.setBackgroundResource(R.drawable.whtie);
				dividerView.setBackgroundResource(R.drawable.divider3);
			}
	}

	//Opening App, or its store page if it is not installed
	public void openApp(String packageName){
		PackageManager packageManager = getPackageManager();
		// Returns null when the package is not installed or has no launcher activity, which
		// selects the store-page branch.
		Intent intent = packageManager.getLaunchIntentForPackage(packageName);

		if (intent != null) {
			// NEW_TASK starts the other app in its own task instead of on top of this activity's
			// task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {

			// Falls back to the package's Google Play details URL, which the system may open in a
			// store app or a browser.
			Intent goToMarket = new Intent(Intent.ACTION_VIEW)
					.setData(Uri
							.parse("https://play.google.com/store/apps/details?id="+packageName));
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(goToMarket);
		}
	}


	@Override
	public void onBackPressed() {
		// Drops the reader reference and asks for a collection before finishing; System.gc and
		// Runtime.gc are only hints to the runtime.
		bookLoader = null;
		System.gc();
		Runtime.getRuntime().gc();
		finish();
		super.onBackPressed();
	}

	// This activity implements Click Listeners so this method handles click events
	@Override
	public void onClick(View view) {

		// Dispatches on the clicked view's id; each menu entry below first hides the menu if
		// menuOpen is true, then launches its target.
		switch (view.getId()) {
			case R.id.search:
				Intent search = new Intent(HeadingListActivity.this,SearchMain.class);
				startActivity(search);

				break;

			case R.id.title_menu:
				// Toggle: a closed menu is made visible, slid in and raised; an open one is hidden
				// and slid out.
				if(menuOpen==false){
					Animation slideRight = AnimationUtils.loadAnimation(this,R.anim.right_animation_in);
					leftMenu.setVisibility(View.VISIBLE);
					leftMenu.startAnimation(slideRight);
					// bringToFront keeps the menu drawn above its sibling views in the
					// RelativeLayout.
					leftMenu.bringToFront();
					menuOpen =true;

				}else{
					Animation slideleft = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
					leftMenu.setVisibility(View.GONE);
					leftMenu.startAnimation(slideleft);
					menuOpen =false;
				}

				break;
			case R.id.layoutSettings:
				if(menuOpen==true){
					Animation slideleft = AnimationUtils.loadAnimation(context, R.anim.right_animation_out);
					leftMenu.setVisibility(View.GONE);
					leftMenu.startAnimation(slideleft);
					menuOpen =false;
				}
				// Settings are changed in SettingsMenu; onRestart reapplies them when the user
				// comes back.
				Intent settings = new Intent(context,SettingsMenu.class);

				startActivity(settings);
				break;

			case R.id.layoutRateUs:
				if(menuOpen==true){
					Animation slideleft = AnimationUtils.loadAnimation(HeadingListActivity.this, R.anim.right_animation_out);
					leftMenu.setVisibility(View.GONE);
					leftMenu.startAnimation(slideleft);
					menuOpen =false;
				}
				// Opens this app's own store page directly, without openApp's installed-app check.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=com.obranix.malay.buku.bulughul.maram")));
				break;
			case R.id.layoutShare:
				if(menuOpen==true){
					Animation slideleft = AnimationUtils.loadAnimation(HeadingListActivity.this, R.anim.right_animation_out);
					leftMenu.setVisibility(View.GONE);
					leftMenu.startAnimation(slideleft);
					menuOpen =false;
				}
				// Sends plain text with a subject through a chooser, so the user picks the
				// receiving app.
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"Complete Hadits Bulughul Maram Malay Free eBook App: https://play.google.com/store/apps/details?id=com.obranix.malay.buku.bulughul.maram");
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Try New Islamic App");
				startActivity(Intent.createChooser(shareIntent, "Share via"));
				break;
			case R.id.layoutMoreApps:
				if(menuOpen==true){
					Animation slideleft = AnimationUtils.loadAnimation(HeadingListActivity.this, R.anim.right_animation_out);
					leftMenu.setVisibility(View.GONE);
					leftMenu.startAnimation(slideleft);
					menuOpen =false;
				}
				// Opens the developer's listing page on the store.
				Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=My+Qalam");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(goToMarket);
				break;
			case R.id.layoutQuran:
				if(menuOpen==true){
					Animation slideleft = AnimationUtils.loadAnimation(HeadingListActivity.this, R.anim.right_animation_out);
					leftMenu.setVisibility(View.GONE);
					leftMenu.startAnimation(slideleft);
					menuOpen =false;
				}

				openApp("com.obranix.islamic.apps.library");

				break;
			case R.id.layoutTafseer:
				if(menuOpen==true){
					Animation slideleft = AnimationUtils.loadAnimation(HeadingListActivity.this, R.anim.right_animation_out);
					leftMenu.setVisibility(View.GONE);
					leftMenu.startAnimation(slideleft);
					menuOpen =false;
				}
				openApp("com.obranix.malay.buku.sahih.bukhari");
				break;
			case R.id.layoutPrayer:
				if(menuOpen==true){
					Animation slideleft = AnimationUtils.loadAnimation(HeadingListActivity.this, R.anim.right_animation_out);
					leftMenu.setVisibility(View.GONE);
					leftMenu.startAnimation(slideleft);
					menuOpen =false;
				}
				openApp("com.obranix.prayer.times.qibla");
				break;
			case R.id.layoutIslanicSMS:
				if(menuOpen==true){
					Animation slideleft = AnimationUtils.loadAnimation(HeadingListActivity.this, R.anim.right_animation_out);
					leftMenu.setVisibility(View.GONE);
					leftMenu.startAnimation(slideleft);
					menuOpen =false;
				}
				openApp("com.Islamic.Messaging.SMS.Free");
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The keep-screen-on flag is set on the window before super.onCreate and setContentView
		// and holds while this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.headinglistscreen);

	     	/********** AD*** Start *****************/

		AdView mAdView = (AdView) findViewById(R.id.adView);
		// The banner requests an ad as soon as the layout is inflated; HeadingAdListener receives
		// both this activity and the view.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new HeadingAdListener(HeadingListActivity.this,mAdView));
            	/********** AD*** End *****************/
		
		
		bookFile = BookConfig.getBookFile();
		bookMode = BookConfig.getEdition();
		bookLoader = new BookReader(HeadingListActivity.this, bookFile);
		context = HeadingListActivity.this;
	 	headingList = (ListView) findViewById(R.id.mListview);       //ListView
		bookNameView = (TextView)findViewById(R.id.mbookName);      // TextView
		headingLayout = (RelativeLayout)findViewById(R.id.layoutHeadingList);
		searchButton = (Button)findViewById(R.id.search);           //Search Button
		menuButton = (Button) findViewById(R.id.title_menu);        // Menu Button
		leftMenu = (RelativeLayout) findViewById(R.id.leftMenuOptions); //leftMenu RelativeLayout
                rateUsLayout = (RelativeLayout) findViewById(R.id.layoutRateUs); //RateUs Layout
                shareLayout = (RelativeLayout) findViewById(R.id.layoutShare);  // Share Layout
                moreAppsLayout = (RelativeLayout) findViewById(R.id.layoutMoreApps); // MoreApps Layout
                settingsLayout = (RelativeLayout) findViewById(R.id.layoutSettings); // Settings Layout
                quranLayout = (RelativeLayout)findViewById(R.id.layoutQuran);       // Quran Layout
                tafseerLayout = (RelativeLayout) findViewById(R.id.layoutTafseer); // Tafseer Layout
                prayerLayout = (RelativeLayout) findViewById(R.id.layoutPrayer);       // Prayer Layout
                smsLayout = (RelativeLayout) findViewById(R.id.layoutIslanicSMS); // SMS Layout
		dividerView = (ImageView) findViewById(R.id.divider);
		moreAppsLayout.setOnClickListener(this);
		rateUsLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		quranLayout.setOnClickListener(this);
		tafseerLayout.setOnClickListener(this);
		prayerLayout.setOnClickListener(this);
		smsLayout.setOnClickListener(this);
		handler = new Handler();

		// With no stored "DontShow" value the flag is 1, so an enabled SettingsStore is switched
		// off.
		int flag = getDontShowFlag("DontShow");
		if (SettingsStore.isEnabled() && flag == 1) {
			SettingsStore.setEnabled(false);
		}

		//get book title and show it on screen.
		bookTitle = bookLoader.readTitle();
		// The encoding flag is also kept in SettingsStore, where readHeadings reads it.
		encodingFlag = bookLoader.readEncodingFlag();
		SettingsStore.setEncodingFlag(encodingFlag);

		//set View for book name.
		bookNameView.setTextSize(25);
		bookNameView.setText(bookTitle);
		bookNameView.setTypeface(Typeface.MONOSPACE);
		bookNameView.setPadding(10, 10, 10, 10);

		// Reading headings into an arraylist.
		headings = bookLoader.readHeadings();
		String theme = loadTheme("theme");
		int fontSize = loadFontSize("Font");
	  	String bookMarkHeading = loadBookmark();
		Log.e("bookMark", "bookMarkHeading" + bookMarkHeading);
		int headingIndex = loadPosition();

		// If demo book file then limit disabled chapters list.
		if (bookMode.equals("Demo")) {
			// Demo mode truncates 30 percent of the headings to an int, for example 25 headings
			// give 7.5 and then 7; the result is passed to SettingsStore.setTimeout.
			int totalChapters = headings.size();
			int totalFreeChapters = (int) (totalChapters * 0.30);
			demoLimit = totalFreeChapters;
			SettingsStore.setTimeout(demoLimit);
			Log.d("Demo Book", "File Chapters." + totalChapters + "and open chptrs" + demoLimit);
		}

		// Setting up headings list vs position of last seen heading in the list.
		if (headings != null) {
			HeadingRowAdapter hadapter = new HeadingRowAdapter(HeadingListActivity.this,headings,theme,fontSize,bookMarkHeading,"Heading");
			headingList.setAdapter(hadapter);
			headingList.setSelection(headingIndex);
		} else {
			Toast.makeText(getApplicationContext(), "List is null", Toast.LENGTH_LONG).show();
		}

		// Setting Listener object to ListView.
		headingList.setOnItemClickListener(new HeadingItemClickListener(HeadingListActivity.this));
		// Apply User Selected Theme on Screen
		applyTheme();
	}

	// Just to hide leftOptionsMenu
	@Override
	protected void onPause() {
		super.onPause();
		// Hides the menu without animation so it is closed when the activity returns; menuOpen is
		// reset to match.
		if(menuOpen==true){
			leftMenu.setVisibility(View.GONE);
			menuOpen =false;
		}

	}

	// Apply Theme Again
	@Override
	protected void onRestart() {
		// onRestart runs when the activity comes back from the stopped state, for example after
		// SettingsMenu closes, so saved theme and font changes take effect.
		applyTheme();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
