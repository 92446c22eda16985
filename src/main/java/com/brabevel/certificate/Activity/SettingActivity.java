/*
 * Settings screen: the title bar's back action closes it, and its two entries open the about page
 * and the account-deletion page. The activity itself listens to both entries and chooses what to
 * do from the id of the clicked view.
 */
package com.brabevel.certificate.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brabevel.certificate.R;
import com.brabevel.certificate.wxapi.AboutUsActivity;
import com.brabevel.certificate.wxapi.DelUserActivity;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        // Only the back action does anything here; clicks on the title and the menu are ignored.
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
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
        findViewById(R.id.id_about).setOnClickListener(this);
        findViewById(R.id.id_del_user).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view other than the two registered entries would match no case and fall through
        // without effect.
        switch (v.getId()) {
            case R.id.id_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.id_del_user:
                startActivity(new Intent(this, DelUserActivity.class));
                break;
        }
    }
}
