/*
 * Robolectric tests that drive the notes screens through Ui. They tap views by their shown text
 * and act on the dialog shown last. They check results both in the list adapter and in the rows
 * NoteBeanSqlUtil returns. notesTab, save and row are the shared steps, and the main looper is
 * idled or advanced after taps so that queued work and delayed ads run before the assertions.
 */
package com.brabevel.certificate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevel.certificate.Activity.MainActivity;
import com.brabevel.certificate.Activity.NoteActivity;
import com.brabevel.certificate.Bean.NoteBean;
import com.brabevel.certificate.Bean.NoteBeanSqlUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Notes, text from a picture, NoteActivity, the delayed ads of the notes screens. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /** The 笔记 tab of the main screen. */
    private static View notesTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Ui.click(main.getWindow().getDecorView(), "笔记");
        // Relies on the notes fragment being the second one the manager holds; any other order
        // would return a different tab's view.
        return main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    /**
     * Fills both fields and taps the save button without checking that the dialog closed, so
     * callers learn of a refusal only from the latest toast.
     */
    private static void save(View dialog, String keyWord, String detail) {
        ((EditText) dialog.findViewById(R.id.id_title)).setText(keyWord);
        ((EditText) dialog.findViewById(R.id.id_detail)).setText(detail);
        Ui.click(dialog, "保存");
    }

    private static View row(ListView list, int position) {
        // No view is passed for reuse, so the row is built from the adapter's current data on each
        // call; a row fetched before an edit keeps its old text and flags.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void addEditMarkAndDeleteNotes() {
        View tab = notesTab();
        View bar = tab.findViewById(R.id.id_title_bar);
        Ui.titleBar(bar, 2);
        // An empty keyword is refused even though the detail is filled.
        save(Ui.dialog(), "", "x");
        assertEquals("请输入关键词！", ShadowToast.getTextOfLatestToast());
        save(Ui.dialog(), "牛顿定律", "F=ma");
        Ui.titleBar(bar, 2);
        // The keyword matches a stored note, so the save is refused and the list below holds two
        // notes, not three.
        save(Ui.dialog(), "牛顿定律", "again");
        assertEquals("该笔记已存在，请重新输入！", ShadowToast.getTextOfLatestToast());
        save(Ui.dialog(), "欧姆定律", "U=IR");

        ListView list = tab.findViewById(R.id.id_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("牛顿定律", ((TextView) row(list, 0).findViewById(R.id.id_keyword)).getText().toString());
        // The stored id is kept to prove later that the edit updates this row instead of adding
        // one.
        long id = NoteBeanSqlUtil.getInstance().searchOne("牛顿定律").getId();

        // Tapping a row opens the edit dialog for that note, prefilled with its detail; idle runs
        // what the tap queued before the dialog is read.
        row(list, 0).performClick();
        Ui.idle();
        View edit = Ui.dialog();
        assertEquals("F=ma", ((EditText) edit.findViewById(R.id.id_detail)).getText().toString());
        // Renaming to the other stored note's keyword is refused just like a duplicate add.
        save(edit, "欧姆定律", "F=ma");
        assertEquals("该笔记已存在，请重新输入！", ShadowToast.getTextOfLatestToast());
        // The know label opens a second dialog, and picking 已掌握 there marks the note known, which
        // turns the label dark gray in the edit dialog.
        Ui.click(edit, "未掌握");
        Ui.click(Ui.dialog(), "已掌握");
        assertEquals(Color.DKGRAY, ((TextView) edit.findViewById(R.id.id_know)).getCurrentTextColor());
        save(edit, "牛顿第二定律", "F=m·a");

        List<NoteBean> notes = NoteBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, notes.size());
        // Index 0 keeps the captured id but holds the new keyword, detail and known flag, so the
        // note changed in place.
        assertEquals(id, (long) notes.get(0).getId());
        assertEquals("牛顿第二定律", notes.get(0).getKeyWord());
        assertEquals("F=m·a", notes.get(0).getDetail());
        assertTrue(notes.get(0).getKnow());
        // A fresh row is needed here, because only freshly built rows show the known note's
        // keyword struck through.
        TextView keyWord = row(list, 0).findViewById(R.id.id_keyword);
        assertTrue((keyWord.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertFalse(((((TextView) row(list, 1).findViewById(R.id.id_keyword)).getPaintFlags()) & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // Deletion goes through the row's delete button and a confirm dialog, after which the
        // count drops from 2 to 1.
        row(list, 1).findViewById(R.id.id_del).performClick();
        Ui.idle();
        Ui.click(Ui.dialog(), "确定");
        assertNull(NoteBeanSqlUtil.getInstance().searchOne("欧姆定律"));
        assertEquals(1, list.getAdapter().getCount());
    }

    /**
     * NATIVE graphics make Canvas really draw pixels, so the saved picture holds text for
     * recognition to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readTextFromPicture() throws Exception {
        Bitmap picture = Bitmap.createBitmap(640, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(72);
        canvas.drawText("HELLO 2026", 30, 110, paint);
        // The picture is saved in the public Pictures folder, where the album pick takes the
        // newest image; mkdirs covers a folder that does not exist yet.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "page.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        View tab = notesTab();
        Ui.titleBar(tab.findViewById(R.id.id_title_bar), 2);
        View dialog = Ui.dialog();
        EditText detail = dialog.findViewById(R.id.id_detail);
        // A preset detail shows whether the recognized text is appended or replaces the field.
        detail.setText("笔记：");
        dialog.findViewById(R.id.id_ocr).performClick();
        Ui.idle();
        // The camera pick looks only under DCIM, where nothing was saved, so it fails and the
        // detail must stay unchanged.
        Ui.click(Ui.dialog(), "拍照");
        // Real sleeps between idles give background work about 2 s (20 × 100 ms) to report back.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            Ui.idle();
        }
        assertEquals("笔记：", detail.getText().toString());

        dialog.findViewById(R.id.id_ocr).performClick();
        Ui.idle();
        Ui.click(Ui.dialog(), "打开相册");
        // Polls for up to 30 s (300 × 100 ms), stopping as soon as the detail changes.
        for (int i = 0; i < 300 && detail.getText().toString().equals("笔记："); i++) {
            Thread.sleep(100);
            Ui.idle();
        }
        assertTrue(detail.getText().toString(), detail.getText().toString().startsWith("笔记：HELLO 2026"));
    }

    @Test
    public void noteActivityListsAddsAndDeletes() {
        // Stored before the activity starts, so this note must appear in the list at once.
        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, "勾股定理", "a²+b²=c²", false));
        NoteActivity notes = Robolectric.setupActivity(NoteActivity.class);
        ListView list = notes.findViewById(R.id.id_listview);
        assertEquals(1, list.getAdapter().getCount());
        Ui.titleBar(notes.findViewById(R.id.id_title_bar), 2);
        save(Ui.dialog(), "圆面积", "πr²");
        assertEquals(2, list.getAdapter().getCount());
        // Position 0 is the note stored first, so deleting it leaves only the note added through
        // the dialog.
        row(list, 0).findViewById(R.id.id_del).performClick();
        Ui.idle();
        Ui.click(Ui.dialog(), "确定");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("圆面积", NoteBeanSqlUtil.getInstance().searchAll().get(0).getKeyWord());
        // Child 0 of the title bar is its back button, which finishes the activity.
        Ui.titleBar(notes.findViewById(R.id.id_title_bar), 0);
        assertTrue(notes.isFinishing());
    }

    @Test
    public void delayedAdsAndTheirCancel() {
        notesTab();
        // Advances the main looper's clock by 75 s without real waiting, so an ad due within that
        // time runs and leaves its toast.
        Ui.wait(75);
        assertEquals("广告后马上回来！", ShadowToast.getTextOfLatestToast());

        // Clears earlier toasts, so the next check sees only what followed.
        ShadowToast.reset();
        Robolectric.setupActivity(NoteActivity.class);
        Ui.wait(75);
        assertEquals("广告后马上回来！", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        ActivityController<NoteActivity> closed = Robolectric.buildActivity(NoteActivity.class).setup();
        // The activity is destroyed before the delay ends and no toast follows, so leaving the
        // screen cancels the pending ad.
        closed.pause().stop().destroy();
        Ui.wait(75);
        assertNull(ShadowToast.getLatestToast());
    }
}
