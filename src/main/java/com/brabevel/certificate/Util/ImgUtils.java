/*
 * Moves bitmaps to and from Base64 PNG text and writes a bitmap as a PNG file in a fixed folder on
 * external storage. saveBitmap first calls YYPerUtils.sd and writes only when its callback reports
 * true. After writing, it asks the media scanner to index the file. It then reports to the
 * OnSaveListener, passing the absolute path on success or an empty string otherwise.
 */
package com.brabevel.certificate.Util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.brabevel.certificate.AD.MyApp;
import com.brabevel.yypermissionlibrary.SDK.OnPerListener;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {
    /**
     * 将bitmap转换成base64字符串
     * @param bitmap
     * @param quality
     * @return
     */
    public static String bitmapToString(Bitmap bitmap, int quality){
        //将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality argument here.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, bao);
        byte[] bytes = bao.toByteArray();
        // DEFAULT flags wrap the output into lines, so decoding must accept line breaks, as
        // StringToBitmap does by using the same flags.
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }


    /**
     * 将base64字符解码成Bitmap
     * @param string base64编码字符串
     * @return bitmap
     */
    public  static Bitmap StringToBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            // Invalid Base64 throws and returns null, while bytes that are not an image make
            // decodeByteArray itself return null.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }


    /**
     * 保存图片到本地
     * @param bmp
     */
    public static void saveBitmap(@NonNull final Bitmap bmp, final String pngName, final OnSaveListener onSaveListener) {
        YYPerUtils.sd(new OnPerListener() {
            @Override
            public void result(boolean result, String msg) {
                if(result){
                    File file = null;
                    // True only once the whole image is written and the file closed.
                    boolean saved = false;

                    FileOutputStream fos = null;
                    try {
                        File appDir = new File(Environment.getExternalStorageDirectory()+"/宝宝学习");
                        if (!appDir.exists()) {
                            appDir.mkdirs();
                        }


                            // For example, pngName "card" becomes card.png in that folder. A file
                            // already there under that name is overwritten, because
                            // FileOutputStream truncates it.
                            file=new File(Environment.getExternalStorageDirectory()+"/宝宝学习",pngName+".png");
                            if(!file.exists()){
                                new File(file.getParent()).mkdirs();
                                file.createNewFile();
                            }
                            fos = new FileOutputStream(file);

                        // compress returns false if encoding fails, and the listener then sees an
                        // unsuccessful save.
                        saved = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        //发送广播，通知刷新图库的显示
                        MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
                    } catch (Exception e) {
                        saved = false;
                        e.printStackTrace();
                    } finally {
                        // Closing in finally releases the file even after an error, and a failed
                        // close also marks the save as failed.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                saved = false;
                                e.printStackTrace();
                            }
                        }
                    }

                    if(onSaveListener!=null){
                        // The path is read only when saved is true, which requires file to have
                        // been assigned.
                        onSaveListener.result(saved, saved ? file.getAbsolutePath() : "");
                    }
                }else {
                    // When the permission callback reports false, nothing is written and the
                    // listener gets false with an empty path.
                    if(onSaveListener!=null){
                        onSaveListener.result(false,"");
                    }
                }
            }
        });
    }

    public interface  OnSaveListener{
        void result( boolean result,String path);
    }

}
