// Stand-in for the vendor's pay and login service, which is not rebuilt: nobody is paid up, logging
// out clears what it keeps on the phone, and its dialog is LayoutDialogUtil's.
package com.brabevel.certificate.wxapi;

import android.content.Context;

import com.brabevel.certificate.AD.MyApp;
import com.brabevel.certificate.Util.LayoutDialogUtil;

public class YYPaySDK {
    private static final YYPaySDK sInstance = new YYPaySDK();

    public static YYPaySDK getInstance() {
        return sInstance;
    }

    public void loginOut() {
        MyApp.getContext().getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * The left button reports false, the right one true.
     */
    public void showSureDialog(Context context, boolean isSys, String title, String desc, boolean isDescRed, boolean isCenter,
                               String left, String right, final OnResultClickListener listener) {
        LayoutDialogUtil.showSureDialog(context, title, desc, isDescRed, isCenter, left, right, listener::result);
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }
}
