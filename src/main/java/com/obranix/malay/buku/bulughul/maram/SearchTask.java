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
class SearchTask extends AsyncTask<Void, Integer, Void>
    {
  
  final SearchMain searchActivity;
  
  ProgressBar progressBar;
  
  TextView statusText;
  
  TextView percentText;
  
  Button stopButton;
  
  SearchTask(SearchMain searchMain)
  {
	super();
	
	// holds a reference to the search screen
	searchActivity = searchMain;
  }
  
  protected Void searchChapters(Void... params)
      {
    int length = searchActivity.bookReader.readEntryCount();
    
    String input = searchActivity.searchInput.getText().toString().toLowerCase().trim();
    
    // search one by one chapter
    try
        {
      searchActivity.headings = searchActivity.bookReader.readHeadings();
      // Loop counter lives on the activity, so other code reading chapterIndex sees the chapter
      // currently being processed.
      for (searchActivity.chapterIndex = 0; searchActivity.chapterIndex < length; searchActivity.chapterIndex++)
          {
        Log.e("SearchingActivity", "Chapter Number = " + searchActivity.chapterIndex);
        // Pauses 600 ms per chapter, so a scan of 50 chapters takes at least 30 seconds.
        Thread.sleep(600);
        System.out.println(searchActivity.chapterIndex);
        
        // an integer array as parameter
        publishProgress(new Integer[]
          { searchActivity.chapterIndex, searchActivity.resultCount });
        
        String chapterText = searchActivity.bookReader.readHeadingText(searchActivity.chapterIndex).toLowerCase();
        // only a chapter whose text holds the query is a result
        if (chapterText.contains(input))
            {
          // Picks the title at the current chapter index, so the title list must hold at least as
          // many entries as readEntryCount reports.
          searchActivity.resultTitle = (String) searchActivity.headings.get(searchActivity.chapterIndex);
        
          // add the chapter's title and index to the results
          searchActivity.results.add(searchActivity.resultTitle + "\n");
          searchActivity.headingIndexes.add(searchActivity.chapterIndex);
          // Keeps contents the same length as results and headingIndexes, so all three lists stay
          // index-aligned.
          searchActivity.contents.add(0);
        
          searchActivity.resultCount++;
          Log.e("SearchingActivity", "Result Number = " + searchActivity.resultCount);
        }
        
        // limit result = 100
        if (searchActivity.resultCount >= 100 || searchActivity.stopRequested)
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
    
    return null;
  }
  
  protected void showResult(Void result)
      {
    super.onPostExecute(result);
    
    // report the outcome, then show the result list
    if (searchActivity.resultCount >= 100)
        Toast.makeText(searchActivity, "Too many results, aborting .. ", Toast.LENGTH_SHORT).show();
    
    // No result means no chapter holds the query.
    if (searchActivity.resultCount == 0)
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
    searchActivity.stopRequested = false;
    searchActivity.results.clear();
    searchActivity.headingIndexes.clear();
    searchActivity.contents.clear();
    searchActivity.resultCount = 0;
    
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
