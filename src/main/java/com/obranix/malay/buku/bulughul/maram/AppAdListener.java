/*
 * Ad listener that logs ad load and close events under MainApplication's log tag; every closed ad
 * triggers a call to MainApplication.requestInterstitial.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AppAdListener extends AdListener {

    final MainApplication application;

    AppAdListener(MainApplication application) {
        this.application = application;
    }

    @Override
    public void onAdLoaded() {
        Log.d(MainApplication.TAG, "onAdLoaded: ");
    }

    @Override
    public void onAdClosed() {
        Log.d(MainApplication.TAG, "onAdClosed: ");
        MainApplication.requestInterstitial();
    }

}
