/*
 * Shows one search result on its own screen: the searched term as a heading, then the section and
 * the text, each taken from a string extra of the starting intent and laid out with fixed text
 * sizes and padding, while the screen is kept on.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

/*
 * ArifNewData helps in viewing the heading details.
 */
public class ArifNewData extends Activity {

	String section, searchTerm;
	TextView  headingView, sectionView, dataView;
	String data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_arif_new_data);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Heading.
		headingView = (TextView) findViewById(R.id.textheading);
		headingView.setPadding(10,10,10,10);
		 // Extra "ID2" holds the term; when it is absent, getStringExtra returns null and the
		 // concatenation shows the word null.
		 searchTerm =getIntent().getStringExtra("ID2");
                headingView.setText("Seached  '"+searchTerm+"'");
		headingView.setTextSize(20);
		
		
		// Section.
		section = getIntent().getStringExtra("ID1");
		sectionView = (TextView) findViewById(R.id.textsection);
		sectionView.setText(section);
		sectionView.setTextSize(18);
		sectionView.setPadding(10,10,10,10);

		
		// Data.
		data = getIntent().getStringExtra("ID");
		dataView = (TextView) findViewById(R.id.textData);
		dataView.setText(data);
		dataView.setTextSize(18);
		dataView.setPadding(10,10,10,10);
	}
	

}
