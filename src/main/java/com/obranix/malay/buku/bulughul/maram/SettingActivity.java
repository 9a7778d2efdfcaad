/*
 * Settings screen that reads the stored font size, theme, splash flag and the system brightness
 * and sleep timeout into its controls, then writes back each change. A font seek bar with range
 * 0..25 maps to sizes 15..40 and saves the size on every move, so other screens pick it up when
 * they re-read preferences. Theme, sleep time and splash changes go to separate listener objects
 * that are given this activity. When started with a "Settings" extra containing "All", pressing
 * back returns the chosen theme and font to the caller as an activity result.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

public class SettingActivity extends Activity implements SeekBar.OnSeekBarChangeListener{

	private static final String TAG = SettingActivity.class.getSimpleName();
	SeekBar fontSeekBar,brightnessSeekBar;
	TextView progressText,sampleTextView,bookNameView;
	LinearLayout themeTitleView;
	RadioGroup themeGroup;
	RadioButton dayButton,nightButton;
	CheckBox splashCheckBox;
	String selectedTheme;
	Spinner sleepTimeSpinner;
	int fontSize;
	
	private String getThemeName(String key){
		SharedPreferences pref = getSharedPreferences("Setting_Theme_pref", 0);
		return pref.getString(key, "Day");		
	}	
	
	/**
	 * clear() drops every key in the file before the new one is written, so the file only ever
	 * holds this one entry; saveTheme and saveSplashStatus do the same with their files.
	 */
	private void saveFontSize(String key, int fontsize) {
		SharedPreferences fontPref = getSharedPreferences("Setting_Font_pref", 0);
		SharedPreferences.Editor editor = fontPref.edit();
		editor.clear();
		editor.putInt(key, fontsize);
		editor.commit();
	}
	
	void saveTheme(String key,String value){
		SharedPreferences themePref = getSharedPreferences("Setting_Theme_pref", 0);
		SharedPreferences.Editor editor = themePref.edit();
		editor.clear();
		editor.putString(key, value);
		editor.commit();
	}

	void saveSplashStatus(String key,boolean value){
		SharedPreferences splashPref = getSharedPreferences("splash_pref", 0);
		SharedPreferences.Editor editor = splashPref.edit();
		editor.clear();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Maps the system screen-off timeout in milliseconds to a spinner index. For example, 120000
	 * ms gives 3 and 1800000 gives 6. The 30000 default, and any value not listed, gives 1.
	 */
	private int getSleepTimeOption() {
		int sleeptime = 1;
		int currentScreenTimeOffValue = Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,30000);
		switch (currentScreenTimeOffValue) {
		case 15000:
			sleeptime = 0;
			break;
		case 300000:
			sleeptime = 4;
			break;
		case 600000:
			sleeptime = 5;
			break;
		case 1800000:
			sleeptime = 6;
			break;
		case 120000:
			sleeptime = 3;
			break;
		case 60000:
			sleeptime = 2;
			break;
		default:
			sleeptime = 1;
			break;
		}
		return sleeptime;
	}

	/**
	 * Returns 15 when no size has been saved; the font seek bar treats 15 as its zero point.
	 */
	private int readFontSize(String key) {
		SharedPreferences sharedPref = getSharedPreferences("Setting_Font_pref", 0);
		int defaultValue = 15;
		int fontsize=sharedPref.getInt(key, defaultValue);
		return fontsize;
	}

	/**
	 * Progress 0..100 becomes a window brightness of 0..1, e.g. 60 gives 0.6; the system
	 * setting gets the same value times 255, here 153. Writing the system setting requires
	 * write-settings permission.
	 */
	private void setBrightness(int progress) {
		WindowManager.LayoutParams layout = getWindow().getAttributes();
		float brightness = progress / 100.0f;
		Log.d("Brightness", "Changing Brightness"+brightness);
		layout.screenBrightness = brightness;
		Settings.System.putInt(this.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS, (int) (brightness * 255F));		
		getWindow().setAttributes(layout);
	}

	private boolean getSplashStatus(String key){
		SharedPreferences pref = getSharedPreferences("splash_pref", 0);
		return pref.getBoolean(key, false);	
	}


	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	/**
	 * Without a "Settings" extra this is a plain back. With one containing "All", the current
	 * theme and font are put on the launch intent and returned with RESULT_OK.
	 */
	@Override
	public void onBackPressed() {
				
		Intent backIntent= getIntent();
		String backValue=backIntent.getStringExtra("Settings");
		if(backValue==null){
			super.onBackPressed();
		}
		else{
			if(backValue.contains("All")){
				backIntent.putExtra("Theme",selectedTheme);
				backIntent.putExtra("Font",getFontSize());
				setResult(RESULT_OK,backIntent);
				finish();
			}
			super.onBackPressed();
		}				
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		bookNameView=(TextView)findViewById(R.id.bookName);		
		themeGroup = (RadioGroup)findViewById(R.id.radio_btn_group);
		dayButton=(RadioButton)findViewById(R.id.theme_day);
		nightButton=(RadioButton)findViewById(R.id.theme_night);
		splashCheckBox = (CheckBox) findViewById(R.id.enableSplash);
		progressText=(TextView)findViewById(R.id.Show_progress_view);
		fontSeekBar=(SeekBar)findViewById(R.id.setting_font_seekbar);
		themeTitleView=(LinearLayout)findViewById(R.id.Setting_theme_titleview);
		brightnessSeekBar = (SeekBar) findViewById(R.id.seekBarBrightness);
		sampleTextView=(TextView)findViewById(R.id.sampleText);
		sleepTimeSpinner=(Spinner)findViewById(R.id.sleepTime);
		int fontsize=readFontSize("Font");		
		// Back with "Settings"="All" returns the stored size and theme unless the user changes them.
		setFontSize(fontsize);
		sleepTimeSpinner.setSelection(getSleepTimeOption());
		// Scales the system brightness from 0..255 to 0..100. For example, 153 gives 60, and the
		// default of 100 gives 39 through integer division.
		int brightness = Settings.System.getInt(this.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS, 100) * 100 / 255;
		brightnessSeekBar.setProgress(brightness);

		// Sizes above 15 are shown as seek bar progress size minus 15, so 20 gives progress 5. Any
		// size of 15 or less shows progress 0 and a 15 sample without setting the label.
		if (fontsize > 15) {
			fontSeekBar.setMax(25);
			fontSeekBar.setProgress(fontsize - 15);
			progressText.setText(Integer.toString(fontsize));
			sampleTextView.setTextSize(fontsize);

		} else {
			fontSeekBar.setMax(25);
			fontSeekBar.setProgress(0);
			sampleTextView.setTextSize(15);
		}
		
		// The listeners are attached only after the initial setProgress calls, so restoring the
		// controls does not fire onProgressChanged and does not save the font again.
		fontSeekBar.setOnSeekBarChangeListener(this);
		brightnessSeekBar.setOnSeekBarChangeListener(this);
		
		String themeName=getThemeName("theme");
		// Starts as the stored theme, so it is what a back press returns if the user picks no
		// other theme.
		selectedTheme = themeName;
		
		if(themeName.equalsIgnoreCase("Day")){
			dayButton.setChecked(true);
			nightButton.setChecked(false);
			sampleTextView.setBackgroundColor(Color.WHITE);
			sampleTextView.setTextColor(Color.BLACK);
		}
		else{
			dayButton.setChecked(false);
			nightButton.setChecked(true);
			sampleTextView.setBackgroundColor(Color.BLACK);
			sampleTextView.setTextColor(Color.WHITE);
		}
		themeGroup.setOnCheckedChangeListener(new ThemeChangeListener(this));
		sleepTimeSpinner.setOnItemSelectedListener(new TimeoutSelectedListener(this));
		splashCheckBox.setOnClickListener(new StatusCheckListener(this));
		
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		// Font progress p becomes size p + 15, for example 10 gives 25. The size is saved at once
		// on each change.
		if (seekBar.getId() == R.id.setting_font_seekbar) {
			progressText.setText(Integer.toString(progress+15));
			setFontSize(progress+15);
			sampleTextView.setTextSize(progress+15);
			saveFontSize("Font", getFontSize());	
		}
		else if (seekBar.getId() == R.id.seekBarBrightness ) {
			setBrightness(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	protected void onResume() {
		if(MainApplication.interstitialAd.isLoaded()){
			Log.d(TAG, "onResume: Interstitial Loaded");
			MainApplication.interstitialAd.show();
		}
		// Re-read on every resume, so the checkbox shows the stored flag, which is false when it
		// has never been saved.
		splashCheckBox.setChecked(getSplashStatus("Status"));
		super.onResume();
	}
	
}
