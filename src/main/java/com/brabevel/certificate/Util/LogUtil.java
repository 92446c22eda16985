/*
 * Debug logging that writes through Log.d only when the app is debuggable, checked on every call.
 */
package com.brabevel.certificate.Util;

import android.util.Log;

import com.brabevel.certificate.AD.MyApp;

public final class LogUtil {

        //封装日志类，当app为调试权限的时候在输出日志，反之，日志都不输出

    public static void d(String tag,String msg){
        if (DebugUtli.isDebugVersion(MyApp.getContext())){
            Log.d(tag,msg);
        }
    }

}
