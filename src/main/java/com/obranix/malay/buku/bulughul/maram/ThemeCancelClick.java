package com.obranix.malay.buku.bulughul.maram;

import android.app.Dialog;
import android.view.View;

class ThemeCancelClick implements View.OnClickListener {
	
	final Dialog dialog;
	final SettingsMenu menu;
	
	ThemeCancelClick (SettingsMenu menu, Dialog dialog) {
		
		this.menu = menu;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		
		// Closes the dialog without writing anything. Any theme chosen with the radio buttons has
		// already been saved by ThemeRadioListener.
		menu.refreshList();
		dialog.dismiss();

	}			
};
