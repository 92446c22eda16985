/*
 * Robolectric tests for the app's utility classes; each test exercises several helpers against
 * Android shadows. The groups are: dialogs, the clipboard and media-scan broadcasts; Base64 image
 * round trips and saving that depends on the storage permission; JSON parsing, encryption,
 * hashing, signing and a shared boolean preference; text-to-speech, the camera torch, date-based
 * ids, random numbers and debug-only logging. Assertions check effects visible through the
 * shadows, such as broadcasts, torch mode and log entries.
 */
package com.brabevel.certificate;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.brabevel.certificate.Util.ArrayGson;
import com.brabevel.certificate.Util.DataUtil;
import com.brabevel.certificate.Util.FlashUtils;
import com.brabevel.certificate.Util.ImgUtils;
import com.brabevel.certificate.Util.LayoutDialogUtil;
import com.brabevel.certificate.Util.LogUtil;
import com.brabevel.certificate.Util.RandomUtil;
import com.brabevel.certificate.Util.SPUtils;
import com.brabevel.certificate.Util.TTSUtil;
import com.brabevel.certificate.Util.TimeUtils;
import com.brabevel.certificate.wxapi.AesUtilHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The helper classes other code may call. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {
    /**
     * The Robolectric application, used as a context and for shadow queries on broadcasts,
     * permissions and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void sureDialogClipboardAndGalleryNotice() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<Boolean> answers = new ArrayList<>();
        // Each pass shows a fresh dialog and taps one button, so the callback records the answer
        // for 否 and then for 是, in that order.
        for (String button : new String[]{"否", "是"}) {
            LayoutDialogUtil.showSureDialog(activity, "标题", "内容", true, true, "否", "是", answers::add);
            // With these arguments the content text is expected to be drawn in red.
            assertEquals(Color.RED, ((TextView) Ui.dialog().findViewById(R.id.id_content)).getCurrentTextColor());
            Ui.click(Ui.dialog(), button);
        }
        assertEquals(List.of(false, true), answers);

        LayoutDialogUtil.getInstance().setCopyText(activity, "复制的文字");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying is expected to put the text as the first item of the primary clip.
        assertEquals("复制的文字", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Creates an empty file under external storage so the scan notice refers to a path that
        // exists.
        File file = new File(Environment.getExternalStorageDirectory(), "宝宝学习/a.png");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        LayoutDialogUtil.noticSystem(file.getPath());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked, since earlier steps may have sent others.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // Expects a content URI from the app's file provider, with the folder name percent-encoded
        // as UTF-8, not a file URI.
        assertEquals("content://com.brabevel.certificate.fileprovider/external/%E5%AE%9D%E5%AE%9D%E5%AD%A6%E4%B9%A0/a.png", scan.getDataString());
    }

    @Test
    public void imagesAsBase64AndSavedWithPermission() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Round trip: encode at quality 100 and decode; the width and a sampled pixel must survive
        // unchanged.
        Bitmap back = ImgUtils.StringToBitmap(ImgUtils.bitmapToString(bitmap, 100));
        assertEquals(30, back.getWidth());
        assertEquals(Color.BLUE, back.getPixel(5, 5));
        // Input that is not valid Base64 must give null, not an exception.
        assertNull(ImgUtils.StringToBitmap("%%%"));

        List<String> results = new ArrayList<>();
        // Runs before the permission is granted. The expected entry is exactly false, so the
        // callback's path must be empty here.
        ImgUtils.saveBitmap(bitmap, "blue", (ok, path) -> results.add(ok + path));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImgUtils.saveBitmap(bitmap, "blue", (ok, path) -> results.add(ok + path));
        File saved = new File(Environment.getExternalStorageDirectory(), "宝宝学习/blue.png");
        // After the grant, the second save must report true together with the absolute path of
        // 宝宝学习/blue.png under external storage.
        assertEquals(List.of("false", "true" + saved.getAbsolutePath()), results);
        assertTrue(saved.length() > 0);

        // A plain file where the folder should be: the image can't be written.
        assertTrue(saved.delete() && saved.getParentFile().delete() && saved.getParentFile().createNewFile());
        // With a plain file in place of the folder, the write must fail and the third entry must
        // be false.
        ImgUtils.saveBitmap(bitmap, "blue", (ok, path) -> results.add(ok + path));
        assertEquals("false", results.get(2));
    }

    @Test
    public void jsonCipherAndSharedFlag() {
        ArrayGson gson = new ArrayGson();
        // Malformed JSON gives null instead of throwing.
        assertNull(gson.fromJson("{oops", Integer.class));
        assertEquals(List.of("a", "b"), gson.fromJsonList("[\"a\",\"b\"]", String.class));
        // A JSON object where a list is expected also gives null.
        assertNull(gson.fromJsonList("{}", String.class));

        String secret = AesUtilHttp.set3DesString("考证 2026");
        // The ciphertext must not expose the plain digits, and decrypting must restore the exact
        // string, including the Chinese characters and the space.
        assertFalse(secret.contains("2026"));
        assertEquals("考证 2026", AesUtilHttp.get3DesString(secret));
        // Empty input decrypts to an empty string.
        assertEquals("", AesUtilHttp.get3DesString(""));
        // MD5 is expected as lowercase hex; this is the standard digest of abc.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AesUtilHttp.strToMD5("abc"));
        // The signature is the MD5 of the MD5 of the joined arguments, here 1rs, followed by the
        // sign key string.
        assertEquals(AesUtilHttp.strToMD5(AesUtilHttp.strToMD5("1r" + "s") + "YOUR_SIGN_KEY"), AesUtilHttp.getSign(1, "r", "s"));

        // SPUtils and DataUtil must share one stored flag: a value written through either one is
        // read back through the other.
        SPUtils.setBooleanData(app, true);
        assertTrue(DataUtil.getBooleanData(app));
        DataUtil.setBooleanData(app, false);
        assertFalse(SPUtils.getBooleanData(app));
    }

    @Test
    public void speechTorchTimeRandomAndLog() {
        TTSUtil.startNormal(app, "开始");
        TextToSpeech replaced = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Starting a second utterance must shut down the engine created for the first.
        TTSUtil.startNormal(app, "开始学习");
        assertTrue(shadowOf(replaced).isShutdown());
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow engine speaks only after its init listener reports SUCCESS, which the test
        // fires by hand.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("开始学习", speech.getLastSpokenText());

        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Registers one camera with id 0 so the torch helper has a device to switch.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        FlashUtils flash = new FlashUtils(app);
        flash.open();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // converse toggles the torch: from on it turns it off, and getState then reads false.
        flash.converse();
        assertFalse(shadowOf(cameras).getTorchMode("0") || flash.getState());

        // The first eight characters of a new id are today's date in yyyyMMdd form.
        assertEquals(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), TimeUtils.createID().substring(0, 8));
        // Reversed bounds (1, 0) must still return 1.
        assertEquals(1, RandomUtil.getRandomNum(1, 0));
        Set<Integer> drawn = new HashSet<>();
        // 200 draws from 0 to 2 make it near certain that all three values appear; the chance of
        // missing one is about 3·(2/3)^200. This checks that both bounds are inclusive.
        for (int i = 0; i < 200; i++) {
            drawn.add(RandomUtil.getRandomNum(0, 2));
        }
        assertEquals(Set.of(0, 1, 2), drawn);
        // Asking for five numbers between 1 and 5 must cover every value from 1 to 5.
        assertEquals(new HashSet<>(List.of(1, 2, 3, 4, 5)), new HashSet<>(RandomUtil.generateRandomNumbers(1, 5, 5)));
        assertEquals(8, RandomUtil.getRandomString(8).length());

        // Logged before the debuggable flag is set, so it must be dropped; only the second message
        // may reach the log.
        LogUtil.d("HelpersTest", "release build");
        // Marks the application debuggable at run time; LogUtil must pick this up on its next
        // call.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        LogUtil.d("HelpersTest", "debug build");
        assertEquals(1, ShadowLog.getLogsForTag("HelpersTest").size());
        assertEquals("debug build", ShadowLog.getLogsForTag("HelpersTest").get(0).msg);
    }
}
