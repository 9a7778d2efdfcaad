/*
 * Ad listener that shows the given ad view once an ad finishes loading; until that callback the
 * view keeps whatever visibility it already had.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Makes the ad view visible once onAdLoaded() is called.
 */
class AdVisibilityListener extends AdListener
{
	final SettingsMenu menu;
	final AdView adView;
	
	AdVisibilityListener(SettingsMenu settingsMenu, AdView view)
	{
		menu = settingsMenu;
		adView = view;
	}
	
	public void onAdLoaded()
	{
		adView.setVisibility(View.VISIBLE);
	}
}
