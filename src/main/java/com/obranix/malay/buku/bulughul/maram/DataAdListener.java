/*
 * Makes the reader screen's banner AdView visible when the ads library reports that an ad has
 * loaded.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class DataAdListener extends AdListener {

    final NewDataShow show;
    final AdView adView;

    DataAdListener(NewDataShow show, AdView adView) {
        this.show = show;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }
}
