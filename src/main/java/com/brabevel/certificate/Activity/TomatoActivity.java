/*
 * Runs a timed study session. The title and the length in minutes arrive as intent extras, and a
 * one-second countdown drives both the ticker text and a circular progress ring that falls from
 * 100 toward 0. When the countdown ends, the phone vibrates, music stops and a dialog records the
 * session through TomatoDetailBeanSqlUtil before closing. A bottom menu picks background audio via
 * MediaUtils, and unless ADSDK.mIsGDT is set, an ad is shown after a random delay. onPause stops
 * audio and calls HandlerUtil.stop(), and onDestroy cancels the timer.
 */
package com.brabevel.certificate.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.brabevel.certificate.AD.ADSDK;
import com.brabevel.certificate.Bean.TomatoDetailBean;
import com.brabevel.certificate.Bean.TomatoDetailBeanSqlUtil;
import com.brabevel.certificate.R;
import com.brabevel.certificate.StatusBar;
import com.brabevel.certificate.Util.HandlerUtil;
import com.brabevel.certificate.Util.MediaUtils;
import com.brabevel.certificate.Util.TimeUtils;
import com.brabevel.certificate.View.MyCircleProgress;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.brabevel.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.util.Locale;

public class TomatoActivity extends AppCompatActivity implements View.OnClickListener {

