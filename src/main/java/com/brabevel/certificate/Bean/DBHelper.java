package com.brabevel.certificate.Bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabevel.certificate.AD.MyApp;

/**
 * The app's SQLite store: one table for each bean. The *SqlUtil classes read and write it.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper sHelper;
    private final Context mContext;

    private DBHelper(Context context) {
        super(context, "certificate.db", null, 1);
        mContext = context;
    }

    /**
     * The database of the running application, opened on first use.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        Context context = MyApp.getContext();
        if (sHelper == null || sHelper.mContext != context) {
            if (sHelper != null) sHelper.close();
            sHelper = new DBHelper(context);
        }
        return sHelper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE NoteBean (id INTEGER PRIMARY KEY AUTOINCREMENT, keyWord TEXT, detail TEXT, know INTEGER)");
        db.execSQL("CREATE TABLE TypeBean (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, time TEXT)");
        db.execSQL("CREATE TABLE TomatoDetailBean (id INTEGER PRIMARY KEY AUTOINCREMENT, tomatoID TEXT, title TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema so far.
    }
}
