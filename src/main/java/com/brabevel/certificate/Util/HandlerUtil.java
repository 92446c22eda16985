/*
 * Runs one delayed callback at a time on a shared static Handler. start cancels any pending
 * callback before posting the new one, and stop cancels without posting a replacement.
 */
package com.brabevel.certificate.Util;

import android.os.Handler;

public class HandlerUtil {
    private static Handler handler= new Handler();

    public static void start(int time, final OnTimeResult timeResult){
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
        handler= new Handler();
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                if(timeResult!=null){
                    timeResult.result(true);
                }

            }
        };
        // The delay is in milliseconds, and the callback runs on the looper of the thread that
        // called start.
        handler.postDelayed(runnable,time);
    }

    public static void stop(){
        if(handler!=null){handler.removeCallbacksAndMessages(null);handler=null;}
    }

    public interface  OnTimeResult{
        void result(boolean result);
    }
}
