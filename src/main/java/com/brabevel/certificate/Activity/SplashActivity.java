/*
 * Launch screen that holds the app behind a one-time consent dialog and then hands off to
 * MainActivity. onCreate goes full screen and reads the stored consent flag through SPUtils. If
 * the flag is unset, it builds the dialog; otherwise it goes straight to jumpMain. The dialog's
 * two links open WebViewActivity, its agree button stores the flag and calls jumpMain, and its
 * quit button ends the process. jumpMain initialises the application object and then, depending on
 * ADSDK.mIsGDT, either waits two seconds or shows an ad before starting MainActivity and
 * finishing.
 */
package com.brabevel.certificate.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brabevel.certificate.AD.ADSDK;
import com.brabevel.certificate.AD.MyApp;
import com.brabevel.certificate.R;
import com.brabevel.certificate.Util.HandlerUtil;
import com.brabevel.certificate.Util.SPUtils;
import com.brabevel.yyviewsdklibrary.YYSDK;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity00";

    /**
     * Shared by every link handler and both hand-off callbacks; each one overwrites it with a
     * fresh Intent before starting it, so it only ever holds the last one built.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_splash);
        Window window = getWindow() ;
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attributes);
        setStatusBarTranslucent(this);

        // The flag is written as true only by the agree button, so the dialog appears on every
        // launch until the user agrees.
        if (!SPUtils.getBooleanData(this)) {
            showDialog();
        } else {
            jumpMain();
        }

    }

    private void showDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog, null, false);
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).setView(inflate).create();
        // Not cancelable, so tapping outside or pressing back leaves it open; only agree or quit
        // moves on.
        dialog.setCancelable(false);

        View view = inflate.findViewById(R.id.horizontalScrollViewItemContainer);

        TextView mIdServer = inflate.findViewById(R.id.id_server);
        TextView mIdPrivate = inflate.findViewById(R.id.id_private);
        TextView mIdAgreement = inflate.findViewById(R.id.id_agreement);
        TextView mIdQuit = inflate.findViewById(R.id.id_quit);
        CheckBox mIdRadiobutton = inflate.findViewById(R.id.id_radiobutton);

        mIdServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("title", "《服务协议》");
                intent.putExtra("url", "file:///android_asset/server.html");
                startActivity(intent);
            }
        });
        mIdPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("title", "《隐私政策》");
                // The privacy page is fetched remotely, with its path built from ADSDK.appFlag,
                // while the service agreement above comes from a bundled asset.
                intent.putExtra("url", "https://www.app-vendor.example/download/" + ADSDK.appFlag + "/private.html");
                startActivity(intent);
            }
        });
        mIdAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing requires the checkbox to be ticked; the flag is saved before the dialog
                // closes, so later launches skip straight to jumpMain.
                if (mIdRadiobutton.isChecked()) {
                    SPUtils.setBooleanData(SplashActivity.this, true);
                    dialog.dismiss();
                    jumpMain();
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.err, "请先阅读并勾选《服务协议》和《隐私政策》");
                }
            }
        });
        mIdQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Terminates the whole process rather than just finishing this activity.
                System.exit(0);
            }
        });

        dialog.show();
    }

    private void jumpMain() {
        // Both ways into jumpMain run only once consent exists, either stored earlier or just
        // given, so application-level initialisation never runs before it.
        MyApp.getInstance().init();
        // Both branches end the same way: start MainActivity and finish this one so back does not
        // return to the splash. The boolean handed to either callback is ignored.
        if (ADSDK.mIsGDT) {
            HandlerUtil.start(2000, new HandlerUtil.OnTimeResult() {
                @Override
                public void result(boolean bo) {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            ADSDK.getInstance().showAD(this, true, new ADSDK.OnADFinishListener() {
                @Override
                public void result(boolean bo) {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

    }

    /* 按返回键不可退出 */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Consumes back (and home, if it is delivered) so the user cannot leave while the dialog
        // or ad is pending; all other keys get the default handling.
        if (i == KeyEvent.KEYCODE_BACK || i == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }


    /* 设置沉侵式 */
    public static void setStatusBarTranslucent(Activity activity) {
        // On API 21 and above, content is laid out under a transparent status bar; on API 19 to 20
        // the translucent-status flag is used instead, and older devices get neither.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
