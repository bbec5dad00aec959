// Stand-in for LitePal 3's LitePal: only the members this app calls, on android.database.sqlite.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Tables;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unlike LitePal, it lacks most static calls, such as count and find by id.
 */
public class LitePal {

    private static SQLiteOpenHelper helper;

    /**
     * Reads assets/litepal.xml (dbname, version, the mapping classes). The tables are created, or
     * given their missing columns, when the database is first opened or its version goes up.
     */
    public static void initialize(Context context) {
        String name = null;
        int version = 1;
        List<Class<?>> classes = new ArrayList<>();
        // Parses at once, unlike LitePal, which only keeps the context and reads the file on first
        // use.
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                if (parser.getName().equals("dbname")) {
                    name = value.endsWith(".db") ? value : value + ".db";
                } else if (parser.getName().equals("version")) {
                    version = Integer.parseInt(value);
                } else if (parser.getName().equals("mapping")) {
                    classes.add(Class.forName(parser.getAttributeValue(null, "class")));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("assets/litepal.xml", e);
        }
        helper = new SQLiteOpenHelper(context.getApplicationContext(), name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<?> modelClass : classes) {
                    Tables.create(db, modelClass);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only adds missing tables and columns, unlike LitePal, which also drops those
                // removed from the mapping.
                onCreate(db);
            }
        };
    }

    public static SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /** conditions: a where clause with ? placeholders, then its values; none deletes every row. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return getDatabase().delete(Tables.name(modelClass), Tables.where(conditions), Tables.args(conditions));
    }

    public static <T extends LitePalSupport> void saveAll(Collection<T> models) {
        for (T model : models) {
            model.save();
        }
    }

    /** sql: a query with ? placeholders, then its values. */
    public static Cursor findBySQL(String... sql) {
        return getDatabase().rawQuery(sql[0], Tables.args(sql));
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return Tables.find(getDatabase(), modelClass, null, null, null, null);
    }
}
