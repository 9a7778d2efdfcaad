/*
 * Builds the reader's swipeable pages. Each page shows a heading from show.headingList and that
 * position's text, split into TextView blocks of up to 9000 chars and then styled for the day or
 * night theme. With encoding flag 0 the text is each heading's own; otherwise it is each entry of
 * the chapter stored in SettingsStore. Pages share state with NewDataShow through its fields, such
 * as blockViews, pageNumberView and shareExtraText, which each newly built page overwrites.
 * setPrimaryItem recomputes the share text from whichever page is current.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DataPagerAdapter extends PagerAdapter {

    /**
     * headingLayout and headingView point at the page built most recently, so applyTheme can style
     * it right after it is built.
     */
    LinearLayout headingLayout;
    TextView headingView;
    Activity activity;
    /**
     * Text container of the page built most recently, which receives that page's block views.
     */
    LinearLayout layout;
    final NewDataShow show;
    final ViewPager pager;

    public DataPagerAdapter(final NewDataShow show, Activity activity) {
        this.show = show;
        this.pager = (ViewPager) show.findViewById(R.id.horizontal_pager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // One page per heading, or per section when a section list opened the reader.
        return SettingsStore.getPageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final View container, final int position) {
        View view = null;
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent; the page is attached to the pager at the end of this method.
        view = inflater.inflate(R.layout.datascreen, null);

        headingLayout = (LinearLayout) view.findViewById(R.id.layoutHeading);
        headingView = (TextView) view.findViewById(R.id.section_heading_btn);
        // Shared fields on show are overwritten by every page built, so they point at the last
        // page made; setPrimaryItem points the shared text back at the page shown.
        show.pageNumberView = (TextView) view.findViewById(R.id.dataTextview);
        layout = (LinearLayout) view.findViewById(R.id.layoutTextView);
        // The heading for this page comes from the heading list at the pager position.
        headingView.setText((CharSequence) show.headingList.get(position));

        // Flag 0 books keep one text per heading at that heading's key offset; otherwise the page
        // shows entry number position of the chapter that SettingsStore holds.
        if (show.bookReader.readEncodingFlag() == 0) {

            String sectionString = show.bookReader.readHeadingText(position);
            boolean done = false;//Loop control boolean

            // Cuts 9000-char blocks, each going on from the character after the last, for example
            // 20000 chars gives 9000, 9000 and 2000.
            for (int i = 0; done != true; i++) {
                show.shareExtraText = sectionString.trim();
                if (show.shareExtraText.length() > 9000) {
                    show.shareExtraText = show.shareExtraText.substring(0, 9000);
                    show.blockViews[i] = new TextView(show.context);
                    show.blockViews[i].setText(show.shareExtraText);
                    layout.addView(show.blockViews[i]);
                } else {
                    show.blockViews[i] = new TextView(show.context);
                    show.blockViews[i].setText(show.shareExtraText);
                    layout.addView(show.blockViews[i]);
                    done = true;
                }
                // Stops at maxBlocks blocks so blockViews does not go past its end; text beyond
                // that limit is dropped.
                if (i + 1 >= show.maxBlocks)
                    done = true;
                if (!done)
                    sectionString = sectionString.trim().substring(show.shareExtraText.length());
            }
        } else {

            String sectionString = show.bookReader.readEntryText(SettingsStore.getChapterNumber(), position);
            boolean done = false;//Loop control boolean

            // Splits the entry text the same way as the flag 0 branch, in 9000-char blocks capped
            // at maxBlocks.
            for (int i = 0; done != true; i++) {
                show.shareExtraText = sectionString.trim();
                if (show.shareExtraText.length() > 9000) {
                    show.shareExtraText = show.shareExtraText.substring(0, 9000);
                    show.blockViews[i] = new TextView(show.context);
                    show.blockViews[i].setText(show.shareExtraText);
                    layout.addView(show.blockViews[i]);
                } else {
                    show.blockViews[i] = new TextView(show.context);
                    show.blockViews[i].setText(show.shareExtraText);
                    layout.addView(show.blockViews[i]);
                    done = true;
                }
                if (i + 1 >= show.maxBlocks)
                    done = true;
                if (!done)
                    sectionString = sectionString.trim().substring(show.shareExtraText.length());
            }
        }
        // Runs after the blocks exist, because applyTheme styles blockViews and this page's
        // headingView and headingLayout.
        applyTheme(show.themeName, show.fontSize);
//Add the newly created View to the ViewPager
        ((ViewPager) container).addView(view, 0);

        return view;
    }

    /**
     * Removes the page view that instantiateItem returned as the key.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /** The page that the share text was last taken from. */
    Object primaryItem;

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        // ViewPager calls this on every layout pass; the share text changes only with the page.
        if (object == primaryItem)
            return;
        primaryItem = object;
        // A page of 20000 chars has children 1 to 3 holding 9000, 9000 and 2000 chars, so the
        // share text becomes all 20000 chars again.
        LinearLayout blocks = (LinearLayout) ((View) object).findViewById(R.id.layoutTextView);
        StringBuilder pageText = new StringBuilder();
        // The first child is the layout's own text view; the text blocks follow it.
        for (int i = 1; i < blocks.getChildCount(); i++) {
            pageText.append(((TextView) blocks.getChildAt(i)).getText());
        }
        show.shareExtraText = pageText.toString();
        // A flag 0 book shares the shown page's heading; a flag 1 book keeps the chapter heading.
        if (show.bookReader.readEncodingFlag() == 0)
            show.shareText = (String) show.headingList.get(position);
    }

    /**
     * A theme named Day, in any letter case, gives black text on item_bg; any other name gives
     * white text on title_ng. Every non-null slot of the shared blockViews array is styled, which
     * can include blocks left over from an earlier page that had more blocks. fontSize goes to
     * setTextSize in scaled pixels.
     */
    public void applyTheme(String themeName, int fontSize) {
        if (themeName.equalsIgnoreCase("Day")) {
            show.pageNumberView.setTextColor(Color.BLACK);
            show.pageNumberView.setTextSize(fontSize);

            for (int i = 0; i < show.maxBlocks; i++) {
                if (show.blockViews[i] != null) {
                    show.blockViews[i].setTextColor(Color.BLACK);
                    show.blockViews[i].setTextSize(fontSize);
                }
            }
            show.chapterHeadingView.setTextColor(Color.BLACK);
            show.chapterHeadingView.setTextSize(fontSize);
            show.chapterHeadingView.setBackgroundResource(R.drawable.item_bg);
            headingView.setTextColor(Color.BLACK);
            headingView.setTextSize(fontSize);
            headingView.setBackgroundResource(R.drawable.item_bg);
            headingLayout.setBackgroundResource(R.drawable.item_bg);
            show.dividerImage.setBackgroundResource(R.drawable.divider);
            show.menuButton.setBackgroundResource(R.drawable.black);
            show.shareButton.setBackgroundResource(R.drawable.shareappb);
            show.bookNameView.setTextColor(Color.BLACK);
            show.bookNameView.setBackgroundResource(R.drawable.item_bg);
        } else {
            show.pageNumberView.setTextColor(Color.WHITE);
            show.pageNumberView.setTextSize(fontSize);

            for (int i = 0; i < show.maxBlocks; i++) {
                if (show.blockViews[i] != null) {
                    show.blockViews[i].setTextColor(Color.WHITE);
                    show.blockViews[i].setTextSize(fontSize);
                }
            }
            show.chapterHeadingView.setTextColor(Color.WHITE);
            show.chapterHeadingView.setTextSize(fontSize);
            show.chapterHeadingView.setBackgroundResource(R.drawable.title_ng);
            headingLayout.setBackgroundResource(R.drawable.title_ng);
            headingView.setTextColor(Color.WHITE);
            headingView.setTextSize(fontSize);
            headingView.setBackgroundColor(Color.BLACK);
            headingView.setBackgroundResource(R.drawable.title_ng);

            show.menuButton.setBackgroundResource(R.drawable.white);
            show.shareButton.setBackgroundResource(R.drawable.shareappw);
            show.dividerImage.setBackgroundResource(R.drawable.divider3);
            show.bookNameView.setTextColor(Color.WHITE);
            show.bookNameView.setBackgroundResource(R.drawable.title_ng);

        }
    }

    /**
     * Returning null means the pager keeps no adapter state across recreation.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
