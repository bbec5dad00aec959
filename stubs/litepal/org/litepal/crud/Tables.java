// Part of the LitePal 3 stand-in (no LitePal class of this name): maps model classes to SQLite
// tables by reflection. Table = the class's simple name, column = the field's name, both lower-case,
// plus the row id column "id".
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class Tables {

    private Tables() {
    }

    public static String name(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The where clause of LitePal's conditions (clause, then values), or null for none. */
    public static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    /** The values of LitePal's conditions, bound as SQL parameters. */
    public static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Creates the table if it is missing and adds the columns it lacks (a newer model version). */
    public static void create(SQLiteDatabase db, Class<?> modelClass) {
        String table = name(modelClass);
        db.execSQL("create table if not exists " + table + " (id integer primary key autoincrement)");
        try (Cursor cursor = db.rawQuery("select * from " + table + " limit 0", null)) {
            for (Field field : columns(modelClass)) {
                if (cursor.getColumnIndex(column(field)) < 0) {
                    db.execSQL("alter table " + table + " add column " + column(field) + " " + sqlType(field));
                }
            }
        }
    }

    public static <T> List<T> find(SQLiteDatabase db, Class<T> modelClass, String where, String[] args,
                                   String orderBy, String limit) {
        List<T> list = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        try (Cursor cursor = db.query(name(modelClass), null, where, args, null, null, orderBy, limit)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                for (Field field : fields) {
                    int i = cursor.getColumnIndex(column(field));
                    // A NULL column leaves the field as the model's constructor made it.
                    if (cursor.isNull(i)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == int.class) {
                        field.setInt(model, cursor.getInt(i));
                    } else if (type == long.class) {
                        field.setLong(model, cursor.getLong(i));
                    } else if (type == double.class) {
                        field.setDouble(model, cursor.getDouble(i));
                    } else if (type == boolean.class) {
                        field.setBoolean(model, cursor.getInt(i) != 0);
                    } else if (type == Date.class) {
                        field.set(model, new Date(cursor.getLong(i)));
                    } else {
                        field.set(model, cursor.getString(i));
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /** all = false leaves out the fields holding their Java default (0, false, null). */
    static ContentValues values(LitePalSupport model, boolean all) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                if (value instanceof Date) {
                    value = ((Date) value).getTime();
                } else if (value instanceof Boolean) {
                    value = (Boolean) value ? 1 : 0;
                }
                if (!all && (value == null || value instanceof Number && ((Number) value).doubleValue() == 0)) {
                    continue;
                }
                if (value == null) {
                    values.putNull(column(field));
                } else if (value instanceof Integer) {
                    values.put(column(field), (Integer) value);
                } else if (value instanceof Long) {
                    values.put(column(field), (Long) value);
                } else if (value instanceof Double) {
                    values.put(column(field), (Double) value);
                } else {
                    values.put(column(field), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /**
     * The mapped fields, from the model class up to LitePalSupport: every non-static, non-transient
     * field of type int, long, double, boolean, String or Date.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && sqlType(field) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    private static String sqlType(Field field) {
        Class<?> type = field.getType();
        if (type == int.class || type == long.class || type == boolean.class || type == Date.class) {
            return "integer";
        }
        if (type == double.class) {
            return "real";
        }
        return type == String.class ? "text" : null;
    }
}
