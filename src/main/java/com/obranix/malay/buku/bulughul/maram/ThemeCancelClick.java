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
		
		// Closes the dialog without writing anything, so the stored theme stays as it was.
		menu.refreshList();
		dialog.dismiss();

	}			
};
