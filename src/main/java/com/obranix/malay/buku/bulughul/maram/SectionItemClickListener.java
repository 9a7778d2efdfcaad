package com.obranix.malay.buku.bulughul.maram;

import android.view.View;
import android.widget.AdapterView;

/*
 * SectionListActivity's item click listener
 * 
 * provide a listener to the list items
 */
class SectionItemClickListener implements AdapterView.OnItemClickListener
{
	// holds a reference to the SectionListActivity which created the ItemClickListener instance
	final SectionListActivity activity;
	
	SectionItemClickListener(SectionListActivity sectionListActivity)
	{
		activity = sectionListActivity;
	}
	
	// onItemClick Method should call the SectionOpenThread
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
	{
		// Position 0 is skipped; every other position maps to sectionItems at position - 1.
		if(position != 0)
		{
			SectionOpenThread sectionOpenThread = new SectionOpenThread(this, position);
			// Runs on a separate thread, so bookmarking and settings writes happen off the click
			// handler.
			sectionOpenThread.start();
		}
	}
}
