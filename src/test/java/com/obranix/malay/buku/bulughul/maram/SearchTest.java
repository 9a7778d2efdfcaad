/*
 * Checks the search screen opened from the heading list. A query runs as a background task under a
 * progress dialog, fills the result list with matching headings, and tapping a result opens
 * ArifNewData. The searchTask field holds that task; finish blocks on it and then drains the main
 * looper so list and dialog updates have run before the asserts. Other tests cover a second search
 * replacing results, no match, an empty query, stopping midway and the field's key handling.
 */
package com.obranix.malay.buku.bulughul.maram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    SearchMain search;

    @Before
    public void openSearchFromHeadingList() {
        new ReadingTest().startAsSplashDoes();
        HeadingListActivity headings = Robolectric.buildActivity(HeadingListActivity.class).setup().get();
        Intent intent = ReadingTest.click(headings, R.id.search);
        search = Robolectric.buildActivity(SearchMain.class, intent).setup().get();
    }

    /** Types the query and presses the shown Search button, with no view focused, as the user does. */
    void searchFor(String query) {
        ((EditText) search.findViewById(R.id.searcheditText)).setText(query);
        // The button must be visible, because it is hidden while a search runs.
        View button = search.findViewById(R.id.searchBtn);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
    }

    void finish() throws Exception {
        // get blocks until the background task ends; idle then runs the result and dialog changes
        // posted to the main thread.
        search.searchTask.get();
        ReadingTest.idle();
    }

    ListView results() {
        return search.findViewById(R.id.mListview);
    }

    String result(int position) {
        return ((String) results().getAdapter().getItem(position)).trim();
    }

    @Test
    public void searchListsOnlyMatchingHeadingsAndOpensOne() throws Exception {
        searchFor("Jiran");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The dialog shows the query lowercased between quotes, so Jiran appears as jiran.
        assertEquals("Searching ' jiran '...", ((TextView) progress.findViewById(R.id.tv1)).getText().toString());
        finish();
        assertFalse(progress.isShowing());
        // Only two of the six headings contain the word.
        assertEquals(2, results().getAdapter().getCount());
        assertEquals("Kitab Solat", result(0));
        assertEquals("Kitab Puasa", result(1));

        // Clicking position 1 with a null view still passes the position to the listener, so the
        // second result, Kitab Puasa, opens.
        results().performItemClick(null, 1, 1);
        Intent shown = shadowOf(search).getNextStartedActivity();
        ArifNewData data = Robolectric.buildActivity(ArifNewData.class, shown).setup().get();
        // The heading view keeps the query as typed, with its capital, unlike the dialog.
        assertEquals("Seached  'Jiran'", data.headingView.getText().toString());
        assertEquals("Kitab Puasa", data.sectionView.getText().toString().trim());
        assertTrue(data.dataView.getText().toString().contains("sahur"));
    }

    @Test
    public void secondSearchListsOnlyItsOwnResults() throws Exception {
        searchFor("masjid");
        finish();
        // The second search must replace the first one's results, not add to them, so each search
        // leaves one row.
        assertEquals(1, results().getAdapter().getCount());
        searchFor("pasar");
        finish();
        assertEquals(1, results().getAdapter().getCount());
        assertEquals("Kitab Jual Beli", result(0));
    }

    @Test
    public void wordInNoHeadingEndsWithNoResults() throws Exception {
        searchFor("zzzz");
        finish();
        // A search with no match shows a toast and leaves the list empty.
        assertEquals("No resault found  ... ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, results().getAdapter().getCount());
    }

    @Test
    public void emptyFieldStartsNoSearch() {
        searchFor("");
        assertEquals("Too Short Text ", ShadowToast.getTextOfLatestToast());
        // An empty query is turned away before a task or dialog is made, so both stay null.
        assertNull(search.searchTask);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void stopShowsWhatWasFoundSoFar() throws Exception {
        searchFor("contoh");
        // Polls resultCount, which the running task raises, until there is one hit; contoh is in
        // several headings, so the search is still running at that point.
        while (search.resultCount < 1) {
            Thread.sleep(50);
        }
        ReadingTest.idle();
        assertEquals(View.GONE, search.searchButton.getVisibility());
        Dialog progress = ShadowDialog.getLatestDialog();
        // Stop closes the dialog, shows the search button again, cancels the task and keeps the
        // hits found so far, fewer than five.
        progress.findViewById(R.id.btnstop).performClick();
        ReadingTest.idle();
        assertFalse(progress.isShowing());
        assertEquals(View.VISIBLE, search.searchButton.getVisibility());
        int shown = results().getAdapter().getCount();
        assertTrue(shown >= 1 && shown < 5);
        assertTrue(search.searchTask.isCancelled());
    }

    @Test
    public void searchFieldConsumesEnterAndToastsNine() {
        EditText field = search.findViewById(R.id.searcheditText);
        // Enter is consumed and shows no toast; the 9 key shows a toast and is also consumed, so
        // the field stays empty.
        assertTrue(field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_9)));
        assertEquals("Number 9 is pressed!", ShadowToast.getTextOfLatestToast());
        assertEquals("", field.getText().toString());
    }
}
