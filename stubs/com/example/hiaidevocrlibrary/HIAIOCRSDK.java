// Stand-in for the phone maker's on-device OCR library (com.example.hiaidevocrlibrary): reads the text
// of a bitmap with Tesseract (tess4j and Debian's chi_sim and eng data) on a worker thread and reports
// on the main thread.
package com.example.hiaidevocrlibrary;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import net.sourceforge.tess4j.Tesseract;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class HIAIOCRSDK {
    private static final String TESSDATA = "/usr/share/tesseract-ocr/5/tessdata";
    private static final HIAIOCRSDK sInstance = new HIAIOCRSDK();

    public static HIAIOCRSDK getInstance() {
        return sInstance;
    }

    /**
     * Reports false and an empty text when the bitmap is null or cannot be read.
     */
    public void OCRBitmap(final Bitmap bitmap, final OnOCRResultListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String text;
            try {
                text = read(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                text = null;
            }
            final String result = text;
            main.post(() -> listener.result(result != null, result == null ? "" : result, new ArrayList<HwOCRBean>()));
        }).start();
    }

    private static String read(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        ByteBuffer rgb = ByteBuffer.allocateDirect(pixels.length * 3);
        for (int pixel : pixels) {
            rgb.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel);
        }
        rgb.flip();
        Tesseract tesseract = new Tesseract();
        tesseract.setDatapath(TESSDATA);
        tesseract.setLanguage("chi_sim+eng");
        return tesseract.doOCR(width, height, rgb, 24, null, null).trim();
    }

    public interface OnOCRResultListener {
        void result(boolean isSuccess, String OCRResult, List<HwOCRBean> hwOCRBeanList);
    }
}
