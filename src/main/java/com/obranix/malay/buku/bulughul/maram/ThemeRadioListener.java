package com.obranix.malay.buku.bulughul.maram;

import android.widget.RadioGroup;

class ThemeRadioListener implements RadioGroup.OnCheckedChangeListener {
	
	final SettingsMenu menu;
	
	ThemeRadioListener (SettingsMenu menu) {
		
		this.menu = menu;
		
	}
	
	@Override
	public void onCheckedChanged (RadioGroup group, int checkedId) {
		
		// Only notes the selection; ThemeOkClick stores it, and Cancel leaves the stored theme.
		switch (checkedId) {
		case R.id.theme_day2:
			menu.themeMode = "Day";
			break;
		
		case R.id.theme_night2:
			
			menu.themeMode = "Night";
			break;
		}
	}
}
