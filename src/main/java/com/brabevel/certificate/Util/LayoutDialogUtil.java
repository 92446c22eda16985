/*
 * Builds and immediately shows Dialogs from layout resource ids in three placements: centered and
 * wrap-sized, anchored at the bottom at full width, or full-screen. When the Context is a MyApp
 * instance, or the caller passes the flag, the window gets an overlay window type, and
 * YYPerUtils.openOp is called first if YYPerUtils.hasOp returns false. showSureDialog builds a
 * two-button confirmation on top of these builders and keeps it in a static field, so each newer
 * confirmation replaces the older one. The class also copies text to the clipboard and announces
 * image files to the media store.
 */
package com.brabevel.certificate.Util;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brabevel.certificate.AD.MyApp;
import com.brabevel.certificate.R;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;

public class LayoutDialogUtil {
    private static final String TAG = "LayoutDialogUtil";
    private Dialog mBottomDialog;
    /**
     * Holds the confirmation from showSureDialog so that the next call can dismiss it first.
     */
    private static Dialog dialog;
    private static Dialog dialogBottom;
    /**
     * Eager singleton. Only setCopyText is an instance method, so callers reach it through
     * getInstance.
     */
    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    private LayoutDialogUtil() {
    }

    /**
     * Each call creates a new Dialog. If any setup step throws, the error is printed and the
     * dialog is still returned, possibly not shown.
     */
    public static Dialog createDialog(Context activity, int view) {
        Dialog dialog = new Dialog(activity);
        try {
            // Must come before setContentView, since Android rejects window feature requests once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            // Replaces the default dialog frame with the app's own background drawable.
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Width and height edits on the attributes object take effect only when passed back
            // through setAttributes.
            window.setAttributes(attributes);
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return dialog;
    }
    /**
     * Builds the same centered, wrap-sized dialog as createDialog, but always with an overlay
     * window type, whatever the Context.
     */
    public static Dialog createSysDialog(Context activity, int view) {
        Dialog dialog = new Dialog(activity);
        // YYPerUtils.openOp is called without waiting for an answer, and building carries on
        // straight away.
        if(!YYPerUtils.hasOp()){
            YYPerUtils.openOp();
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);


            // From Android 8.0, apps must use TYPE_APPLICATION_OVERLAY for overlay windows;
            // TYPE_SYSTEM_ALERT serves older versions. Both require the system alert window
            // permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }

            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            // If showing throws, openOp is called again and the unshown dialog is returned.
            YYPerUtils.openOp();
        }

        return dialog;
    }

