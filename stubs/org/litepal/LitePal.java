// Stand-in for LitePal (org.litepal.LitePal), as the app calls it: initialize(context) once at start-up, then
// where(...) and order(...) read rows back. Real SQLite: one table per model class, named after it, with an id
// column and a column for each of the model's own fields of a plain type.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LitePal {
    private static SQLiteOpenHelper helper;
    private static final Set<Class<?>> madeTables = new HashSet<>();

    public static void initialize(Context context) {
        madeTables.clear();
        // Name and version are fixed here, while LitePal reads them from assets/litepal.xml.
        helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are made as their models are first used
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    /**
     * The database, with the model's table in it.
     */
    public static synchronized SQLiteDatabase database(Class<?> model) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!madeTables.add(model)) {
            return db;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(model) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(model)) {
            sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " NUMERIC");
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    public static String table(Class<?> model) {
        return model.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /**
     * The model's own fields of a plain type (text, number, boolean), id left out.
     */
    public static List<Field> columns(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Field field : model.getDeclaredFields()) {
            Class<?> type = field.getType();
            // Date and byte[] fields, which LitePal also stores, are skipped in this stub.
            boolean plain = type == String.class || type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class;
            if (plain && !field.getName().equals("id") && (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static void put(ContentValues values, Field field, Object model) throws IllegalAccessException {
        Object value = field.get(model);
        if (value instanceof Boolean) {
            values.put(field.getName(), (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(field.getName(), ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(field.getName(), ((Number) value).longValue());
        } else {
            values.put(field.getName(), (String) value);
        }
    }

    /**
     * Sets the field from the cursor's column of the same name, converted to the field's type.
     */
    public static void read(Cursor cursor, Field field, Object model) throws IllegalAccessException {
        int column = cursor.getColumnIndex(field.getName());
        Class<?> type = field.getType();
        if (cursor.isNull(column)) {
            if (!type.isPrimitive()) {
                field.set(model, null);
            }
        } else if (type == String.class) {
            field.set(model, cursor.getString(column));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(model, cursor.getInt(column) != 0);
        } else if (type == int.class || type == Integer.class) {
            field.set(model, cursor.getInt(column));
        } else if (type == double.class || type == Double.class) {
            field.set(model, cursor.getDouble(column));
        } else if (type == float.class || type == Float.class) {
            field.set(model, cursor.getFloat(column));
        } else {
            field.set(model, cursor.getLong(column));
        }
    }

    /**
     * The model's id field, or null when it has none.
     */
    public static Field idField(Class<?> model) {
        try {
            Field field = model.getDeclaredField("id");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
