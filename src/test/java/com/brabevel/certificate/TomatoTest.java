/*
 * Robolectric tests of TomatoActivity, a study timer started with a title and a time in minutes as
 * string extras. Time passes by advancing the main looper's clock, so a one-minute session ends
 * after 60 s of looper time without real waiting. Private state is read by reflection: the
 * progress view's _current field and MediaUtils' static mediaPlayer, which holds whichever player
 * is current.
 */
package com.brabevel.certificate;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.TextView;

import com.brabevel.certificate.Activity.TomatoActivity;
import com.brabevel.certificate.Bean.DBHelper;
import com.brabevel.certificate.Util.MediaUtils;
import com.robinhood.ticker.TickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Study timer, background music. */
@RunWith(RobolectricTestRunner.class)
public class TomatoTest {

    private static ActivityController<TomatoActivity> start() {
        // One minute keeps a full session short: 60 s of looper time.
        return start("1");
    }

    private static ActivityController<TomatoActivity> start(String minutes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TomatoActivity.class)
                .putExtra("title", "英语").putExtra("time", minutes);
        return Robolectric.buildActivity(TomatoActivity.class, intent).setup();
    }

    private static int progress(TomatoActivity tomato) {
        // Reads a private field by name, so renaming it in the view breaks this helper.
        return ReflectionHelpers.getField(tomato.findViewById(R.id.id_progress), "_current");
    }

    @Test
    public void countsDownAsksBeforeLeavingAndStoresTheSession() {
        TomatoActivity tomato = start().get();
        assertEquals("英语", ((TextView) tomato.findViewById(R.id.id_title)).getText().toString());
        Ui.wait(10);
        // After 10 s of a 60 s session the timer shows 00:50, or 00:49 if the tick lands on the
        // other side of the second.
        assertTrue(((TickerView) tomato.findViewById(R.id.id_time)).getText().matches("00:(49|50)"));
        int early = progress(tomato);
        Ui.wait(20);
        assertTrue(((TickerView) tomato.findViewById(R.id.id_time)).getText().matches("00:(29|30)"));
        // Progress falls as time runs and is already below 100 after the first 10 s.
        assertTrue(progress(tomato) < early && early < 100);

        tomato.findViewById(R.id.id_back).performClick();
        Ui.click(Ui.dialog(), "取消");
        // Cancel in the back dialog keeps the session open.
        assertFalse(tomato.isFinishing());

        // 10 + 20 + 31 = 61 s have passed, just past the one-minute length, so the session ends
        // with a 1000 ms vibration, a message dialog and, after 确定, exactly one stored row for
        // this title.
        Ui.wait(31);
        Vibrator vibrator = (Vibrator) tomato.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        assertEquals("打卡完成", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        Ui.click(Ui.dialog(), "确定");
        assertTrue(tomato.isFinishing());
        assertEquals(1, DatabaseUtils.queryNumEntries(DBHelper.getDatabase(), "TomatoDetailBean", "title = ?", new String[]{"英语"}));

        TomatoActivity leaving = start().get();
        leaving.findViewById(R.id.id_back).performClick();
        // Confirming the back dialog leaves at once.
        Ui.click(Ui.dialog(), "确定");
        assertTrue(leaving.isFinishing());

        TomatoActivity hours = start("90").get();
        Ui.wait(1);
        // A 90-minute session counts total minutes rather than hours: 89:59 or 89:58 after 1 s.
        assertTrue(((TickerView) hours.findViewById(R.id.id_time)).getText().matches("89:(58|59)"));
    }

    private static MediaPlayer player() {
        return ReflectionHelpers.getStaticField(MediaUtils.class, "mediaPlayer");
    }

    @Test
    public void backgroundMusic() {
        // Every source reports a length of 1000 ms and no preparation delay, so ShadowMediaPlayer
        // can prepare and start it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<TomatoActivity> controller = start();
        TomatoActivity tomato = controller.get();
        tomato.findViewById(R.id.id_music).performClick();
        Ui.idle();
        // Item 2 of the music list is the built-in clock sound, and choosing it starts looping
        // playback.
        assertEquals("钟声滴答-自带", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(2));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());
        assertTrue(player().isLooping());

        tomato.findViewById(R.id.id_music).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Item 0 pauses the player and item 1 starts it again.
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player()).getState());
        tomato.findViewById(R.id.id_music).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());

        // Pausing the activity stops the music.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player()).getState());

        MediaUtils.startss(tomato, R.raw.clock);
        MediaPlayer first = player();
        MediaUtils.startss(tomato, R.raw.clock);
        // A second startss ends the first player, leaving it in END, the state a MediaPlayer takes
        // after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }
}
