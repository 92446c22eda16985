// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary): hands over a custom dialog and its view.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

import android.view.View;

import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;

public interface OnViewBack {
    void result(XDialog dialog, View view);
}
