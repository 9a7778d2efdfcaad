/*
 * Opens a tapped search result in ArifNewData, passing the row's title, the current search text
 * and the matching heading's full text as extras ID1, ID2 and ID. The heading is read through
 * SearchMain's BookReader at the index that headingIndexes holds for the row, so results and
 * headingIndexes must stay in the same order.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

    final SearchMain main;

    SearchResultClickListener(SearchMain main) {
        this.main = main;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        main.resultTitle = (String) main.results.get(position);
        String entryKey = main.searchInput.getText().toString();
        // headingIndexes holds the heading index to read for each result.
        String data = main.bookReader.readHeadingText((Integer) main.headingIndexes
                .get(position));
        Intent intent = new Intent(main, ArifNewData.class);
        intent.putExtra("ID1", main.resultTitle);
        intent.putExtra("ID2", entryKey);
        intent.putExtra("ID", data);
        main.startActivity(intent);

    }
}
