/*
 * Radio-button handler for the five-minute choice in the sleep dialog: writes the system
 * screen-off timeout, checks the button, rebuilds the settings list and closes the dialog.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;

class SleepFiveMinRadioClick implements View.OnClickListener {
	
	final Dialog dialog;
	final RadioButton rb;
	final SettingsMenu menu;
	
	SleepFiveMinRadioClick (SettingsMenu menu, RadioButton rb, Dialog dialog) {
		
		this.menu = menu;
		this.rb = rb;
		this.dialog =dialog;
	}
	@Override
	public void onClick(View v) {
		
		// 300000 ms is 5 × 60 × 1000, the value showSleepDialog maps back to this button.
		Settings.System.putInt(menu.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,300000 );
		rb.setChecked(true);
		menu.refreshList();
		dialog.dismiss();
	}
}
