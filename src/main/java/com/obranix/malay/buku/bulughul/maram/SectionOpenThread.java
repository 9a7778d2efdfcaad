/*
 * Background thread that opens a chosen section: it bookmarks the section's title, copies the list
 * activity's heading, title, chapter, page count and items into SettingsStore, then starts
 * NewDataShow.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.content.Intent;

class SectionOpenThread extends Thread
{
	final SectionItemClickListener parent;
	final int position;
	
	SectionOpenThread(SectionItemClickListener listener, int pos)
	{
		super();
		
		// holds a reference to the SectionItemClickListener instance
		parent = listener;
		position = pos;
	}
	
	public void run()
	{
		// The click listener never passes position 0, so position - 1 maps the clicked row onto
		// sectionItems; position 1 reads index 0.
		parent.activity.saveBookmark((String) parent.activity.sectionItems.get(position - 1));
		
		SettingsStore.setHeading(parent.activity.heading);
		SettingsStore.setBookTitle(parent.activity.bookTitle);
		SettingsStore.setStartPage(position - 1);
		SettingsStore.setChapterNumber(parent.activity.dataPosition);
		SettingsStore.setPageCount(parent.activity.sectionCount);
		SettingsStore.setItems(parent.activity.sectionItems);
		
		Intent intent = new Intent(parent.activity, NewDataShow.class);
		parent.activity.startActivity(intent);
	}
}
