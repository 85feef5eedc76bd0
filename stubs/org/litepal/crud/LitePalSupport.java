// Stand-in for LitePal (org.litepal.crud.LitePalSupport): save() stores the object's own
// non-static fields (String, int, long, boolean, float, double) as a row of the table named after
// its class (lower case), created on first use with an "id" key column.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

/**
 * save() builds its table from this class's own declared fields and inserts a new row on every
 * call; unlike LitePal, which updates an object already saved and records its id on it, this stub
 * always inserts and sets no id.
 */
public class LitePalSupport {

    /**
     * True if the row was inserted.
     */
    public boolean save() {
        String table = getClass().getSimpleName().toLowerCase(Locale.ROOT);
        StringBuilder columns = new StringBuilder("id INTEGER PRIMARY KEY AUTOINCREMENT");
        ContentValues values = new ContentValues();
        try {
            for (Field field : getClass().getDeclaredFields()) {
                int modifiers = field.getModifiers();
                String name = field.getName();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || name.equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> type = field.getType();
                Object value = field.get(this);
                if (type == String.class) {
                    columns.append(", ").append(name).append(" TEXT");
                    values.put(name, (String) value);
                } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class) {
                    columns.append(", ").append(name).append(" INTEGER");
                    values.put(name, value == null ? null : ((Number) value).longValue());
                } else if (type == boolean.class || type == Boolean.class) {
                    columns.append(", ").append(name).append(" INTEGER");
                    values.put(name, (Boolean) value);
                } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                    columns.append(", ").append(name).append(" REAL");
                    values.put(name, value == null ? null : ((Number) value).doubleValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
        return db.insert(table, null, values) != -1;
    }
}
