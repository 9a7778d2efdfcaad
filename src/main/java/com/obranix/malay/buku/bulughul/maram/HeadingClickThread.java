/*
 * Handles a tapped heading on a background thread, so the book reads below stay off the UI thread.
 * With encoding flag 0, it stores the title, heading, start page, page count and heading list in
 * SettingsStore and opens NewDataShow at that heading. Otherwise it reads the chapter's entries
 * and opens SectionListActivity with them. Both paths save the heading as a bookmark, and its
 * position, before starting the activity.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.content.Intent;

import java.util.ArrayList;

class HeadingClickThread extends Thread {

    final HeadingItemClickListener parentListener;
    final int position;

    HeadingClickThread(HeadingItemClickListener listener, int index) {
        parentListener = listener;
        position = index;
    }

    @Override
    public void run() {
        // The activity's encodingFlag picks the path: 0 means a heading opens straight into the
        // pager.
        if (parentListener.activity.encodingFlag == 0) {

            Intent intent1 = new Intent(parentListener.activity, NewDataShow.class);

            // SettingsStore fields carry these values to NewDataShow: the pager has one page per
            // heading.
            SettingsStore.setBookTitle(HeadingListActivity.bookTitle);
            SettingsStore.setHeading((String) parentListener.activity.headings.get(position));
            SettingsStore.setStartPage(position);
            // Chapter 0 is stored because flag 0 pages read heading text, not a chapter's entries.
            SettingsStore.setChapterNumber(0);
            SettingsStore.setPageCount(parentListener.activity.headings.size());
            SettingsStore.setItems(parentListener.activity.headings);

            parentListener.activity.saveBookmark((String) parentListener.activity.headings.get(position));
            parentListener.activity.savePosition(position);

            intent1.putExtra("Book_Name", HeadingListActivity.bookTitle);
            intent1.putExtra("currSectPos", position);

            parentListener.activity.startActivity(intent1);
        } else {

            // Reads every entry of the tapped chapter as inline record text for
            // SectionListActivity's list.
            ArrayList<String> tempList = parentListener.activity.bookLoader.readEntries(position);

            int currSectPos = position;

            parentListener.activity.saveBookmark((String) parentListener.activity.headings.get(position));
            parentListener.activity.savePosition(currSectPos);

            // The tapped heading is also kept in the static HeadingListActivity.selectedBook
            // before it goes out as the headings extra.
            HeadingListActivity.selectedBook = (String) parentListener.activity.headings.get(position);
            Intent intent = new Intent(parentListener.activity, SectionListActivity.class);

            intent.putExtra("Book_Name", HeadingListActivity.bookTitle);
            intent.putStringArrayListExtra("List", tempList);
            intent.putExtra("DataPosition", currSectPos);
            intent.putExtra("headings", HeadingListActivity.selectedBook);
            parentListener.activity.startActivity(intent);
        }

    }

}
