/*
 * Shows an about screen with a title bar and two text links. Tapping either link opens
 * WebViewActivity with a display title and a page URL built from ADSDK.HOST, passed under the
 * extras keys "title" and "url". The title bar's back button closes the screen, and its other two
 * callbacks do nothing.
 */
package com.brabevel.certificate.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.brabevel.certificate.AD.ADSDK;
import com.brabevel.certificate.Activity.WebViewActivity;
import com.brabevel.certificate.R;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    /**
     * 隐私协议
     */
    TextView mIdPrivate;
    /**
     * 服务协议
     */
    TextView mIdServer;
    /**
     * Reused across clicks; each tap replaces it with a fresh Intent for the link that was tapped.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.http_about_us);
        // initView must run after setContentView, because findViewById searches the inflated
        // layout, and before the listener below, which needs mIdTitleBar to be set.
        initView();

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finish();
            }
        });
    }


    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdPrivate = findViewById(R.id.id_private);
        mIdServer = findViewById(R.id.id_server);
        mIdPrivate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two cases differ only in the title and in the page appended to ADSDK.HOST; any other
        // view id does nothing.
        switch (v.getId()) {
            case R.id.id_private:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_server:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
        }
    }
}