    TextView mIdTitle;
    MyCircleProgress mIdProgress;
    TickerView mIdTime;
    RelativeLayout mIdBack;
    ImageView mIdMusic;
    private MyCountDownTimer myCountDownTimer;
    private String Title;
    private String Time;
    private int tensDigit = 9;
    private int onesDigit = 9;
    private int tickCount = 0;
    /**
     * Number of ticks seen so far; together with allTime it sets the progress percentage.
     */
    private int elapsed = 0;
    /**
     * Session length in seconds, set once in onCreate from the minutes extra.
     */
    private int allTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* 设置沉侵式 */
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.hide();
        statusBar.setTextColor(true);
        /* 隐藏虚拟功能键 */
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attributes);

        setContentView(R.layout.activity_tomato);
        initView();
        Title = getIntent().getStringExtra("title");
        Time = getIntent().getStringExtra("time");

        mIdTitle.setText(Title);
        // The "time" extra must be a decimal integer string of minutes, because Integer.parseInt
        // throws on null or on other text. For "25", allTime is 1500 seconds, and the timer below
        // runs for 1,500,000 ms.
        allTime = Integer.parseInt(Time) * 60;
        // The ring starts full and each tick lowers it from there.
        mIdProgress.SetCurrent(100);
        myCountDownTimer = new MyCountDownTimer(allTime * 1000, 1000);
        myCountDownTimer.start();
        if (!ADSDK.mIsGDT) {
            // The delay is uniform between 15 and 40 seconds: Math.random() lies in [0,1), is
            // scaled by 25000 and added to 15000. The ad's finish callback does nothing, so the
            // session carries on either way.
            int delayMillis = 15000 + (int) (Math.random() * 25000);
            HandlerUtil.start(delayMillis, new HandlerUtil.OnTimeResult() {
                @Override
                public void result(boolean bo) {
                    ADSDK.getInstance().showAD(TomatoActivity.this, false, new ADSDK.OnADFinishListener() {
                        @Override
                        public void result(boolean state) {

                        }
                    });
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCountDownTimer != null) {
            // Cancelling stops further onTick and onFinish calls, which would otherwise update
            // views and show a dialog after the activity is gone.
            myCountDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio stops whenever the activity leaves the foreground, yet the countdown keeps
        // running. HandlerUtil.stop() goes to the same helper that scheduled the delayed ad.
        MediaUtils.stop();
        HandlerUtil.stop();
    }

    private void initView() {
        mIdTitle = findViewById(R.id.id_title);
        mIdProgress = findViewById(R.id.id_progress);
        mIdTime = findViewById(R.id.id_time);
        mIdBack = findViewById(R.id.id_back);
        mIdMusic = findViewById(R.id.id_music);

        mIdBack.setOnClickListener(this);
        mIdMusic.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Leaving asks for confirmation; choosing cancel keeps the session running, and an
            // early exit records nothing.
            case R.id.id_back:
                YYSDK.getInstance().showSure(this, "", "确定退出打卡学习？", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.id_music:
                musicPlay();
                break;
        }
    }

    private void musicPlay() {
        // 添加音乐列表
        String[] music = {"停止播放", "继续播放", "钟声滴答-自带", "热带雨林-无损", "潺潺溪流-高清", "天籁冥想-原声", "鸟语花香-高清", "浪漫海滩-天籁"};
        // Menu indices follow the array order: 0 pauses, 1 resumes, 2 plays the bundled clock
        // sound, and 3 to 7 stream remote tracks.
        YYSDK.getInstance().showBottomListMenu(this, "选择背景音乐", music, new OnSelectListener() {
            @Override
            public void onSelect(int index, String choose) {
                // Any choice turns the icon red to show audio is active; only choice 0 resets it
                // to white.
                mIdMusic.setColorFilter(Color.RED);
                switch (index) {
                    case 0:
                        MediaUtils.pause();
                        mIdMusic.setColorFilter(Color.WHITE);
                        break;
                    case 1:
                        MediaUtils.resume();
                        break;
                    default:
                }
                // Indices 0 and 1 match no case here, so this switch only starts new playback, and
                // the first switch only handles pause and resume.
                switch (index) {
                    case 2:
                        MediaUtils.start(TomatoActivity.this, R.raw.clock);
                        break;
                    case 3:
                        MediaUtils.startURL(TomatoActivity.this, "http://203.0.113.10:9000/openvideo/times_music1.mp3");
                        break;
                    case 4:
                        MediaUtils.startURL(TomatoActivity.this, "http://203.0.113.10:9000/openvideo/times_music2.mp3");
                        break;
                    case 5:
                        MediaUtils.startURL(TomatoActivity.this, "http://203.0.113.10:9000/openvideo/times_music3.mp3");
                        break;
                    case 6:
                        MediaUtils.startURL(TomatoActivity.this, "http://203.0.113.10:9000/openvideo/times_music4.mp3");
                        break;
                    case 7:
                        MediaUtils.startURL(TomatoActivity.this, "http://203.0.113.10:9000/openvideo/times_music5.mp3");
                        break;
                }
            }
        });

    }

    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            if (tickCount < 10) {
                tickCount++;
            } else {
                tensDigit--;
                tickCount = 0;
            }
            // The digit list and the 500 ms animation are set again on every tick, so each change
            // of the text rolls as digits.
            mIdTime.setCharacterLists(TickerUtils.provideNumberList());
            mIdTime.setAnimationDuration(500);
            // Minutes and seconds left, counted from the milliseconds and not read as a clock time.
            mIdTime.setText(String.format(Locale.US, "%02d:%02d", millisUntilFinished / 60000, millisUntilFinished / 1000 % 60));
            elapsed++;
            // Multiplying before dividing keeps whole percentages under integer division: with
            // allTime 1500 after 300 ticks, 100*1200/1500 = 80.
            mIdProgress.SetCurrent(100 * (allTime - elapsed) / allTime);
            if (tensDigit < 0) {
                tensDigit = 9;
            }
            if (onesDigit < 0) {
                onesDigit = 9;
            }

        }

        @Override
        public void onFinish() {
            // A one-second vibration signals the end of the session.
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(1000);
            MediaUtils.stop();

            // Both buttons do the same thing: store a TomatoDetailBean with a fresh id from
            // TimeUtils.createID() and the session title, then close the activity. This means any
            // way out of the finished dialog records the session.
            YYSDK.getInstance().showSure(TomatoActivity.this, "", "打卡完成", "取消", "确定", false, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    String id = TimeUtils.createID();
                    TomatoDetailBeanSqlUtil.getInstance().add(new TomatoDetailBean(null, id, Title, null));
                    finish();
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    String id = TimeUtils.createID();
                    TomatoDetailBeanSqlUtil.getInstance().add(new TomatoDetailBean(null, id, Title, null));
                    finish();
                }
            });

        }
    }
}
