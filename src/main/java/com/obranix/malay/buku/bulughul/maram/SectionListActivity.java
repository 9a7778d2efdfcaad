/*
 * Shows the list of sections handed over in the "List" intent extra, under a header row that
 * carries the heading text, and styles the screen from the stored theme, font size and per-book
 * bookmark. The three values are read from shared preferences and passed into a new
 * HeadingRowAdapter, so the list only picks up changes when a new adapter is built, as onRestart
 * does through refreshScreen. A title button slides a side menu in and out; each menu entry closes
 * the menu first, then opens settings, a store page, a share chooser or another app. The menuOpen
 * flag is what keeps the button toggle and the per-entry closing in step.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Activity;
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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class SectionListActivity extends Activity implements View.OnClickListener {

    private static final String TAG = SectionListActivity.class.getSimpleName();
    ListView listView;
    ArrayList sectionItems;
    int sectionCount;
    int dataPosition;
    String heading;
    String bookTitle;
	BookReader bookReader;
	Handler handler;
	TextView headingTextView;
	TextView bookNameView;
	RelativeLayout sectionLayout;
	View headerView;

	private Context context;
	private Button menuButton;
	private RelativeLayout leftMenuLayout;
	private RelativeLayout rateUsLayout;
	private RelativeLayout shareLayout;
	private RelativeLayout moreAppsLayout;
	private RelativeLayout settingsLayout;
	private RelativeLayout quranLayout;
	private RelativeLayout tafseerLayout;
	private RelativeLayout prayerLayout;
	private RelativeLayout islamicSmsLayout;
	/**
	 * True while the side menu is shown. The title button uses it to pick the in or out animation,
	 * and onPause clears it so the menu starts closed on return.
	 */
	Boolean menuOpen=false;


	/**
	 * Reads the preference file the settings screen writes its font size to, and falls back to 15
	 * when no size has been saved yet.
	 */
	private int getFontSize(String key){
		SharedPreferences pref=getSharedPreferences("Setting_Font_pref", 0);
		return pref.getInt(key, 15);
	}

	/**
	 * The bookmark is stored under the current book file name, so each book keeps its own; it is
	 * "" when none has been saved.
	 */
	private String getBookmark(){
		SharedPreferences pref=getSharedPreferences("Setting_BookMarkSection_pref", 0);
		return pref.getString(BookConfig.getBookFile(), "");
	}

	/**
	 * Only "Day", in any letter case, selects the light styling; any other stored value gets the
	 * dark branch.
	 */
	private String getThemeName(String key){
		SharedPreferences pref = getSharedPreferences("Setting_Theme_pref",0);
		return pref.getString(key, "Day");		
	}

	/**
	 * Writes under the same file and key that getBookmark reads; commit() writes synchronously, so
	 * a read right after sees the new value.
	 */
	final void saveBookmark(String headingId){
		SharedPreferences sharedPref = getSharedPreferences("Setting_BookMarkSection_pref",0);
		SharedPreferences.Editor editor =sharedPref.edit();
		editor.putString(BookConfig.getBookFile(), headingId);
		editor.commit();
	}
	/**
	 * Builds a new adapter because the theme, font and bookmark are fixed when HeadingRowAdapter
	 * is constructed. The header view was already added in onCreate, so only the adapter is
	 * replaced here.
	 */
	public void refreshScreen(){
		int font=getFontSize("Font");
		String theme = getThemeName("theme");
		String bookmark = getBookmark();
		headingTextView= (TextView)headerView.findViewById(R.id.HeadingTextview);
		headingTextView.setText(heading);
		listView.invalidate();

		HeadingRowAdapter headingRowAdapter=new HeadingRowAdapter(this, sectionItems, theme,font,bookmark,"Section");
		listView.setAdapter(headingRowAdapter);
		if(theme.equalsIgnoreCase("Day"))
		{
			bookNameView.setTextColor(Color.BLACK);
			bookNameView.setBackgroundResource(R.drawable.item_bg);
			listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
			listView.setDividerHeight(2);
			menuButton.setBackgroundResource(R.drawable.black);

		}
		else							
		{
			bookNameView.setTextColor(Color.WHITE);
			bookNameView.setBackgroundResource(R.drawable.title_ng);
			listView.setDivider(new ColorDrawable(0xff202020));
			listView.setDividerHeight(2);
			sectionLayout.setBackgroundResource(R.drawable.night_bg);
			menuButton.setBackgroundResource(R.drawable.white);

		}
	}


	/**
	 * getLaunchIntentForPackage returns null when the package is not installed, so that case opens
	 * the package's store page instead.
	 */
	public void openApp(String packageName) {
		Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageName);
		if (launchIntent != null) {
			// Needed to start the other app in its own task rather than on top of this activity's
			// stack.
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(launchIntent);

		} else {
			Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
			playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(playStoreIntent);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			// The title button toggles the menu. bringToFront makes it draw above the list, since
			// it shares the same parent layout.
			case R.id.title_menu:

				if(!menuOpen)
				{
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_in);
					leftMenuLayout.setVisibility(View.VISIBLE);
					leftMenuLayout.startAnimation(animation);
					leftMenuLayout.bringToFront();
					menuOpen=true;
				} else {
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
					leftMenuLayout.setVisibility(View.GONE);
					leftMenuLayout.startAnimation(animation);
					menuOpen=false;
				}

				break;

			// Every entry below closes an open menu before leaving, so the menu is not still
			// showing when the user comes back.
			case R.id.layoutSettings:
				if (menuOpen) {
					Animation animation = AnimationUtils.loadAnimation(context, R.anim.right_animation_out);
					leftMenuLayout.setVisibility(View.GONE);
					leftMenuLayout.startAnimation(animation);
					menuOpen = false;
				}
				// context was set to this activity in onCreate.
				Intent settings=new Intent(context,SettingsMenu.class);
				startActivity(settings);
				break;
			case R.id.layoutMoreApps:
				if(menuOpen)
				{
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
					leftMenuLayout.setVisibility(View.GONE);
					leftMenuLayout.startAnimation(animation);
					menuOpen=false;
				}
				Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=My+Qalam");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				break;
			case R.id.layoutShare:
				if(menuOpen)
				{
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
					leftMenuLayout.setVisibility(View.GONE);
					leftMenuLayout.startAnimation(animation);
					menuOpen=false;
				}
				// A plain-text ACTION_SEND wrapped in a chooser lets the user pick any app that
				// can share text.
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT,"Complete Hadits Bulughul Maram Malay Free eBook App: https://play.google.com/store/apps/details?id=com.obranix.malay.buku.bulughul.maram");
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Try New Islamic App");
				startActivity(Intent.createChooser(shareIntent, "Share via"));
				break;
			case R.id.layoutRateUs:
				if(menuOpen)
				{
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
					leftMenuLayout.setVisibility(View.GONE);
					leftMenuLayout.startAnimation(animation);
					menuOpen=false;
				}
				Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obranix.malay.buku.bulughul.maram"));
				startActivity(intent);
				break;
			case R.id.layoutQuran:
				if(menuOpen)
				{
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
					leftMenuLayout.setVisibility(View.GONE);
					leftMenuLayout.startAnimation(animation);
					menuOpen=false;
				}
				openApp("com.obranix.islamic.apps.library");
				break;
			case R.id.layoutTafseer:
				if(menuOpen)
				{
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
					leftMenuLayout.setVisibility(View.GONE);
					leftMenuLayout.startAnimation(animation);
					menuOpen=false;
				}
				openApp("com.obranix.malay.buku.sahih.bukhari");
				break;
			case R.id.layoutPrayer:
				if(menuOpen)
				{
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
					leftMenuLayout.setVisibility(View.GONE);
					leftMenuLayout.startAnimation(animation);
					menuOpen=false;
				}
				openApp("com.obranix.prayer.times.qibla");
				break;
			case R.id.layoutIslanicSMS:
				if(menuOpen)
				{
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
					leftMenuLayout.setVisibility(View.GONE);
					leftMenuLayout.startAnimation(animation);
					menuOpen=false;
				}
				openApp("com.Islamic.Messaging.SMS.Free");
				break;
			default:
				break;
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sectionlistscreen);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The views must be looked up before the theme block below, which styles them.
        sectionLayout=(RelativeLayout)findViewById(R.id.sectionlist);
	    bookReader=new BookReader(this, HeadingListActivity.bookFile);
	    context=this;
        handler=new Handler();
	    listView=(ListView)findViewById(R.id.mListview);
	    bookNameView=(TextView) findViewById(R.id.bookName);
		menuButton=(Button)findViewById(R.id.title_menu);
		leftMenuLayout=(RelativeLayout)findViewById(R.id.leftMenuOptions);
		rateUsLayout=(RelativeLayout)findViewById(R.id.layoutRateUs);
		shareLayout=(RelativeLayout)findViewById(R.id.layoutShare);
		moreAppsLayout=(RelativeLayout)findViewById(R.id.layoutMoreApps);
		settingsLayout =(RelativeLayout)findViewById(R.id.layoutSettings);
		quranLayout=(RelativeLayout)findViewById(R.id.layoutQuran);
		tafseerLayout =(RelativeLayout)findViewById(R.id.layoutTafseer);
		prayerLayout =(RelativeLayout)findViewById(R.id.layoutPrayer);
		islamicSmsLayout =(RelativeLayout)findViewById(R.id.layoutIslanicSMS);
        moreAppsLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
	    menuButton.setOnClickListener(this);
	    quranLayout.setOnClickListener(this);
	    tafseerLayout.setOnClickListener(this);
	    prayerLayout.setOnClickListener(this);
	    islamicSmsLayout.setOnClickListener(this);

       // Inflated with no parent because ListView.addHeaderView attaches it later.
       headerView=getLayoutInflater().inflate(R.layout.listheader, null);
       headingTextView=(TextView)headerView.findViewById(R.id.HeadingTextview);
       // The list of section strings, the position and the heading all come from the intent that
       // started this screen.
       sectionItems=getIntent().getStringArrayListExtra("List");
       sectionCount=sectionItems.size();
       dataPosition =getIntent().getIntExtra("DataPosition", 0);

		heading=getIntent().getStringExtra("headings");
	    bookTitle=getIntent().getStringExtra("Book_Name");
	    bookNameView.setTextSize(30);
		headingTextView.setText(heading);
	    bookNameView.setText(bookTitle);
	    bookNameView.setPadding(10, 10, 10, 10);
	    bookNameView.setTypeface(Typeface.MONOSPACE);
		int font=getFontSize("Font");
		String theme =getThemeName("theme");
		String bookmark=getBookmark();
		Log.e("bookMark", "bookMarkSec"+bookmark);

		// Day theme uses the light drawables with a transparent divider; the night branch uses the
		// dark drawable and a 0xff202020 divider.
		if(theme.equalsIgnoreCase("Day"))
		{
			bookNameView.setTextColor(Color.BLACK);
			bookNameView.setBackgroundResource(R.drawable.item_bg);
			headingTextView.setBackgroundResource(R.drawable.item_bg);
			headingTextView.setTextColor(Color.BLACK);
			headerView.setBackgroundColor(Color.WHITE);
			headerView.setBackgroundResource(R.drawable.item_bg);
			sectionLayout.setBackgroundColor(Color.WHITE);
			sectionLayout.setBackgroundResource(R.drawable.item_bg);
			listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
			listView.setDividerHeight(2);
			menuButton.setBackgroundResource(R.drawable.black);
		}
		else
		{
			bookNameView.setTextColor(Color.WHITE);
			bookNameView.setBackgroundResource(R.drawable.title_ng);
			headingTextView.setBackgroundResource(R.drawable.title_ng);
			headingTextView.setTextColor(Color.WHITE);
			headerView.setBackgroundColor(Color.BLACK);
			headerView.setBackgroundResource(R.drawable.title_ng);
			sectionLayout.setBackgroundResource(R.drawable.title_ng);
			sectionLayout.setBackgroundColor(Color.BLACK);
			listView.setDivider(new ColorDrawable(0xff202020));
			listView.setDividerHeight(2);
			menuButton.setBackgroundResource(R.drawable.white);
		}

		// The heading uses the same stored font size the adapter gets for the rows.
		headingTextView.setTextSize(font);
       if(sectionItems==null)
       {
    	   Toast.makeText(getApplicationContext(), "Your list is null", Toast.LENGTH_LONG).show();
       }
       else
       {

           HeadingRowAdapter headingRowAdapter=new HeadingRowAdapter(this, sectionItems, theme,font,bookmark,"Section");
        	   // The header is added before setAdapter. Because of it, the positions ListView
        	   // passes to the item click listener are one higher than the index into
        	   // sectionItems.
        	   listView.addHeaderView(headerView);
        	   listView.setAdapter(headingRowAdapter);
       // Item clicks are handled by a separate listener object that is given this activity.
       listView.setOnItemClickListener(new SectionItemClickListener(this));
       }

    }

	@Override
	protected void onPause()
	{
		super.onPause();
		// Hides the menu without an animation so it is already closed when the screen is shown
		// again.
		if(menuOpen) {
			leftMenuLayout.setVisibility(View.GONE);
			menuOpen = false;
		}
	}
	@Override
	protected void onRestart() {
		// Rebuilds the adapter first; the block below then restyles the header and the layout,
		// which refreshScreen only partly handles.
		refreshScreen();
		String theme = getThemeName("theme");
		int font=getFontSize("Font");
		if(theme.equalsIgnoreCase("Day"))
		{
			bookNameView.setTextColor(Color.BLACK);
			bookNameView.setBackgroundResource(R.drawable.item_bg);
			headingTextView.setBackgroundResource(R.drawable.item_bg);
			headingTextView.setTextColor(Color.BLACK);
			headerView.setBackgroundColor(Color.WHITE);
			headerView.setBackgroundResource(R.drawable.item_bg);
			sectionLayout.setBackgroundColor(Color.WHITE);
			sectionLayout.setBackgroundResource(R.drawable.item_bg);
			listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
			listView.setDividerHeight(2);
		}
		else
		{
			bookNameView.setTextColor(Color.WHITE);
			bookNameView.setBackgroundResource(R.drawable.title_ng);
			headingTextView.setBackgroundResource(R.drawable.title_ng);
			headingTextView.setTextColor(Color.WHITE);
			headerView.setBackgroundColor(Color.BLACK);
			headerView.setBackgroundResource(R.drawable.title_ng);
			sectionLayout.setBackgroundResource(R.drawable.title_ng);
			sectionLayout.setBackgroundColor(Color.BLACK);
			listView.setDivider(new ColorDrawable(0xff202020));
			listView.setDividerHeight(2);
		}

		headingTextView.setTextSize(font);
		super.onRestart();
	}


    @Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume: ");
		if(MainApplication.interstitialAd.isLoaded()){
			Log.d(TAG, "onResume: Interstitial Loaded");
			MainApplication.interstitialAd.show();
		}
	}
}
