/*
 * Makes the heading list screen's banner AdView visible once the ads library reports that an ad
 * has loaded.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class HeadingAdListener extends AdListener {

    final HeadingListActivity activity;
    final AdView adView;

    HeadingAdListener(HeadingListActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }

}
