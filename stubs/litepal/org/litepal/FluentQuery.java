// Stand-in for LitePal 3's FluentQuery: only the members this app calls, on android.database.sqlite.
package org.litepal;

import org.litepal.crud.Tables;

import java.util.List;

/**
 * Unlike LitePal's FluentQuery, it lacks select, limit, offset and count.
 */
public class FluentQuery {

    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Tables.find(LitePal.getDatabase(), modelClass, Tables.where(conditions), Tables.args(conditions), orderBy, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = Tables.find(LitePal.getDatabase(), modelClass, Tables.where(conditions), Tables.args(conditions), orderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
