/*
 * Holds one sound record as five strings: name, time, file size, file path and id. The cursor
 * constructor reads the row the cursor is on, and toContentValues writes the same upper-case
 * columns back. The two must match the sound_info table that DatabaseManager creates.
 */
package com.draderel.picture.b;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public class SoundInfo implements Serializable {
    private String name;//名字
    private String time;//时间
    private String fileSize;//文件大小
    private String filePath;//文件路径
    private String id;//id

    public SoundInfo() {

    }
    /**
     * Reads the current row of the cursor.
     *
     * @param cursor
     */
    public SoundInfo(Cursor cursor) {
        // The cursor must contain all five columns, because a missing column makes getColumnIndex
        // return -1. The cursor must also already sit on a row.
        this.id = cursor.getString(cursor.getColumnIndex("ID"));
        this.name = cursor.getString(cursor.getColumnIndex("NAME"));
        this.time = cursor.getString(cursor.getColumnIndex("TIME"));
        this.filePath = cursor.getString(cursor.getColumnIndex("FILEPATH"));
        this.fileSize = cursor.getString(cursor.getColumnIndex("FILESIZE"));
    }


    /**
     * toContentValues
     */

    public ContentValues toContentValues() {
        ContentValues v = new ContentValues();
        v.put("NAME", name);
        v.put("TIME", time);
        v.put("FILEPATH", filePath);
        v.put("FILESIZE", fileSize);
        // ID is included, so an update that uses these values also writes the ID column, and the
        // table declares that column UNIQUE.
        v.put("ID", id);
        return v;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
