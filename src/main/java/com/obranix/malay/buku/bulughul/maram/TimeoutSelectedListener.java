package com.obranix.malay.buku.bulughul.maram;

import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

class TimeoutSelectedListener implements AdapterView.OnItemSelectedListener
{
	final SettingActivity activity;
	TimeoutSelectedListener(SettingActivity settingActivity)
	{
		activity = settingActivity;
	}
	public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
	{
		// Spinner positions map to milliseconds: 0 is 15 s, 1 and any unlisted position fall back
		// to 30 s, and 6 is 30 min.
		int j = 30000;
		switch(i)
		{
		case 0:
			j = 15000;
			break;

		case 2:
			j = 60000;
			break;

		case 3:
			j = 120000;
			break;

		case 4:
			j = 300000;
			break;

		case 5:
			j = 600000;
			break;

		case 6:
			j = 1800000;
			break;

		default:
			j = 30000;
			break;
		}
		// Writes the device-wide system setting, which needs permission to write system settings.
		android.provider.Settings.System.putInt(activity
				.getContentResolver(), "screen_off_timeout",
				j);
	}

	public void onNothingSelected(AdapterView<?> adapterview)
	{
	}
}
