package com.brabevel.certificate.Bean;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Exams in the TypeBean table. The name is the key the screens look up and delete by.
 */
public class TypeBeanSqlUtil {
    private static final TypeBeanSqlUtil sInstance = new TypeBeanSqlUtil();

    public static TypeBeanSqlUtil getInstance() {
        return sInstance;
    }

    /**
     * A bean without id is inserted; one with an id replaces that row.
     */
    public void add(TypeBean bean) {
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        values.put("name", bean.getName());
        values.put("time", bean.getTime());
        DBHelper.getDatabase().replace("TypeBean", null, values);
    }

    /**
     * Every exam, oldest first.
     */
    public List<TypeBean> searchAll() {
        return search(null, null);
    }

    /**
     * The exam with this name, or null.
     */
    public TypeBean searchOne(String name) {
        List<TypeBean> list = search("name = ?", new String[]{name});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Deletes the exam with this name.
     */
    public void delByID(String name) {
        DBHelper.getDatabase().delete("TypeBean", "name = ?", new String[]{name});
    }

    private List<TypeBean> search(String selection, String[] args) {
        List<TypeBean> list = new ArrayList<>();
        try (Cursor cursor = DBHelper.getDatabase().query("TypeBean", new String[]{"id", "name", "time"}, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(new TypeBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return list;
    }
}
