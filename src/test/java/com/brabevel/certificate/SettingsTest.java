/*
 * Robolectric tests of the settings, about and account-deletion screens. Each test taps views by
 * their shown text, then checks the intents started, the toasts and the stored user data.
 * deleteAccount seeds a user id and a YYPaySDK token, makes a refused attempt and then an accepted
 * one, and returns with the final dialog open for the two tests that pick an exit path from it.
 */
package com.brabevel.certificate;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;

import com.brabevel.certificate.Activity.MainActivity;
import com.brabevel.certificate.Activity.SettingActivity;
import com.brabevel.certificate.Util.DataUtil;
import com.brabevel.certificate.wxapi.AboutUsActivity;
import com.brabevel.certificate.wxapi.DelUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, about us, deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsRows() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        Ui.click(setting.getWindow().getDecorView(), "关于我们");
        // getNextStartedActivity takes the intent off the queue, so each call sees only the screen
        // started by the tap just before it.
        assertEquals(AboutUsActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        Ui.click(setting.getWindow().getDecorView(), "注销账号");
        assertEquals(DelUserActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        Ui.titleBar(setting.findViewById(R.id.id_title_bar), 0);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aboutUsPages() {
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        Ui.click(about.getWindow().getDecorView(), "隐私政策");
        Intent privacy = shadowOf(about).getNextStartedActivity();
        // The page address and title reach the next screen as the url and title extras.
        assertEquals("https://www.app-vendor.example/download/certificate/private.html", privacy.getStringExtra("url"));
        assertEquals("《隐私政策》", privacy.getStringExtra("title"));
        Ui.click(about.getWindow().getDecorView(), "服务协议");
        assertEquals("https://www.app-vendor.example/download/certificate/server.html", shadowOf(about).getNextStartedActivity().getStringExtra("url"));
    }

    private DelUserActivity deleteAccount() {
        Context app = RuntimeEnvironment.getApplication();
        DataUtil.setUserID(app, "u1");
        // commit writes at once, so the later empty check proves that the logout cleared this
        // file.
        app.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit().putString("token", "t").commit();
        DelUserActivity del = Robolectric.setupActivity(DelUserActivity.class);
        Ui.click(del.getWindow().getDecorView(), "开始注销");
        // With the box unchecked the attempt is refused: the user id stays and no dialog is shown.
        assertEquals("请先阅读并同意以上注销内容", ShadowToast.getTextOfLatestToast());
        assertEquals("u1", DataUtil.getUserID(app));
        assertNull(ShadowDialog.getLatestDialog());

        ((CheckBox) del.findViewById(R.id.id_checkbox)).setChecked(true);
        Ui.click(del.getWindow().getDecorView(), "开始注销");
        // findUserBean reports success at once, so within the click the user id becomes null and
        // the YYPaySDK preferences are cleared.
        assertEquals("账号已注销,请卸载APP即可！", ShadowToast.getTextOfLatestToast());
        assertNull(DataUtil.getUserID(app));
        assertTrue(app.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).getAll().isEmpty());
        return del;
    }

    @Test
    public void deleteAccountThenUninstall() {
        DelUserActivity del = deleteAccount();
        Ui.click(Ui.dialog(), "卸载应用");
        Intent settings = shadowOf(del).getNextStartedActivity();
        // Uninstall opens the system app-details screen for this package and also closes the
        // delete screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.brabevel.certificate", settings.getDataString());
        assertTrue(del.isFinishing());
    }

    @Test
    public void deleteAccountThenExit() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        DelUserActivity del = deleteAccount();
        // MainActivity, started first, stays open until 退出APP, which finishes it as well as the
        // delete screen.
        assertFalse(main.isFinishing());
        Ui.click(Ui.dialog(), "退出APP");
        assertTrue(main.isFinishing());
        assertTrue(del.isFinishing());
    }
}
