/*
 * Listens to page changes on the NewDataShow pager. onPageSelected checks for a Demo edition and a
 * position past SettingsStore.getTimeout, so with a timeout of 5 the check passes from page 6
 * onward.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final NewDataShow show;

    PageChangeListener(NewDataShow show) {
        this.show = show;
    }

    @Override
    public void onPageSelected(int position) {
        // BookConfig's edition must be set before paging, because equals is called on it.
        if (BookConfig.getEdition().equals("Demo") && position > SettingsStore.getTimeout()){
            if (show.bookReader.readEncodingFlag() == (char)0){
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
