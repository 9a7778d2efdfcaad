/*
 * Prepares one shared interstitial ad when the application process starts: onCreate builds it with
 * the unit id from resources and an AppAdListener, then loads a first request.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainApplication extends Application {
    static final String TAG =
            MainApplication.class.getSimpleName();

    public static InterstitialAd interstitialAd;

    /**
     * Static so that other classes can request a new ad; it needs loadInterstitial to have run
     * first, or interstitialAd is still null.
     */
    public static void requestInterstitial() {
        Log.d(TAG, "requestNewInterstitial: ");
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }

    public void loadInterstitial() {
        Log.d(TAG, "loadInterestrial: ");
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.intersticial_ad_unit_id));
        interstitialAd.setAdListener(new AppAdListener(this));
         requestInterstitial();
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate: ");
        loadInterstitial();
        super.onCreate();
    }
}
