package com.obranix.malay.buku.bulughul.maram;

import android.view.View;
import android.widget.AdapterView;

/*
 * This is the inner class of SectionListActivity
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
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		// Position 0 is skipped; every other position maps to sectionItems at position - 1.
		if(i != 0)
		{
			SectionOpenThread sectionOpenThread = new SectionOpenThread(this, i);
			// Runs on a separate thread, so bookmarking and settings writes happen off the click
			// handler.
			sectionOpenThread.start();
		}
	}
}
