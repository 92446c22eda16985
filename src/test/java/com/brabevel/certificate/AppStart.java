/*
 * Robolectric test that launches the activity the manifest names as launcher, prints every visible
 * non-empty text in its view tree and in the latest showing dialog, and writes PNG snapshots.
 * start resolves the launch intent, builds and sets up that activity, and then drains the main
 * looper so posted work, such as showing a dialog, has run before anything is inspected. print
 * walks the tree depth first, and save renders a view into a bitmap file.
 */
package com.brabevel.certificate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would: the manifest's launcher activity, then prints the texts on
 * screen (its dialog's too) and saves a screenshot to target/app-start.png.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Builds whatever class the launch intent names, so the test follows the manifest instead
        // of naming a screen.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Without idling the looper, work posted during setup, such as showing a dialog, would not
        // yet have run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shot = activity.getWindow().getDecorView();
        // When no dialog is showing, the second file is also drawn from the activity window, so
        // both paths are written.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
            shot = dialog.getWindow().getDecorView();
        }
        save(activity.getWindow().getDecorView(), "target/app-start.png");
        save(shot, "target/app-start-dialog.png");
    }

    private static void print(View view) {
        // A hidden or gone view cuts off its whole subtree, so texts under an invisible parent are
        // not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void save(View view, String path) throws Exception {
        // Width and height are clamped to at least 1 because createBitmap rejects a size of zero,
        // which a view that was never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + path);
    }
}
