// Stand-in for the maker's permission library (com.brabevel.yypermissionlibrary): the answer to a permission check.
package com.brabevel.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean result, String msg);
}
