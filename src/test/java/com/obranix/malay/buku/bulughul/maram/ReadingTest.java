/*
 * Drives the reading path under Robolectric: tapping a heading in HeadingListActivity starts
 * NewDataShow, whose ViewPager shows one page per heading with its text split into blocks. Other
 * tests cover the section list, bookmarks kept per book file, theme and font taken from shared
 * preferences, the side menu's store and launch intents, sharing and the back key. AdsTest,
 * SearchTest and SettingsTest reuse the static helpers. startAsSplashDoes must run before any
 * screen is built, because screens read the book file, language and edition from BookConfig.
 */
package com.obranix.malay.buku.bulughul.maram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /**
     * Runs before each test and puts BookConfig in the state the splash leaves it: the bundled
     * book file, the Melayu language and the paid edition.
     */
    @Before
    public void startAsSplashDoes() {
        BookConfig.setBookFile("BulughulMaram_Malay_Free.jbk");
        BookConfig.setLanguage("Melayu");
        BookConfig.setEdition("Paid");
    }

    /**
     * Runs every task queued on the main looper, where screens post page building and setting
     * changes after setup.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asks the adapter for a new row view instead of reading a ListView child, so it also works
     * for rows that are not laid out.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a heading as the user does and returns the NewDataShow intent it starts. */
    static Intent tapHeading(HeadingListActivity activity, int position) throws Exception {
        ListView list = activity.findViewById(R.id.mListview);
        // The intent is awaited by polling because the activity may start it from a background
        // thread.
        list.performItemClick(row(list, position), position, position);
        return AppStartTest.awaitStarted(activity);
    }

    static ViewPager openReader(Intent intent) {
        // Builds the reader from the intent, then drains the looper so the pager has created its
        // pages before they are looked up.
        NewDataShow show = Robolectric.buildActivity(NewDataShow.class, intent).setup().get();
        idle();
        return show.findViewById(R.id.horizontal_pager);
    }

    /** The page view that the pager shows for a position. */
    static View page(ViewPager pager, int position) {
        // Pages are matched by heading text against the stored heading list, because the pager
        // holds only some pages as children and their child order need not follow positions.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            TextView heading = child.findViewById(R.id.section_heading_btn);
            if (heading != null && heading.getText().toString().trim().equals(
                    ((String) SettingsStore.getItems().get(position)).trim())) {
                return child;
            }
        }
        // Fails when the pager has not built that position's page, such as a page outside the
        // range it keeps.
        throw new AssertionError("page " + position + " is not built");
    }

    static String pageText(View page) {
        LinearLayout blocks = page.findViewById(R.id.layoutTextView);
        StringBuilder text = new StringBuilder();
        // Starts at 1 because child 0 is the layout's own text view, so only the block views are
        // joined.
        for (int i = 1; i < blocks.getChildCount(); i++) {
            text.append(((TextView) blocks.getChildAt(i)).getText());
        }
        return text.toString();
    }

    @Test
    public void tappedHeadingOpensItsPageAndSwipeMovesOn() throws Exception {
        HeadingListActivity list = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
        // Tapping heading 1 must open the reader with the pager's current item at that same
        // position.
        Intent reader = tapHeading(list, 1);
        assertEquals(NewDataShow.class.getName(), reader.getComponent().getClassName());

        ViewPager pager = openReader(reader);
        NewDataShow show = (NewDataShow) pager.getContext();
        assertEquals("Bulughul Maram - Contoh Teks", show.bookNameView.getText().toString());
        // Six pages, one for each of the six headings the list shows.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pageText(page(pager, 1)).contains("masjid"));

        // Moving to item 2 and draining the looper builds that page, whose text must hold a word
        // from its own heading.
        pager.setCurrentItem(2);
        idle();
        assertTrue(pageText(page(pager, 2)).contains("fakir"));
    }

    @Test
    public void arabicBookShowsItsTitleAndHeadings() {
        // Arabic, Urdu and Russian books take their own branch in BookReader.readUtf16
        BookConfig.setLanguage("Arabic");
        HeadingListActivity list = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
        assertEquals("Bulughul Maram - Contoh Teks", ((TextView) list.findViewById(R.id.mbookName)).getText().toString());
        assertEquals("Kitab Bersuci", ((String) list.headings.get(0)).trim());
    }

    @Test
    public void longHeadingIsSplitIntoBlocksOfAtMost9000Chars() throws Exception {
        HeadingListActivity list = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
        // Heading 5 is long enough to be split into two blocks.
        ViewPager pager = openReader(tapHeading(list, 5));
        LinearLayout blocks = page(pager, 5).findViewById(R.id.layoutTextView);
        // the first child is the layout's own text view, then one view per block
        assertEquals(3, blocks.getChildCount());
        // The loader's trimmed text must equal the two blocks joined, so splitting drops or
        // repeats no characters, and the first block holds exactly 9000.
        String whole = list.bookLoader.readHeadingText(5).trim();
        String first = ((TextView) blocks.getChildAt(1)).getText().toString();
        String second = ((TextView) blocks.getChildAt(2)).getText().toString();
        assertEquals(9000, first.length());
        assertEquals(whole, first + second);
    }

    @Test
    public void readerKeepsTheShownPageAfterSettings() throws Exception {
        HeadingListActivity list = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
        // The controller is kept so the reader can later be paused, stopped and resumed.
        ActivityController<NewDataShow> reader = Robolectric.buildActivity(NewDataShow.class, tapHeading(list, 0)).setup();
        ViewPager pager = reader.get().findViewById(R.id.horizontal_pager);
        // The current item moves to 1 before settings are opened; after the stop, restart and
        // resume cycle it must still be 1, not back at the tapped heading 0.
        pager.setCurrentItem(1);
        reader.get().findViewById(R.id.title_menu).performClick();
        // Choosing settings from the side menu records the SettingsMenu intent; the test only
        // checks it and does not start that activity.
        assertEquals(SettingsMenu.class.getName(), click(reader.get(), R.id.layoutSettings).getComponent().getClassName());
        reader.pause().stop().restart().start().resume();
        idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void tappedHeadingIsBookmarkedAndListReopensAtIt() throws Exception {
        ActivityController<HeadingListActivity> controller =
                Robolectric.buildActivity(HeadingListActivity.class).setup();
        HeadingListActivity list = controller.get();
        // Tapping heading 4 stores it as the bookmark; after a restart the list must show it in
        // blue and the other rows in black.
        tapHeading(list, 4);
        controller.pause().stop().restart().start().resume();
        idle();
        ListView view = list.findViewById(R.id.mListview);
        assertEquals(Color.BLUE, ((TextView) row(view, 4).findViewById(R.id.row_textview)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) row(view, 3).findViewById(R.id.row_textview)).getCurrentTextColor());
        // The bookmark is kept in Data_Pos with the book file name as key, so each book has its
        // own value; -1 is the default when nothing is stored.
        assertEquals(4, list.getSharedPreferences("Data_Pos", 0).getInt("BulughulMaram_Malay_Free.jbk", -1));

        // back from the reader, the list is at the last position
        assertTrue(view.getFirstVisiblePosition() > 0);
        assertTrue(view.getLastVisiblePosition() >= 4);

        // another book file keeps its own bookmark and position
        BookConfig.setBookFile("other.jbk");
        // With another book file the Data_Pos lookup uses a different key, so row 4 is not marked.
        HeadingListActivity other = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
        ListView otherList = other.findViewById(R.id.mListview);
        assertEquals(Color.BLACK, ((TextView) row(otherList, 4).findViewById(R.id.row_textview)).getCurrentTextColor());
    }

    /** Starts the section list with the extras HeadingClickThread gives it. */
    static ActivityController<SectionListActivity> sectionList() {
        // The extras carry the book title, three section names, heading position 2 and that
        // heading's text, which the list shows as its header row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionListActivity.class);
        intent.putExtra("Book_Name", "Bulughul Maram - Contoh Teks");
        intent.putStringArrayListExtra("List", new ArrayList<>(Arrays.asList("Bab Air", "Bab Tanah", "Bab Wuduk")));
        intent.putExtra("DataPosition", 2);
        intent.putExtra("headings", "Kitab Zakat");
        return Robolectric.buildActivity(SectionListActivity.class, intent).setup();
    }

    @Test
    public void tappedSectionIsBookmarkedAndOpensItsPage() throws Exception {
        SectionListActivity sections = sectionList().get();
        ListView list = sections.findViewById(R.id.mListview);
        // Three sections plus the heading's header row give four rows.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Kitab Zakat", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.HeadingTextview)).getText().toString());

        // the header row opens nothing
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The click handler may start its activity from another thread, so the test waits 300 ms
        // before checking that nothing started.
        Thread.sleep(300);
        assertNull(shadowOf(sections).getNextStartedActivity());

        // Row 2 is the second section, Bab Tanah, because row 0 is the header; its name becomes
        // the bookmark in Setting_BookMarkSection_pref under the book file.
        list.performItemClick(row(list, 2), 2, 2);
        Intent reader = AppStartTest.awaitStarted(sections);
        assertEquals(NewDataShow.class.getName(), reader.getComponent().getClassName());
        assertEquals("Bab Tanah", sections.getSharedPreferences("Setting_BookMarkSection_pref", 0)
                .getString("BulughulMaram_Malay_Free.jbk", ""));
        // The stored chapter number must be 2, the same as the DataPosition extra.
        assertEquals(2, SettingsStore.getChapterNumber());

        ViewPager pager = openReader(reader);
        // Opened from a section, the reader pages through the three sections; list row 2 becomes
        // item 1 once the header row is left out.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Bab Tanah", ((TextView) page(pager, 1).findViewById(R.id.section_heading_btn)).getText().toString());
        assertEquals("Bulughul Maram - Contoh Teks", ((NewDataShow) pager.getContext()).bookNameView.getText().toString());
    }

    /**
     * Writes theme and font straight to the preference files the screens read, with commit so the
     * values are stored before the next screen is built.
     */
    static void setTheme(String theme, int font) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("Setting_Theme_pref", 0).edit().putString("theme", theme).commit();
        app.getSharedPreferences("Setting_Font_pref", 0).edit().putInt("Font", font).commit();
    }

    static void assertStyled(TextView view, int colour, int size) {
        assertEquals(colour, view.getCurrentTextColor());
        assertEquals(size, (int) view.getTextSize());
    }

    @Test
    public void storedThemeAndFontApplyOnOpenAndOnReturn() throws Exception {
        // Night with font 22 is stored before any screen is built, so each screen must apply it
        // when created.
        setTheme("Night", 22);
        ActivityController<HeadingListActivity> headings = Robolectric.buildActivity(HeadingListActivity.class).setup();
        ListView headingList = headings.get().findViewById(R.id.mListview);
        assertEquals(Color.WHITE, headings.get().bookNameView.getCurrentTextColor());
        assertStyled((TextView) row(headingList, 0).findViewById(R.id.row_textview), Color.WHITE, 22);

        ActivityController<SectionListActivity> sections = sectionList();
        assertStyled(sections.get().headingTextView, Color.WHITE, 22);
        assertStyled((TextView) row(sections.get().listView, 1).findViewById(R.id.row_textview), Color.WHITE, 22);

        Intent intent = tapHeading(headings.get(), 0);
        ActivityController<NewDataShow> reader = Robolectric.buildActivity(NewDataShow.class, intent).setup();
        idle();
        ViewPager pager = reader.get().findViewById(R.id.horizontal_pager);
        // Child 1 is the first text block of the reader page.
        assertStyled((TextView) ((LinearLayout) page(pager, 0).findViewById(R.id.layoutTextView)).getChildAt(1), Color.WHITE, 22);

        // Day and 18 are stored while all three screens exist; each must apply them when resumed
        // after a restart, not only when created.
        setTheme("Day", 18);
        headings.pause().stop().restart().start().resume();
        sections.pause().stop().restart().start().resume();
        reader.pause().stop().restart().start().resume();
        idle();
        assertEquals(Color.BLACK, headings.get().bookNameView.getCurrentTextColor());
        assertStyled((TextView) row(headingList, 1).findViewById(R.id.row_textview), Color.BLACK, 18);
        assertStyled(sections.get().headingTextView, Color.BLACK, 18);
        assertStyled((TextView) row(sections.get().listView, 1).findViewById(R.id.row_textview), Color.BLACK, 18);
        assertStyled((TextView) ((LinearLayout) page(pager, 0).findViewById(R.id.layoutTextView)).getChildAt(1), Color.BLACK, 18);
    }

    @Test
    public void headingRowsColourTheBookmarkByTheme() {
        HeadingListActivity activity = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
        ArrayList<String> items = new ArrayList<>(Arrays.asList("Satu", "Dua"));
        // Adapters are built directly with bookmark text dua; the row Dua matches it despite the
        // capital and takes the bookmark colour, blue for Day and yellow for Night, against black
        // and white for the other row.
        HeadingRowAdapter day = new HeadingRowAdapter(activity, items, "Day", 15, "dua", "Heading");
        HeadingRowAdapter night = new HeadingRowAdapter(activity, items, "Night", 15, "dua", "Heading");
        ListView parent = activity.findViewById(R.id.mListview);
        assertEquals(Color.BLACK, ((TextView) day.getView(0, null, parent).findViewById(R.id.row_textview)).getCurrentTextColor());
        assertEquals(Color.BLUE, ((TextView) day.getView(1, null, parent).findViewById(R.id.row_textview)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) night.getView(0, null, parent).findViewById(R.id.row_textview)).getCurrentTextColor());
        assertEquals(Color.YELLOW, ((TextView) night.getView(1, null, parent).findViewById(R.id.row_textview)).getCurrentTextColor());
    }

    static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * Parallel arrays: each menu entry id is paired with the package its store link or launch
     * intent must name.
     */
    static final int[] OTHER_APPS = {R.id.layoutQuran, R.id.layoutTafseer, R.id.layoutPrayer, R.id.layoutIslanicSMS};
    static final String[] OTHER_PACKAGES = {"com.obranix.islamic.apps.library", "com.obranix.malay.buku.sahih.bukhari",
            "com.obranix.prayer.times.qibla", "com.Islamic.Messaging.SMS.Free"};

    /**
     * Returns the last intent started after the click, or null if the click started none.
     */
    static Intent click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Registers a launcher activity for the package with Robolectric's package manager, so the app
     * treats it as installed and launches it instead of opening its store page.
     */
    static void install(String packageName) {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), info);
    }

    /** Runs every side menu entry of a screen, first with no other app installed. */
    static void checkSideMenu(android.app.Activity activity) {
        View menu = activity.findViewById(R.id.leftMenuOptions);
        // The side menu starts hidden, and the title menu button toggles it.
        assertEquals(View.GONE, menu.getVisibility());
        activity.findViewById(R.id.title_menu).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        activity.findViewById(R.id.title_menu).performClick();
        assertEquals(View.GONE, menu.getVisibility());

        activity.findViewById(R.id.title_menu).performClick();
        assertEquals(SettingsMenu.class.getName(), click(activity, R.id.layoutSettings).getComponent().getClassName());
        // Choosing settings also closes the menu.
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(STORE + "com.obranix.malay.buku.bulughul.maram", click(activity, R.id.layoutRateUs).getDataString());
        assertTrue(click(activity, R.id.layoutMoreApps).getDataString().startsWith("https://play.google.com/store/apps/developer"));
        Intent share = click(activity, R.id.layoutShare);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("Complete Hadits Bulughul Maram"));
        // With none of the other apps installed, each entry must open the store page for its
        // package.
        for (int i = 0; i < OTHER_APPS.length; i++) {
            assertEquals(STORE + OTHER_PACKAGES[i], click(activity, OTHER_APPS[i]).getDataString());
        }
        // Each app is installed, clicked and removed again, so the next entry sees only its own
        // package; the launch intent must name that package and carry FLAG_ACTIVITY_NEW_TASK.
        for (int i = 0; i < OTHER_APPS.length; i++) {
            install(OTHER_PACKAGES[i]);
            Intent launch = click(activity, OTHER_APPS[i]);
            assertEquals(OTHER_PACKAGES[i], launch.getComponent().getPackageName());
            assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(OTHER_PACKAGES[i]), OTHER_PACKAGES[i]);
        }
    }

    @Test
    public void sideMenuWorksOnEachScreen() throws Exception {
        HeadingListActivity headings = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
        checkSideMenu(headings);
        checkSideMenu(sectionList().get());
        checkSideMenu(Robolectric.buildActivity(NewDataShow.class, tapHeading(headings, 0)).setup().get());
    }

    @Test
    public void readerSharesHeadingAndPageText() throws Exception {
        HeadingListActivity headings = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
        ViewPager pager = openReader(tapHeading(headings, 2));
        // The share button wraps a send intent in a chooser; the inner intent has the book title
        // as subject and the heading, a blank line and the trimmed page text as body.
        Intent share = click((android.app.Activity) pager.getContext(), R.id.sharebutton);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bulughul Maram - Contoh Teks", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(((String) SettingsStore.getItems().get(2)) + "\n\n" + headings.bookLoader.readHeadingText(2).trim(),
                sent.getStringExtra(Intent.EXTRA_TEXT));

        // after a swipe the shown page's heading and text are shared
        pager.setCurrentItem(3);
        idle();
        sent = click((android.app.Activity) pager.getContext(), R.id.sharebutton).getParcelableExtra(Intent.EXTRA_INTENT);
        // After the swipe to item 3, the shared text must follow the page on screen, not the page
        // first opened.
        assertEquals(((String) SettingsStore.getItems().get(3)) + "\n\n" + headings.bookLoader.readHeadingText(3).trim(),
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backFromHeadingListLeavesTheApp() throws Exception {
        HeadingListActivity headings = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
        // Back finishes the list, and the splash must be declared with FLAG_NO_HISTORY, so it is
        // not there to go back to.
        headings.onBackPressed();
        assertTrue(headings.isFinishing());
        android.content.pm.ActivityInfo splash = headings.getPackageManager().getActivityInfo(
                new android.content.ComponentName(headings, SplashScreen.class), 0);
        assertTrue((splash.flags & android.content.pm.ActivityInfo.FLAG_NO_HISTORY) != 0);
    }
}
