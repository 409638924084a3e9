// Stand-in for LitePal's model base (org.litepal.crud.LitePalSupport), as the app's models extend it: save()
// inserts the model as a new row of its table and writes the new id into its id field.
package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {

    /**
     * This always inserts a new row, while LitePal updates the row instead when the model was
     * already saved.
     */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                LitePal.put(values, field, this);
            }
            long rowId = LitePal.database(getClass()).insert(LitePal.table(getClass()), null, values);
            Field id = LitePal.idField(getClass());
            if (rowId != -1 && id != null) {
                id.set(this, rowId);
            }
            return rowId != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
