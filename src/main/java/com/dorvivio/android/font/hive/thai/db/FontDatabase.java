package com.dorvivio.android.font.hive.thai.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's own database. Its one table holds last-sync times as "dd/MM/yyyy HH:mm:ss.SSS"; the
 * table is created on the first open with the time of that open as its first row.
 */
public class FontDatabase extends SQLiteOpenHelper {

    private SQLiteDatabase database;

    public FontDatabase(final Context context) {
        super(context, "fonts.db", null, 1);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE sync (last_sync TEXT)");
        db.execSQL("INSERT INTO sync (last_sync) VALUES (?)", new Object[] {
                new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS").format(new Date())});
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    public void open() {
        database = getWritableDatabase();
    }

    public Cursor query() {
        return database.query("sync", new String[] {"last_sync"}, null, null, null, null, null);
    }
}
