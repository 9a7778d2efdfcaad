/*
 * Forwards each seek-bar progress change to SettingsMenu.applyBrightness, so the screen follows
 * the bar as it moves. Changes made by the user and by setProgress are both forwarded. Touch start
 * and touch stop are ignored.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final  SettingsMenu menu;
	
	BrightnessSeekListener (SettingsMenu menu) {
		
		this.menu = menu;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		menu.applyBrightness(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
