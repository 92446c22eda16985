// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary): the item picked in a list or popup.
package com.brabevel.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
