/*
 * Stop-button handler that ends a running search and shows whatever results were collected so far.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.view.View;

class StopClickListener implements View.OnClickListener
{
  
  final SearchTask task;
  
  StopClickListener(SearchTask searchTask)
  {
    task = searchTask;
  }
  
  public void onClick(View v)
  {
    task.searchActivity.stopRequested = true;
    // A cancelled AsyncTask skips onPostExecute, so the dialog and result list are handled here
    // instead.
    task.searchActivity.searchTask.cancel(true);
    task.searchActivity.progressDialog.dismiss();
    task.searchActivity.populateResultList();
  }
}
