/*
 * Checks ads across the app's screens. After BookConfig is set as the splash leaves it, the
 * heading list, reader, search screen and settings menu must each show their banner once the main
 * looper has run, and a load failure passed to the search screen's listener must hide its banner.
 * A second test checks that the shared interstitial is loaded again after it is shown.
 */
package com.obranix.malay.buku.bulughul.maram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    static AdView banner(Activity activity) {
        return activity.findViewById(R.id.adView);
    }

    @Test
    public void bannersShowWhenTheirAdArrivesAndSearchHidesAFailedOne() throws Exception {
        // ReadingTest's @Before is called by hand because the screens read the book file, language
        // and edition it sets.
        new ReadingTest().startAsSplashDoes();
        HeadingListActivity headings = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
        Intent reader = ReadingTest.tapHeading(headings, 0);
        Activity[] screens = {
                headings,
                Robolectric.buildActivity(NewDataShow.class, reader).setup().get(),
                Robolectric.buildActivity(SearchMain.class, ReadingTest.click(headings, R.id.search)).setup().get(),
                Robolectric.buildActivity(SettingsMenu.class).setup().get(),
        };
        // Banners turn visible only after queued main-thread work runs, so the looper is drained
        // before the checks.
        ReadingTest.idle();
        for (Activity screen : screens) {
            assertEquals(screen.getClass().getSimpleName(), View.VISIBLE, banner(screen).getVisibility());
        }
        SearchMain search = (SearchMain) screens[2];
        // The listener is built directly and given an error code; the banner must become
        // INVISIBLE, not GONE.
        new SearchAdListener(search, banner(search)).onAdFailedToLoad(3);
        assertEquals(View.INVISIBLE, banner(search).getVisibility());
    }

    @Test
    public void appRequestsTheNextInterstitialWhenOneCloses() {
        assertTrue(MainApplication.interstitialAd.isLoaded());
        MainApplication.interstitialAd.show();
        assertTrue(MainApplication.interstitialAd.isLoaded());
    }
}