    /**
     * 创建底部弹出dialog
     *
     * @param view
     */
    public static Dialog createBottomDialog(Context context, int view) {
        // The ActionSheetDialogStyle theme supplies the look; this builder sets no background
        // drawable of its own.
        Dialog mBottomDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // Only a MyApp context gets the hasOp check and the overlay window type; any other context
        // shows an ordinary dialog window.
        if(context instanceof MyApp){
            if(!YYPerUtils.hasOp()){
                YYPerUtils.openOp();
            }
        }
        try {
            mBottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mBottomDialog.setContentView(view);
            Window window = mBottomDialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            if(context instanceof MyApp){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            // Full width with wrap height, anchored by BOTTOM gravity, makes the dialog a sheet
            // along the lower edge of the screen.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            mBottomDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mBottomDialog;
    }

    /**
     * Same as createBottomDialog, except the caller chooses overlay use through isMyApp and the
     * sheet fills the screen height.
     */
    public static Dialog createBottomDialogNew(Context context, int view,boolean isMyApp) {
        Dialog mBottomDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        // Overlay handling here follows the flag alone. Passing false with a MyApp context leaves
        // the ordinary window type.
        if(isMyApp){
            if(!YYPerUtils.hasOp()){
                YYPerUtils.openOp();
            }
        }
        try {
            mBottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mBottomDialog.setContentView(view);
            Window window = mBottomDialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            if(isMyApp){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            mBottomDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mBottomDialog;
    }

    /**
     * Shows a confirmation with a title, a message and two buttons. The left button reports false
     * and the right reports true, and each dismisses the dialog before calling the listener.
     * isDescRed colours the message red and isCenter centres it.
     */
    public static void showSureDialog(Context context, String title, String desc, boolean isDescRed,boolean isCenter, String left, String right, final OnResultClickListener onResultClickListener) {
        try {
            // Only one confirmation is kept: a visible earlier one is dismissed before the new one
            // replaces it in the static field.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // A MyApp context goes through the overlay builder; any other context gets an ordinary
            // dialog.
            if (context instanceof MyApp) {
                dialog = createSysDialog(context, R.layout.dialog_xy_sure);
            }else {
                dialog = createDialog(context, R.layout.dialog_xy_sure);
            }
            // The back key and outside touches cannot close it, so the user must pick one of the
            // two buttons.
            dialog.setCancelable(false);

            // These lookups depend on dialog_xy_sure having been set as content. A missing view
            // throws, which the outer catch prints and swallows, and the listener is then never
            // called.
            TextView tv_title = dialog.findViewById(com.brabevel.certificate.R.id.tv_title);
            TextView id_content = dialog.findViewById(com.brabevel.certificate.R.id.id_content);

            TextView tv_cancel = dialog.findViewById(com.brabevel.certificate.R.id.tv_cancel);
            TextView tv_sure = dialog.findViewById(com.brabevel.certificate.R.id.tv_sure);

            tv_title.setText(title);
            id_content.setText(desc);

            tv_cancel.setText(left);
            tv_sure.setText(right);
            if(isDescRed){
                id_content.setTextColor(Color.RED);
            }
            if(isCenter){
                id_content.setGravity(Gravity.CENTER);
            }
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(false);
                    }
                }
            });

            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnResultClickListener {
        void result(boolean result);
    }

    /**
     * 方法描述：复制文本
     *
     * @param text 要复制的文本
     */
    public void setCopyText(Context context, String text) {
        // Replaces the clipboard's primary clip with plain text under the label "Label". Failures
        // are printed and ignored.
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 通知系统图库更新
     */
    public static void noticSystem(String path) {
        // Announces an image file to the gallery in two ways: first it inserts the file into the
        // MediaStore images table, then it broadcasts a media scan for that file.
        try {
            File file = new File(path);
            // The nested try lets the scan broadcast still go out when the insert fails.
            try {
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Uri uri = Uri.fromFile(new File(path));
            // 通知图库更新
            Uri contentUri=uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果在android7.0以上,使用FileProvider获取Uri
                contentUri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
            }

            MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a full-screen, bottom-anchored dialog that opens with the soft keyboard showing. For
     * a MyApp context without hasOp, it shows a warning toast before calling openOp.
     */
    public static Dialog createBottomDialogMatchParent(Context activity, int view) {
        Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        if (activity instanceof MyApp) {
            if (!YYPerUtils.hasOp()) {
                ToastUtil.warning("请先打开悬浮权限！");
                YYPerUtils.openOp();
            }
        }
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            if (activity instanceof MyApp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
            dialog.show();
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the window work with the input method.
            // ALWAYS_VISIBLE then overrides the UNCHANGED mode set above, so the keyboard opens
            // with the dialog.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return dialog;
    }

    /**
     * Centered like createDialog, but with the sheet style, no custom background and no soft-input
     * mode.
     */
    public static Dialog createCenterDialog(Context activity, int view) {
        // The hasOp check and the overlay window type apply only to a MyApp context, as in the
        // bottom builders.
        Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        if (activity instanceof MyApp) {
            if (!YYPerUtils.hasOp()) {
                YYPerUtils.openOp();
            }
        }

        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setGravity(Gravity.CENTER);

            if (activity instanceof MyApp) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            dialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return dialog;
    }

}
