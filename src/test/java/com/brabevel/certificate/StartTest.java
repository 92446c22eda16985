/*
 * Robolectric tests of the first-start consent dialog on SplashActivity and the agreement pages it
 * links to. Consent needs the checkbox to be ticked. Once given, it is stored through SPUtils, so
 * a second splash in the same test skips the dialog and goes straight to MainActivity.
 */
package com.brabevel.certificate;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.brabevel.certificate.Activity.MainActivity;
import com.brabevel.certificate.Activity.SplashActivity;
import com.brabevel.certificate.Activity.WebViewActivity;
import com.brabevel.certificate.Util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and consent, the agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void consentOnFirstStartOnly() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Ui.click(Ui.dialog(), "同意");
        // Agreeing with the box unchecked shows a toast, keeps the dialog up and starts nothing.
        assertEquals("请先阅读并勾选《服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        ((CheckBox) Ui.dialog().findViewById(R.id.id_radiobutton)).setChecked(true);
        Ui.click(Ui.dialog(), "同意");
        // Only a checked agree stores the flag, dismisses the dialog, starts MainActivity and
        // finishes the splash.
        assertTrue(SPUtils.getBooleanData(splash));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Reset here so that a null latest dialog proves the second splash showed none.
        ShadowDialog.reset();
        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementPages() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Ui.click(Ui.dialog(), "《隐私政策》");
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertEquals("https://www.app-vendor.example/download/certificate/private.html", privacy.getStringExtra("url"));

        Ui.click(Ui.dialog(), "《服务协议》");
        Intent server = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), server.getComponent().getClassName());
        // The captured intent is fed to a new WebViewActivity, as the system would start it.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, server).setup().get();
        assertNotNull(Ui.find(page.getWindow().getDecorView(), "《服务协议》"));
        WebView webView = page.findViewById(R.id.webView);
        // The agreement page loads from the app's assets rather than a remote address, and the
        // back button then finishes it.
        assertEquals("file:///android_asset/server.html", shadowOf(webView).getLastLoadedUrl());
        Ui.titleBar(page.findViewById(R.id.id_title_bar), 0);
        assertTrue(page.isFinishing());
    }
}
