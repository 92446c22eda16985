// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary): its toasts, confirm dialog,
// custom dialog, bottom list menu and popup, on plain Android toasts, dialogs and a PopupWindow.
package com.brabevel.yyviewsdklibrary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabevel.yyviewsdklibrary.Dialog.core.XDialog;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

public class YYSDK {
    private static final YYSDK sInstance = new YYSDK();

    public enum YToastEnum {
        err, warn
    }

    public static YYSDK getInstance() {
        return sInstance;
    }

    public static void toast(YToastEnum type, String msg) {
        if (type == YToastEnum.err) {
            ToastUtil.err(msg);
        } else {
            ToastUtil.warning(msg);
        }
    }

    /**
     * Two buttons: cancelText calls onCancel, confirmText calls onConfirm.
     */
    public void showSure(Context context, String title, String content, String cancelText, String confirmText,
                         boolean cancelable, boolean cancelOnTouchOutside,
                         final OnConfirmListener onConfirm, final OnCancelListener onCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(content)
                .setNegativeButton(cancelText, (dialog, which) -> onCancel.onCancel())
                .setPositiveButton(confirmText, (dialog, which) -> onConfirm.onConfirm());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        show(builder.create(), cancelable, cancelOnTouchOutside);
    }

    /**
     * Shows the layout in a dialog, after onViewBack has set up its views.
     */
    public void showDefine(Context context, boolean cancelable, boolean cancelOnTouchOutside, int layout, OnViewBack onViewBack) {
        XDialog dialog = new XDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(layout, null);
        dialog.setContentView(view);
        onViewBack.result(dialog, view);
        show(dialog, cancelable, cancelOnTouchOutside);
    }

    public void showBottomListMenu(Context context, String title, final String[] items, final OnSelectListener onSelect) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (d, which) -> onSelect.onSelect(which, items[which]))
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * A menu under anchor: one row per item, with its icon on the left.
     */
    public void showPopup(Context context, final String[] items, int[] icons, View anchor, final OnSelectListener onSelect) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(items[i]);
            row.setTextSize(16);
            row.setTextColor(0xFF212121);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding * 2, padding);
            row.setCompoundDrawablePadding(padding);
            row.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
            row.setOnClickListener(v -> {
                popup.dismiss();
                onSelect.onSelect(position, items[position]);
            });
            list.addView(row);
        }
        popup.showAsDropDown(anchor);
    }

    private static void show(Dialog dialog, boolean cancelable, boolean cancelOnTouchOutside) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
        dialog.show();
    }
}
