/*
 * Settings screen that lists four entries and opens a dialog for each: theme, font size, screen
 * brightness and screen sleep time. Each dialog's bars and buttons are wired to small listener
 * classes that hold this activity and act through its fields and methods. Theme and font size go
 * to two private preference files, while brightness and sleep time are written straight to system
 * settings. Pending choices sit in themeMode, fontOffset and brightness until an OK handler saves
 * them, and every shown closing handler calls refreshList before dismissing its dialog.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SettingsMenu extends Activity implements AdapterView.OnItemClickListener {

	private static final String logTag = SettingsMenu.class.getSimpleName();
	
	ListView settingList;
	/**
	 * List of the menuTitles strings, built once in onCreate and reused each time refreshList
	 * makes a new adapter.
	 */
	ArrayList menuItems;
	/**
	 * Theme picked in the open theme dialog, "Day" or "Night"; set on opening and by
	 * ThemeRadioListener, saved by ThemeOkClick.
	 */
	String themeMode;
	/**
	 * Font-size seek-bar progress, 0 to 25; the font size is this plus 15.
	 */
	int fontOffset;
	/**
	 * Brightness percentage read when the brightness dialog opened; BrightnessCancelClick resets
	 * the bar to it.
	 */
	int brightness;

	/**
	 * Order matters: onItemClick maps list positions 0 to 3 onto these entries in this order.
	 */
	String[] menuTitles = { "Theme", "Font Size", "Brightness", "SleepTime" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_setting);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		adView.setAdListener(new AdVisibilityListener(this, adView));

		settingList = (ListView) findViewById(R.id.settingList);

		menuItems = new ArrayList();
		for (int i = 0; i < menuTitles.length; i++) {
			menuItems.add(menuTitles[i]);
		}

		SettingsAdapter adapter = new SettingsAdapter(SettingsMenu.this, SettingsMenu.this, menuItems);
		settingList.setAdapter(adapter);
		settingList.setOnItemClickListener(this);
	}

	/**
	 * Returns "Day" when nothing is stored, so a first run opens the theme dialog with Day
	 * checked.
	 */
	String getThemePref(String key) {
		SharedPreferences pref = getSharedPreferences("Setting_Theme_pref", 0);
		return pref.getString(key, "Day");
	}

	void saveThemePref(String key, String value) {
		SharedPreferences.Editor editor = getSharedPreferences("Setting_Theme_pref", 0).edit();
		// clear() empties the whole theme file before writing, so only the key passed in survives.
		editor.clear();
		editor.putString(key, value);
		// commit() writes synchronously, so a later getThemePref sees the new value.
		editor.commit();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Positions follow menuTitles; any position outside 0 to 3 does nothing.
		switch (position) {

		case 0:
			showThemeDialog();
			break;

		case 1:
			showFontDialog();
			break;

		case 2:
			showBrightnessDialog();
			break;

		case 3:
			showSleepDialog();

		}

	}

	public void showThemeDialog() {
		final Dialog dialog = new Dialog(SettingsMenu.this, R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Setting dialogview
		dialog.setContentView(R.layout.dialog_theme);
		RadioGroup rgThemeGrp = (RadioGroup) dialog.findViewById(R.id.radio_btn_group2);
		RadioButton dayButton = (RadioButton) dialog.findViewById(R.id.theme_day2);
		RadioButton nightButton = (RadioButton) dialog.findViewById(R.id.theme_night2);
		Button bok = (Button) dialog.findViewById(R.id.bOk);
		Button bcancel = (Button) dialog.findViewById(R.id.bCancel);

		// Any stored value other than "Day", ignoring case, counts as Night. The radio listener is
		// attached only below, so themeMode is set here directly.
		if (getThemePref("theme").equalsIgnoreCase("Day")) {

			dayButton.setChecked(true);
			nightButton.setChecked(false);
			themeMode = "Day";
		}

		else {
			dayButton.setChecked(false);
			nightButton.setChecked(true);
			themeMode = "Night";
		}

		bcancel.setOnClickListener(new ThemeCancelClick(this, dialog));

		bok.setOnClickListener(new ThemeOkClick(this, dialog));
		rgThemeGrp.setOnCheckedChangeListener(new ThemeRadioListener(this));
		// now that the dialog is set up, it's time to show it
		dialog.show();

	}

	/**
	 * Sets a fresh adapter over the same menuItems and reattaches this activity as the click
	 * handler, so the rows are drawn again after a dialog closes.
	 */
	final void refreshList() {
		settingList.invalidate();
		SettingsAdapter adapter = new SettingsAdapter(SettingsMenu.this, this, menuItems);
		settingList.setAdapter(adapter);
		settingList.setOnItemClickListener(this);
	}

	/**
	 * Applies the brightness to this window and writes it to the system setting (0-255 scale).
	 */
	void applyBrightness(int brightness) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The progress value runs from 0 to 100. For example, 60 gives 0.6, which is stored
		// system-wide as (int)(0.6 * 255) = 153.
		float curBrightnessValue = brightness / 100.0F;
		Log.d("Brightness", "Changing Brightness" + curBrightnessValue);
		lp.screenBrightness = curBrightnessValue;
		android.provider.Settings.System.putInt(this.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS,
				(int) (curBrightnessValue * 255.0F));
		// The change to lp takes effect on the window only once it is passed back here.
		getWindow().setAttributes(lp);
	}

	private void showBrightnessDialog() {
		final Dialog dialog = new Dialog(SettingsMenu.this, R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Setting dialogview
		dialog.setContentView(R.layout.dialog_brightness);
		SeekBar sbBrightness = (SeekBar) dialog.findViewById(R.id.seekBarBrightness);

		// System brightness is 0 to 255; this scales it to 0 to 100 with integer division, e.g.
		// 200 gives 20000/255 = 78. With the setting missing, the default 100 gives 39.
		int currentBrightness = (android.provider.Settings.System.getInt(this.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, 100) * 100) / 255;

		sbBrightness.setProgress(currentBrightness);
		// Set before the listener is attached, so this setProgress does not call applyBrightness;
		// Cancel uses this value.
		brightness = currentBrightness;

		sbBrightness.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

		Button bok = (Button) dialog.findViewById(R.id.bOk);
		Button bcancel = (Button) dialog.findViewById(R.id.bCancel);

		bcancel.setOnClickListener(new BrightnessCancelClick(this, sbBrightness, dialog));
		bok.setOnClickListener(new BrightnessOkClick(this, dialog));
		// now that the dialog is set up, it's time to show it
		dialog.show();

	}

	void saveFontPref(String key, int fontsize) {
		SharedPreferences.Editor editor = getSharedPreferences("Setting_Font_pref", 0).edit();
		editor.clear();
		editor.putInt(key, fontsize);
		editor.commit();
	}

	final int getFontPref(String key) {
		SharedPreferences pref = getSharedPreferences("Setting_Font_pref", 0);
		return pref.getInt(key, 15);

	}

	private void showFontDialog() {
		final Dialog dialog = new Dialog(SettingsMenu.this, R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Setting dialogview
		dialog.setContentView(R.layout.dialog_fontsize);
		final SeekBar sbFontsize = (SeekBar) dialog.findViewById(R.id.setting_font_seekbar);
		final TextView tvFontprog = (TextView) dialog.findViewById(R.id.Show_progress_view);
		final TextView tvSamplefont = (TextView) dialog.findViewById(R.id.sampleText);

		// Defaults to 15 when no size is stored.
		int currentFont = getFontPref("Font");

		// A stored size above 15 becomes its offset, e.g. 22 gives progress 7; 15 or less starts
		// the bar at 0 with a size-15 sample. The listener is attached afterwards, so these calls
		// do not go through it.
		if (currentFont > 15) {
			// Max 25 caps the size at 15 + 25 = 40.
			sbFontsize.setMax(25);
			fontOffset = (currentFont - 15);
			sbFontsize.setProgress(currentFont - 15);
			tvFontprog.setText(Integer.toString(currentFont));
			tvSamplefont.setTextSize(currentFont);
		} else {
			sbFontsize.setMax(25);
			fontOffset = 0;
			sbFontsize.setProgress(0);
			tvSamplefont.setTextSize(15);
		}

		sbFontsize.setOnSeekBarChangeListener(new FontSizeSeekListener(this, tvFontprog, tvSamplefont));

		Button bok = (Button) dialog.findViewById(R.id.bOk);
		Button bcancel = (Button) dialog.findViewById(R.id.bCancel);

		bcancel.setOnClickListener(new FontCancelClick(this, dialog));

		bok.setOnClickListener(new FontOkClick(this, dialog));
		// now that the dialog is set up, it's time to show it
		dialog.show();

	}

	private void showSleepDialog() {
		final Dialog dialog = new Dialog(SettingsMenu.this, R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.sleep_time);

		final RadioButton rb0 = (RadioButton) dialog.findViewById(R.id.RBSleep0);
		final RadioButton rb1 = (RadioButton) dialog.findViewById(R.id.RBSleep1);
		final RadioButton rb2 = (RadioButton) dialog.findViewById(R.id.RBSleep2);
		final RadioButton rb3 = (RadioButton) dialog.findViewById(R.id.RBSleep3);
		final RadioButton rb4 = (RadioButton) dialog.findViewById(R.id.RBSleep4);
		final RadioButton rb5 = (RadioButton) dialog.findViewById(R.id.RBSleep5);
		final RadioButton rb6 = (RadioButton) dialog.findViewById(R.id.RBSleep6);

		final RelativeLayout rl1 = (RelativeLayout) dialog.findViewById(R.id.Sleep1);
		final RelativeLayout rl2 = (RelativeLayout) dialog.findViewById(R.id.Sleep2);
		final RelativeLayout rl3 = (RelativeLayout) dialog.findViewById(R.id.Sleep3);
		final RelativeLayout rl4 = (RelativeLayout) dialog.findViewById(R.id.Sleep4);
		final RelativeLayout rl5 = (RelativeLayout) dialog.findViewById(R.id.Sleep5);
		final RelativeLayout rl6 = (RelativeLayout) dialog.findViewById(R.id.Sleep6);
		final RelativeLayout rl7 = (RelativeLayout) dialog.findViewById(R.id.Sleep7);

		Button bCancel = (Button) dialog.findViewById(R.id.bSleepCancel);
		// Falls back to 30000 ms when the setting is absent.
		int timeout = android.provider.Settings.System.getInt(this.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, 30000);

		rb0.setOnClickListener(new SleepFifteenSecRadioClick(this, rb0, dialog));
		rb1.setOnClickListener(new SleepThirtySecRadioClick(this, rb1, dialog));
		rb2.setOnClickListener(new SleepOneMinRadioClick(this, rb2, dialog));
		rb3.setOnClickListener(new SleepTwoMinRadioClick(this, rb3, dialog));
		rb4.setOnClickListener(new SleepFiveMinRadioClick(this, rb4, dialog));
		rb5.setOnClickListener(new SleepTenMinRadioClick(this, rb5, dialog));
		rb6.setOnClickListener(new SleepThirtyMinRadioClick(this, rb6, dialog));

		// Only these seven values check a button; any other stored timeout opens the dialog with
		// none checked.
		switch (timeout) {
		case 15000:
			rb0.setChecked(true);
			break;
		case 30000:
			rb1.setChecked(true);
			break;
		case 60000:
			rb2.setChecked(true);
			break;
		case 120000:
			rb3.setChecked(true);
			break;
		case 300000:
			rb4.setChecked(true);
			break;
		case 600000:
			rb5.setChecked(true);
			break;
		case 1800000:
			rb6.setChecked(true);
			break;

		}

		// Rows get their own handlers, each handed the radio button at the same position.
		rl1.setOnClickListener(new SleepFifteenSecRowClick(this, rb0, dialog));
		rl2.setOnClickListener(new ScreenTimeout30Listener(this, rb1, dialog));
		rl3.setOnClickListener(new ScreenTimeout60Listener(this, rb2, dialog));
		rl4.setOnClickListener(new ScreenTimeout120Listener(this, rb3, dialog));
		rl5.setOnClickListener(new SleepFiveMinRowClick(this, rb4, dialog));
		rl6.setOnClickListener(new SleepTenMinRowClick(this, rb5, dialog));
		rl7.setOnClickListener(new SleepThirtyMinRowClick(this, rb6, dialog));
		// Cancel gets the timeout read on opening, so it can write it back.
		bCancel.setOnClickListener(new SleepRestoreClick(this, timeout, dialog));

		dialog.show();

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(logTag, "onResume: ");
		// The static interstitial on MainApplication is shown on each resume of this screen at
		// which it has finished loading.
		if (MainApplication.interstitialAd.isLoaded()) {
			Log.d(logTag, "onResume: Interstitial Loaded");
			MainApplication.interstitialAd.show();
		}
	}

}
