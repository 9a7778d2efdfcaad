/*
 * Turns each tap on the heading list into a new HeadingClickThread for the tapped index, so book
 * reads and the activity start run off the UI thread.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.view.View;
import android.widget.AdapterView;

class HeadingItemClickListener implements AdapterView.OnItemClickListener {

    final HeadingListActivity activity;

    HeadingItemClickListener(HeadingListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View firstLevelHeading, int index, long id) {
        new HeadingClickThread(this, index).start();
    }
}
