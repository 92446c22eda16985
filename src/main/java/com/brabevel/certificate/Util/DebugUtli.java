/*
 * Reports whether the running app is built debuggable by testing the FLAG_DEBUGGABLE bit of its
 * ApplicationInfo; any failure yields false.
 */
package com.brabevel.certificate.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {
    /**
     * 判断是否是调试版本
     *
     * @return true 调试版本,false 非调试版本
     */
    public static boolean isDebugVersion(Context context) {
        boolean ret = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            ret = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
