/*
 * Cancel button of the brightness dialog: it resets the seek bar to the brightness read when the
 * dialog opened, rebuilds the settings list and closes the dialog.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;

class BrightnessCancelClick implements View.OnClickListener {
	
	final Dialog dialog;
	final SeekBar sb;
	final SettingsMenu menu;
	
	BrightnessCancelClick (SettingsMenu menu, SeekBar sb, Dialog dialog) {
		
		this.menu = menu;
		this.sb =sb;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		
		// If the bar has moved, this setProgress fires BrightnessSeekListener, which reapplies the
		// opening value through applyBrightness.
		sb.setProgress(menu.brightness);
		menu.refreshList();
		dialog.dismiss();
		
	}			
}
