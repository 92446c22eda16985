/*
 * Stores a boolean flag and a user id in the private preference file DataUtil_1 with synchronous
 * commit writes. It also holds three static values that live only in memory for the life of the
 * process.
 */
package com.brabevel.certificate.Util;

import android.content.Context;
import android.graphics.Bitmap;

import com.brabevel.yyhttplibrary.Bean.AppInfoBean;

public class DataUtil {
    public static void setBooleanData(Context context,boolean data){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setBooleanData",data).commit();
    }

    /**
     * Reads false until a value is written. SPUtils reads and writes this same file and key.
     */
    public static boolean getBooleanData(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setBooleanData",false);
    }

    public static void setUserID(Context context, String userId){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putString("getUserID",userId).commit();

    }

    /**
     * Returns null until setUserID has stored a value.
     */
    public static String getUserID(Context context) {
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getString("getUserID",null);
    }

    public static Bitmap resultBitmap;
    public static String resultPath;
    public static AppInfoBean nowNoicBean;
}
