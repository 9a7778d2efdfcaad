/*
 * Advances the splash screen's progress in 100 ms steps while it is running and not paused.
 * Afterwards it sets this book's BookConfig values and opens HeadingListActivity. Because that
 * setup sits in finally, it also runs when running turns false or the loop throws.
 */
package com.obranix.malay.buku.bulughul.maram;

import android.content.Intent;

class SplashThread extends Thread {

    final SplashScreen screen;

    SplashThread(SplashScreen screen){
        this.screen = screen;
    }

    @Override
    public void run() {
        try {
            while (screen.running && screen.progress < screen.duration) {
                // A paused splash still sleeps 100 ms per tick but adds nothing, so paused time is
                // not counted; a duration of 3000 needs 30 unpaused ticks.
                if (screen.paused) ;
                else screen.progress += 100;
                sleep(100);
            }
        } catch (Exception e) {
        } finally {
            // Set before HeadingListActivity starts, because readers and adapters call equals on
            // the language and edition.
            BookConfig.setBookFile("BulughulMaram_Malay_Free.jbk");
            BookConfig.setZipFile("BulughulMaram_Malay_Free.zip");
            BookConfig.setLanguage("Melayu");
            BookConfig.setTafsirFile("tafsir_jalalain_melayu");
            BookConfig.setEdition("Paid");
            Intent i = new Intent(screen, HeadingListActivity.class);
            screen.startActivity(i);
        }
    }

}
