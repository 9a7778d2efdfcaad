/*
 * Row handler for the 15-second choice in the sleep dialog: writes the system screen-off timeout,
 * checks the row's radio button, rebuilds the settings list and closes the dialog.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;

class SleepFifteenSecRowClick implements View.OnClickListener{
	
	final Dialog dialog;
	final RadioButton rb;
	final SettingsMenu menu;
	
	SleepFifteenSecRowClick (SettingsMenu menu, RadioButton rb, Dialog dialog) {
		
		this.menu = menu;
		this.rb = rb;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		
		// Same 15000 ms as SleepFifteenSecRadioClick, so tapping the row or its button gives the
		// same result.
		Settings.System.putInt(menu.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000 );
        rb.setChecked(true);
        menu.refreshList();
        dialog.dismiss();
	}
}
