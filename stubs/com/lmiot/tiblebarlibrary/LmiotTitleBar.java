// Stand-in for the title bar library com.lmiot.tiblebarlibrary: the same bar as TitleBarView, with a
// title set from code.
package com.lmiot.tiblebarlibrary;

import android.content.Context;
import android.util.AttributeSet;

import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class LmiotTitleBar extends TitleBarView {
    public LmiotTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public interface onItemClickListener extends TitleBarView.onItemClickListener {
    }
}
