/*
 * Checks both settings screens. SettingsMenu lists four entries, theme, font, brightness and sleep
 * time, and each opens a dialog that writes to shared preferences or to Settings.System.
 * SettingActivity shows the same settings as inline controls that write as soon as they change,
 * and also holds the splash checkbox. Values are read back from Settings.System through the
 * content resolver and from the Setting_Theme_pref and Setting_Font_pref files. Each test first
 * sets BookConfig as the splash does, because the menu is opened from a heading list.
 */
package com.obranix.malay.buku.bulughul.maram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The application's content resolver, used to write and read screen timeout and brightness in
     * Settings.System.
     */
    ContentResolver resolver;

    @Before
    public void setUp() {
        new ReadingTest().startAsSplashDoes();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Opens SettingsMenu from the heading list's side menu, as the user does. */
    ActivityController<SettingsMenu> openMenu() {
        HeadingListActivity headings = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
        headings.findViewById(R.id.title_menu).performClick();
        Intent intent = ReadingTest.click(headings, R.id.layoutSettings);
        return Robolectric.buildActivity(SettingsMenu.class, intent).setup();
    }

    static String detail(SettingsMenu menu, int position) {
        ListView list = menu.findViewById(R.id.settingList);
        // Builds a new row and reads its detail text, so each call reflects the setting at that
        // moment.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.textListDetails)).getText().toString();
    }

    static Dialog openDialog(SettingsMenu menu, int position) {
        ListView list = menu.findViewById(R.id.settingList);
        // Clicks the row and returns the newest dialog, which is the one the click opened.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return ShadowDialog.getLatestDialog();
    }

    static int stored(String file, String key) {
        // -1 means the key was never stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).getInt(key, -1);
    }

    static String storedTheme() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Setting_Theme_pref", 0).getString("theme", null);
    }

    int timeout() {
        return Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, -1);
    }

    @Test
    public void menuListsTheFourSettingsWithTheirDetails() {
        // Night, 21 and a 120000 ms timeout are stored before the menu is built.
        ReadingTest.setTheme("Night", 21);
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 120000);
        SettingsMenu menu = openMenu().get();
        ListView list = menu.findViewById(R.id.settingList);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("SleepTime", list.getAdapter().getItem(3));
        assertEquals("Selected Theme: Night", detail(menu, 0));
        assertEquals("Font size is 21", detail(menu, 1));
        // 120000 ms is shown as 2 minutes.
        assertEquals("After 2 minutes of inactivity", detail(menu, 3));
        // a timeout the app does not offer has no text
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 45000);
        // The detail row is rebuilt on every call, so the new timeout shows without reopening the
        // menu.
        assertEquals("After  of inactivity", detail(menu, 3));
    }

    @Test
    public void themeDialogStoresTheChosenThemeForAllScreens() {
        ReadingTest.setTheme("Night", 15);
        SettingsMenu menu = openMenu().get();
        Dialog dialog = openDialog(menu, 0);
        // The dialog opens with the stored theme selected.
        assertTrue(((RadioButton) dialog.findViewById(R.id.theme_night2)).isChecked());
        dialog.findViewById(R.id.theme_day2).performClick();
        // Cancel drops the Day choice, so Night stays stored and shown.
        dialog.findViewById(R.id.bCancel).performClick();
        assertEquals("Night", storedTheme());
        assertEquals("Selected Theme: Night", detail(menu, 0));

        dialog = openDialog(menu, 0);
        dialog.findViewById(R.id.theme_day2).performClick();
        // OK stores Day, closes the dialog and updates the menu's detail row.
        dialog.findViewById(R.id.bOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Day", storedTheme());
        assertEquals("Selected Theme: Day", detail(menu, 0));

        HeadingListActivity headings = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
        // A heading list built afterwards reads Day and shows its title in black.
        assertEquals(Color.BLACK, headings.bookNameView.getCurrentTextColor());
    }

    @Test
    public void fontDialogStoresOffsetPlusFifteenOnOkOnly() {
        SettingsMenu menu = openMenu().get();
        Dialog dialog = openDialog(menu, 1);
        SeekBar bar = dialog.findViewById(R.id.setting_font_seekbar);
        // With no font stored the bar starts at 0; the shown size is the bar value plus 15, so 10
        // gives 25 for both the label and the sample text.
        assertEquals(0, bar.getProgress());
        bar.setProgress(10);
        assertEquals("25", ((TextView) dialog.findViewById(R.id.Show_progress_view)).getText().toString());
        assertEquals(25, (int) ((TextView) dialog.findViewById(R.id.sampleText)).getTextSize());
        dialog.findViewById(R.id.bCancel).performClick();
        // Cancel stores nothing, so the key is still missing and reads -1.
        assertEquals(-1, stored("Setting_Font_pref", "Font"));

        // reopened, OK with the bar untouched saves the size the dialog shows
        dialog = openDialog(menu, 1);
        assertEquals(0, ((SeekBar) dialog.findViewById(R.id.setting_font_seekbar)).getProgress());
        dialog.findViewById(R.id.bOk).performClick();
        // OK with the bar at 0 stores 0 + 15 = 15.
        assertEquals(15, stored("Setting_Font_pref", "Font"));

        dialog = openDialog(menu, 1);
        ((SeekBar) dialog.findViewById(R.id.setting_font_seekbar)).setProgress(8);
        dialog.findViewById(R.id.bOk).performClick();
        // 8 + 15 = 23 is stored and shown in the menu, and reopening the dialog puts the bar back
        // at 23 - 15 = 8.
        assertEquals(23, stored("Setting_Font_pref", "Font"));
        assertEquals("Font size is 23", detail(menu, 1));
        assertEquals(8, ((SeekBar) openDialog(menu, 1).findViewById(R.id.setting_font_seekbar)).getProgress());
    }

    @Test
    public void brightnessDialogAppliesTheBarAndCancelMovesItBack() {
        // 102 out of the system range 0 to 255 is 40 percent, so the bar opens at 40.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 102);
        SettingsMenu menu = openMenu().get();
        Dialog dialog = openDialog(menu, 2);
        SeekBar bar = dialog.findViewById(R.id.seekBarBrightness);
        assertEquals(40, bar.getProgress());
        bar.setProgress(100);
        // The bar applies at once: 100 sets the window brightness to 1.0 and writes 255, and 60
        // writes 153, which is 60 percent of 255.
        assertEquals(1.0f, menu.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        bar.setProgress(60);
        assertEquals(153, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        dialog.findViewById(R.id.bCancel).performClick();
        // Cancel moves the bar back to 40 and restores 102, the system value when the dialog
        // opened.
        assertEquals(40, bar.getProgress());
        assertEquals(102, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sleepDialogWritesEachTimeoutAndCancelRestores() {
        // Parallel arrays: the radio button and the row at each index stand for the timeout at
        // that index.
        int[] timeouts = {15000, 30000, 60000, 120000, 300000, 600000, 1800000};
        int[] radios = {R.id.RBSleep0, R.id.RBSleep1, R.id.RBSleep2, R.id.RBSleep3, R.id.RBSleep4, R.id.RBSleep5, R.id.RBSleep6};
        int[] rows = {R.id.Sleep1, R.id.Sleep2, R.id.Sleep3, R.id.Sleep4, R.id.Sleep5, R.id.Sleep6, R.id.Sleep7};
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        SettingsMenu menu = openMenu().get();
        for (int i = 0; i < timeouts.length; i++) {
            int before = timeout();
            Dialog dialog = openDialog(menu, 3);
            for (int j = 0; j < radios.length; j++) {
                // Only the radio for the timeout now stored may be checked.
                assertEquals(timeouts[j] == before, ((RadioButton) dialog.findViewById(radios[j])).isChecked());
            }
            // Even passes click the radio button and odd passes click its row; either must write
            // that timeout at once and close the dialog, with no OK step.
            dialog.findViewById(i % 2 == 0 ? radios[i] : rows[i]).performClick();
            assertEquals(timeouts[i], timeout());
            assertFalse(dialog.isShowing());
        }
        Dialog dialog = openDialog(menu, 3);
        // The system value changes while the dialog is open; Cancel must put back 1800000, the
        // value when it opened, not keep 15000.
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 15000);
        dialog.findViewById(R.id.bSleepCancel).performClick();
        assertEquals(1800000, timeout());
        assertFalse(dialog.isShowing());
    }

    /** Counts the shows of the app's interstitial, which the stand-in closes at once. */
    static int[] countShows() {
        // An array so the anonymous listener can raise a count that the test still reads.
        final int[] closed = {0};
        MainApplication.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        });
        return closed;
    }

    @Test
    public void settingsScreensShowTheLoadedInterstitialOnResume() {
        ActivityController<SettingsMenu> menu = openMenu();
        int[] shows = countShows();
        // loadAd(null) makes an ad ready; resuming the menu shows it once, counted through
        // onAdClosed.
        MainApplication.interstitialAd.loadAd(null);
        menu.pause().resume();
        assertEquals(1, shows[0]);
        // A second resume with no new load shows nothing.
        menu.pause().resume();
        assertEquals(1, shows[0]);

        MainApplication.interstitialAd.loadAd(null);
        // After another load, creating SettingActivity shows the ad too, raising the count to 2.
        Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals(2, shows[0]);
    }

    @Test
    public void settingActivityShowsAndStoresEachSetting() {
        ReadingTest.setTheme("Night", 18);
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 300000);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        SeekBar font = settings.findViewById(R.id.setting_font_seekbar);
        Spinner sleep = settings.findViewById(R.id.sleepTime);
        // Font 18 puts the bar at 18 - 15 = 3, and 300000 ms puts the spinner at position 4,
        // labelled 5 minutes.
        assertEquals(3, font.getProgress());
        assertTrue(((RadioButton) settings.findViewById(R.id.theme_night)).isChecked());
        assertEquals(4, sleep.getSelectedItemPosition());
        assertEquals("5 minutes", sleep.getSelectedItem());

        // Each control writes as soon as it changes, with no save step: bar 7 stores 22, the Day
        // button stores Day and brightness 60 writes 153.
        font.setProgress(7);
        assertEquals(22, stored("Setting_Font_pref", "Font"));
        settings.findViewById(R.id.theme_day).performClick();
        assertEquals("Day", storedTheme());
        ((SeekBar) settings.findViewById(R.id.seekBarBrightness)).setProgress(60);
        assertEquals(153, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        // The spinner's selection reaches its listener through the looper, so idle runs before the
        // check; position 6 is 1800000 ms.
        sleep.setSelection(6);
        ReadingTest.idle();
        assertEquals(1800000, timeout());

        CheckBox splash = settings.findViewById(R.id.enableSplash);
        // Clicking the checkbox stores true under Status in splash_pref.
        splash.performClick();
        assertTrue(settings.getSharedPreferences("splash_pref", 0).getBoolean("Status", false));
        // Unchecking in code does not change the stored value, and resuming reloads the box from
        // splash_pref, so it shows checked again.
        splash.setChecked(false);
        controller.pause().resume();
        assertTrue(splash.isChecked());
    }

    @Test
    public void settingActivityReturnsThemeAndFontWhenAskedForAll() {
        ReadingTest.setTheme("Night", 19);
        // The Settings extra with value All asks for theme and font to be sent back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("Settings", "All");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // Back finishes with RESULT_OK and an intent holding the stored theme and font.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        Intent result = shadowOf(settings).getResultIntent();
        assertEquals("Night", result.getStringExtra("Theme"));
        assertEquals(19, result.getIntExtra("Font", -1));

        // Without the extra, back finishes with RESULT_CANCELED.
        SettingActivity plain = Robolectric.buildActivity(SettingActivity.class).setup().get();
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(plain).getResultCode());
    }

    @Test
    public void timeoutOptionsMapBothWaysWithAFallbackForUnlisted() {
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 45000);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Spinner sleep = settings.findViewById(R.id.sleepTime);
        // 45000 ms is not among the offered timeouts, so the spinner falls back to position 1.
        assertEquals(1, sleep.getSelectedItemPosition());

        TimeoutSelectedListener listener = new TimeoutSelectedListener(settings);
        // Positions 0 to 6 map to the seven offered timeouts; position 7, past the list, falls
        // back to 30000 ms.
        int[] millis = {15000, 30000, 60000, 120000, 300000, 600000, 1800000, 30000};
        for (int position = 0; position < millis.length; position++) {
            listener.onItemSelected(sleep, null, position, position);
            assertEquals(millis[position], timeout());
        }
    }
}
