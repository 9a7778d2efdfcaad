package com.obranix.malay.buku.bulughul.maram;

import android.app.Dialog;
import android.view.View;

class FontCancelClick implements View.OnClickListener {
	
	final Dialog dialog;
	final SettingsMenu menu;
	
	FontCancelClick (SettingsMenu menu, Dialog dialog) {
		
		this.menu = menu;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {

		// Nothing is saved here, so the stored font size stays as it was.
		menu.refreshList();
		dialog.dismiss();
	}			
};
