// Stand-in for LitePal 3's LitePalSupport: only the members this app calls, on android.database.sqlite.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class LitePalSupport {

    /** The row id once saved or read, 0 before. */
    transient long baseObjId;

    /**
     * Writes every mapped field: to the model's own row when it was saved or read before and the row
     * is still there, else as a new row.
     */
    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = Tables.name(getClass());
        ContentValues values = Tables.values(this, true);
        if (baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        baseObjId = db.insert(table, null, values);
        return baseObjId > 0;
    }

    /**
     * Writes the fields that differ from their Java defaults (0, false, null) to every row matching
     * the conditions: a where clause with ? placeholders, then its values.
     */
    public int updateAll(String... conditions) {
        return LitePal.getDatabase().update(Tables.name(getClass()), Tables.values(this, false),
                Tables.where(conditions), Tables.args(conditions));
    }
}
