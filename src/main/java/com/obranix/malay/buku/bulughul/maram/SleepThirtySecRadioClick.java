/*
 * Radio-button handler for the thirty-second choice in the sleep dialog: writes the system
 * screen-off timeout, checks the button, rebuilds the settings list and closes the dialog.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;

class SleepThirtySecRadioClick implements View.OnClickListener {
	
	final Dialog dialog;
	final RadioButton rb;
	final SettingsMenu menu;
	
	SleepThirtySecRadioClick (SettingsMenu menu, RadioButton rb, Dialog dialog) {
		
		this.menu = menu;
		this.rb = rb;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {

		// 30000 ms is also the default showSleepDialog uses when the setting is missing.
		Settings.System.putInt(menu.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,30000 );
        rb.setChecked(true);
        menu.refreshList();
        dialog.dismiss();
	}			
}
