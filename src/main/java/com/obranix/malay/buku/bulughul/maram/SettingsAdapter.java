/*
 * Builds the settings menu rows. Each row shows its title from items, and rows at positions 0 to 3
 * also get a detail line and an icon. Details come from SettingsMenu's stored theme and font
 * preferences, and from the system screen-off timeout written out in words.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class SettingsAdapter extends ArrayAdapter {
    ArrayList items;
    private final Context context;
    final SettingsMenu menu;
    /**
     * These view fields hold the views of the row being filled in the current getView call only.
     */
    private TextView titleView;
    private TextView detailView;
    private ImageView iconView;

    /**
     * Both menu and context take a SettingsMenu; menu supplies preference values, and context
     * supplies the inflater and the content resolver.
     */
    public SettingsAdapter(SettingsMenu menu, SettingsMenu context, ArrayList items) {
        super(context, R.layout.setting_list_adapter, items);
        this.menu = menu;
        this.context = context;
        this.items = items;
    }

    /**
     * Maps the system screen-off timeout in milliseconds to words, using 30000 when the setting is
     * absent. A value not listed, such as 45000, gives an empty string, so row 3 then reads "After
     * of inactivity".
     */
    private String formatScreenTimeout() {
        String timeout = "";
        int sleepTime = Settings.System.getInt(this.context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        switch (sleepTime) {
            case 15000:
                timeout = "15 seconds";
                break;

            case 30000:
                timeout = "30 seconds";
                break;

            case 60000:
                timeout = "1 minute";
                break;

            case 120000:
                timeout = "2 minutes";
                break;

            case 300000:
                timeout = "5 minutes";
                break;

            case 600000:
                timeout = "10 minutes";
                break;

            case 1800000:
                timeout = "30 minutes";
                break;
        }
        return timeout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A row is inflated only when there is no recycled view to reuse.
        if (rowView == null) {
            LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.setting_list_adapter, null);
        }

        titleView = (TextView) rowView.findViewById(R.id.textListSettings);
        detailView = (TextView) rowView.findViewById(R.id.textListDetails);
        iconView = (ImageView) rowView.findViewById(R.id.imgSettingOpt);

        titleView.setText((CharSequence) items.get(position));

        // Detail and icon depend on the row position, so the order of items must match these
        // cases; rows from position 4 on get no detail text or icon set here.
        switch (position){
            case 0:
                detailView.setText("Selected Theme: " + menu.getThemePref("theme"));
                iconView.setBackgroundResource(R.drawable.theme);
                break;
            case 1:
                detailView.setText("Font size is " + menu.getFontPref("Font"));
                iconView.setBackgroundResource(R.drawable.fonts);
                break;
            case 2:
                detailView.setText("Selected Theme: " + menu.getThemePref("theme"));
                iconView.setBackgroundResource(R.drawable.brightness);
                break;
            case 3:
                detailView.setText("After " + formatScreenTimeout() + " of inactivity");
                iconView.setBackgroundResource(R.drawable.theme);
                break;
        }
        return rowView;
    }
}
