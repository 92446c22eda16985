/*
 * Reads and writes the same DataUtil_1 preference key as DataUtil's boolean methods, so both
 * classes share one stored flag. It keeps its own static result image and path in memory only.
 */
package com.brabevel.certificate.Util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * @描述: 数据存取工具类。
 */
public class SPUtils {
    /**
     * 存放Boolean
     * @param context
     * @param data
     */
    public static void setBooleanData(Context context,boolean data){
        context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).edit().putBoolean("setBooleanData",data).commit();
    }

    /**
     * 获取Boolean
     * @param context
     * @return
     */
    public static boolean getBooleanData(Context context){
        return context.getSharedPreferences("DataUtil_1",Context.MODE_PRIVATE).getBoolean("setBooleanData",false);
    }



    /**
     * 结果图片
     */
    public static Bitmap resultBitmap;
    public static String resultPath;
}
