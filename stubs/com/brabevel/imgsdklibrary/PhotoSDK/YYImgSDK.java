// Stand-in for the maker's image library (com.brabevel.imgsdklibrary), which opens the phone's camera
// and gallery. Here no camera or gallery screen is shown: the album hands back the newest pictures in
// the public Pictures folder, the camera the newest photo under DCIM, and a failure when there is none.
package com.brabevel.imgsdklibrary.PhotoSDK;

import android.content.Context;
import android.os.Environment;

import com.brabevel.imgsdklibrary.data.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YYImgSDK {

    public static YYImgSDK getInstance(Context context) {
        return new YYImgSDK();
    }

    public void camera(String tag, OnPicListener onPicListener) {
        pick(Environment.DIRECTORY_DCIM, 1, onPicListener);
    }

    public void chosePic(String tag, boolean crop, int maxNum, OnPicListener onPicListener) {
        pick(Environment.DIRECTORY_PICTURES, maxNum, onPicListener);
    }

    private void pick(String folder, int maxNum, OnPicListener onPicListener) {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(folder), files);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<ImageBean> images = new ArrayList<>();
        for (File file : files.subList(0, Math.min(maxNum, files.size()))) {
            images.add(new ImageBean(file.getAbsolutePath()));
        }
        onPicListener.result(!images.isEmpty(), images.isEmpty() ? "没有找到图片" : "", images);
    }

    private static void collect(File dir, List<File> images) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, images);
            } else if (file.getName().toLowerCase().matches(".*\\.(png|jpe?g|webp|bmp)")) {
                images.add(file);
            }
        }
    }

    public interface OnPicListener {
        void result(boolean isSuccess, String message, List<ImageBean> imageBeanList);
    }
}
