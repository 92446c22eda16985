/*
 * Runs account cancellation. The start button only shows an error toast until the agreement
 * checkbox is ticked. After that, a tap shows a loading dialog and calls
 * HttpUtilXYPro.findUserBean, whose listener hides the dialog and reports the outcome. On success,
 * PhoneUtil.DelIMEIOld clears the stored device identifier, YYPaySDK logs out, and a dialog offers
 * either to exit the whole app or to finish this screen and open this package's system settings
 * page. On failure only a network error toast appears, and loginOut is not called.
 */
package com.brabevel.certificate.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brabevel.certificate.AD.MyApp;
import com.brabevel.certificate.AD.OnBasicListener;
import com.brabevel.certificate.R;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brabevel.yyviewsdklibrary.LoadingDialog;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class DelUserActivity extends AppCompatActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    /**
     * 以上我已阅读并同意
     */
    CheckBox mIdCheckbox;
    /**
     * 开始注销
     */
    TextView mBtStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.http_del_user);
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
        mIdCheckbox = findViewById(R.id.id_checkbox);
        mBtStart = findViewById(R.id.bt_start);
        mBtStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_start:
                // The checkbox is checked on every tap rather than by disabling the button, so the
                // button stays clickable and simply returns early while unticked.
                if (!mIdCheckbox.isChecked()) {
                    ToastUtil.err("请先阅读并同意以上注销内容");
                    return;
                }
                // Shown before the request starts, so the listener's hidden() call has a dialog to
                // close on both success and failure.
                LoadingDialog.show(DelUserActivity.this, LoadingDialog.DialogType.CENTER, false, "注销中……");
                HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
                    @Override
                    public void result(boolean success, String code) {
                        // Hidden before branching, so neither outcome leaves the dialog on screen.
                        LoadingDialog.hidden();
                        if (success) {
                            ToastUtil.success("账号已注销,请卸载APP即可！");
                            // The identifier is cleared and the user logged out before the choice
                            // dialog appears, so the account state is already reset whichever
                            // button is picked.
                            PhoneUtil.DelIMEIOld(MyApp.getContext());
                            YYPaySDK.getInstance().loginOut();
                            YYPaySDK.getInstance().showSureDialog(DelUserActivity.this,
                                    false,
                                    "温馨提示",
                                    "账号已注销，请选择一个操作",
                                    true, true,
                                    "卸载应用", "退出APP", new YYPaySDK.OnResultClickListener() {
                                        @Override
                                        public void result(boolean isSure) {
                                            // isSure exits the whole app through MyApp. Otherwise
                                            // this activity finishes first and then the system
                                            // settings page for this package is opened.
                                            if (isSure) {
                                                MyApp.getInstance().exit();
                                            } else {
                                                finish();
                                                YYPerUtils.gotoSettingByPackName(DelUserActivity.this, getPackageName());
                                            }
                                        }
                                    });
                        } else {
                            ToastUtil.err("注销失败,请检查手机网络");
                        }
                    }
                }, new HttpUtilXYPro.OnOffLine() {
                    @Override
                    public void result(boolean isOffLine) {

                    }
                });
                break;
        }
    }
}
