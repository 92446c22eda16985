package com.brabevel.certificate.Bean;

import android.content.ContentValues;

/**
 * Finished study sessions in the TomatoDetailBean table.
 */
public class TomatoDetailBeanSqlUtil {
    private static final TomatoDetailBeanSqlUtil sInstance = new TomatoDetailBeanSqlUtil();

    public static TomatoDetailBeanSqlUtil getInstance() {
        return sInstance;
    }

    /**
     * A bean without id is inserted; one with an id replaces that row.
     */
    public void add(TomatoDetailBean bean) {
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        values.put("tomatoID", bean.getTomatoID());
        values.put("title", bean.getTitle());
        values.put("time", bean.getTime());
        DBHelper.getDatabase().replace("TomatoDetailBean", null, values);
    }
}
