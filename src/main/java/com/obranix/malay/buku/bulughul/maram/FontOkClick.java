/*
 * OK button of the font dialog: stores the chosen size under key "Font", rebuilds the settings
 * list and closes the dialog.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Dialog;
import android.view.View;

class FontOkClick implements View.OnClickListener {
	
	final Dialog dialog;
	final SettingsMenu menu;
	
	FontOkClick (SettingsMenu menu, Dialog dialog) {
		
		this.menu = menu;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		
		// Only the offset is held in fontOffset, so 15 is added back here, e.g. offset 10 is saved
		// as 25.
		menu.saveFontPref("Font", menu.fontOffset+15);
		menu.refreshList();
		dialog.dismiss();
	}			
};
