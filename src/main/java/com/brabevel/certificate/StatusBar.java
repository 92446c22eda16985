package com.brabevel.certificate;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * Status bar of one Activity: its colour, content drawn under it, and its text colour.
 */
public class StatusBar {
    private final Activity mActivity;

    public StatusBar(Activity activity) {
        mActivity = activity;
    }

    public void setColor(int colorRes) {
        mActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mActivity, colorRes));
    }

    /**
     * Lays the content out under the status bar, so that only its icons stay on top.
     */
    public void hide() {
        setFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
    }

    /**
     * @param dark true for dark icons and text on a light background
     */
    public void setTextColor(boolean dark) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, dark);
    }

    private void setFlag(int flag, boolean on) {
        View decorView = mActivity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(on ? visibility | flag : visibility & ~flag);
    }
}
