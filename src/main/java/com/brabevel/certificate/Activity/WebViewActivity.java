/*
 * Shows a page in an in-app browser under a title bar. The caller supplies the "title" and "url"
 * extras, as SplashActivity does for its agreement and privacy links. onCreate styles the status
 * bar, binds the views, applies the title, wires the bar's back button to finish, enables
 * JavaScript and loads the URL.
 */
package com.brabevel.certificate.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.brabevel.certificate.R;
import com.brabevel.certificate.StatusBar;

public class WebViewActivity extends AppCompatActivity {

    LmiotTitleBar mIdTitleBar;
    WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* 设置沉侵式 */
        StatusBar statusBar = new StatusBar(this);
        statusBar.setColor(R.color.transparent);
        statusBar.hide();

        setContentView(R.layout.activity_webview);
        // Must follow setContentView, because findViewById only finds views in the inflated
        // layout; the title bar and WebView are used just below.
        initView();

        /* 隐藏虚拟功能键 */
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attributes);
        // 状态栏透明化
        setStatusBarTranslucent(this);

        String title = getIntent().getStringExtra("title");
        // The url extra is not checked; it goes to loadUrl unchanged.
        mUrl = getIntent().getStringExtra("url");
        /* 设置 title */
        mIdTitleBar.setTitle(title);

        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        // 设置 WebView
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is enabled for every page this view loads, including pages reached through
        // links.
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded in this same WebView, and returning true marks the
                // navigation as handled here rather than passed on to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // 加载需要显示的网页
        mWebView.loadUrl(mUrl);

    }


    /* 设置沉侵式 */
    public static void setStatusBarTranslucent(Activity activity) {
        // Same logic as SplashActivity.setStatusBarTranslucent; the two copies are separate, so a
        // styling change must be made in both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mWebView = findViewById(R.id.webView);

    }

}
