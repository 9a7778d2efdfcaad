/*
 * Lets the user type a query, run a SearchTask over the book, and see the matches in a list.
 * Tapping the search button hides the keyboard, rejects empty input with a toast, and otherwise
 * starts a new SearchTask that is handed this activity. populateResultList binds the results list
 * to the ListView, attaches SearchResultClickListener, and shows the search button again. The
 * result containers, the flags and the handler are package-visible fields, so SearchTask and the
 * listener classes, which all receive this activity, can reach them.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SearchMain extends Activity implements OnClickListener {
    /**
     * Tag for the Log.d calls in onResume.
     */
    final static String logTag = SearchMain.class.getSimpleName();

    BookReader bookReader;
    RelativeLayout sectionList;
    EditText searchInput;//input to enter data for search.
    ListView resultList;//to show results in a list
    /**
     * The shown list is built from this collection; ArrayAdapter shows each element through its
     * toString().
     */
    ArrayList results = new ArrayList();//container for the results
    ArrayList headingIndexes = new ArrayList();
    ArrayList contents = new ArrayList();
    ArrayList headings;
    String resultTitle = null, initialQuery;
    Button searchButton;//to start searching
    int resultCount = 0, chapterIndex;
    SearchTask searchTask;
    Dialog progressDialog;
    Context context = this;//use as a reference to activity
    Handler handler;
    Boolean flagQ = false, stopRequested = false;
    View headerView;

    /**
     * Load the search result locations in a list for user reference.
     */
    public void populateResultList() {
        // Each call binds a new ArrayAdapter to the current contents of results, so the list shows
        // whatever the latest search left in it.
        resultList = (ListView) findViewById(R.id.mListview);
        Log.e("SearchingActivity", "onPostExecute called");
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, results);
        //set the arrayadapter
        resultList.setAdapter(adapter);
        resultList.setBackgroundResource(R.drawable.item_bg);
        resultList.setDividerHeight(2);
        //result list click listener.
        resultList.setOnItemClickListener(new SearchResultClickListener(this));
        // SearchTask hid the button while it scanned; it is shown again for the next search.
        searchButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.searchBtn:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the check, so it closes on both an accepted and a
                // rejected query.
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Only empty input is rejected; a single character such as "a" has length 1 and
                // starts a search.
                if (searchInput.getText().length() <= 0) {
                    Toast.makeText(this, "Too Short Text " + searchInput.getText().toString(), Toast.LENGTH_SHORT).show();
                } else {
                    // A new task object is created for each accepted tap instead of reusing the
                    // one held in searchTask.
                    searchTask = new SearchTask(this);
                    searchTask.execute();
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_main);
        // Keeps the screen on while searching.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // -- Admob --
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new SearchAdListener(this, adView));

        searchButton = (Button) findViewById(R.id.searchBtn);
        searchButton.setOnClickListener(this);
        // The book file comes from the static HeadingListActivity.bookFile, not from BookConfig.
        bookReader = new BookReader(this, HeadingListActivity.bookFile);
        sectionList = (RelativeLayout) findViewById(R.id.sectionlist);
        context = this;
        // Created on the main thread in onCreate, so it posts work to the UI thread's looper.
        handler = new Handler();
        headerView = getLayoutInflater().inflate(R.layout.listheader, null);
        searchInput = (EditText) findViewById(R.id.searcheditText);
        // SearchKeyListener receives this activity, so key presses in the search box can act on
        // the same fields as the button.
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        searchInput.setTextSize(22);
        searchInput.setText(initialQuery);
        searchInput.setTypeface(Typeface.MONOSPACE);
        searchInput.setPadding(10, 10, 10, 10);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(logTag, "onResume: ");
        // Same shared interstitial check as the reader activity: it is shown only once it has
        // finished loading.
        if(MainApplication.interstitialAd.isLoaded()) {
            Log.d(logTag, "onResume: Interstitial Loaded");
            MainApplication.interstitialAd.show();
        }
    }
}
