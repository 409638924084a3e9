/*
 * Singleton over the SQLite file record.db, which holds two tables. sound_info stores SoundInfo
 * records and riji stores RijBean diaries. In both tables a unique text ID is used for lookups,
 * next to an autoincrement AUTO_ID. Read methods turn every cursor row into an entity, insert and
 * update report whether a row was affected, and the save methods query by ID first to choose
 * between insert and update. The database is opened writable once in the constructor and kept
 * open.
 */
package com.draderel.picture.d;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.draderel.picture.App;
import com.draderel.picture.b.SoundInfo;
import com.draderel.picture.entity.RijBean;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile DatabaseManager instance;
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;


    private DatabaseManager() {
        // App.getContext must be non-null at the first getInstance call, or the helper and
        // database are never set.
        if (App.getContext() == null) {
            Log.e("debug", "App.getCurrentApp()== null");
            return;
        }
        dbHelper = new DatabaseHelper(App.getContext(), "record.db", null, 1);
        database = dbHelper.getWritableDatabase();
        // Stops a second construction once the singleton already exists.
        if (instance != null) {
            throw new RuntimeException("单例漏洞");
        }
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }


    public boolean deleteDiary(String id) {
        // True when a row with this ID was deleted. Because ID is UNIQUE, at most one row is
        // deleted.
        return database.delete("riji", "ID = ?", new String[]{id}) != 0;
    }


    public List<SoundInfo> getSoundInfos() {
        List<SoundInfo> soundInfos = new ArrayList<>();
        // SQLite column names ignore case, so "id " sorts by the text ID column. Text sorts by
        // character, so "10" comes before "9".
        Cursor cursor = database.query("sound_info", null, null, null, null, null, "id ");
        // For an empty table moveToFirst fails, isAfterLast is true, and the method returns an
        // empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SoundInfo soundInfo = new SoundInfo(cursor);
            soundInfos.add(soundInfo);
            cursor.moveToNext();
        }
        cursor.close();
        return soundInfos;

    }


    public List<RijBean> getDiaries() {
        List<RijBean> diaries = new ArrayList<>();
        // With no ORDER BY, rows come back in whatever order SQLite returns them.
        Cursor cursor = database.query("riji", null, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            RijBean diary = new RijBean(cursor);
            diaries.add(diary);
            cursor.moveToNext();
        }
        cursor.close();
        return diaries;
    }

    public RijBean getDiaryById(String id) {
        Cursor cursor = database.rawQuery("select * from riji where id=?", new String[]{id + ""});
        RijBean diary = new RijBean();
        // When no row matches, the method returns an empty RijBean with unset fields instead of
        // null.
        if (cursor.moveToFirst()) {
            diary.setId(cursor.getString(cursor.getColumnIndex("ID")));
            diary.setName(cursor.getString(cursor.getColumnIndex("NAME")));
            diary.setTime(cursor.getString(cursor.getColumnIndex("TIME")));
            diary.setNy(cursor.getString(cursor.getColumnIndex("NY")));
            diary.setContent(cursor.getString(cursor.getColumnIndex("CONTENT")));
        }
        cursor.close();
        return diary;

    }

    public boolean insertSoundInfo(SoundInfo soundInfo) {
        // insert returns -1 on failure, for example when a row with the same UNIQUE ID already
        // exists.
        return database.insert("sound_info", null, soundInfo.toContentValues()) != -1L;
    }


    public boolean insertDiary(RijBean diary) {
        return database.insert("riji", null, diary.getContentValues()) != -1L;
    }

    /**
     * Inserts the record, or updates it when its ID already exists.
     */
    public boolean saveSoundInfo(SoundInfo soundInfo) {
        Cursor cursor = database.query("sound_info", null, "ID = ?", new String[]{soundInfo.getId()}, null, null, null);
        int size = cursor.getCount();
        cursor.close();
        // Example: a record whose ID is not in the table gives count 0 and is inserted. When that
        // ID is already stored, the count is 1 and the existing row is updated instead.
        return size == 0 ? insertSoundInfo(soundInfo) : update(soundInfo);
    }

    /**
     * Inserts the diary, or updates it when its ID already exists.
     */
    public boolean saveDiary(RijBean diary) {
        Cursor cursor = database.query("riji", null, "ID = ?", new String[]{diary.getId()}, null, null, null);
        int size = cursor.getCount();
        cursor.close();
        return size == 0 ? insertDiary(diary) : update(diary);
    }

    public boolean update(SoundInfo soundInfo) {
        // update returns the number of rows changed, so the result is false when no row has this
        // ID.
        return database.update("sound_info", soundInfo.toContentValues(), "ID = ?", new String[]{soundInfo.getId()}) != 0;
    }

    public boolean update(RijBean diary) {
        return database.update("riji", diary.getContentValues(), "ID = ?", new String[]{diary.getId()}) != 0;
    }


    private class DatabaseHelper extends SQLiteOpenHelper {
        private String soundInfoSql = "CREATE TABLE IF NOT EXISTS sound_info (AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT, ID TEXT UNIQUE, NAME TEXT, TIME TEXT, FILESIZE TEXT, FILEPATH TEXT)";
        private String diarySql = "CREATE TABLE IF NOT EXISTS riji (AUTO_ID INTEGER PRIMARY KEY AUTOINCREMENT, ID TEXT UNIQUE, NAME TEXT, TIME TEXT, NY TEXT, CONTENT TEXT)";//日记

        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * SQLiteOpenHelper runs this only when record.db does not exist yet. Both tables are then
         * created at once.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(soundInfoSql);
            db.execSQL(diarySql);
        }

        /**
         * The constructor call passes version 1, so this method never runs with the current
         * version.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
