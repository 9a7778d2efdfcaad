/*
 * Starts the launcher and follows it to the bundled book's heading list, checking its title and
 * six headings. The splash opens the list from a background thread, so awaitStarted polls
 * Robolectric's record of started activities. The second test toggles the splash checkbox in
 * SettingActivity: checked, the splash counts its progress up to its duration before moving on;
 * unchecked, it moves on with progress still at zero.
 */
package com.obranix.malay.buku.bulughul.maram;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the launcher's splash opens the heading list of the shipped book. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Waits for the intent that an activity's background thread starts. */
    static Intent awaitStarted(android.app.Activity activity) throws InterruptedException {
        // Up to 100 polls with 50 ms sleeps, about five seconds in all, before the test fails.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity was started");
    }

    @Test
    public void splashOpensHeadingListWithTitleAndHeadings() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = awaitStarted(splash);
        assertEquals(HeadingListActivity.class.getName(), next.getComponent().getClassName());

        HeadingListActivity list = Robolectric.buildActivity(HeadingListActivity.class, next).setup().get();
        TextView title = list.findViewById(R.id.mbookName);
        assertEquals("Bulughul Maram - Contoh Teks", title.getText().toString());
        ListView headings = list.findViewById(R.id.mListview);
        assertEquals(6, headings.getAdapter().getCount());
        // Items are trimmed before comparing so whitespace around the heading text in the book
        // does not matter.
        assertEquals("Kitab Bersuci", ((String) headings.getAdapter().getItem(0)).trim());
        assertEquals("Kitab Adab", ((String) headings.getAdapter().getItem(5)).trim());
    }

    @Test
    public void splashWaitsOnlyWhenTheSettingsCheckboxAsksForIt() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // One click checks the box and stores true under Status in splash_pref, which SplashScreen
        // reads in onCreate.
        settings.findViewById(R.id.enableSplash).performClick();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(HeadingListActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        assertEquals(splash.duration, splash.progress);

        // A second click unchecks the box again, so the next splash opens the list without
        // waiting.
        settings.findViewById(R.id.enableSplash).performClick();
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(HeadingListActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        assertEquals(0, splash.progress);
    }
}
