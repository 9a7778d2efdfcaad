/*
 * Tracks the font-size seek bar in the font dialog: shows the size as a number, resizes the sample
 * text, and keeps the raw offset in the menu for FontOkClick to save.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.widget.SeekBar;
import android.widget.TextView;

class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
	
	final TextView tvSamplefont;
	final  TextView tvFontprog;
	
	final  SettingsMenu menu;
	
	FontSizeSeekListener (SettingsMenu menu, TextView tvFontprog, TextView tvSamplefont ) {
		
		this.tvFontprog = tvFontprog;
		this.tvSamplefont = tvSamplefont;
		this.menu = menu;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

		// Progress runs 0 to 25 (the max set in showFontDialog), giving sizes 15 to 40; progress 7
		// shows "22" and sets the sample to 22.
		tvFontprog.setText(Integer.toString(progress + 15));
		tvSamplefont.setTextSize(progress + 15);
		// Stores the offset, not the size, because FontOkClick adds 15 when saving.
		menu.fontOffset = progress;
		
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
