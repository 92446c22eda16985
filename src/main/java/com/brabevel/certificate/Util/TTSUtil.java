/*
 * Speaks text aloud through one shared static TextToSpeech engine. Each start call shuts down and
 * discards any engine left from an earlier call, builds a new one, and speaks only after the
 * engine reports successful initialisation in its callback. startSlow takes pitch and rate from
 * the caller, while startNormal fixes them. stop halts current speech but leaves the engine in
 * place until the next start call replaces it.
 */
package com.brabevel.certificate.Util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public class TTSUtil {

    public static TextToSpeech mTextToSpeech;

    public static void startSlow(Context mContext, final String text, final float voice, final float speed){
        // Shutting down the old engine before building a new one keeps repeated calls from piling
        // up live engines.
        if (mTextToSpeech != null){
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        // The engine initialises asynchronously, so pitch, rate and text can only be applied
        // inside onInit, which is why the parameters are final; on any result other than SUCCESS
        // nothing is spoken.
        mTextToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS) {
                    //设置语调
                    mTextToSpeech.setPitch(voice);
                    //设置语速
                    mTextToSpeech.setSpeechRate(speed);
                    // 播放方法
                    mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }

            }
        });
    }

    public static void startNormal(Context mContext, final String text){
        if (mTextToSpeech != null){
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
            // Same flow as startSlow but with a fixed pitch of 1.5 and a rate of 0.8, where 1.0 is
            // the engine's normal value.
            mTextToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int i) {
                    if (i == TextToSpeech.SUCCESS) {
                        //设置语调
                        mTextToSpeech.setPitch(1.5f);
                        //设置语速
                        mTextToSpeech.setSpeechRate(0.8f);
                        // 播放方法
                        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
            });

    }

    public static void stop(){
        // Before any start call has created an engine there is nothing to stop.
        if (mTextToSpeech != null)
        mTextToSpeech.stop();
    }

}
