/*
 * Checkbox click handler that saves the checkbox's new checked state under the key "Status"
 * through the settings activity.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.view.View;
import android.widget.CheckBox;

class StatusCheckListener implements View.OnClickListener
{
	final SettingActivity activity;
	StatusCheckListener(SettingActivity settingActivity)
	{
		activity = settingActivity;
	}
	public void onClick(View view)
	{
        // The clicked view is cast, so it must be a CheckBox or this throws ClassCastException.
        boolean checked = ((CheckBox) view).isChecked();
        if (checked)
        {
        	activity.saveSplashStatus("Status", true);
        }
        else
        {
        	activity.saveSplashStatus("Status", false);
        }
	}
}
