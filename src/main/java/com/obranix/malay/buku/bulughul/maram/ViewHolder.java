/*
 * Holds one heading row's title and background views, cached as the row's tag by
 * HeadingRowAdapter.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    public TextView titleView;
    public LinearLayout background;
}
