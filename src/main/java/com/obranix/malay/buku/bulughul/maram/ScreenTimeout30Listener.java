/*
 * Click handler for the thirty-second screen-timeout option: it stores the system screen-off
 * timeout, checks its radio button, refreshes the menu list and dismisses the dialog.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;

class ScreenTimeout30Listener implements View.OnClickListener
{
	final SettingsMenu menu;
	final RadioButton optionButton;
	final Dialog dialog;
	
	ScreenTimeout30Listener(SettingsMenu settingsMenu, RadioButton button, Dialog dialogBox)
	{
		menu = settingsMenu;
		optionButton = button;
		dialog = dialogBox;
	}
	
	public void onClick(View view)
	{
		// The value is in milliseconds, so 30000 is thirty seconds.
		Settings.System.putInt(menu.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
		optionButton.setChecked(true);
		menu.refreshList();
		dialog.dismiss();
	}
}
