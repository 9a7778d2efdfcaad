/*
 * Banner listener for the search screen. The AdView becomes visible when an ad loads, and turns
 * invisible when loading fails; invisible still keeps its layout space. Each failure is logged
 * under SearchMain's log tag.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class SearchAdListener extends AdListener {

    final SearchMain main;
    final AdView adView;

    SearchAdListener(SearchMain main, AdView adView) {
        this.main = main;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.d(SearchMain.logTag, "onAdFailedToLoad: ");
        adView.setVisibility(View.INVISIBLE);
    }

}
