/*
 * Keeps the screen on for the whole life of any activity that extends it, by adding
 * FLAG_KEEP_SCREEN_ON to the window in onCreate; its other overrides only pass through to the
 * platform.
 */
package com.fendato.xishuashua.ui.homePage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * Base of the full-screen video player: keeps the screen on while a video plays.
 */
public class VideoPlayerBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing here clears the flag, so it lasts for as long as the window does.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
