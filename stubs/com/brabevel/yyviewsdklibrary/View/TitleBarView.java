// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary): a title bar with a back
// button (android:drawableLeft), a title (android:text) and a menu button (android:drawableRight).
// A button without its drawable is not shown.
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.text, android.R.attr.drawableLeft, android.R.attr.drawableRight};

    protected final TextView mTitle;
    private final ImageView mBack;
    private final ImageView mMenu;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF2E7D6B);
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        setMinimumHeight(size);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mBack = button(a.getDrawable(1), size);
        mTitle = new TextView(context);
        mTitle.setText(a.getText(0));
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(18);
        mTitle.setGravity(Gravity.CENTER);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mMenu = button(a.getDrawable(2), size);
        a.recycle();
        mBack.setOnClickListener(v -> {
            if (mListener != null) mListener.onBackClick(v);
        });
        mTitle.setOnClickListener(v -> {
            if (mListener != null) mListener.onTitleClick(v);
        });
        mMenu.setOnClickListener(v -> {
            if (mListener != null) mListener.onMenuClick(v);
        });
    }

    private ImageView button(Drawable icon, int size) {
        ImageView button = new ImageView(getContext());
        button.setImageDrawable(icon);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setVisibility(icon == null ? INVISIBLE : VISIBLE);
        addView(button, new LayoutParams(size, size));
        return button;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }
}
