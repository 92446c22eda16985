// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary): plain toasts.
package com.brabevel.yyviewsdklibrary.Dialog.util;

import android.widget.Toast;

import com.brabevel.certificate.AD.MyApp;

public class ToastUtil {
    public static void success(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
