// Stand-in for LitePal's query (org.litepal.FluentQuery), as LitePal.where(...) and LitePal.order(...) hand it
// to the app: find(model) reads the matching rows into new model objects. Values go in as parameters.
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private String selection;
    private String[] arguments;
    private String orderBy;

    /**
     * Package-private in this stub, so only LitePal.where(...) and LitePal.order(...) reach it,
     * whereas LitePal's own FluentQuery makes where(...) and order(...) public for chaining.
     */
    FluentQuery where(String... conditions) {
        selection = conditions[0];
        arguments = Arrays.copyOfRange(conditions, 1, conditions.length);
        return this;
    }

    FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> model) {
        List<T> rows = new ArrayList<>();
        Field id = LitePal.idField(model);
        try (Cursor cursor = LitePal.database(model).query(LitePal.table(model), null, selection, arguments, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T row = model.getDeclaredConstructor().newInstance();
                for (Field field : LitePal.columns(model)) {
                    LitePal.read(cursor, field, row);
                }
                if (id != null) {
                    LitePal.read(cursor, id, row);
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
