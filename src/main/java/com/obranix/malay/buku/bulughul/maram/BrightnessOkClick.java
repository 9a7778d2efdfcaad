/*
 * OK button of the brightness dialog: the seek listener has already applied each value as the bar
 * moved, so this only rebuilds the settings list and closes the dialog.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Dialog;
import android.view.View;

class BrightnessOkClick implements View.OnClickListener {
	
	final Dialog dialog;
	final SettingsMenu menu;
	
	BrightnessOkClick (SettingsMenu menu, Dialog dialog) {
		
		this.menu = menu;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		
		menu.refreshList();
		dialog.dismiss();
	}			
}
