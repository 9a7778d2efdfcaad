/*
 * Spinner handler that maps the selected position to a screen-off timeout in milliseconds and
 * writes it to the system settings; selecting nothing leaves the setting unchanged.
 */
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
	public void onItemSelected(AdapterView<?> adapterview, View view, int position, long id)
	{
		// Position 1, and any position past 6, falls to the 30000 ms default; for example,
		// position 4 gives 300000 ms, five minutes.
		int timeout = 30000;
		switch(position)
		{
		case 0:
			timeout = 15000;
			break;

		case 2:
			timeout = 60000;
			break;

		case 3:
			timeout = 120000;
			break;

		case 4:
			timeout = 300000;
			break;

		case 5:
			timeout = 600000;
			break;

		case 6:
			timeout = 1800000;
			break;

		default:
			timeout = 30000;
			break;
		}
		Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
	}

	public void onNothingSelected(AdapterView<?> adapterview)
	{
	}
}
