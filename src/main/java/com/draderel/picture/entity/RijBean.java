/*
 * Maps five string fields between an Android database row and an object. The Cursor constructor
 * reads a row by column name, and getContentValues writes the same fields back out for an insert
 * or update. Both directions use the nested Column names, so a renamed column has to be changed
 * only there.
 */
package com.draderel.picture.entity;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public class RijBean implements Serializable {
    private String id;
    private String name;
    private String time;
    private String ny;
    private String content;

    public RijBean(){

    }

    /**
     * Reads the row the cursor points at now, so the caller must move the cursor onto a row first.
     * getColumnIndex gives -1 for a column missing from the query's projection, and getString
     * cannot read that index, so every Column name used here must be selected.
     */
    public RijBean(Cursor cursor) {
        this.id = cursor.getString(cursor.getColumnIndex(RijBean.Column.ID));
        this.name = cursor.getString(cursor.getColumnIndex(RijBean.Column.NAME));
        this.time = cursor.getString(cursor.getColumnIndex(RijBean.Column.TIME));
        this.ny = cursor.getString(cursor.getColumnIndex(RijBean.Column.NY));
        this.content = cursor.getString(cursor.getColumnIndex(RijBean.Column.CONTENT));
    }

    public String getContent() {
        return content;
    }

    /**
     * ID is written along with the other four fields; AUTO_ID is never put, so its value is left
     * to the table.
     */
    public ContentValues getContentValues(){
        ContentValues values=new ContentValues();
        values.put(Column.NAME,name);
        values.put(Column.TIME,time);
        values.put(Column.NY,ny);
        values.put(Column.CONTENT,content);
        values.put(Column.ID,id);
        return values;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNy() {
        return ny;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNy(String ny) {
        this.ny = ny;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public static final class Column {
            public static final String ID = "ID";
            public static final String NAME = "NAME";
            public static final String TIME = "TIME";
            public static final String NY = "NY";
            public static final String CONTENT = "CONTENT";
            public static final String AUTO_ID = "AUTO_ID";


    }
}
