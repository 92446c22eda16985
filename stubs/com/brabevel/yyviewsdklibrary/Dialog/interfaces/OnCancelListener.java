// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary): a button of YYSDK.showSure.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
