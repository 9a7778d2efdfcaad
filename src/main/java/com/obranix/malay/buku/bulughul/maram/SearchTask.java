package com.obranix.malay.buku.bulughul.maram;

import android.app.Dialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Runs the chapter scan off the UI thread; results go into the SearchMain lists, which are read by
 * populateResultList once the task finishes or is stopped.
 */
class SearchTask extends AsyncTask<java.lang.Void, java.lang.Integer, java.lang.Void>
    {
  
  final SearchMain searchActivity;
  
  ProgressBar progressBar;
  
  TextView statusText;
  
  TextView percentText;
  
  Button stopButton;
  
  SearchTask(SearchMain searchMain)
  {
	super();
	
	// This is an inner class of SearchMain
	// holds a reference to an outer class
	searchActivity = searchMain;
  }
  
  protected java.lang.Void searchChapters(java.lang.Void... params)
      {
    Void sptt = null;
    
    int length = searchActivity.searchAdapter.readEntryCount();
    
    String input = searchActivity.searchInput.getText().toString().toLowerCase().trim();
    
    // search one by one chapter
    try
        {
      searchActivity.unusedList = searchActivity.searchAdapter.readHeadings();
      // Loop counter lives on the activity, so other code reading unusedIndex sees the chapter
      // currently being processed.
      for (searchActivity.unusedIndex = 0; searchActivity.unusedIndex < length; searchActivity.unusedIndex++)
          {
        Log.e("SearchingActivity", "Chapter Number = " + searchActivity.unusedIndex);
        // Pauses 600 ms per chapter, so a scan of 50 chapters takes at least 30 seconds.
        Thread.sleep(600);
        System.out.println(searchActivity.unusedIndex);
        
        // an integer array as parameter
        publishProgress(new Integer[]
          { searchActivity.unusedIndex, searchActivity.selectedIndex });
        
        String chapterText = searchActivity.searchAdapter.readHeadingText(searchActivity.unusedIndex).toLowerCase();
        // only a chapter whose text holds the query is a result
        if (chapterText.contains(input))
            {
          // Picks the title at the current chapter index, so the title list must hold at least as
          // many entries as readEntryCount reports.
          searchActivity.queryText = (String) (searchActivity.unusedList).get(searchActivity.unusedIndex);
        
          // add the chapter's title and index to the results
          searchActivity.results.add(searchActivity.queryText + "\n");
          searchActivity.titles.add(searchActivity.unusedIndex);
          // Keeps contents the same length as results and titles, so all three lists stay
          // index-aligned.
          searchActivity.contents.add(0);
        
          searchActivity.selectedIndex++;
          Log.e("SearchingActivity", "Result Number = " + searchActivity.selectedIndex);
        }
        
        // limit result = 100
        if (searchActivity.selectedIndex >= 100 || searchActivity.flagS)
            {
          break;
        }
      }
    }
    catch (Exception e)
        {
      // Any failure ends the scan early but keeps the results gathered so far.
      Log.e("SearchingActivityException", "Chapter Number = " + e.getMessage());
    }
    
    return sptt;
  }
  
  protected void showResult(Void result)
      {
    super.onPostExecute(result);
    
    // report the outcome, then show the result list
    if (searchActivity.selectedIndex >= 100)
        Toast.makeText(searchActivity, "Too many results, aborting .. ", Toast.LENGTH_SHORT).show();
    
    // selectedIndex counts the results, so zero means no chapter holds the query.
    if (searchActivity.selectedIndex == 0)
        Toast.makeText(searchActivity, "No resault found  ... ", Toast.LENGTH_SHORT).show();
    
    searchActivity.progressDialog.dismiss();
    
    searchActivity.populateResultList();
  }
  
  protected void updateProgress(Integer... progress)
      {
    super.onProgressUpdate(progress);
    
    // Hides the search button on every progress update, so it stays hidden while the scan runs;
    // SearchMain.populateResultList shows it again.
    searchActivity.searchButton.setVisibility(View.GONE);
    
    progressBar.setProgress(progress[0]);
    Log.e("SearchingActivity", "onProgressUpdate" + progress[0]);
  }
  
  @Override
  protected Void doInBackground(Void... params)
  {
    return searchChapters(params);
  }
  
  protected void onPostExecute(Void result)
      {
    showResult(result);
  }
  
  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    
    searchActivity.progressDialog = new Dialog(searchActivity);
    // Not cancelable, so the only way to leave the dialog mid-search is the stop button.
    searchActivity.progressDialog.setCancelable(false);
    searchActivity.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    searchActivity.progressDialog.setContentView(R.layout.progressdialog);
    searchActivity.progressDialog.setTitle("Searching.....");
    
    // Clears any stop request and the results left over from an earlier run before the new scan
    // begins.
    searchActivity.flagS = false;
    searchActivity.results.clear();
    searchActivity.titles.clear();
    searchActivity.contents.clear();
    searchActivity.selectedIndex = 0;
    
    progressBar = (ProgressBar) searchActivity.progressDialog.findViewById(R.id.progressBar1);
    statusText = (TextView) searchActivity.progressDialog.findViewById(R.id.tv1);
    
    statusText.setText("Searching ' " + searchActivity.searchInput.getText().toString().toLowerCase().trim() + " '...");
    
    percentText = (TextView) searchActivity.progressDialog.findViewById(R.id.tvper1);
    
    stopButton = (Button) searchActivity.progressDialog.findViewById(R.id.btnstop);
    
    stopButton.setOnClickListener(new StopClickListener(this));
    
    searchActivity.progressDialog.show();
  }
  
  @Override
  protected void onProgressUpdate(Integer... progress)
  {
    updateProgress(progress);
  }
}
