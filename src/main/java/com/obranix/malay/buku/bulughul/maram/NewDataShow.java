/*
 * Shows a book's pages in a horizontal ViewPager, with a slide-in side menu for settings, sharing,
 * rating and links to other apps, and with banner and interstitial ads. onCreate reads the page,
 * chapter, lists and share text from SettingsStore and the font size and theme from shared
 * preferences. It then builds a DataPagerAdapter, handing it this activity, and opens it at
 * startPage. onClick handles every tap by view id, and the menuOpen flag tracks whether the menu
 * is showing. onRestart reads the preferences again and rebuilds the adapter, and onResume shows
 * the app-wide interstitial once it has loaded.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class NewDataShow extends Activity implements OnClickListener {

    /**
     * Tag used for the Log.d calls in onResume.
     */
    private final static String logTag = NewDataShow.class.getSimpleName();
    TextView bookNameView, chapterHeadingView, pageNumberView;

    BookReader bookReader;
    /**
     * Both lists start empty and are replaced in onCreate by the lists returned from
     * SettingsStore.getItems() and getBookmarks().
     */
    ArrayList headingList = new ArrayList();
    ArrayList contentList = new ArrayList();
    Button menuButton;
    Button shareButton;
    TextView[] blockViews;
    /**
     * maxBlocks fixes the length of blockViews, fontSize comes from readFontSetting, and startPage
     * is the zero-based pager index to open at.
     */
    int chapterNumber, startPage, maxBlocks = 40, fontSize, pageCount;
    ImageView dividerImage;
    String themeName, shareSubject, shareText;
    /**
     * True only while leftMenuOptions is visible; the title_menu button toggles it, and every
     * other menu action and onPause set it back to false.
     */
    Boolean menuOpen = false;
    Context context;

    /**
     * The share button appends this to shareText after a blank line.
     */
    String shareExtraText = null ;
    private RelativeLayout leftMenuOptions;
    private RelativeLayout layoutRateUs, layoutShare, layoutMoreApps, layoutSettings;
    private RelativeLayout layoutQuran, layoutTafseer, layoutPrayer, layoutIslamicSms;

    /**
     * Mode 0 is Context.MODE_PRIVATE; a font size of 15 is returned when the key has never been
     * saved.
     */
    private int readFontSetting(String propertyName) {
        SharedPreferences pref = getSharedPreferences("Setting_Font_pref", 0);
        return pref.getInt(propertyName, 15);
    }

    /**
     * READ THEME SETTING FROM PREFERENCE FILE
     */
    private String readThemeSetting(String propertyName) {
        // Returns the stored theme name, or "Day" when nothing has been saved yet.
        String theme;
        SharedPreferences pref = getSharedPreferences("Setting_Theme_pref", 0);

        theme = pref.getString(propertyName, "Day");

        return theme;
    }

    /**
     * APPLY THEME ON BACKGROUND
     */
    public void applyTheme(String theme) {
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        // The match ignores case, so "day" also gets the light background; any other value,
        // including an unknown name, takes the dark branch.
        if (theme.equalsIgnoreCase("Day")) {
            mainLayout.setBackgroundResource(R.drawable.white_bg);
        } else {
            mainLayout.setBackgroundColor(Color.rgb(44, 44, 44));
            mainLayout.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Opens the named app if it can be launched, otherwise its store page.
     */
    public void openAppOrStore(String packageName) {
        PackageManager manager = getPackageManager();

        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launchable activity; that null selects the store branch.
        Intent intent = manager.getLaunchIntentForPackage(packageName);
        if (intent != null) {        /*the app is installed, so launch it*/
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else { /*otherwise open the app's Play Store page*/
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        }
    }

    /*TO HANDLE THE EVENTS FOR ALL THE VISIBLE CONTROLS.*/
    @Override
    public void onClick(View v) {
        // Every case except title_menu first closes the menu if it is open, playing the slide-out
        // animation, and then performs its own action.
        switch (v.getId()) {

            case R.id.layoutSettings://settings
                if (menuOpen) {
                    Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.right_animation_out);
                    // The view is set to GONE before the out animation starts, so the layout
                    // collapses at once while the animation still plays on the view.
                    leftMenuOptions.setVisibility(View.GONE);
                    leftMenuOptions.startAnimation(animation);
                    menuOpen = false;
                }
                // After SettingsMenu closes, this activity passes through onRestart, which applies
                // the new font and theme.
                Intent settingIntent = new Intent(this.context, SettingsMenu.class);
                this.startActivity(settingIntent);
                break;
            case R.id.layoutRateUs://rate us
                if (menuOpen) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
                    leftMenuOptions.setVisibility(View.GONE);
                    leftMenuOptions.startAnimation(animation);
                    menuOpen = false;
                }
                // Opens this app's own store page; unlike openAppOrStore, no NEW_TASK flag is
                // added.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obranix.malay.buku.bulughul.maram")));
                break;
            case R.id.layoutShare://share
                if (menuOpen) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
                    leftMenuOptions.setVisibility(View.GONE);
                    leftMenuOptions.startAnimation(animation);
                    menuOpen = false;
                }
                // Shares a fixed promotional message and link through the system chooser, not the
                // page currently being read.
                Intent in = new Intent();
                in.setAction(Intent.ACTION_SEND);
                in.putExtra(Intent.EXTRA_TEXT, "Complete Hadits Bulughul Maram Malay Free eBook App: https://play.google.com/store/apps/details?id=com.obranix.malay.buku.bulughul.maram");
                in.setType("text/plain");
                in.putExtra(Intent.EXTRA_SUBJECT, "Try New Islamic App");
                startActivity(Intent.createChooser(in, "Share via"));
                break;
            case R.id.layoutQuran:
                if (menuOpen) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
                    leftMenuOptions.setVisibility(View.GONE);
                    leftMenuOptions.startAnimation(animation);
                    menuOpen = false;
                }
                // Each of these menu entries goes through openAppOrStore, so an installed app
                // launches directly and a missing one opens its store page.
                openAppOrStore("com.obranix.islamic.apps.library");
                break;
            case R.id.layoutTafseer:
                if (menuOpen) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
                    leftMenuOptions.setVisibility(View.GONE);
                    leftMenuOptions.startAnimation(animation);
                    menuOpen = false;
                }
                openAppOrStore("com.obranix.malay.buku.sahih.bukhari");
                break;
            case R.id.layoutPrayer://PRAYER TIMES AND QIBLA FINDER
                if (menuOpen) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
                    leftMenuOptions.setVisibility(View.GONE);
                    leftMenuOptions.startAnimation(animation);
                    menuOpen = false;
                }
                openAppOrStore("com.obranix.prayer.times.qibla");
                break;
            case R.id.layoutIslanicSMS:
                if (menuOpen) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
                    leftMenuOptions.setVisibility(View.GONE);
                    leftMenuOptions.startAnimation(animation);
                    menuOpen = false;
                }
                openAppOrStore("com.Islamic.Messaging.SMS.Free");
                break;
            case R.id.layoutMoreApps:// other apps
                if (menuOpen) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
                    leftMenuOptions.setVisibility(View.GONE);
                    leftMenuOptions.startAnimation(animation);
                    menuOpen = false;
                }
                // Opens the developer's listing page on the store with a plain VIEW intent.
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=My+Qalam");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.title_menu:
                // bringToFront keeps the menu drawn above the pager and the other views in the
                // same parent.
                if (!menuOpen) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_in);
                    leftMenuOptions.setVisibility(View.VISIBLE);
                    leftMenuOptions.startAnimation(animation);
                    leftMenuOptions.bringToFront();
                    menuOpen = true;
                } else {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
                    leftMenuOptions.setVisibility(View.GONE);
                    leftMenuOptions.startAnimation(animation);
                    menuOpen = false;
                }
                break;
            case R.id.sharebutton:
                if (menuOpen) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_animation_out);
                    leftMenuOptions.setVisibility(View.GONE);
                    leftMenuOptions.startAnimation(animation);
                    menuOpen = false;
                }
                // Shares the current reading, with the text "shareText, blank line,
                // shareExtraText" and the book title from SettingsStore as the subject.
                Intent baseintent = new Intent();
                baseintent.setAction(Intent.ACTION_SEND);
                baseintent.putExtra(Intent.EXTRA_TEXT, shareText + "\n\n" + shareExtraText);
                baseintent.setType("text/plain");
                baseintent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                startActivity(Intent.createChooser(baseintent, "Share via"));
                break;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; the platform rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake for as long as this activity is in the foreground.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.image_pages);

        // -- Admob --
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new DataAdListener(this, adView));
        // BookReader is built on the file named by BookConfig.getBookFile().
        bookReader = new BookReader(this, BookConfig.getBookFile());
        bookNameView = (TextView) findViewById(R.id.bookName);
        chapterHeadingView = (TextView) findViewById(R.id.chapter_heading_btn);
        bookNameView.setTypeface(Typeface.MONOSPACE);
        bookNameView.setPadding(10, 10, 10, 10);
        chapterHeadingView.setPadding(10, 10, 10, 10);

        // Holds up to maxBlocks (40) text blocks; the array is allocated here but not filled in
        // this class.
        blockViews = new TextView[maxBlocks];
        shareButton = (Button) findViewById(R.id.sharebutton);
        menuButton = (Button) findViewById(R.id.title_menu);

        leftMenuOptions = (RelativeLayout) findViewById(R.id.leftMenuOptions);
        layoutRateUs = (RelativeLayout) findViewById(R.id.layoutRateUs);
        layoutShare = (RelativeLayout) findViewById(R.id.layoutShare);
        layoutMoreApps = (RelativeLayout) findViewById(R.id.layoutMoreApps);
        layoutSettings = (RelativeLayout) findViewById(R.id.layoutSettings);
        layoutQuran = (RelativeLayout) findViewById(R.id.layoutQuran);
        layoutTafseer = (RelativeLayout) findViewById(R.id.layoutTafseer);
        layoutPrayer = (RelativeLayout) findViewById(R.id.layoutPrayer);
        layoutIslamicSms = (RelativeLayout) findViewById(R.id.layoutIslanicSMS);

        dividerImage = (ImageView) findViewById(R.id.divider);

        layoutMoreApps.setOnClickListener(this);
        layoutRateUs.setOnClickListener(this);
        layoutShare.setOnClickListener(this);
        layoutSettings.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        layoutQuran.setOnClickListener(this);
        layoutTafseer.setOnClickListener(this);
        layoutPrayer.setOnClickListener(this);
        layoutIslamicSms.setOnClickListener(this);

        // These SettingsStore values must be set before the pager adapter is created below, since the
        // adapter is handed this activity.
        shareText = SettingsStore.getHeading();//Get text to share
        shareSubject = SettingsStore.getBookTitle();//Get text to use as subject in sharing
        startPage = SettingsStore.getStartPage();
        pageCount = SettingsStore.getPageCount();
        chapterNumber = SettingsStore.getChapterNumber();
        headingList = SettingsStore.getItems();
        contentList = SettingsStore.getBookmarks();
        // Must be assigned before any tap, because the settings case passes this.context to its
        // animation and its intent.
        context = this;

        bookNameView.setText(shareSubject);
        // Only the book name stays visible in the title bar.
        chapterHeadingView.setVisibility(View.GONE);
        //apply font style and theme setting
        fontSize = readFontSetting("Font");
        themeName = readThemeSetting("theme");
        applyTheme(themeName);

        DataPagerAdapter adapter = new DataPagerAdapter(NewDataShow.this, this);
        ViewPager pager = (ViewPager) findViewById(R.id.horizontal_pager);
        pager.setAdapter(adapter);
        // ViewPager items are zero-based, so a startPage of 3 opens the fourth page.
        pager.setCurrentItem(startPage);
        // Page changes are reported to PageChangeListener, which is given this activity.
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * CALLED WHEN ACTIVITY MOVES TO BACKGROUND
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The menu is hidden without animation so that it is closed when the activity comes back.
        if (menuOpen) {
            leftMenuOptions.setVisibility(View.GONE);
            menuOpen = false;
        }
    }

    /**
     * CALLED WHEN ACTIVITY COMES FROM ONPAUSE() AND VISIBLE AGAIN INSTEAD OF
     * ONCREATE().
     */
    @Override
    protected void onRestart() {
        //apply font style and theme setting
        fontSize = readFontSetting("Font");
        // Reads the same keys as onCreate so that font or theme changes made in SettingsMenu take
        // effect without recreating the activity.
        themeName = readThemeSetting("theme");
        applyTheme(themeName);
        ViewPager pager = (ViewPager) findViewById(R.id.horizontal_pager);
        if (getIntent().getExtras() != null) {
        }
        // An exception thrown while rebuilding the pager is caught here, so onRestart still
        // reaches super.onRestart().
        try {

            // A new adapter is attached so the pages are rebuilt with the current font size; the
            // pager then returns to the page the user was reading.
            startPage = pager.getCurrentItem();
            pager.setAdapter(new DataPagerAdapter(this, this));
            pager.setCurrentItem(startPage);
        } catch (Exception e) {
            e.toString();
        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(logTag, "onResume: ");
        // The interstitial is shown only once it has loaded.
        if(MainApplication.interstitialAd.isLoaded()) {
            Log.d(logTag, "onResume: Interstitial Loaded");
            // interstitialAd is a static field on MainApplication, so the same ad object is shared
            // with the other activities that check it in onResume.
            MainApplication.interstitialAd.show();
        }
    }
}
