/*
 * OK button of the theme dialog: saves menu.themeMode under key "theme", then rebuilds the
 * settings list and closes the dialog. themeMode is set when the dialog opens and by
 * ThemeRadioListener.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Dialog;
import android.view.View;

class ThemeOkClick implements View.OnClickListener{
	
	final Dialog dialog;
	final SettingsMenu menu;
	
	ThemeOkClick (SettingsMenu menu, Dialog dialog) {
		
		this.menu = menu;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		
		menu.saveThemePref("theme", menu.themeMode);
		menu.refreshList();
		dialog.dismiss();
		
	}
}
