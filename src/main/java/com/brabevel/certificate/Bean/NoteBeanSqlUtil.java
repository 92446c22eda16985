package com.brabevel.certificate.Bean;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes in the NoteBean table. The keyword is the key the screens look up and delete by.
 */
public class NoteBeanSqlUtil {
    private static final NoteBeanSqlUtil sInstance = new NoteBeanSqlUtil();

    public static NoteBeanSqlUtil getInstance() {
        return sInstance;
    }

    /**
     * A bean without id is inserted; one with an id replaces that row.
     */
    public void add(NoteBean bean) {
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        values.put("keyWord", bean.getKeyWord());
        values.put("detail", bean.getDetail());
        values.put("know", bean.getKnow());
        DBHelper.getDatabase().replace("NoteBean", null, values);
    }

    /**
     * Every note, oldest first.
     */
    public List<NoteBean> searchAll() {
        return search(null, null);
    }

    /**
     * The note with this keyword, or null.
     */
    public NoteBean searchOne(String keyWord) {
        List<NoteBean> list = search("keyWord = ?", new String[]{keyWord});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Deletes the note with this keyword.
     */
    public void delByID(String keyWord) {
        DBHelper.getDatabase().delete("NoteBean", "keyWord = ?", new String[]{keyWord});
    }

    private List<NoteBean> search(String selection, String[] args) {
        List<NoteBean> list = new ArrayList<>();
        try (Cursor cursor = DBHelper.getDatabase().query("NoteBean", new String[]{"id", "keyWord", "detail", "know"}, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(new NoteBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3) != 0));
            }
        }
        return list;
    }
}
