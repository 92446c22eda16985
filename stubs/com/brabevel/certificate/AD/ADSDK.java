// Stand-in for the vendor's ad service, which is not rebuilt: it shows no ad and reports back at once.
package com.brabevel.certificate.AD;

import android.content.Context;

public class ADSDK {
    public static final String appFlag = "certificate";
    /**
     * Where the vendor serves this app's pages (private.html, server.html).
     */
    public static final String HOST = "https://www.app-vendor.example/download/" + appFlag;
    /**
     * true: the splash waits 2 s instead of an ad, and no ads are scheduled.
     */
    public static boolean mIsGDT = false;
    /**
     * true while the app is under store review: NoteActivity schedules no ad.
     */
    public static boolean isCheck = false;

    private static final ADSDK sInstance = new ADSDK();

    public static ADSDK getInstance() {
        return sInstance;
    }

    /**
     * @param isSplash true for the ad of the start screen
     */
    public void showAD(Context context, boolean isSplash, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        /**
         * @param shown whether an ad was shown
         */
        void result(boolean shown);
    }
}
