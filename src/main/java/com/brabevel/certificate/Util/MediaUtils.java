/*
 * Plays sound through a single static MediaPlayer. It plays either raw resources through
 * MediaPlayer.create or a URI string through a player it prepares itself. stop, pause and resume
 * act on whichever player was created last.
 */
package com.brabevel.certificate.Util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * One shared player. start, startURL, startOne and startss each release the previous player before
 * creating a new one.
 */
public class MediaUtils {
    private static MediaPlayer mediaPlayer;

    /**
     * Plays a raw resource at 0.6 volume and loops it until another start method or stop is
     * called.
     */
    public static void start(Context context, int res) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // create returns an already prepared player, so start can follow directly.
        mediaPlayer = MediaPlayer.create(context, res);
        mediaPlayer.setVolume(0.6f, 0.6f);
        // 开始播放
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
    }

    public static void startURL(Context context, String res) {
        if (mediaPlayer != null) {
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
    }
        // Unlike create, a new MediaPlayer needs a data source and prepare before start.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType ( AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(context,Uri.parse(res));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // prepare is synchronous, so a remote URI blocks the calling thread until it is ready.
            // If setDataSource failed above, prepare throws here and the error is printed.
            mediaPlayer.prepare();
            // 开始播放
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a raw resource once, without looping, at 0.7 volume; startss does exactly the same.
     */
    public static void startOne(Context context, int res) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(context, res);
        mediaPlayer.setVolume(0.7f, 0.7f);
        // 开始播放
        mediaPlayer.start();
    }

    public static void startss(Context context, int res) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(context, res);
        mediaPlayer.setVolume(0.7f, 0.7f);
        // 开始播放
        mediaPlayer.start();
    }

    /**
     * Stops playback but keeps the player object; only a later start method releases it.
     */
    public static void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }
    /**
     * Continues from the paused position after pause.
     */
    public static void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
    public static void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }
}
