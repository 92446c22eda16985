// Stand-in for the maker's permission library (com.brabevel.yypermissionlibrary): checks permissions
// and opens the system settings pages with plain Android calls.
package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.brabevel.certificate.AD.MyApp;

public class YYPerUtils {
    /**
     * Whether the app may draw overlay windows.
     */
    public static boolean hasOp() {
        return Settings.canDrawOverlays(MyApp.getContext());
    }

    /**
     * Opens the system page where the user allows overlay windows.
     */
    public static void openOp() {
        open(MyApp.getContext(), Settings.ACTION_MANAGE_OVERLAY_PERMISSION, MyApp.getContext().getPackageName());
    }

    /**
     * Reports whether the app may write to external storage.
     */
    public static void sd(OnPerListener onPerListener) {
        boolean granted = ContextCompat.checkSelfPermission(MyApp.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        onPerListener.result(granted, granted ? "已授权" : "没有存储权限");
    }

    /**
     * Opens the system details page of an installed app, where it can be uninstalled.
     */
    public static void gotoSettingByPackName(Context context, String packName) {
        open(context, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packName);
    }

    private static void open(Context context, String action, String packName) {
        context.startActivity(new Intent(action, Uri.parse("package:" + packName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
