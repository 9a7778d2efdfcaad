package com.obranix.malay.buku.bulughul.maram;

import android.widget.RadioGroup;

class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
	
	final SettingsMenu menu;
	
	ThemeRadioListener (SettingsMenu menu) {
		
		this.menu = menu;
		
	}
	
	@Override
	public void onCheckedChanged (RadioGroup group, int checkedId) {
		
		// Saves as soon as the selection changes, so the new theme is stored even if the dialog is
		// later cancelled.
		switch (checkedId) {
		case R.id.theme_day2:
			menu.themeMode = "Day";
			menu.saveThemePref("theme", "Day");
			break;
		
		case R.id.theme_night2:
			
			menu.themeMode = "Night";
			menu.saveThemePref("theme", "Night");
			break;
		}
	}
}
