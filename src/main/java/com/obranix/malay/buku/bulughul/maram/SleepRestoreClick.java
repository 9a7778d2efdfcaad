/*
 * Cancel button of the sleep dialog: writes back the screen-off timeout that was read when the
 * dialog opened, then rebuilds the settings list and closes the dialog.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;

class SleepRestoreClick implements View.OnClickListener {
	
	final Dialog dialog;
	final int timeout;
	final SettingsMenu menu;
	
	SleepRestoreClick (SettingsMenu menu, int timeout, Dialog dialog) {
		
		this.menu = menu;
		// This is the value showSleepDialog read, including its 30000 ms default when the setting
		// was absent.
		this.timeout  = timeout;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick (View v) {
		
		// Puts back the timeout read when the dialog was opened
		Settings.System.putInt(menu.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,timeout );
		menu.refreshList();
		dialog.dismiss();
	}
}
