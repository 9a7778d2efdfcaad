/*
 * Draws heading or section rows for the list screens in the day or night theme. The row whose text
 * matches the current heading, ignoring case, is highlighted, and rows past
 * SettingsStore.getTimeout are grayed in a Demo edition. Rows are recycled through a ViewHolder
 * stored as the row tag, so each call sets the text size, background and color again.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class HeadingRowAdapter extends ArrayAdapter {
    private final Activity activity;
    private final ArrayList items;
    private int textSize;
    private String mode;
    /**
     * itemType is compared with Heading to limit day-mode graying to heading lists.
     */
    private String currentHeading, itemType;

    public HeadingRowAdapter(Activity activity, ArrayList items, String mode, int textSize, String currentHeading, String itemType) {
        super(activity, R.layout.list_row, items);
        this.activity = activity;
        this.items = items;
        this.mode = mode;
        this.textSize = textSize;
        this.currentHeading = currentHeading;
        this.itemType = itemType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;

        // A new row has its views looked up once and cached in its tag; a recycled row reuses
        // them.
        if (rowView == null) {

            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.list_row, parent, false);

            // configure view holder
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) rowView.findViewById(R.id.row_textview);
            viewHolder.background = (LinearLayout) rowView.findViewById(R.id.main_row_bg);
            rowView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) rowView.getTag();
        viewHolder.titleView.setTextSize(textSize);

        if (this.mode.equalsIgnoreCase("Day")) {
            viewHolder.background.setBackgroundResource(R.drawable.item_bg);

            // Gray takes precedence over the highlight: with a timeout of 5, rows at positions 6
            // and up are gray in a Demo edition even when they match currentHeading. BookConfig's
            // edition must already be set, and currentHeading must be non-null for the next check.
            if(position > SettingsStore.getTimeout() && BookConfig.getEdition().equals("Demo") && itemType.equals("Heading")){
                viewHolder.titleView.setTextColor(Color.GRAY);
            }
            else if (this.currentHeading.equalsIgnoreCase((String) this.items.get(position))) {
                viewHolder.titleView.setTextColor(Color.BLUE);
            } else {
                viewHolder.titleView.setTextColor(Color.BLACK);
            }
        } else {
            viewHolder.background.setBackgroundColor(Color.BLACK);
            viewHolder.background.setBackgroundResource(R.drawable.title_ng);

            // The night branch has no itemType test, so Demo graying applies to rows of any type.
            if(position > SettingsStore.getTimeout() && BookConfig.getEdition().equals("Demo")){
                viewHolder.titleView.setTextColor(Color.GRAY);
            }
            else if (this.currentHeading.equalsIgnoreCase((String) this.items.get(position))) {
                // Night mode marks the current heading yellow and all other rows white.
                viewHolder.titleView.setTextColor(Color.YELLOW);
            } else {
                viewHolder.titleView.setTextColor(Color.WHITE);
            }
        }

        // The text is set after the colors, from the same items list the adapter was built with.
        viewHolder.titleView.setText((String) items.get(position));
        return rowView;
    }

}
