/*
 * Key listener for the search field. It consumes Enter on key-down, so the view takes no default
 * action for it, and shows a toast for the 9 key. Key-up events and every other key return false,
 * so normal handling goes on.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

class SearchKeyListener implements View.OnKeyListener {

    final SearchMain main;

    SearchKeyListener(SearchMain main) {
        this.main = main;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            return true;
        }
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_9)) {
            Toast.makeText(main, "Number 9 is pressed!", Toast.LENGTH_LONG)
                    .show();
            return true;
        }
        return false;
    }
}
