/*
 * Radio-button handler for the two-minute choice in the sleep dialog: writes the system screen-off
 * timeout, checks the button, rebuilds the settings list and closes the dialog.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;

class SleepTwoMinRadioClick implements View.OnClickListener {
	
	final Dialog dialog;
	final RadioButton rb;
	final SettingsMenu menu;
	
	SleepTwoMinRadioClick (SettingsMenu menu, RadioButton rb, Dialog dialog) {
		
		this.menu = menu;
		this.rb =rb;
		this.dialog =dialog;
	}	
	@Override
	public void onClick(View v) {
		
		// 120000 ms is 2 × 60 × 1000, the value showSleepDialog maps back to this button.
		Settings.System.putInt(menu.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,120000);
		rb.setChecked(true);
		menu.refreshList();
		dialog.dismiss();
	}	 
}
