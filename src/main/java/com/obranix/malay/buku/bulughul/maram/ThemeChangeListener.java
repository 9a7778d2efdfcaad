/*
 * Radio-group handler that saves the picked theme as "Day" or "Night" under the key "theme" and
 * recolours the sample text to preview it; ids other than the two theme buttons do nothing.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.widget.RadioGroup;

//theme changing listener
class ThemeChangeListener implements RadioGroup.OnCheckedChangeListener
{
	final SettingActivity activity;
	
	ThemeChangeListener(SettingActivity settingActivity)
	{
		activity = settingActivity;
	}
	
	public void onCheckedChanged(RadioGroup radiogroup, int checkedId)
	{
		switch(checkedId)
		{
		case R.id.theme_day:
		{
			activity.selectedTheme = "Day";
			activity.saveTheme("theme", activity.selectedTheme);
			// The Day preview is black text on white; the Night case below swaps the two colours.
			activity.sampleTextView.setBackgroundColor(android.graphics.Color.WHITE);
			activity.sampleTextView.setTextColor(android.graphics.Color.BLACK);
			
			break;
		}
		case R.id.theme_night:
		{
			activity.selectedTheme = "Night";
			activity.saveTheme("theme", activity.selectedTheme);
			activity.sampleTextView.setBackgroundColor(android.graphics.Color.BLACK);
			activity.sampleTextView.setTextColor(android.graphics.Color.WHITE);
			break;
		}
		
		}
	}
}
