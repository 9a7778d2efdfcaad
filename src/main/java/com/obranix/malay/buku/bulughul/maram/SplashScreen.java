package com.obranix.malay.buku.bulughul.maram;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher screen: a SplashThread counts its progress up to the duration, then opens the heading
 * list.
 */
public class SplashScreen extends Activity {

    /**
     * Volatile because the thread started in onCreate shares these fields with the UI thread.
     */
    volatile boolean running = true;
    volatile boolean paused;
    volatile int progress;
    int duration = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The settings' splash checkbox: unchecked (the default), the thread opens the list at once.
        running = getSharedPreferences("splash_pref", 0).getBoolean("Status", false);
        new SplashThread(this).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Seen by the splash thread on its next check.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }
}
