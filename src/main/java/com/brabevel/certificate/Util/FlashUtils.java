/*
 * Turns the camera torch on and off. On Android 6.0 and later it uses CameraManager.setTorchMode;
 * below that it uses the older Camera API with torch flash mode and a running preview. The status
 * field records what this object last requested, so open and close return early when already in
 * that state. converse flips between the two states by reading that same field.
 */
package com.brabevel.certificate.Util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class FlashUtils {
    /**
     * Camera对象
     */
    private Camera mCamera = null;

    private boolean status = false;

    private CameraManager manager;

    private Context context;


    /**
     * The CameraManager is only fetched on API 21 and later, and only the API 23+ branches of open
     * and close use it.
     */
    public FlashUtils(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        this.context = context;
    }


    @TargetApi(23)
    public void open(){
        if(status){
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Camera id "0" is addressed directly; no camera list is queried.
                manager.setTorchMode("0", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            FeatureInfo[] featureInfos =
                    context.getPackageManager().getSystemAvailableFeatures();
            for (FeatureInfo featureInfo : featureInfos) {
                if ("android.hardware.camera.flash".equals(featureInfo.name)) {
                    // The camera stays opened and previewing for as long as the torch is on, and
                    // only close releases it.
                    if (mCamera == null) {
                        mCamera = Camera.open();
                    }
                    Camera.Parameters parameters = mCamera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(parameters);
                    mCamera.startPreview();
                }
            }
        }

        status = true;
    }

    public void close() {

        if(!status){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                manager.setTorchMode("0", false);
            } catch (CameraAccessException e) {
                e.printStackTrace();

            }
        } else {

            if (mCamera != null) {
                // Stopping the preview and releasing the camera turns the torch off and frees the
                // camera device for other users.
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        }
        status = false;
    }

    public void converse(){
        if(status){
            close();
        }else {
            open();
        }
    }

    public boolean getState(){
        return status;
    }
}
